/*
 * Shows one category from the argument JSON: its title, then a header image chosen by category id
 * or a breadcrumb bar, then its children as a list. Each row keeps the child's full JSON in a
 * hidden TextView. On a tap, onItemClick parses that JSON back and asks the host activity, cast to
 * FragmentHandler, to open the fragment type that matches id_category_type. The host also gets the
 * breadcrumb extended by this category's name. catName and prevNames are set in onActivityCreated
 * and read later by onItemClick and pathStringBuilder.
 */
package it.nornevio.android.palermotiguida;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import it.nornevio.android.R;
import it.nornevio.android.utils.AppValues;
import it.nornevio.android.utils.ImageLoader;
import it.nornevio.android.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Frag_Cat extends PTG_Fragment implements
		android.view.View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * These keys are both the row map keys and the SimpleAdapter "from" names, so renaming one
	 * must keep both in step.
	 */
	public static final String CAT_NAME = "catName";
	public static final String NUM_ITEM = "numItem";
	public static final String HIDDEN_JSON = "hiddenJson";

	String catName = null;
	ArrayList<String> prevNames = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_cat, container,
				false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		ArrayList<HashMap<String, Object>> arrayMain = new ArrayList<HashMap<String, Object>>();
		// from and to pair up by index: CAT_NAME fills R.id.catName, NUM_ITEM fills
		// R.id.numItemTxt and HIDDEN_JSON fills R.id.hiddenJson.
		String[] from = new String[] { CAT_NAME, NUM_ITEM, HIDDEN_JSON };
		int[] to = new int[] { R.id.catName, R.id.numItemTxt, R.id.hiddenJson };
		Typeface font = Typeface.createFromAsset(getActivity().getAssets(),
				"Qlassik_TB.ttf");

		try {
			JSONObject cat = new JSONObject(getArguments().getString("json"));

			prevNames = getArguments().getStringArrayList("prevName");
			catName = cat.getString("name");
			((TextView) getActivity().findViewById(R.id.catNameTxt))
					.setText(catName);
			((TextView) getActivity().findViewById(R.id.catNameTxt))
					.setTypeface(font);
			// The circle_loader drawable is passed with each header image request below.
			int loader = R.drawable.circle_loader;
			ImageLoader imgLoader = new ImageLoader(getActivity());
			// Only the five listed category ids load a header image. Any other id leaves the image
			// view as the layout defines it.
			switch (cat.getInt("id_category")) {
			case AppValues.JSON_CAT_SEEING:
				imgLoader.DisplayImage(
						Utils.formatStringMainImg("2", getActivity()), loader,
						(ImageView) getActivity().findViewById(R.id.catImg));
				break;
			case AppValues.JSON_CAT_DOING:
				imgLoader
						.DisplayImage(
								Utils.formatStringMainImg("12", getActivity()),
								loader,
								(ImageView) getActivity().findViewById(
										R.id.catImg));
				break;
			case AppValues.JSON_CAT_EATING:
				imgLoader
						.DisplayImage(
								Utils.formatStringMainImg("19", getActivity()),
								loader,
								(ImageView) getActivity().findViewById(
										R.id.catImg));
				break;
			case AppValues.JSON_CAT_SLEEPING:
				imgLoader
						.DisplayImage(
								Utils.formatStringMainImg("27", getActivity()),
								loader,
								(ImageView) getActivity().findViewById(
										R.id.catImg));
				break;
			case AppValues.JSON_CAT_DISCOVER:
				imgLoader
						.DisplayImage(
								Utils.formatStringMainImg("36", getActivity()),
								loader,
								(ImageView) getActivity().findViewById(
										R.id.catImg));
				break;

			}
			// JSON_CAT_EXTRA drops the image header and shows its name in the second title bar.
			if (cat.getInt("id_category") == AppValues.JSON_CAT_EXTRA) {
				getActivity().findViewById(R.id.catImg).setVisibility(View.GONE);
				getActivity().findViewById(R.id.titleBar).setVisibility(
						View.GONE);
				getActivity().findViewById(R.id.titleBar2).setVisibility(
						View.VISIBLE);

				((TextView) getActivity().findViewById(R.id.catName2Txt))
						.setText(catName);

				((TextView) getActivity().findViewById(R.id.catName2Txt))
						.setTypeface(font);
			}
			// Any category whose parent_id is not 1 hides the image header and shows the
			// breadcrumb instead. Because this runs after the extra check, both changes can apply to
			// one category.
			if (cat.getInt("parent_id") != 1) {
				getActivity().findViewById(R.id.catImg).setVisibility(View.GONE);
				getActivity().findViewById(R.id.titleBar).setVisibility(
						View.GONE);
				getActivity().findViewById(R.id.pathBar).setVisibility(
						View.VISIBLE);
				((TextView) getActivity().findViewById(R.id.pathNameTxt))
						.setText(pathStringBuilder());
				((TextView) getActivity().findViewById(R.id.pathNameTxt))
						.setTypeface(font);
			}

			// The children are read last, so a missing or bad "child" array fails after the header
			// changes above have already been applied.
			arrayMain = jsonArrayToArrayList(cat.getJSONArray("child"));
		} catch (JSONException e) {
			// Returning here skips the adapter setup, so a corrupted category shows the dialog and
			// an empty list.
			this.showErrorDialog(R.string.corruptedData);
			return;
		}

		ArrayList<HashMap<String, Object>> data = arrayMain;
		SimpleAdapter adapter = new SimpleAdapter(getActivity(), data,
				R.layout.list_ptg_cat, from, to);
		((ListView) this.getActivity().findViewById(R.id.listItems))
				.setAdapter(adapter);
		((ListView) this.getActivity().findViewById(R.id.listItems))
				.setOnItemClickListener(this);
	}

	/**
	 * Builds one row map per child. Names over 22 characters are cut to their first 22 plus "...",
	 * so a 30-character name shows as 25 characters. The count is cate_places unless that equals
	 * "0", in which case cate_cat is used. For example, "0" and "4" show "4". A missing key throws
	 * JSONException to the caller.
	 */
	private ArrayList<HashMap<String, Object>> jsonArrayToArrayList(
			JSONArray mChild) throws JSONException {
		int len = mChild.length();
		ArrayList<HashMap<String, Object>> arr = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < len; i++) {
			JSONObject tmpObj = mChild.getJSONObject(i);
			HashMap<String, Object> tmpHash = new HashMap<String, Object>();
			String cate_places = tmpObj.getString("cate_places");
			String cate_cat = tmpObj.getString("cate_cat");
			if (tmpObj.getString("name").length() > 22) {
				tmpHash.put(CAT_NAME,
						tmpObj.getString("name").substring(0, 22) + "...");
			} else {
				tmpHash.put(CAT_NAME, tmpObj.getString("name"));
			}

			if (cate_places.equals("0")) {
				tmpHash.put(NUM_ITEM, cate_cat);
			} else {
				tmpHash.put(NUM_ITEM, cate_places);
			}
			// The child is stored as text so onItemClick can rebuild it from the tapped row's
			// view.
			tmpHash.put(HIDDEN_JSON, tmpObj.toString());
			arr.add(tmpHash);
		}

		return arr;
	}

	@Override
	public void onClick(View view) {
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		try {
			// The child JSON is read from the tapped row's hidden TextView, not looked up by
			// position.
			JSONObject data = new JSONObject(
					((TextView) view.findViewById(R.id.hiddenJson)).getText()
							.toString());
			// Cloning gives each opened fragment its own breadcrumb. For example, prevNames
			// ["Home"] with catName "Servizi" passes ["Home", "Servizi"] while prevNames stays
			// ["Home"], so repeated taps don't keep growing it.
			ArrayList<String> tmpPrev = (ArrayList<String>) prevNames.clone();
			tmpPrev.add(catName);
			Log.e("id_cat_type", String.valueOf(data
					.getInt("id_category_type")));
			// Each listed type opens its own fragment kind. The host activity must implement
			// FragmentHandler, or the cast throws ClassCastException.
			switch (data.getInt("id_category_type")) {
			case AppValues.JSON_CAT_0:
				((FragmentHandler) getActivity()).fragmentChangeHandler(AppValues.TYPES_FRAG_CAT,
						data, tmpPrev);
				break;
			case AppValues.JSON_CAT_2:
				((FragmentHandler) getActivity()).fragmentChangeHandler(AppValues.TYPES_FRAG_PALERMOINFO,
						data, tmpPrev);
				break;
			case AppValues.JSON_CAT_5:
				((FragmentHandler) getActivity()).fragmentChangeHandler(AppValues.TYPES_FRAG_TRANSP,
						data, tmpPrev);
				break;
			case AppValues.JSON_CAT_6:
				((FragmentHandler) getActivity()).fragmentChangeHandler(AppValues.TYPES_FRAG_PORTI,
						data, tmpPrev);
				break;
			case AppValues.JSON_CAT_7:
				((FragmentHandler) getActivity()).fragmentChangeHandler(AppValues.TYPES_FRAG_METRO,
						data, tmpPrev);
				break;
			case AppValues.JSON_CAT_8:
				((FragmentHandler) getActivity()).fragmentChangeHandler(AppValues.TYPES_FRAG_FORZEORDINE,
						data, tmpPrev);
				break;
			case AppValues.JSON_CAT_9:
				((FragmentHandler) getActivity()).fragmentChangeHandler(AppValues.TYPES_FRAG_POSTE,
						data, tmpPrev);
				break;
			case AppValues.JSON_CAT_10:
				((FragmentHandler) getActivity()).fragmentChangeHandler(AppValues.TYPES_FRAG_CONSOLATI,
						data, tmpPrev);
				break;
			case AppValues.JSON_CAT_11:
				((FragmentHandler) getActivity()).fragmentChangeHandler(AppValues.TYPES_FRAG_BANCHE,
						data, tmpPrev);
				break;
			// Any id_category_type not listed above opens the generic list fragment.
			default:
				((FragmentHandler) getActivity()).fragmentChangeHandler(AppValues.TYPES_FRAG_LIST,
						data, tmpPrev);
				break;
			}
		} catch (JSONException e) {
			// Unreadable row JSON, or a missing id_category_type, shows the dialog and navigates
			// nowhere.
			this.showErrorDialog(R.string.corruptedData);
		}

	}

	/**
	 * Gives the same " > " join as the list fragment's breadcrumb. It is only called when
	 * parent_id is not 1.
	 */
	private String pathStringBuilder() {
		StringBuilder builder = new StringBuilder();
		for (String tmpName : this.prevNames) {
			builder.append(tmpName + " > ");
		}
		builder.append(catName);
		return builder.toString();
	}
}
