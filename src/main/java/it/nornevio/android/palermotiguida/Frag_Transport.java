/*
 * Shows the places of one transport category as a list of name, first phone and description.
 * onActivityCreated reads the category JSON argument, writes the breadcrumb built by
 * pathStringBuilder, and sends a places-by-category request whose answer comes back in
 * taskCompletionResult. That callback turns the "places" array into DettaglioPlace objects. A
 * background task then requests each place's detail by id and type and turns the entries gathered
 * in the static jsonArrayDetail into rows. jsonArrayDetail is static, so every instance shares it,
 * and it is reset at the start of each background run.
 */
package it.nornevio.android.palermotiguida;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import it.nornevio.android.R;
import it.nornevio.android.adapter.ListViewAdapterCat5;
import it.nornevio.android.model.DettaglioCategory5;
import it.nornevio.android.model.DettaglioPlace;
import it.nornevio.android.model.ListViewItemCat5;
import it.nornevio.android.utils.AppValues;
import it.nornevio.android.utils.HandleJSON;
import it.nornevio.android.wschan.WSParams;
import it.nornevio.android.wschan.WebServiceCommunicator;
import it.nornevio.android.wschan.WebServiceUtility;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Frag_Transport extends PTG_Fragment
{
	/**
	 * Last element of the breadcrumb, read from the argument's "name".
	 */
	String catName = null;
	/**
	 * Earlier breadcrumb entries, taken from the "prevName" argument.
	 */
	ArrayList<String> prevNames = null;
	static ArrayList<JSONObject> jsonArrayDetail;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.fragment_list_match, container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		// If the argument fails to parse, catId stays 0 and the request below is still sent with
		// id 0.
		int catId = 0;
		try
		{
			JSONObject cat = new JSONObject(getArguments().getString("json"));
			catId = cat.getInt("id_category");
			this.prevNames = getArguments().getStringArrayList("prevName");
			this.catName = cat.getString("name");

			Typeface font = Typeface.createFromAsset(this.getActivity().getAssets(), "Qlassik_TB.ttf");
			((TextView) this.getActivity().findViewById(R.id.pathNameTxt)).setText(pathStringBuilder());
			((TextView) this.getActivity().findViewById(R.id.pathNameTxt)).setTypeface(font);
		}
		catch (JSONException e)
		{
			Log.e("PTG_JSONException", e.getMessage());
		}

		WSParams params = new WSParams(WSParams.REQ_PLACEBYCAT)
				.setLanguage(AppValues.LANGUAGE)
				.setId(catId)
				.setLatit(AppValues.POSITION_LAT)
				.setLongit(AppValues.POSITION_LONG);

		// The fragment itself is passed as the listener, so the answer arrives in
		// taskCompletionResult.
		WebServiceCommunicator webServiceRequest = new WebServiceCommunicator(this.getActivity(), this);
		webServiceRequest.execute(params);
	}

	@Override
	public void taskCompletionResult(JSONObject jObj)
	{
		// A null answer leaves the list empty, and no detail requests are made.
		if (jObj != null)
		{
			final HandleJSON handle = new HandleJSON();
			ArrayList<JSONObject> jsonArray = handle.readAndParseJSONArrayToArrayList(jObj, "places");
			final ArrayList<DettaglioPlace> listDettaglioPlaces = new ArrayList<DettaglioPlace>();
			for (JSONObject jo : jsonArray)
			{
				listDettaglioPlaces.add(handle.populateDettaglioPlace(jo));
			}

			// The detail requests are made off the UI thread, and the rows are shown once all have
			// answered.
			new AsyncTask<Void, Void, ArrayList<ListViewItemCat5>>()
			{
				@Override
				protected ArrayList<ListViewItemCat5> doInBackground(Void... none)
				{
					ArrayList<ListViewItemCat5> listItems = new ArrayList<ListViewItemCat5>();

					// Reset before the loop so rows from an earlier run don't carry over.
					Frag_Transport.jsonArrayDetail = new ArrayList<JSONObject>();

					for (DettaglioPlace dp : listDettaglioPlaces)
					{
						WSParams params = new WSParams(WSParams.REQ_PLACEBYID)
								.setLanguage(AppValues.LANGUAGE)
								.setId(Integer.valueOf(dp.getId_place()))
								.setType(Integer.valueOf(dp.getId_category_type()));

						// Made here one after the other, so each answer is in jsonArrayDetail before the
						// next request starts.
						new WebServiceUtility(getActivity(), null).doInBackground(params);
					}
					// Rows follow the order in which entries were appended to jsonArrayDetail.
					ArrayList<DettaglioCategory5> listDetCat5 = new ArrayList<DettaglioCategory5>();
					for (JSONObject jo : Frag_Transport.jsonArrayDetail)
					{
						listDetCat5.add(handle.populateDettaglioCategory5(jo));
					}
					for (DettaglioCategory5 dc5 : listDetCat5)
					{
						listItems.add(new ListViewItemCat5(dc5.getName(), dc5.getPhone1(), dc5.getDescription()));
					}
					return listItems;
				}

				@Override
				protected void onPostExecute(ArrayList<ListViewItemCat5> listItems)
				{
					Activity curActivity = getActivity();
					// The adapter is attached only if the fragment still has an activity.
					if (curActivity != null)
					{
						ListViewAdapterCat5 adapter = new ListViewAdapterCat5(curActivity, listItems);
						((ListView) getActivity().findViewById(R.id.listItems)).setAdapter(adapter);
						((ListView) getActivity().findViewById(R.id.listItems)).setOnItemClickListener(null);
					}
				}
			}.execute();
		}
	}

	/**
	 * Joins each previous name with " > " and ends with catName; prevNames ["Home", "Trasporti"]
	 * and catName "Bus" give "Home > Trasporti > Bus".
	 */
	private String pathStringBuilder()
	{
		StringBuilder builder = new StringBuilder();
		for (String tmpName : this.prevNames) {
			builder.append(tmpName + " > ");
		}
		builder.append(this.catName);
		return builder.toString();
	}
}
