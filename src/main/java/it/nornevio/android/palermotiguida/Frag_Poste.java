/*
 * Shows a list of the places in one category, given by the "json" argument, with a breadcrumb
 * built from the names of the earlier levels. onActivityCreated asks the web service for the
 * category's places near the stored position. taskCompletionResult then fetches each place's
 * detail one by one on a background thread. It pairs each detail with its place to get the
 * distance, and the UI thread fills the list only if the fragment is still attached.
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
import it.nornevio.android.adapter.ListViewAdapterCat9;
import it.nornevio.android.model.DettaglioCategory9;
import it.nornevio.android.model.DettaglioPlace;
import it.nornevio.android.model.ListViewItemCat9;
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

public class Frag_Poste extends PTG_Fragment
{
	
	String catName = null;
	ArrayList<String> prevNames = null;
	/**
	 * Static and recreated at the start of every background run, so it is shared by all instances
	 * and holds only the latest run's details.
	 */
	static ArrayList<JSONObject> jsonArrayDetail;
	
	
	//--------------------------------------------------
	// (1 -->) (OVERRIDE) INIT
	//--------------------------------------------------
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_list, container, false);
        return rootView;
	}
	
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

    	// Stays 0 if the argument JSON cannot be read, and the request is then made with id 0.
    	int id_category = 0;
		try
		{
			JSONObject json = new JSONObject(getArguments().getString("json"));
			id_category = json.getInt("id_category");
			prevNames = getArguments().getStringArrayList("prevName");
			catName = json.getString("name");
			Typeface font = Typeface.createFromAsset( getActivity().getAssets(), "Qlassik_TB.ttf" );
			((TextView) getActivity().findViewById(R.id.pathNameTxt)).setText(pathStringBuilder());
			((TextView) getActivity().findViewById(R.id.pathNameTxt)).setTypeface(font);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		
    	WSParams params = new WSParams(WSParams.REQ_PLACEBYCAT)
    	.setLanguage(AppValues.LANGUAGE)
    	.setId(id_category)
    	.setLatit(AppValues.POSITION_LAT)
    	.setLongit(AppValues.POSITION_LONG);
    	new WebServiceCommunicator(getActivity(), this).execute(params);
    }
 
	@Override
	public void taskCompletionResult(JSONObject obj)
	{
		if(obj == null) return;
		final HandleJSON hj = new HandleJSON();
		//-------------------------------------
		//Ottengo con la prima lista...
		final ArrayList<JSONObject> jsonArray = hj.readAndParseJSONArrayToArrayList(obj, "places");
		//Costruisco una serie di dettagli...
		final ArrayList<DettaglioPlace> listDettaglioPlaces = new ArrayList<DettaglioPlace>();
		// Keeps the order of the "places" array; the matching loop below depends on that order.
		for(JSONObject jo : jsonArray)
			listDettaglioPlaces.add(hj.populateDettaglioPlace(jo));
		
		// The detail requests are made off the UI thread, and the rows are shown once all have
		// answered.
		new AsyncTask<Void, Void, ArrayList<ListViewItemCat9>>()
		{
			@Override
			protected ArrayList<ListViewItemCat9> doInBackground(Void... none)
			{
				//Popolo la lista finale da visualizzare
				final ArrayList<ListViewItemCat9> listItems = new ArrayList<ListViewItemCat9>(); 
			
				//------------------------------------------------------------------------------------
				//Per ognuno richiedo l'oggetto tramite il WebService
				jsonArrayDetail = new ArrayList<JSONObject>();
				for(DettaglioPlace dp : listDettaglioPlaces)
				{	
		        	WSParams params = new WSParams(WSParams.REQ_PLACEBYID)
		        	.setLanguage(AppValues.LANGUAGE)
		        	.setId(Integer.valueOf(dp.getId_place()))
		        	.setType(Integer.valueOf(dp.getId_category_type()));
		        	// Made here one after the other, so each answer is in jsonArrayDetail before the
		        	// next request starts.
		        	new WebServiceUtility(getActivity(),null).doInBackground(params);
				}
			
				//------------------------------------------------------------------------------------
			    //Arrivato un nuovo dettaglio lo conservo nella lista c9...
				ArrayList<DettaglioCategory9> listDetCat9 = new ArrayList<DettaglioCategory9>();
			
				for(JSONObject jo : jsonArrayDetail)
				{
					listDetCat9.add(hj.populateDettaglioCategory9(jo));
				}
			
				// id, nome_place, nome_place, distanza, indirizzo, telefono, null, lat, longit
				int i = 0;
				// Example: places p1, p2, p3 with details for p1 and p3 only. p1 matches at i=0
				// and i becomes 1; for p3 the loop skips p2 and matches at i=2. The index only
				// moves forward, so the details must come in the same order as the places.
				for(DettaglioCategory9 dc9 : listDetCat9)
				{
					// The distance is that of the place this detail belongs to; a place whose detail did
					// not come is skipped.
					while(!listDettaglioPlaces.get(i).getId_place().equals(dc9.getId_place())) i++;
					listItems.add(new ListViewItemCat9(dc9.getId_place(),dc9.getName(),dc9.getName(),Utils.formatDistance(listDettaglioPlaces.get(i).getDistance()),
					formatStreet(dc9),dc9.getPhone1(),null,Double.valueOf(dc9.getLat()),Double.valueOf(dc9.getLongit())));
				
					i++;
				}
				return listItems;
			}

			@Override
			protected void onPostExecute(ArrayList<ListViewItemCat9> listItems)
			{
				Activity curActivity = getActivity();
				// The fetches can outlast the fragment, so the list is not touched once it has
				// left its activity.
				if(curActivity != null)
				{
					ListViewAdapterCat9 adapter = new ListViewAdapterCat9(curActivity, listItems);
					((ListView) getActivity().findViewById(R.id.listItems)).setAdapter(adapter);
					((ListView) getActivity().findViewById(R.id.listItems)).setOnItemClickListener(null);
				}
			}
		}.execute();
	}
	
	
	private String formatStreet(DettaglioCategory9 d)
	{
		String street = "";
		// A field is left out when it is null, empty, or the text "null" (with spaces trimmed).
		if( (!(d.getStreet()==null)) && (!("null".equals(d.getStreet().trim())))&& !("".equals(d.getStreet())))
			street += d.getStreet();
		
		if( (!(d.getStreetno()==null)) && (!("null".equals(d.getStreetno().trim()))) && !("".equals(d.getStreetno())))
			street += ", "+d.getStreetno();

		// The two " - " separators are always added. Example: street "Street", number "5", no zip,
		// province "P" gives "Street, 5 -  - P".
		street += " - ";
		
		if( (!(d.getZip()==null)) && (!("null".equals(d.getZip().trim()))) && !("".equals(d.getZip())))
			street += d.getZip();
		
		street += " - ";
		if( (!(d.getProvince()==null)) && (!("null".equals(d.getProvince().trim()))) && !("".equals(d.getProvince())))
			street += d.getProvince();
		
		return street;
	}

	private String pathStringBuilder()
	{
		// Needs prevNames to be set, which happens in onActivityCreated before this is called.
		// Example: ["A", "B"] and category "C" give "A > B > C".
		Iterator<String> it = this.prevNames.iterator();
		StringBuilder pathString = new StringBuilder();
		
		while(it.hasNext())
		{
			String tmpName = it.next();
			pathString.append(tmpName + " > ");
		}
		
		pathString.append(this.catName);
		return pathString.toString();
	}

}
