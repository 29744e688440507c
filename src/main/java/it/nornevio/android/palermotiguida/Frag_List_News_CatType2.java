/*
 * Lists the news of one category whose items point to a place given inline rather than by
 * category, and opens a news detail screen on tap. onActivityCreated reads the category JSON and
 * breadcrumb names from the arguments, shows the path and sends a news-by-category request.
 * taskCompletionResult builds row maps and ListViewItemNews entries from the "news" array, taking
 * the street and distance of each item's first non-registered place, and binds them with a
 * ListViewAdapterNews. onItemClick reads the tapped row's hidden JSON to choose the next fragment.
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
import it.nornevio.android.model.DettaglioNewsCatType2;
import it.nornevio.android.model.DettaglioPlaceNonRegistered;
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

public class Frag_List_News_CatType2 extends PTG_Fragment  implements AdapterView.OnItemClickListener  {
	/**
	 * Key for the row map's visible text, which holds the news title; paired with R.id.catName.
	 */
	public static final String PLACE_NAME			= "catName";
	/**
	 * Key for the item's JSON text, bound to R.id.hiddenJson so onItemClick can rebuild the tapped
	 * item.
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
		// The answer comes back asynchronously through taskCompletionResult.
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
	    	// Null if the fragment was detached while the request ran; then no adapter is set.
	    	Activity curActivity = getActivity();
	    	new ImageLoader(curActivity);
	    	
	    	
	    	try {
				// data and listItems follow the same "news" array order, so row i of both comes
				// from one news item.
				data 	= jsonArrayToArrayList(resultObj.getJSONArray("news"));
		    	ArrayList<JSONObject> jsonArray = handle.readAndParseJSONArrayToArrayList(resultObj, "news");
		    	ArrayList<DettaglioNewsCatType2> listDettaglioNews = new ArrayList<DettaglioNewsCatType2>();
		    	
		    	for(JSONObject jo : jsonArray)
		    		listDettaglioNews.add(handle.populateDettaglioNewsCatType2(jo));
		    		    	
		    	listItems = new ArrayList<ListViewItemNews>();
		    	for(DettaglioNewsCatType2 dn : listDettaglioNews) {
		    		String date = "";
		    		String month = "";
		    		
		    		// The date is read as year-month-day split on "-": tmp[2] is the day, tmp[1]
		    		// the month number turned into a name; a missing date leaves both empty.
		    		if(dn.getDate() != null && !"".equals(dn.getDate()) && !"null".equals(dn.getDate())) {
		    			String[] tmp = dn.getDate().split("-");
		    			date = tmp[2];
		    			month = DateUtils.convertMonthIntToString(Integer.valueOf(tmp[1]));
		    		}
		    		
		    		// getPlacenonregistered holds a JSON array as text, and only its first entry
		    		// is used; an empty or unparseable value raises JSONException, which ends the
		    		// loop.
		    		DettaglioPlaceNonRegistered dp = handle.populateDettaglioPlaceNonRegistered(((JSONObject) new JSONArray(dn.getPlacenonregistered()).get(0)));
		    		
		    		// Titles over 22 characters are cut to 22 plus "...", so 25 characters show; a
		    		// title of exactly 22 stays whole.
		    		if(dn.getTitle().length() > 22) {
		    			listItems.add(new ListViewItemNews(dn.getTitle().substring(0, 22) + "...", dp.formatStreet(), date, month, Utils.formatDistance(dp.getDistance())));
		    		}
		    		else {
		    			listItems.add(new ListViewItemNews(dn.getTitle(), dp.formatStreet(), date, month, Utils.formatDistance(dp.getDistance())));
		    		}
		    	}
			} catch (JSONException e) {
				e.printStackTrace();
			}
	    	
		    if(curActivity != null) {
			    ListViewAdapterNews adapter = new ListViewAdapterNews(curActivity, data, R.layout.news_list_item, from, to, listItems);
			    ((ListView) getActivity().findViewById(R.id.listItems)).setAdapter(adapter);
			    ((ListView) getActivity().findViewById(R.id.listItems)).setOnItemClickListener(this);
		    }
		}
	}
	
    /**
     * One map per news element in array order, with the title as visible text and the whole
     * element as JSON text; a non-object element or a missing "title" throws JSONException.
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
			
			// The copy keeps this fragment's prevNames unchanged while the next screen gets it
			// with catName appended.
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
	 * Joins earlier names and the category with " > ", e.g. [A, B] and C give "A > B > C".
	 */
	private String pathStringBuilder() {
		StringBuilder builder = new StringBuilder();
		for(String tmpName : prevNames)
			builder.append(tmpName + " > ");
		builder.append(catName);
		
		return builder.toString();
	}
}
