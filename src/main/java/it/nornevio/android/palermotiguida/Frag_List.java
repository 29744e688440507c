/*
 * Shows the places of one category as a list and opens the matching screen when a row is tapped.
 * onActivityCreated reads the category JSON and the breadcrumb names from the arguments, shows the
 * path and sends a request; taskCompletionResult builds the rows from the "places" array and binds
 * them with a ListViewAdapter. Each row keeps its place's JSON in a hidden text view, which
 * onItemClick parses back to choose the next fragment through the hosting FragmentHandler.
 */
package it.nornevio.android.palermotiguida;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import it.nornevio.android.R;
import it.nornevio.android.adapter.ListViewAdapter;
import it.nornevio.android.model.DettaglioPlace;
import it.nornevio.android.model.ListViewItem;
import it.nornevio.android.utils.AppValues;
import it.nornevio.android.utils.HandleJSON;
import it.nornevio.android.wschan.WSParams;
import it.nornevio.android.wschan.WebServiceCommunicator;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Frag_List extends PTG_Fragment implements AdapterView.OnItemClickListener {


	/**
	 * Key for the display name in each row map; paired with R.id.catName in taskCompletionResult's
	 * from/to arrays.
	 */
	public static final String PLACE_NAME			= "catName";
	/**
	 * Key for the row's whole JSON text, bound to R.id.hiddenJson so onItemClick can rebuild the
	 * tapped place from the row view.
	 */
	public static final String HIDDEN_JSON			= "hiddenJson";
	
	
	/**
	 * Both set in onActivityCreated; they build the breadcrumb shown here and the one handed to
	 * the next fragment.
	 */
	String catName = null;
	ArrayList<String> prevNames = null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_list, container, false);

		return rootView;
	}
	
	@Override public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		int catId = 0;
		try{
			// The arguments must hold a "json" string with id_category and name, plus a non-null
			// "prevName" list for pathStringBuilder; a malformed or incomplete JSON shows the
			// corruptedData dialog and returns before any request is sent.
			JSONObject cat = new JSONObject(getArguments().getString("json"));
			prevNames	= getArguments().getStringArrayList("prevName");
			catId		= cat.getInt("id_category");
			catName		= cat.getString("name");
			((TextView)getActivity().findViewById(R.id.pathNameTxt)).setText(pathStringBuilder());
		} catch (JSONException e) {
			showErrorDialog(R.string.corruptedData);
			return;
		}

		// web service action 3: places of the category
		WSParams params = new WSParams(WSParams.REQ_PLACEBYCAT)
			.setLanguage(AppValues.LANGUAGE)
			.setId(catId)
			.setLatit(AppValues.POSITION_LAT)
			.setLongit(AppValues.POSITION_LONG);
		// The request runs asynchronously, and its result comes back to this fragment through
		// taskCompletionResult.
		new WebServiceCommunicator(getActivity(), this).execute(params);
	}
	

	@Override
	public void taskCompletionResult(JSONObject resultObj) {
		if(resultObj != null) {
			ArrayList<HashMap<String, Object>> data	= new ArrayList<HashMap<String, Object>>();
		    String[] from							= { PLACE_NAME, HIDDEN_JSON };
		    int[] to								= { R.id.catName, R.id.hiddenJson };
		    
	    	ArrayList<ListViewItem> listItems = null;
	    	// Read once; it is null if the fragment was detached while the request ran, and then
	    	// neither a dialog nor an adapter is touched.
	    	Activity curActivity = getActivity();
	    	
	    	try {
				// data and listItems are both built from the "places" array in the same order, so
				// row i of each comes from the same place. If a JSONException stops the build, the
				// error dialog is shown and no adapter is set.
				data 	= jsonArrayToArrayList(resultObj.getJSONArray("places"));
		    	HandleJSON handle = new HandleJSON();
		    	
		    	ArrayList<JSONObject> jsonArray = handle.readAndParseJSONArrayToArrayList(resultObj, "places");
		    	ArrayList<DettaglioPlace> listDettaglioLuogo = new ArrayList<DettaglioPlace>();
		    	
		    	for(JSONObject jo : jsonArray)
		    		listDettaglioLuogo.add(handle.populateDettaglioPlace(jo));
		    		    	
		    	// 405 is the default image used when the place has none
		    	int image = 405;
		    	listItems = new ArrayList<ListViewItem>();
		    	for(DettaglioPlace dl : listDettaglioLuogo) {
		    		// A main image counts only when it is present and not the text "null", and it
		    		// must then be a decimal integer; image is reset for every place so one
		    		// place's image never carries over to the next.
		    		if(dl.getMainimage() != null && !"".equals(dl.getMainimage()) && !"null".equals(dl.getMainimage()))
		    			image = Integer.valueOf(dl.getMainimage());
		    		else
		    			image = 405;
		    		
		    		// Names over 22 characters are cut to 22 plus "...", so a 30-character name
		    		// shows as 25 characters; a name of exactly 22 stays whole.
		    		if(dl.getName().length() > 22) {
		    			// se il place ha la strada valorizzata aggiungo quella
		    			if(dl.getStreet() != null && !"".equals(dl.getStreet())) {
		    				listItems.add(new ListViewItem(dl.getName().substring(0, 22) + "...", image, dl.getStreet(), dl.getDistance()));
		    			} else {
		    				// With no street, the cut name fills the second text as well.
		    				listItems.add(new ListViewItem(dl.getName().substring(0, 22) + "...", image, dl.getName().substring(0, 22) + "...", dl.getDistance()));
		    			}
		    		}
		    		else {
		    			if(dl.getStreet() != null && !"".equals(dl.getStreet())) {
		    				listItems.add(new ListViewItem(dl.getName(), image, dl.getStreet(), dl.getDistance()));
		    			}
			    		else
			    			listItems.add(new ListViewItem(dl.getName(), image, dl.getName(), dl.getDistance()));
		    		}
		    	}
			} catch (JSONException e) {
				e.printStackTrace();
				if(curActivity != null)
					showErrorDialog(R.string.corruptedData);
				return;
			}
	    	
		    if(curActivity != null) {
			    // from[i] pairs with to[i], so each map's name goes to R.id.catName and its JSON
			    // text to R.id.hiddenJson.
			    ListViewAdapter adapter = new ListViewAdapter(curActivity, data, R.layout.simple_list_item, from, to, listItems);
			    ((ListView) getActivity().findViewById(R.id.listItems)).setAdapter(adapter);
			    ((ListView) getActivity().findViewById(R.id.listItems)).setOnItemClickListener(this);
		    }
		}
	}
	
    /**
     * Builds one map per element, in array order; an element that is not an object or lacks "name"
     * throws JSONException, so no partial list is returned, and an empty array gives an empty
     * list.
     */
    private ArrayList<HashMap<String, Object>> jsonArrayToArrayList(JSONArray mChild) throws JSONException {
        int len                                     = mChild.length();
        ArrayList<HashMap<String, Object>> arr      = new ArrayList<HashMap<String, Object>>();

        for (int i = 0; i < len; i++) {
             JSONObject tmpObj                      = mChild.getJSONObject(i);
             HashMap<String, Object> tmpHash        = new HashMap<String, Object>();

             tmpHash.put(PLACE_NAME, tmpObj.getString("name"));
             tmpHash.put(HIDDEN_JSON, tmpObj.toString());
             arr.add(tmpHash);
        }

        return arr;
   }

	@Override
	public void onItemClick(AdapterView<?> av, View v, int idx, long vId) {
		try {
			JSONObject data = new JSONObject(((TextView)v.findViewById(R.id.hiddenJson)).getText().toString());
			
			// A copy is extended so this fragment's own prevNames stays unchanged: prevNames [A]
			// with catName B passes [A, B] on.
			ArrayList<String> tmpPrev	= (ArrayList<String>)prevNames.clone();
			tmpPrev.add(catName);
			// maps the category type to the fragment to open
			switch(data.getInt("id_category_type")) {
			case AppValues.JSON_CAT_1:
				((FragmentHandler) getActivity()).fragmentChangeHandler(
					AppValues.TYPES_FRAG_DETAIL, 
					data, 
					tmpPrev
				);
				break;
			case AppValues.JSON_CAT_3:
				((FragmentHandler) getActivity()).fragmentChangeHandler(
					AppValues.TYPES_FRAG_COMUNI, 
					data, 
					tmpPrev
				);
				break;
			case AppValues.JSON_CAT_4:
				((FragmentHandler) getActivity()).fragmentChangeHandler(
					AppValues.TYPES_FRAG_ISOLE, 
					data, 
					tmpPrev
				);
				break;
			case AppValues.JSON_CAT_6:
				((FragmentHandler) getActivity()).fragmentChangeHandler(
					AppValues.TYPES_FRAG_PORTIDETAIL, 
					data, 
					tmpPrev
				);
				break;
			default:
				break;
			}
		} catch (JSONException e) {
			showErrorDialog(R.string.corruptedData);
		}
	}
	
	/**
	 * Joins earlier names and the current category with " > ": [A, B] and C give "A > B > C"; an
	 * empty prevNames gives just "C".
	 */
	private String pathStringBuilder() {
		StringBuilder builder = new StringBuilder();
		for(String tmpName : prevNames)
			builder.append(tmpName + " > ");
		builder.append(catName);
		
		return builder.toString();
	}
}
