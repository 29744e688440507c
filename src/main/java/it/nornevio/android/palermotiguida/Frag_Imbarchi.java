/*
 * Shows the list of places for one category. The category object and the breadcrumb names come in
 * the fragment arguments; they fill the path header and give the id for REQ_PLACEBYCAT, which is
 * sent with the current position. The reply's "places" become DettaglioPlace objects. A background
 * task then asks for each place's detail with REQ_PLACEBYID, turns the detail objects into rows
 * and attaches them to the listItems view on the UI thread. Distances come from the place list and
 * everything else comes from the details.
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
import it.nornevio.android.adapter.ListViewAdapterCat6;
import it.nornevio.android.model.DettaglioCategory6;
import it.nornevio.android.model.DettaglioPlace;
import it.nornevio.android.model.ListViewItemCat6;
import it.nornevio.android.utils.AppValues;
import it.nornevio.android.utils.HandleJSON;
import it.nornevio.android.utils.Utils;
import it.nornevio.android.wschan.WSParams;
import it.nornevio.android.wschan.WebServiceCommunicator;
import it.nornevio.android.wschan.WebServiceUtility;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Frag_Imbarchi extends PTG_Fragment {

	String catName = null;
	ArrayList<String> prevNames = null;
	/**
	 * Static, so one list is shared by every instance. It is replaced at the start of each
	 * background run and read after the request loop ends.
	 */
	static ArrayList<JSONObject> jsonArrayDetail;

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, 
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_list, 
				container, false);		
		
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		int id = 0;
		
		try {
			
			// The "json" argument holds a category object with at least id_category and name. If
			// parsing fails, id stays 0 and the request below is still sent with id 0.
			JSONObject json = new JSONObject(getArguments().getString("json"));
			id = json.getInt("id_category");
			prevNames = getArguments().getStringArrayList("prevName");
			catName = json.getString("name");
			
			Typeface customFont = Typeface.createFromAsset(getActivity().getAssets(), 
					"Qlassik_TB.ttf");
			
			TextView path = (TextView) getActivity().findViewById(R.id.pathNameTxt);
			path.setText(pathStringBuilder());
			path.setTypeface(customFont);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		WSParams params = new WSParams(WSParams.REQ_PLACEBYCAT)
    					.setLanguage(AppValues.LANGUAGE)
    					.setId(id)
    					.setLatit(AppValues.POSITION_LAT)
    					.setLongit(AppValues.POSITION_LONG);
		
		WebServiceCommunicator wsCommunicator = 
									new WebServiceCommunicator(getActivity(), this);
		wsCommunicator.execute(params);		
		 
		
	}

	@Override
	public void taskCompletionResult(JSONObject result) {
		
		if(result != null) {
			
			final HandleJSON handle = new HandleJSON();
			
			ArrayList<JSONObject> jsonArray = handle.readAndParseJSONArrayToArrayList(result, "places");
			final ArrayList<DettaglioPlace> listDettaglioPlaces = new ArrayList<DettaglioPlace>();
			
			for(JSONObject jo : jsonArray) {
				listDettaglioPlaces.add(handle.populateDettaglioPlace(jo));
			}
			
			// The detail requests are made off the UI thread, and the rows are shown once all have
			// answered.
			new AsyncTask<Void, Void, ArrayList<ListViewItemCat6>>() {
				@Override
				protected ArrayList<ListViewItemCat6> doInBackground(Void... none) {
					ArrayList<ListViewItemCat6> listItems = new ArrayList<ListViewItemCat6>();
					jsonArrayDetail = new ArrayList<JSONObject>();
				
					for (DettaglioPlace dp : listDettaglioPlaces) {
					
						WSParams params = new WSParams(WSParams.REQ_PLACEBYID)
												.setLanguage(AppValues.LANGUAGE)
												.setId(Integer.valueOf(dp.getId_place()))
												.setType(Integer.valueOf(dp.getId_category_type()));
					
					// Made here one after the other, so each answer is in jsonArrayDetail before the
					// next request starts.
					new WebServiceUtility(getActivity(), null).doInBackground(params);
					
					}
				
					ArrayList<DettaglioCategory6> listDetCat6 = new ArrayList<DettaglioCategory6>();
								
					for(JSONObject jo : jsonArrayDetail) {
						listDetCat6.add(handle.populateDettaglioCategory6(jo));
					}
				
					// i pairs each detail with the place it belongs to; a place whose detail did not come
					// is skipped.
					int i = 0;
				
					for(DettaglioCategory6 dc6 : listDetCat6) {
						while(!listDettaglioPlaces.get(i).getId_place().equals(dc6.getId_place())) i++;
						listItems.add(new ListViewItemCat6(dc6.getName(), 
												dc6.getName(), 
												Utils.formatDistance(
														listDettaglioPlaces.get(i).getDistance()),
												dc6.formatStreet(),
												dc6.getPhone1(), 
												dc6.getWebsite(),
												Double.valueOf(dc6.getLat()),
												Double.valueOf(dc6.getLongit())
												));
						i++;
					}
					return listItems;
				}

				@Override
				protected void onPostExecute(ArrayList<ListViewItemCat6> listItems) {
					Activity curActivity = getActivity();
					// getActivity() is null when the fragment was detached while the task ran; in
					// that case nothing is shown.
					if(curActivity != null) {
					
						ListViewAdapterCat6 adapter = new ListViewAdapterCat6(curActivity, listItems);
						ListView listView = (ListView) getActivity().findViewById(R.id.listItems);
						listView.setAdapter(adapter);
						// A null listener leaves the rows without a click action.
						listView.setOnItemClickListener(null);
					}
				}
			}.execute();
		}
		
	}
	
	/**
	 * Joins street, number, zip and province as "street, no - zip - province". A part is left out
	 * when it is null, empty or the text "null", but both " - " separators are always added. So
	 * street "Via X" with no number, zip "90100" and province "PA" gives "Via X - 90100 - PA".
	 */
	private String formatStreet(DettaglioCategory6 d) {
		String street = "";
		
		if(d.getStreet() != null && !"null".equals(d.getStreet().trim()) && !"".equals(d.getStreet())) {
			street += d.getStreet();
		}
		
		if(d.getStreetno() != null && !"null".equals(d.getStreetno().trim()) && !"".equals(d.getStreetno())) {
			street += ", " + d.getStreetno();
		}
		
		street += " - ";
		if(d.getZip() != null && !"null".equals(d.getZip().trim()) && !"".equals(d.getZip())) {
			street += d.getZip();
		}
		
		street += " - ";
		if(d.getProvince() != null && !"null".equals(d.getProvince().trim()) && !"".equals(d.getProvince())) {
			street += d.getProvince();
		}
		
		return street;
	}
	
	/**
	 * Breadcrumb text: each earlier name followed by " > ", then catName. For example, ["A", "B"]
	 * and "C" give "A > B > C".
	 */
	private String pathStringBuilder() {
		StringBuilder builder = new StringBuilder();
		
		for(String tmpName : prevNames) {
			builder.append(tmpName + " > ");
		}
		
		builder.append(catName);
		
		return builder.toString();
	}

}
