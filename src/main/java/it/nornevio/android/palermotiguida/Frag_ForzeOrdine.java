/*
 * Lists the places of one category, with each place's name and first phone number.
 * onActivityCreated reads the category from the fragment arguments, shows a breadcrumb path built
 * from the earlier names, and sends a places-by-category request carrying the current position.
 * taskCompletionResult turns the answer into DettaglioPlace objects, then an AsyncTask requests
 * each place's detail one by one, turns the collected details into rows, and sets them in the list
 * with no click handling.
 */
package it.nornevio.android.palermotiguida;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import it.nornevio.android.R;
import it.nornevio.android.adapter.ListViewAdapterCat8;
import it.nornevio.android.model.DettaglioCategory8;
import it.nornevio.android.model.DettaglioPlace;
import it.nornevio.android.model.ListViewItemCat8;
import it.nornevio.android.utils.AppValues;
import it.nornevio.android.utils.HandleJSON;
import it.nornevio.android.wschan.WSParams;
import it.nornevio.android.wschan.WebServiceCommunicator;
import it.nornevio.android.wschan.WebServiceUtility;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Frag_ForzeOrdine extends PTG_Fragment{
	
	/**
	 * Names of the earlier steps, read from the "prevName" argument and printed before catName in
	 * the path.
	 */
	ArrayList<String> prevNames;
	String catName;
	/**
	 * Static, so it is shared by every instance of this fragment; it is read in doInBackground
	 * after all detail requests have run.
	 */
	static ArrayList<JSONObject> jsonArrayDetail;
	
	public Frag_ForzeOrdine(){
		prevNames = null;
		catName = null;
	}
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_list, container, false);

        return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		int catId = 0;

        try {
            // The arguments must hold "json" with id_category and name, plus a "prevName" list. On
            // a JSONException catId stays 0 and the request below is still sent with id 0.
            JSONObject cat = new JSONObject(this.getArguments().getString("json"));
            catId = cat.getInt("id_category");
            // Read before pathStringBuilder runs, since that method loops over prevNames.
            this.prevNames = this.getArguments().getStringArrayList("prevName");
            this.catName = cat.getString("name");
			Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "Qlassik_TB.ttf");
            ((TextView) getActivity().findViewById(R.id.pathNameTxt)).setText(pathStringBuilder());
            ((TextView) getActivity().findViewById(R.id.pathNameTxt)).setTypeface(font);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The request carries the language, the category id and the latitude and longitude stored
        // in AppValues.
        WSParams params = new WSParams(WSParams.REQ_PLACEBYCAT)
		.setLanguage(AppValues.LANGUAGE)
		.setId(catId)
		.setLatit(AppValues.POSITION_LAT)
		.setLongit(AppValues.POSITION_LONG);
		new WebServiceCommunicator(getActivity(), this).execute(params);
	}

	@Override
	public void taskCompletionResult(JSONObject result) {
		if(result!=null){
			final HandleJSON handle = new HandleJSON();
			// Reads the array under "places"; each element becomes one DettaglioPlace, in the same
			// order.
			ArrayList<JSONObject> jsonArray = handle.readAndParseJSONArrayToArrayList(result, "places");

			final ArrayList<DettaglioPlace> listDettaglioPlaces = new ArrayList<DettaglioPlace>();
			for(JSONObject jo : jsonArray){
				listDettaglioPlaces.add(handle.populateDettaglioPlace(jo));
			}
			
			// The detail requests are made off the UI thread, and the rows are shown once all have
			// answered.
			new AsyncTask<Void, Void, ArrayList<ListViewItemCat8>>() {
				@Override
				protected ArrayList<ListViewItemCat8> doInBackground(Void... none) {
					ArrayList<ListViewItemCat8> listItems = new ArrayList<ListViewItemCat8>();
					// Static and reset before the detail requests. Its contents are read only after every
					// request below has answered.
					jsonArrayDetail = new ArrayList<JSONObject>();
					for(DettaglioPlace dp : listDettaglioPlaces){
						WSParams params = new WSParams(WSParams.REQ_PLACEBYID)
						.setLanguage(AppValues.LANGUAGE)
						.setId(Integer.valueOf(dp.getId_place()))
						.setType(Integer.valueOf(dp.getId_category_type()));
						// Made here one after the other, so each answer is in jsonArrayDetail before the next
						// request starts.
						new WebServiceUtility(getActivity(), null).doInBackground(params);
					}
			
					ArrayList<DettaglioCategory8> listDetCat8 = new ArrayList<DettaglioCategory8>();
					// Each collected detail object is mapped to a DettaglioCategory8, and each of
					// those to a row holding only its name and first phone.
					for(JSONObject jo : jsonArrayDetail){
						listDetCat8.add(handle.populateDettaglioCategory8(jo));
					}
					for(DettaglioCategory8 dc8 : listDetCat8)
						listItems.add(new ListViewItemCat8(dc8.getName(), dc8.getPhone1()));
					return listItems;
				}

				@Override
				protected void onPostExecute(ArrayList<ListViewItemCat8> listItems) {
					Activity curActivity = getActivity();
					// If the fragment is detached by now, the adapter is not set.
		            if(curActivity!=null){
					ListViewAdapterCat8 adapter = new ListViewAdapterCat8(curActivity, listItems);
					((ListView) getActivity().findViewById(R.id.listItems)).setAdapter(adapter);
					((ListView) getActivity().findViewById(R.id.listItems)).setOnItemClickListener(null);
		            }
				}
			}.execute();
		}
	}
	
	/**
	 * Joins the earlier names and the category name with " > ". Example: prevNames ["A", "B"] and
	 * catName "C" give "A > B > C"; an empty prevNames gives just "C".
	 */
	private String pathStringBuilder() {
        StringBuilder builder = new StringBuilder();
        for (String tmpName : this.prevNames) {
            builder.append(tmpName).append(" > ");
        }
        builder.append(this.catName);
        return builder.toString();
}
}
