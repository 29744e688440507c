/*
 * Lists the news of one category and opens a news detail screen on tap. onActivityCreated reads
 * the category JSON and breadcrumb names from the arguments, shows the path and sends a
 * news-by-category request. taskCompletionResult turns the "news" array into row maps plus
 * ListViewItemNews entries with title, day, month, place text and distance, and binds both with a
 * ListViewAdapterNews. onItemClick parses the hidden JSON of the tapped row to pick the next
 * fragment through the hosting FragmentHandler.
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
import it.nornevio.android.adapter.ListViewAdapterNews;
import it.nornevio.android.model.DettaglioNews;
import it.nornevio.android.model.ListViewItemNews;
import it.nornevio.android.utils.AppValues;
import it.nornevio.android.utils.DateUtils;
import it.nornevio.android.utils.HandleJSON;
import it.nornevio.android.utils.ImageLoader;
import it.nornevio.android.utils.Utils;
import it.nornevio.android.wschan.WSParams;
import it.nornevio.android.wschan.WebServiceCommunicator;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Frag_List_News extends PTG_Fragment implements AdapterView.OnItemClickListener  {
	
	/**
	 * Key for the row map's visible text, which here holds the news title; paired with
	 * R.id.catName.
	 */
	public static final String PLACE_NAME			= "catName";
	/**
	 * Key for the item's whole JSON text, bound to R.id.hiddenJson and read back in onItemClick.
	 */
	public static final String HIDDEN_JSON			= "hiddenJson";
	
	String catName = null;
	ArrayList<String> prevNames = null;
	static ArrayList<JSONObject> jsonArrayDetail = null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_list, container, false);

		return rootView;
	}
	
	@Override public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		int catId = 0;
		try{
			// Needs a "json" argument with id_category and name and a non-null "prevName" list; a
			// JSON error shows the corruptedData dialog and no request is sent.
			JSONObject cat = new JSONObject(getArguments().getString("json"));
			prevNames	= getArguments().getStringArrayList("prevName");
			catId		= cat.getInt("id_category");
			catName		= cat.getString("name");
			
			((TextView)getActivity().findViewById(R.id.pathNameTxt)).setText(pathStringBuilder());
		} catch (JSONException e) {
			showErrorDialog(R.string.corruptedData);
			return;
		}
		
		// web service action 4: news of the category
		WSParams params = new WSParams(WSParams.REQ_NEWSBYCAT)
			.setLanguage(AppValues.LANGUAGE)
			.setId(catId)
			.setLatit(AppValues.POSITION_LAT)
			.setLongit(AppValues.POSITION_LONG);
		// The answer arrives asynchronously in taskCompletionResult.
		new WebServiceCommunicator(getActivity(), this).execute(params);
	}
	
	@Override
	public void taskCompletionResult(JSONObject resultObj) {
		if(resultObj != null) {
			ArrayList<HashMap<String, Object>> data	= new ArrayList<HashMap<String, Object>>();
		    String[] from							= { PLACE_NAME, HIDDEN_JSON };
		    int[] to								= { R.id.catName, R.id.hiddenJson };
		    
		    HandleJSON handle = new HandleJSON();
	    	ArrayList<ListViewItemNews> listItems = null;
	    	// Null once the fragment is detached, in which case no dialog or adapter is touched.
	    	Activity curActivity = getActivity();
	    	new ImageLoader(curActivity);
	    	
	    	
	    	try {
				// data and listItems both follow the "news" array order, so row i of the adapter
				// gets both halves from the same news item.
				data 	= jsonArrayToArrayList(resultObj.getJSONArray("news"));
		    	ArrayList<JSONObject> jsonArray = handle.readAndParseJSONArrayToArrayList(resultObj, "news");
		    	ArrayList<DettaglioNews> listDettaglioNews = new ArrayList<DettaglioNews>();
		    	
		    	for(JSONObject jo : jsonArray)
		    		listDettaglioNews.add(handle.populateDettaglioNews(jo));
		    		    	
		    	listItems = new ArrayList<ListViewItemNews>();
		    	for(DettaglioNews dn : listDettaglioNews) {
		    		// Fallbacks for a news item with no date or place: empty day and month, null
		    		// place text and empty distance.
		    		String date = "";
		    		String month = "";
		    		String place = null;
		    		String distance = "";
		    		
		    		// The date is read as year-month-day split on "-": tmp[2] is the day shown as
		    		// is, and tmp[1] is the month number that DateUtils turns into a name.
		    		if(dn.getDate() != null && !"".equals(dn.getDate()) && !"null".equals(dn.getDate())) {
		    			String[] tmp = dn.getDate().split("-");
		    			date = tmp[2];
		    			month = DateUtils.convertMonthIntToString(Integer.valueOf(tmp[1]));
		    		}
		    		
		    		JSONObject tmpJsonObj;
		    		// getPlaces holds a JSON array as text; empty text or "[]" means no place,
		    		// otherwise only the first place is used.
		    		if(dn.getPlaces() != null && !"".equals(dn.getPlaces()) && !"[]".equals(dn.getPlaces())) {
		    			tmpJsonObj = (JSONObject) new JSONArray(dn.getPlaces()).get(0);
		    			if(tmpJsonObj != null) {
		    				// category 53 places are shown by name, the others by street
		    				if(!"53".equals(tmpJsonObj.getString("id_category"))) {
			    				place = handle.populateDettaglioCategory1(tmpJsonObj).formatStreet();
			    				distance = tmpJsonObj.getString("distance");
		    				} else {
			    				place = handle.populateDettaglioCategory4(tmpJsonObj).getName();
			    				distance = tmpJsonObj.getString("distance");
		    				}
		    			}
		    		}

		    		// Titles over 22 characters become the first 22 plus "...", 25 in all; a title
		    		// of exactly 22 stays whole.
		    		if(dn.getTitle().length() > 22) {
			    			listItems.add(new ListViewItemNews(dn.getTitle().substring(0, 22) + "...", place, date, month, Utils.formatDistance(distance)));
		    		}
		    		else {
		    			listItems.add(new ListViewItemNews(dn.getTitle(), place, date, month, Utils.formatDistance(distance)));
		    		}
		    	}
			} catch (JSONException e) {
				// A half-built list would not line up with data's rows, so none is shown.
				e.printStackTrace();
				if(curActivity != null)
					showErrorDialog(R.string.corruptedData);
				return;
			}
	    	
		    if(curActivity != null) {
			    ListViewAdapterNews adapter = new ListViewAdapterNews(curActivity, data, R.layout.news_list_item, from, to, listItems);
			    ((ListView) getActivity().findViewById(R.id.listItems)).setAdapter(adapter);
			    ((ListView) getActivity().findViewById(R.id.listItems)).setOnItemClickListener(this);
		    }
		}
	}
	
    /**
     * One map per news element in array order, with the title as visible text; a non-object
     * element or a missing "title" throws JSONException and no partial list is returned.
     */
    private ArrayList<HashMap<String, Object>> jsonArrayToArrayList(JSONArray mChild) throws JSONException {
        int len                                     = mChild.length();
        ArrayList<HashMap<String, Object>> arr      = new ArrayList<HashMap<String, Object>>();

        for (int i = 0; i < len; i++) {
             JSONObject tmpObj                      = mChild.getJSONObject(i);
             HashMap<String, Object> tmpHash        = new HashMap<String, Object>();

             tmpHash.put(PLACE_NAME, tmpObj.getString("title"));
             tmpHash.put(HIDDEN_JSON, tmpObj.toString());
             arr.add(tmpHash);
        }

        return arr;
   }

	@Override
	public void onItemClick(AdapterView<?> av, View v, int idx, long vId) {
		try {
			JSONObject data = new JSONObject(((TextView)v.findViewById(R.id.hiddenJson)).getText().toString());
			
			// Copied before appending catName, so this fragment's prevNames is not changed: [A]
			// with catName B passes [A, B] on.
			ArrayList<String> tmpPrev	= (ArrayList<String>)prevNames.clone();
			tmpPrev.add(catName);
			
			// maps the category type to the fragment to open
			switch(data.getInt("id_category_type")) {
			case AppValues.JSON_CAT_1:
				((FragmentHandler) getActivity()).fragmentChangeHandler(
					AppValues.TYPES_FRAG_DETAILNEWS,
					data,
					tmpPrev
				);
				break;
			case AppValues.JSON_CAT_2:
				((FragmentHandler) getActivity()).fragmentChangeHandler(
					AppValues.TYPES_FRAG_DETAILNEWSTYPE2,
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
	 * Gives "A > B > C" for prevNames [A, B] and catName C, or just the category name when
	 * prevNames is empty.
	 */
	private String pathStringBuilder() {
		StringBuilder builder = new StringBuilder();
		for(String tmpName : prevNames)
			builder.append(tmpName + " > ");
		builder.append(catName);
		
		return builder.toString();
	}

}
