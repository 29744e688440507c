/*
 * Builds the news home screen as two lists of categories taken from the "categorys" array in the
 * "json" argument. One list holds the entries whose id_category_type is "1" and the other those
 * with "2". Each row shows the category name and its news count, and keeps its full JSON in a
 * hidden view. A click on either list reads that JSON back and asks the hosting FragmentHandler
 * activity for the next fragment, passing a trail that starts with "News".
 */
package it.nornevio.android.palermotiguida;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import it.nornevio.android.R;
import it.nornevio.android.utils.AppValues;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Frag_News extends PTG_Fragment implements View.OnClickListener,ListView.OnItemClickListener {

	String catName = null;
	ArrayList<String> prevNames = null;
	public final static String CAT_NAME = "catName";
	public final static String NUM_ITEM = "numItem";
	public final static String HIDDEN_JSON = "hiddenJson";
	
	@Override	 
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_news, container, false);		
		return rootView;		
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		ArrayList<HashMap<String,Object>> data = null;
		ArrayList<HashMap<String,Object>> data2 = null;
		
	
		// Column keys and the row views they fill, in matching order.
		String [] from = { CAT_NAME, NUM_ITEM, HIDDEN_JSON };
		int [] to = { R.id.catName, R.id.numItemTxt, R.id.hiddenJson}; 
		Typeface.createFromAsset(getActivity().getAssets(), "Qlassik_TB.ttf");
		
		try {
			JSONObject cat = new JSONObject(getArguments().getString("json"));
			// On this screen the trail always starts from "News".
			prevNames = new ArrayList<String>();
			prevNames.add("News");
			// The same array is scanned twice, once per type: for entries of types 1, 2 and 1,
			// data gets the first and third and data2 the second.
			data = jsonArrayToArrayList(cat.getJSONArray("categorys"), "1");
			data2 = jsonArrayToArrayList(cat.getJSONArray("categorys"), "2");
			
		} catch (JSONException e) {
			showErrorDialog(R.string.corruptedData);
			// Returning here leaves both lists without an adapter.
			return;
		}
		
		SimpleAdapter adapter = new SimpleAdapter(getActivity(), data, R.layout.list_ptg_cat, from, to);
		SimpleAdapter adapter2 = new SimpleAdapter(getActivity(), data2, R.layout.list_ptg_cat, from, to);
		((ListView) getActivity().findViewById(R.id.listItems)).setAdapter(adapter);
		((ListView) getActivity().findViewById(R.id.listItems)).setOnItemClickListener(this);
		((ListView) getActivity().findViewById(R.id.listItems2)).setAdapter(adapter2);
		((ListView) getActivity().findViewById(R.id.listItems2)).setOnItemClickListener(this);

	}


	/**
	 * Keeps only the entries whose id_category_type, read as a string, equals category_type. Every
	 * entry, even one filtered out, must have "id_category_type", "cate_news" and "name", or
	 * JSONException ends the whole conversion.
	 */
	private ArrayList<HashMap<String,Object>> jsonArrayToArrayList(JSONArray mCategories, String category_type) throws JSONException{
		int len = mCategories.length();
		String cat_type;
		
		JSONObject tmpObj;
		HashMap<String,Object> tmpHash;
		ArrayList<HashMap<String,Object>>arr = new  ArrayList<HashMap<String,Object>>();
		for(int i=0;i<len;i++)
		{
			tmpObj = mCategories.getJSONObject(i);
			tmpHash = new HashMap<String,Object>();
			
			cat_type = tmpObj.getString("id_category_type");
			tmpObj.getString("cate_news");
			tmpHash.put(CAT_NAME, tmpObj.getString("name"));
			// The "news" value is parsed from its string form and counted, so three news give "3";
			// a missing or null value gives "0".
			if(!tmpObj.isNull("news"))
				tmpHash.put(NUM_ITEM, String.valueOf(new JSONArray(tmpObj.getString("news")).length()) );
			else
				tmpHash.put(NUM_ITEM, "0");
				
				tmpHash.put(HIDDEN_JSON, tmpObj.toString() );
				if(cat_type.equals(category_type))
					arr.add(tmpHash);
		}
		return arr;
	}

	@Override
	public void onClick(View v) {
	}
	
	@Override //Agisce sulle 2 liste
	public void onItemClick(AdapterView<?> listView, View itemView, int pos, long id) 
	{
		try
		{
			JSONObject data = new JSONObject(((TextView) itemView.findViewById(R.id.hiddenJson)).getText().toString());
			// A copy, so each click starts again from ["News"]: clicking "Sport" passes ["News",
			// "Sport"] and leaves prevNames unchanged.
			ArrayList<String> tmpPrev = (ArrayList<String>) prevNames.clone();
			tmpPrev.add(data.getString("name"));
			
			// getInt runs before the branch, so a non-numeric type shows the error dialog even for
			// entries that have children.
			Log.e("id_cat_type",String.valueOf(data.getInt("id_category_type")));
			
			// isNull is true for a missing key as well as for a JSON null.
			if(data.isNull("child"))	//Non ha figli
			{
				switch(data.getInt("id_category_type"))
				{
					case AppValues.JSON_CAT_1:
						((FragmentHandler) getActivity()).fragmentChangeHandler( AppValues.TYPES_FRAG_LIST, data, tmpPrev );
					break;
					
					case AppValues.JSON_CAT_2:
						((FragmentHandler) getActivity()).fragmentChangeHandler( AppValues.TYPES_FRAG_LISTEVENTIREGIONALI, data, tmpPrev );
					break;
					
					// Any type other than JSON_CAT_2 opens the plain list, the same as JSON_CAT_1.
					default:
						((FragmentHandler) getActivity()).fragmentChangeHandler( AppValues.TYPES_FRAG_LIST, data, tmpPrev );
					break;
				}
				
			}
			else{ //E' una categoria
				((FragmentHandler) getActivity()).fragmentChangeHandler( AppValues.TYPES_FRAG_NEWSALTRO, data, tmpPrev );
			}
			
		} catch (JSONException e) {
			showErrorDialog(R.string.corruptedData);
		}
	}
	
	/**
	 * Each name is followed by " > ", so ["News"] gives "News > ".
	 */
	private String pathStringBuilder(){
		StringBuilder builder = new StringBuilder();
		
		for(String tmpName : prevNames){
			builder.append(tmpName+" > ");
		}
		return builder.toString();
	}
}
