/*
 * Shows a list of places taken from the "json" fragment argument and opens the chosen place's
 * screen. onActivityCreated reads that object and the "prevName" trail, writes the trail into the
 * path header, then passes the object straight to taskCompletionResult, which builds the rows.
 * Each row keeps its place's full JSON in a hidden view. onItemClick reads that JSON back and asks
 * the hosting FragmentHandler activity for the next fragment, chosen by the place's category type.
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

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Frag_List_Search extends PTG_Fragment implements
		ListView.OnItemClickListener {

	String catName = null;
	ArrayList<String> prevNames = null;
	/**
	 * These keys are the same strings as the from array in taskCompletionResult, which pairs them
	 * with R.id.catName and R.id.hiddenJson.
	 */
	public final static String PLACE_NAME = "catName";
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
		try {
			// If this text cannot be parsed, the corrupted-data dialog is shown and no list is
			// built.
			JSONObject cat = new JSONObject(getArguments().getString("json"));
			prevNames = getArguments().getStringArrayList("prevName");

			((TextView) getActivity().findViewById(R.id.pathNameTxt))
					.setText(pathStringBuilder());
			// Called directly, without a web request, because the arguments already carry the
			// "places" array.
			taskCompletionResult(cat);
		} catch (JSONException e) {
			showErrorDialog(R.string.corruptedData);
		}

	}

	@Override
	public void taskCompletionResult(JSONObject result) {
		if (result != null) {
			// data and listItems are both built from the same "places" array and are handed to the
			// adapter together.
			ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
			String[] from = { "catName", "hiddenJson" };
			int[] to = { R.id.catName, R.id.hiddenJson };
			ArrayList<ListViewItem> listItems = null;
			Activity curActivity = getActivity();
			try {
				// If this or a later step throws JSONException, the stack trace is printed and the
				// adapter is still set up with whatever was built so far.
				data = jsonArrayToArrayList(result.getJSONArray("places"));

				HandleJSON handle = new HandleJSON();
				ArrayList<JSONObject> jsonArray = handle
						.readAndParseJSONArrayToArrayList(result, "places");

				ArrayList<DettaglioPlace> listDettaglioLuogo = new ArrayList<DettaglioPlace>();
				for (JSONObject jo : jsonArray) {
					DettaglioPlace dettaglioLuogo = handle
							.populateDettaglioPlace(jo);
					listDettaglioLuogo.add(dettaglioLuogo);
				}

				listItems = new ArrayList<ListViewItem>();

				for (DettaglioPlace dl : listDettaglioLuogo) {
					int image;
					// An empty string or the literal text "null" counts as missing, like a real
					// null, and falls back to 405; any other value is parsed as an integer.
					if(dl.getMainimage()!=null && !"".equals(dl.getMainimage()) && !"null".equals(dl.getMainimage())){
						image=Integer.valueOf(dl.getMainimage());
					}
					else{
						image=405; //default image
					}
					// Names longer than 22 characters are cut to their first 22 plus "...", so a
					// 30-character name shows as 25 characters; names of 22 or fewer pass
					// unchanged.
					if(dl.getName().length()>22){
						
						listItems.add(new ListViewItem(dl.getName().substring(0, 22)+"...", image,dl.getStreet(),dl.getDistance()));
					}
					else{
						
						listItems.add(new ListViewItem(dl.getName(), image,dl.getStreet(),dl.getDistance()));						
					}

				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

			// Skipped once the fragment is detached, because getActivity() is then null.
			if (curActivity != null) {

				ListViewAdapter adapter = new ListViewAdapter(curActivity,
						data, R.layout.simple_list_item, from, to, listItems);
				((ListView) getActivity().findViewById(R.id.listItems))
						.setAdapter(adapter);
				((ListView) getActivity().findViewById(R.id.listItems))
						.setOnItemClickListener(this);

			}
		}
	}

	/**
	 * Turns each element into a row map holding its "name" and its whole JSON text; an element
	 * without "name" throws and aborts the whole conversion.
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
			// The row's hidden view holds the JSON text stored by jsonArrayToArrayList, so no
			// lookup by position is needed.
			JSONObject data = new JSONObject(((TextView) itemView
					.findViewById(R.id.hiddenJson)).getText().toString());
			// A copy, so adding to it leaves this fragment's own trail unchanged for later clicks.
			ArrayList<String> tmpPrev = (ArrayList<String>) prevNames.clone();
			tmpPrev.add(catName);

			// Only four category types lead anywhere, and any other type makes the click do
			// nothing. The activity must implement FragmentHandler, or the cast fails.
			switch (data.getInt("id_category_type")) {
			case AppValues.JSON_CAT_1:
				((FragmentHandler) getActivity()).fragmentChangeHandler(
						AppValues.TYPES_FRAG_DETAIL, data, tmpPrev);
				break;

			case AppValues.JSON_CAT_3:
				((FragmentHandler) getActivity()).fragmentChangeHandler(
						AppValues.TYPES_FRAG_COMUNI, data, tmpPrev);
				break;

			case AppValues.JSON_CAT_4:
				((FragmentHandler) getActivity()).fragmentChangeHandler(
						AppValues.TYPES_FRAG_ISOLE, data, tmpPrev);
				break;

			case AppValues.JSON_CAT_6:
				((FragmentHandler) getActivity()).fragmentChangeHandler(
						AppValues.TYPES_FRAG_PORTIDETAIL, data, tmpPrev);
				break;

			default:
				break;
			}

		} catch (JSONException e) {
			showErrorDialog(R.string.corruptedData);
		}
	}

	private String pathStringBuilder() {
		// Names follow the prefix with no separator: a trail of ["A", "B"] gives "Cerca > AB", and
		// an empty trail gives just "Cerca > ".
		String path = "Cerca > ";
		StringBuilder builder = new StringBuilder();

		builder.append(path);

		for (String tmpName : prevNames) {
			builder.append(tmpName);
		}

		return builder.toString();
	}
}
