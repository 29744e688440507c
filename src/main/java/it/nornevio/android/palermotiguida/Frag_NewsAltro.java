/*
 * Shows one level of a news category tree: the "child" array of the category in the "json"
 * argument, keeping only the children whose id_category_type is "1". The trail passed in as
 * "prevName" is written to the path header. A click reads the row's stored JSON and asks the
 * FragmentHandler activity for one of three screens. Entries with no children open a plain list or
 * the regional-events list, and entries with children open another NEWSALTRO level, with the
 * clicked name added to the trail.
 */
package it.nornevio.android.palermotiguida;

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

public class Frag_NewsAltro extends PTG_Fragment implements
		ListView.OnItemClickListener {

	String catName = null;
	ArrayList<String> prevNames = null;
	/**
	 * PLACE_NAME and CAT_NAME are the same string, so both overloads of jsonArrayToArrayList fill
	 * the same map key.
	 */
	public final static String PLACE_NAME = "catName";
	public final static String CAT_NAME = "catName";
	public final static String NUM_ITEM = "numItem";
	public final static String HIDDEN_JSON = "hiddenJson";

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

		String[] from = { CAT_NAME, NUM_ITEM, HIDDEN_JSON };

		try {
			JSONObject cat = new JSONObject(getArguments().getString("json"));
			prevNames = getArguments().getStringArrayList("prevName");
			// The value is not kept, but a missing or non-integer id_category still throws and
			// shows the error dialog before anything is drawn.
			cat.getInt("id_category");
			catName = cat.getString("name");
			((TextView) getActivity().findViewById(R.id.pathNameTxt))
					.setText(pathStringBuilder());
			// Calls the two-argument overload, which also fills the news count.
			ArrayList<HashMap<String, Object>> data = jsonArrayToArrayList(
					cat.getJSONArray("child"), "1");
			SimpleAdapter adapter = new SimpleAdapter(getActivity(), data,
					R.layout.list_ptg_cat, from, new int[] { R.id.catName,
							R.id.numItemTxt, R.id.hiddenJson });
			((ListView) getActivity().findViewById(R.id.listItems))
					.setAdapter(adapter);
			((ListView) getActivity().findViewById(R.id.listItems))
					.setOnItemClickListener(this);
		} catch (JSONException e) {
			showErrorDialog(R.string.corruptedData);
		}

	}

	/**
	 * The list comes from the arguments alone, so this callback has nothing to handle.
	 */
	@Override
	public void taskCompletionResult(JSONObject result) {
	}
	
	/**
	 * Builds rows with only the name and the raw JSON, with no news count and no type filter.
	 */
	private ArrayList<HashMap<String, Object>> jsonArrayToArrayList(
			JSONArray mChild) throws JSONException {
		int len = mChild.length();
		JSONObject tmpObj;
		HashMap<String, Object> tmpHash;
		ArrayList<HashMap<String, Object>> arr = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < len; i++) {
			tmpObj = mChild.getJSONObject(i);
			tmpHash = new HashMap<String, Object>();
			tmpHash.put(PLACE_NAME, tmpObj.getString("name"));
			tmpHash.put(HIDDEN_JSON, tmpObj.toString());
			arr.add(tmpHash);
		}
		return arr;
	}

	@Override
	public void onItemClick(AdapterView<?> listView, View itemView, int pos,
			long id) {
		try {
			JSONObject data = new JSONObject(((TextView) itemView
					.findViewById(R.id.hiddenJson)).getText().toString());
			// A copy, so the fragment's own trail stays unchanged between clicks.
			ArrayList<String> tmpPrev = (ArrayList<String>) prevNames.clone();
			tmpPrev.add(data.getString("name"));
			
			Log.e("id_cat_type",String.valueOf(data.getInt("id_category_type")));
			
			// Entries with a "child" value go one level deeper, and the rest open a list chosen by
			// their type.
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
	 * Keeps only the entries whose id_category_type string equals category_type, yet each entry
	 * must also have "cate_news" and "name", or the whole conversion throws.
	 */
	private ArrayList<HashMap<String, Object>> jsonArrayToArrayList(
			JSONArray mChild, String category_type) throws JSONException {
		int len = mChild.length();
		String cat_type;

		JSONObject tmpObj;
		HashMap<String, Object> tmpHash;
		ArrayList<HashMap<String, Object>> arr = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < len; i++) {
			tmpObj = mChild.getJSONObject(i);
			tmpHash = new HashMap<String, Object>();

			cat_type = tmpObj.getString("id_category_type");
			tmpObj.getString("cate_news");
			tmpHash.put(CAT_NAME, tmpObj.getString("name"));
			// For example, a "news" array of two items gives "2", and a missing or null value
			// gives "0".
			if (!tmpObj.isNull("news")) {
				tmpHash.put(NUM_ITEM, String.valueOf(new JSONArray(tmpObj
						.getString("news")).length()));
			} else
				tmpHash.put(NUM_ITEM, "0");

			tmpHash.put(HIDDEN_JSON, tmpObj.toString());
			if (cat_type.equals(category_type))
				arr.add(tmpHash);
		}
		return arr;
	}

	/**
	 * Each trail name is followed by " > ": ["News", "Sport"] gives "News > Sport > ", and an
	 * empty trail gives an empty header.
	 */
	private String pathStringBuilder() {
		StringBuilder builder = new StringBuilder();
		for (String tmpName : prevNames) {
			builder.append(tmpName + " > ");
		}
		return builder.toString();
	}
}
