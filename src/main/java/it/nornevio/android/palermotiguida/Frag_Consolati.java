/*
 * Lists the places of one category. onActivityCreated reads the category id, its name and the
 * names of the parent categories from the arguments, shows them as a breadcrumb, and requests the
 * category's places near the stored position. taskCompletionResult turns that answer into places.
 * It then requests each place's detail one after another on a background thread, builds one list
 * row per detail, and sets the rows into the list on the UI thread.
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
import it.nornevio.android.model.DettaglioCategory10;
import it.nornevio.android.model.DettaglioPlace;
import it.nornevio.android.model.ListViewItemCat6;
import it.nornevio.android.utils.AppValues;
import it.nornevio.android.utils.HandleJSON;
import it.nornevio.android.utils.Utils;
import it.nornevio.android.wschan.WSParams;
import it.nornevio.android.wschan.WebServiceCommunicator;
import it.nornevio.android.wschan.WebServiceUtility;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class Frag_Consolati extends PTG_Fragment{

	/**
	 * Static, so every instance shares it. Each background run replaces it with a new list before
	 * sending its detail requests.
	 */
	static ArrayList<JSONObject> jsonArrayDetail;
	String catName = null;
	/**
	 * Must be non-null when pathStringBuilder runs, because it is iterated there without a check.
	 */
	ArrayList<String> prevNames = null;
	
	public Frag_Consolati() {
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_list, container, false);
		return rootView;
	}
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Stays 0 if the argument lacks id_category, and the request is still sent with 0.
		int id = 0;
		
		try {
			JSONObject object = new JSONObject(getArguments().getString("json"));
			id = object.getInt("id_category");
			prevNames = getArguments().getStringArrayList("prevName");
			catName = object.getString("name");

			// The breadcrumb is set only if every key above was read. A missing key skips it, but
			// the request below still runs.
			Typeface typeTitle = Typeface.createFromAsset(getActivity().getAssets(),  "Qlassik_TB.ttf");
			((TextView)getActivity().findViewById(R.id.pathNameTxt)).setText(this.pathStringBuilder());
			((TextView)getActivity().findViewById(R.id.pathNameTxt)).setTypeface(typeTitle);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// Asks for the places of this category, sending the stored position so that the answer can
		// carry distances.
		WSParams params = new WSParams(WSParams.REQ_PLACEBYCAT)
        		.setLanguage(AppValues.LANGUAGE)
        		.setId(id)
        		.setLatit(AppValues.POSITION_LAT)
        		.setLongit(AppValues.POSITION_LONG);
		new WebServiceCommunicator(getActivity(), this).execute(params);
		
	}

	
	/**
	 * Example: prevNames ["A", "B"] with catName "C" gives "A > B > C". An empty list gives just
	 * "C".
	 */
	private String pathStringBuilder() {
		StringBuilder builder = new StringBuilder();
		Iterator<String> iterateNames = prevNames.iterator();
		String tmpName;
		while (iterateNames.hasNext()) {
			tmpName = iterateNames.next();
			builder.append(tmpName + " > ");
		}
		builder.append(this.catName);
		return builder.toString();
	}


	@Override
	public void taskCompletionResult(JSONObject jsonResult) {
		if (jsonResult != null) {
			// Puliamo il jsonResult 
			final HandleJSON handle = new HandleJSON();
			ArrayList<JSONObject> jsonArrayPlaces = handle.readAndParseJSONArrayToArrayList(jsonResult, "places");
			// Popoliamo gli oggetti DettaglioPlace
			final ArrayList<DettaglioPlace> listDettaglioPlaces = new ArrayList<DettaglioPlace>();
			// One DettaglioPlace per element of "places", in the answer's order; the matching loop
			// below relies on this order.
			for (JSONObject jObj : jsonArrayPlaces) {
				listDettaglioPlaces.add(handle.populateDettaglioPlace(jObj));
			}

			// The detail requests are made off the UI thread, and the rows are shown once all
			// have answered.
			new AsyncTask<Void, Void, ArrayList<ListViewItemCat6>>() {
				@Override
				protected ArrayList<ListViewItemCat6> doInBackground(Void... none) {
					// Popoliamo gli oggetti ListViewItemCat6
					ArrayList<ListViewItemCat6> listItems = new ArrayList<ListViewItemCat6>();
					// Popoliamo gli oggetti DettaglioCategory10
					// Richiediamo i dati per ogni singolo place
					jsonArrayDetail = new ArrayList<JSONObject>();
					for (DettaglioPlace dp : listDettaglioPlaces) {
						WSParams params = new WSParams(WSParams.REQ_PLACEBYID)
								.setLanguage(AppValues.LANGUAGE)
								.setId(Integer.valueOf(dp.getId_place()))
								.setType(Integer.valueOf(dp.getId_category_type()));
						// One request per place, made here one after the other; each answer is in
						// jsonArrayDetail before the next request starts.
						new WebServiceUtility(getActivity(), null).doInBackground(params);
					}

					ArrayList<DettaglioCategory10> listDetCat10 = new ArrayList<DettaglioCategory10>();

					// One DettaglioCategory10 per stored answer, in the order the answers were
					// added.
					for (JSONObject jObj : jsonArrayDetail) {
						listDetCat10.add(handle.populateDettaglioCategory10(jObj));
					}

					// Popoliamo alla fine gli oggetti ListViewItemCat6
					int i = 0;
					// Example: places [P1, P2, P3] with details for P1 and P3. P1 matches at i=0
					// and i becomes 1; for P3, P2 does not match, so i moves to 2 and matches,
					// then becomes 3.
					for (DettaglioCategory10 dc10 : listDetCat10) {
						// The distance comes from the place this detail belongs to; a place whose
						// detail did not come is skipped.
						while (!listDettaglioPlaces.get(i).getId_place().equals(dc10.getId_place())) i++;
						// Aggiungiamo ListViewItemCat6
						listItems.add(new ListViewItemCat6(dc10.getName(), 
														   dc10.getName(), 
														   Utils.formatDistance(listDettaglioPlaces.get(i).getDistance()), 
														   dc10.formatStreet(), 
														   dc10.getPhone1(), 
														   dc10.getWebsite(), 
														   Double.valueOf(dc10.getLat()).doubleValue(), 
														   Double.valueOf(dc10.getLongit()).doubleValue()));
						// Moves past the matched place, so the next detail searches only later
						// places. Details must therefore come in place order, or the search runs
						// past the end of the list.
						i++;
					}
					return listItems;
				}

				@Override
				protected void onPostExecute(ArrayList<ListViewItemCat6> listItems) {
					// The fragment may have been detached while the requests ran; in that case the
					// rows are dropped.
					Activity curAct = getActivity();
					if (curAct != null) {
						// Adapter
						ListViewAdapterCat6 adapter = new ListViewAdapterCat6(curAct, listItems);
						((ListView)getActivity().findViewById(R.id.listItems)).setAdapter(adapter);
						((ListView)getActivity().findViewById(R.id.listItems)).setOnItemClickListener(null);
					}
				}
			}.execute();
		}
	}
	
}
