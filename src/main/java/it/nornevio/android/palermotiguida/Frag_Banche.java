/*
 * Shows the places in one category as a list and puts the category's breadcrumb path in the title
 * bar. The category JSON and the breadcrumb names come from the fragment arguments. They feed a
 * place-by-category web request that also carries the app language and current position. The
 * places arrive later in taskCompletionResult, because this fragment is passed to the
 * communicator. Each place becomes a row with its name, street, formatted distance and
 * coordinates, bound through ListViewAdapterCat11.
 */
package it.nornevio.android.palermotiguida;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import it.nornevio.android.R;
import it.nornevio.android.adapter.ListViewAdapterCat11;
import it.nornevio.android.model.DettaglioPlace;
import it.nornevio.android.model.ListViewItemCat11;
import it.nornevio.android.utils.AppValues;
import it.nornevio.android.utils.HandleJSON;
import it.nornevio.android.utils.Utils;
import it.nornevio.android.wschan.WSParams;
import it.nornevio.android.wschan.WebServiceCommunicator;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Frag_Banche extends PTG_Fragment {
	static ArrayList<JSONObject> jsonArrayDetail;
	String catName = null;
	ArrayList<String> prevNames = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_list, container,
				false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// catId stays 0 if the arguments fail to parse, and the request below is still sent with
		// that id.
		int catId = 0;
		try {
			JSONObject cat = new JSONObject(getArguments().getString("json"));
			catId = cat.getInt("id_category");
			prevNames = getArguments().getStringArrayList("prevName");
			catName = cat.getString("name");

			// These title updates sit inside the try, so a failed parse above skips the breadcrumb
			// and its font.
			Typeface font = Typeface.createFromAsset(getActivity().getAssets(),
					"Qlassik_TB.ttf");
			((TextView) getActivity().findViewById(R.id.pathNameTxt))
					.setText(pathStringBuilder());

			((TextView) getActivity().findViewById(R.id.pathNameTxt))
					.setTypeface(font);

		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		WSParams params = new WSParams(WSParams.REQ_PLACEBYCAT)
				.setLanguage(AppValues.LANGUAGE).setId(catId)
				.setLatit(AppValues.POSITION_LAT)
				.setLongit(AppValues.POSITION_LONG);

		WebServiceCommunicator wsc = new WebServiceCommunicator(getActivity(),
				this);
		// Sending the request is the last step, so catId and the arguments are already read by the
		// time any result comes back.
		wsc.execute(params);
	}

	@Override
	public void taskCompletionResult(JSONObject result) {
		// A null result leaves the list as it was, with no error shown.
		if (result != null) {
			// The activity is read once. If the fragment is detached before the result arrives,
			// the rows are still built but never bound.
			Activity curActivity = getActivity();
			HandleJSON handle = new HandleJSON();
			ArrayList<JSONObject> jsonArray = handle
					.readAndParseJSONArrayToArrayList(result, "places");
			ArrayList<DettaglioPlace> listDettaglioPlaces = new ArrayList<DettaglioPlace>();
			for (JSONObject jo : jsonArray)
				listDettaglioPlaces.add(handle.populateDettaglioPlace(jo));
			ArrayList<ListViewItemCat11> listItems = new ArrayList<ListViewItemCat11>();
			for (DettaglioPlace dp : listDettaglioPlaces) {
				// Each row joins name, street and the Utils.formatDistance text with the
				// coordinates as Doubles.
				listItems.add(new ListViewItemCat11(dp.getName(), dp
						.getStreet(), Utils.formatDistance(dp.getDistance()),
						Double.valueOf(dp.getLat()), Double.valueOf(dp
								.getLongit())));
			}

			if (curActivity != null) {
				ListViewAdapterCat11 adapter = new ListViewAdapterCat11(curActivity, listItems);
				((ListView) this.getActivity().findViewById(R.id.listItems))
						.setAdapter(adapter);

				((ListView) this.getActivity().findViewById(R.id.listItems))
						.setOnItemClickListener(null);

			}

		}
	}

	/**
	 * Joins the earlier names and this category with " > ". For example, ["Home", "Servizi"] and
	 * "Banche" give "Home > Servizi > Banche", and an empty list gives just "Banche".
	 */
	private String pathStringBuilder() {
		StringBuilder builder = new StringBuilder();
		for (String tmpName : this.prevNames) {
			builder.append(tmpName + " > ");
		}
		builder.append(catName);
		return builder.toString();
	}
}
