/*
 * Shows diary entries as two lists, places not yet visited and places visited, both read from
 * DiaryDataSource, which is opened in onCreateView and onResume and closed in onPause. For each
 * list, onActivityCreated joins the stored JSON strings into one JSONArray and turns it into row
 * maps that ListViewAdapter shows next to ListViewItem titles. Each list gets a SwipeDetector: an
 * RL swipe deletes the entry, and a plain tap opens the matching detail fragment through the
 * FragmentHandler activity. taskCompletionResult fills a detail layout from a web result and
 * shortens long descriptions, which showOrHideDescription then expands or shrinks.
 */
package it.nornevio.android.palermotiguida;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import it.nornevio.android.R;
import it.nornevio.android.adapter.ListViewAdapter;
import it.nornevio.android.dao.DiaryDataSource;
import it.nornevio.android.model.DettaglioCategory1;
import it.nornevio.android.model.DiaryObject;
import it.nornevio.android.model.ListViewItem;
import it.nornevio.android.utils.AppValues;
import it.nornevio.android.utils.DateUtils;
import it.nornevio.android.utils.HandleJSON;
import it.nornevio.android.utils.ImageLoader;
import it.nornevio.android.utils.SwipeDetector;
import it.nornevio.android.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Frag_Diary extends PTG_Fragment implements AdapterView.OnItemClickListener{

	
	/**
	 * Map keys for each row built by jsonArrayToArrayList: the place name and the full JSON text
	 * that a tap later parses again.
	 */
	public static final String PLACE_NAME = "catName";
	public static final String HIDDEN_JSON = "hiddenJson";
	
	/**
	 * True while the full description is shown, false while the 750-character cut is shown; it is
	 * only meaningful once a description longer than 750 characters has arrived.
	 */
	private boolean showedAll;
	private ArrayList<ListViewItem> listItemsToVisit;
	private ArrayList<ListViewItem> listItemsVisited;
	private ListViewAdapter adapterToVisit;
	private ListViewAdapter adapterVisited;
	private DiaryDataSource datasource;
    /**
     * Full description text, kept only when it is longer than 750 characters, so the toggle can
     * restore it.
     */
    private String description;
    private String website;
    /**
     * Detector of the to-visit list, kept as a field so that both the inline listener and
     * onItemClick can ask it whether the last touch was a swipe.
     */
    private SwipeDetector swipeDetector;
	
	public Frag_Diary(){
		
	}
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_diary, container, false);
        
        // Opened here because onActivityCreated, which runs after onCreateView, queries it before
        // onResume opens it again.
        datasource = new DiaryDataSource(getActivity());
        datasource.open();
        
        return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		ArrayList<HashMap<String, Object>> adapterList = new ArrayList<HashMap<String,Object>>();
		
		try {
			// One font loaded from assets is applied to both list headers and both empty-list info
			// texts.
			Typeface font = Typeface.createFromAsset(getActivity().getAssets(),
                    "Qlassik_TB.ttf");
            ((TextView) getActivity().findViewById(R.id.lblVisitare)).setTypeface(font);
            ((TextView) getActivity().findViewById(R.id.lblVisitati)).setTypeface(font);
            ((TextView ) getActivity().findViewById(R.id.infoDiaryToVisit)).setTypeface(font);
            ((TextView ) getActivity().findViewById(R.id.infoDiaryVisited)).setTypeface(font);
			

			// Two separate queries split the entries by visited state; each list below is built
			// only when its query returns something.
			List<DiaryObject> listDiaryToVisit = datasource.getNotVisitedDiaryObject();
			List<DiaryObject> listDiaryVisited = datasource.getVisitedDiaryObject();
			
	        String result;
	        JSONArray jsonA;
	        ArrayList<HashMap<String, Object>> data;

			// When this list is null or empty, its ListView and info layout keep the visibility
			// set by the layout file and no listener is installed.
			if (listDiaryToVisit != null && listDiaryToVisit.size() > 0) {
				((TextView) getActivity().findViewById(R.id.lblVisitare)).setText(new StringBuilder("Da Visitare  ")
						.append(listDiaryToVisit.size())
						.append(" elementi registrati").toString());

				result = "[";
				listItemsToVisit = new ArrayList<ListViewItem>();
				for (DiaryObject d : listDiaryToVisit) {
					// An image id stored as the literal string "null" maps to the fixed value 405;
					// any other value is parsed with Integer.valueOf.
					listItemsToVisit.add(new ListViewItem(d.getName(), "null".equals(d.getId_image()) ? 405 : Integer
							.valueOf(d.getId_image()).intValue(), d.getPresso()));
					// Each entry's stored JSON object text is appended with a ", " separator to
					// build one JSON array literal.
					result += new StringBuilder(d.getJson()).append(", ")
							.toString();
				}
				// Drops the trailing ", " left by the loop. Example with two entries {a} and {b}:
				// "[{a}, {b}, " becomes "[{a}, {b}" and then "[{a}, {b}]". The size check above
				// guarantees at least one separator to cut.
				result = result.substring(0, result.length() - 2);
				result += "]";
				jsonA = new JSONArray(result);
				data = jsonArrayToArrayList(jsonA);
				// A final reference lets the listener remove rows from the same list the adapter
				// holds.
				final ArrayList<HashMap<String, Object>> dataToVisit = data;
				adapterToVisit = new ListViewAdapter(
						getActivity(),
						data,
						R.layout.simple_list_item, null, null, listItemsToVisit);
				((ListView) getActivity().findViewById(R.id.listItemsToVisit))
						.setVisibility(View.VISIBLE);
				((LinearLayout) getActivity().findViewById(
						R.id.layoutInfoDiaryToVisit)).setVisibility(View.GONE);
				((ListView) getActivity().findViewById(R.id.listItemsToVisit))
						.setAdapter(adapterToVisit);
				
				
				// The detector is installed as the touch listener, so by the time onItemClick
				// fires it knows whether the touch was a swipe and in which direction.
				swipeDetector = new SwipeDetector();
				((ListView) getActivity().findViewById(R.id.listItemsToVisit))
						.setOnTouchListener(swipeDetector);
				((ListView) getActivity().findViewById(R.id.listItemsToVisit))
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> adapterView,
									View view, int i, long l) {

								// Swipes in directions other than RL do nothing; only a touch that
								// is not a swipe opens the detail.
								if (swipeDetector.swipeDetected()) {
									if (swipeDetector.getAction() == SwipeDetector.Action.RL) {
										String namePlace = ((ListViewItem) ((ListView) adapterView
												.findViewById(R.id.listItemsToVisit))
												.getItemAtPosition(i))
												.getTitle();
										if (namePlace != null
												&& !""
														.equals(namePlace)) {
											// Index i is removed from both the item list and the
											// data list so the two stay aligned with the adapter's
											// rows, and the entry is deleted from the database by
											// its name before the view is refreshed.
											listItemsToVisit.remove(i);
											dataToVisit.remove(i);
											datasource.deleteDiaryObject(namePlace);
											adapterToVisit.notifyDataSetChanged();
										}
									}
								} else {
									try {
										// The row's hidden TextView holds the JSON text stored
										// under HIDDEN_JSON; its id_category_type picks the
										// fragment to open, and any type not listed in the switch
										// leaves the tap without effect.
										JSONObject data = new JSONObject(
												((TextView) view
														.findViewById(R.id.hiddenJson))
														.getText().toString());
										switch (data
												.getInt("id_category_type")) {
										case AppValues.JSON_CAT_1:
											((FragmentHandler) getActivity())
													.fragmentChangeHandler(AppValues.TYPES_FRAG_DETAIL,
															data, null);
											break;
										case AppValues.JSON_CAT_3:
											((FragmentHandler) getActivity())
													.fragmentChangeHandler(AppValues.TYPES_FRAG_COMUNI,
															data, null);
											break;
										case AppValues.JSON_CAT_4:
											((FragmentHandler) getActivity())
													.fragmentChangeHandler(AppValues.TYPES_FRAG_ISOLE,
															data, null);
											break;
										case AppValues.JSON_CAT_6:
											((FragmentHandler) getActivity())
													.fragmentChangeHandler(AppValues.TYPES_FRAG_PORTIDETAIL,
															data, null);
											break;
										}
									} catch (JSONException e) {
										// Row JSON that cannot be parsed, or lacks
										// id_category_type, shows an error dialog instead of
										// navigating.
										showErrorDialog(R.string.corruptedData);
									}
								}
							}
						});
			}

			if (listDiaryVisited != null && listDiaryVisited.size() > 0) {
				((TextView) getActivity().findViewById(R.id.lblVisitati)).setText(new StringBuilder("Visitati  ")
						.append(listDiaryVisited.size())
						.append(" elementi registrati").toString());

				result = "[";
				listItemsVisited = new ArrayList<ListViewItem>();
				for (DiaryObject d : listDiaryVisited) {
					listItemsVisited.add(new ListViewItem(d.getName(), "null".equals(d.getId_image()) ? 405 : Integer
							.valueOf(d.getId_image()).intValue(), d.getPresso()));
					result += new StringBuilder(d.getJson()).append(", ")
							.toString();
				}
				result = result.substring(0, result.length() - 2);
				result += "]";
				jsonA = new JSONArray(result);
				data = jsonArrayToArrayList(jsonA);
				final ArrayList<HashMap<String, Object>> dataVisited = data;
				adapterVisited = new ListViewAdapter(
						getActivity(),
						data,
						R.layout.simple_list_item, null, null, listItemsVisited);
				((ListView) getActivity().findViewById(R.id.listItemsVisited))
						.setVisibility(View.VISIBLE);
				((LinearLayout) getActivity().findViewById(
						R.id.layoutInfoDiaryVisited)).setVisibility(View.GONE);
				((ListView) getActivity().findViewById(R.id.listItemsVisited))
						.setAdapter(adapterVisited);
				
				
				// A second detector is needed because each ListView keeps its own touch state;
				// this one is captured by the listener rather than stored in a field.
				final SwipeDetector swipeDetectorVisited = new SwipeDetector();
				((ListView) getActivity().findViewById(R.id.listItemsVisited))
						.setOnTouchListener(swipeDetectorVisited);
				((ListView) getActivity().findViewById(R.id.listItemsVisited))
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> adapterView,
									View view, int i, long l) {

								if (swipeDetectorVisited.swipeDetected()) {
									if (swipeDetectorVisited.getAction() == SwipeDetector.Action.RL) {
										String namePlace = ((ListViewItem) ((ListView) adapterView
												.findViewById(R.id.listItemsVisited))
												.getItemAtPosition(i))
												.getTitle();
										if (namePlace != null
												&& !""
														.equals(namePlace)) {
											// Same alignment rule as for the to-visit list: both
											// row lists lose index i, then the database entry is
											// deleted by name.
											listItemsVisited.remove(i);
											dataVisited.remove(i);
											datasource.deleteDiaryObject(namePlace);
											adapterVisited.notifyDataSetChanged();
										}
									}
								} else {
									try {
										JSONObject data = new JSONObject(
												((TextView) view
														.findViewById(R.id.hiddenJson))
														.getText().toString());
										switch (data
												.getInt("id_category_type")) {
										case AppValues.JSON_CAT_1:
											((FragmentHandler) getActivity())
													.fragmentChangeHandler(AppValues.TYPES_FRAG_DETAIL,
															data, null);
											break;
										case AppValues.JSON_CAT_3:
											((FragmentHandler) getActivity())
													.fragmentChangeHandler(AppValues.TYPES_FRAG_COMUNI,
															data, null);
											break;
										case AppValues.JSON_CAT_4:
											((FragmentHandler) getActivity())
													.fragmentChangeHandler(AppValues.TYPES_FRAG_ISOLE,
															data, null);
											break;
										case AppValues.JSON_CAT_6:
											((FragmentHandler) getActivity())
													.fragmentChangeHandler(AppValues.TYPES_FRAG_PORTIDETAIL,
															data, null);
											break;
										}
									} catch (JSONException e) {
										showErrorDialog(R.string.corruptedData);
									}
								}
							}
						});
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
    
    
	@Override
	public void taskCompletionResult(JSONObject result) {
		// A null result, a detached fragment (null activity) or an unreadable detail leaves the
		// layout untouched.
		if(result!=null){
		Activity curActivity = getActivity();
		if(curActivity!=null){
			HandleJSON handle = new HandleJSON();
	        JSONObject jsonO = handle.readAndParseJSON(result, "");
			DettaglioCategory1 dett = handle.populateDettaglioCategory1(jsonO);
			
		    if(dett!=null){
		    	Typeface font = Typeface.createFromAsset(curActivity.getAssets(), "Qlassik_TB.ttf");
                ((TextView) curActivity.findViewById(R.id.lblDistante)).setTypeface(font);
                ((TextView) curActivity.findViewById(R.id.txtDistance)).setTypeface(font);
                ((TextView) curActivity.findViewById(R.id.lblLocalOnMap)).setTypeface(font);
		    	
		    	if(dett.getName()!=null && !"".equals(dett.getName())){
		    		((TextView) curActivity.findViewById(R.id.txtTitle)).setText(dett.getName());
                    ((TextView) curActivity.findViewById(R.id.txtTitle)).setTypeface(font);
		    	}
		    	if(dett.getDescription()!=null && !"".equals(dett.getDescription())){

					// Descriptions of up to 750 characters are shown whole; longer ones show the
					// first 750 plus "..." and reveal the read-more button, which toggles through
					// showOrHideDescription.
					if (dett.getDescription().length() <= 750) {
						((TextView) curActivity.findViewById(R.id.txtDescription))
								.setText(dett.getDescription());
                        ((TextView) curActivity.findViewById(R.id.txtDescription)).setTypeface(font);
					} else {
						description = dett.getDescription();
						((TextView) curActivity.findViewById(R.id.txtDescription))
								.setText(new StringBuilder(description
										.substring(0,
												750)).append("...")
										.toString());
                        ((TextView) curActivity.findViewById(R.id.txtDescription)).setTypeface(font);
						((Button) curActivity
								.findViewById(R.id.btnReadMore))
								.setVisibility(View.VISIBLE);
						showedAll = false;
                        ((Button) curActivity.findViewById(R.id.btnReadMore)).setTypeface(font);
						((Button) curActivity
								.findViewById(R.id.btnReadMore))
								.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										showOrHideDescription();
									}
								});
					}
		    	}
		    	// Address, phone, fax, hours and website treat null, empty and the literal "null"
		    	// alike as missing, and hide the matching layout row instead of showing a blank.
		    	if(dett.getStreet()!=null && !"".equals(dett.getStreet()) && !"null".equals(dett.getStreet())){
		    		((TextView) curActivity.findViewById(R.id.txtStreet)).setText(dett.formatStreet());
                    ((TextView) curActivity.findViewById(R.id.txtStreet)).setTypeface(font);
		    	}else
		    		((LinearLayout) curActivity.findViewById(R.id.layoutStreet)).setVisibility(View.GONE);
		    	// A second phone number, when present, goes on a new line indented with tabs after
		    	// the first; the trim makes " null " count as missing as well.
		    	if(dett.getPhone1()!=null && !"".equals(dett.getPhone1()) && !"null".equals(dett.getPhone1())){
		    		((TextView) curActivity.findViewById(R.id.txtPhone)).setText(new StringBuilder("Telefono: ")
		    		.append(dett.getPhone1())
		    		.append((dett.getPhone2()!=null && !"null".equals(dett.getPhone2().trim()) && !"".equals(dett.getPhone2())?"\n\t\t\t\t\t\t "+dett.getPhone2():"")).toString());
                    ((TextView) curActivity.findViewById(R.id.txtPhone)).setTypeface(font);
		    	}else
		    		((LinearLayout) curActivity.findViewById(R.id.layoutPhone)).setVisibility(View.GONE);
		    	if(dett.getFax1()!=null && !"".equals(dett.getFax1()) && !"null".equals(dett.getFax1())){
		    		((TextView) curActivity.findViewById(R.id.txtFax)).setText("Fax: "+dett.getFax1());
                    ((TextView) curActivity.findViewById(R.id.txtFax)).setTypeface(font);
		    	}else
		    		((LinearLayout) curActivity.findViewById(R.id.layoutFax)).setVisibility(View.GONE);
		    	if(dett.getOpendayfrom()!=null && !"".equals(dett.getOpendayfrom()) && !"null".equals(dett.getOpendayfrom())){
		    		((TextView) curActivity.findViewById(R.id.txtClock)).setText(DateUtils.formatDate(dett));
                    ((TextView) curActivity.findViewById(R.id.txtClock)).setTypeface(font);
		    	}else
		    		((LinearLayout) curActivity.findViewById(R.id.layoutClock)).setVisibility(View.GONE);
		    	// The first email, when present, is shown under the website in the same TextView,
		    	// but a click always opens the website only.
		    	if(dett.getWebsite()!=null && !"".equals(dett.getWebsite()) && !"null".equals(dett.getWebsite())){
			    ((TextView) curActivity.findViewById(R.id.txtWebsite)).setText(new StringBuilder(dett.getWebsite())
			    .append((dett.getEmail1()!=null && !"null".equals(dett.getEmail1().trim()) && !"".equals(dett.getEmail1())?"\n"+dett.getEmail1():"")).toString());
                ((TextView) curActivity.findViewById(R.id.txtWebsite)).setTypeface(font);
		    	website = dett.getWebsite();
		    	((TextView) curActivity.findViewById(R.id.txtWebsite)).setTextColor(getResources().getColor(R.color.blue));
		    	((TextView) curActivity.findViewById(R.id.txtWebsite)).setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(!website.startsWith("https://") && !website.startsWith("http://"))
							website = "http://" + website;
							
					    Intent i = new Intent(Intent.ACTION_VIEW);
					    i.setData(Uri.parse(website));
					    startActivity(i);
						
					}
				});
		    	}else
		    		((LinearLayout) curActivity.findViewById(R.id.layoutWebsite)).setVisibility(View.GONE);

		    	if(dett.getMainimage()!=null && !"".equals(dett.getMainimage())){
					 int loader = R.drawable.circle_loader;
				  	  ImageLoader imgLoader = new ImageLoader(getActivity());
	
				   	// load the main image into the details view, using the loader drawable as placeholder
				   			imgLoader.DisplayImage(Utils.formatStringImg(dett.getMainimage(),getActivity()), loader, (ImageView)getActivity().findViewById(R.id.imgDetails));
		    	}
		    	
		    	
		    }
		}
		}
	}

	/**
	 * Unlike the inline list listeners, deletion here removes the child view at i rather than
	 * updating the data lists, and navigation runs when a swipe other than RL is detected, so a
	 * tap without a swipe does nothing.
	 */
	@Override
	public void onItemClick(AdapterView<?> adapterView, final View view, final int i, long l) {
		if (swipeDetector.swipeDetected()) {
			if (swipeDetector.getAction() == SwipeDetector.Action.RL) {
				String namePlace = ((ListViewItem)((ListView) adapterView.findViewById(R.id.listItemsToVisit)).getItemAtPosition(i)).getTitle();
				if(namePlace!=null && !"".equals(namePlace)){
					datasource.deleteDiaryObject(namePlace);
					((ListView) adapterView.findViewById(R.id.listItemsToVisit)).removeViewAt(i);
				}
			} else {
				try{
				JSONObject data = new JSONObject(((TextView) view.findViewById(R.id.hiddenJson)).getText().toString());
				switch (data.getInt("id_category_type")) {
				case AppValues.JSON_CAT_1: ((FragmentHandler) getActivity()).fragmentChangeHandler(AppValues.TYPES_FRAG_DETAIL, data,null);
					break;
				case AppValues.JSON_CAT_3: ((FragmentHandler) getActivity()).fragmentChangeHandler(AppValues.TYPES_FRAG_COMUNI, data,null);
					break;
				case AppValues.JSON_CAT_4: ((FragmentHandler) getActivity()).fragmentChangeHandler(AppValues.TYPES_FRAG_ISOLE, data,null);
					break;
				case AppValues.JSON_CAT_6: ((FragmentHandler) getActivity()).fragmentChangeHandler(AppValues.TYPES_FRAG_PORTIDETAIL, data,null);
					break;
				}
				}catch(JSONException e){
					showErrorDialog(R.string.corruptedData);
				}
			}
		}
		
	}
	
	/**
	 * Returns one map per array element, in the same order and of the same length, so row index i
	 * matches index i of the ListViewItem list. A missing "name" throws JSONException, which
	 * reaches the catch in onActivityCreated.
	 */
	private ArrayList<HashMap<String, Object>> jsonArrayToArrayList(JSONArray mChild) throws JSONException{
		 int len = mChild.length();
		 ArrayList<HashMap<String, Object>>	 arr =  new ArrayList<HashMap<String,Object>>();
		 HandleJSON handle = new HandleJSON();
		 for(int i = 0; i < len; i++){
		 JSONObject tmpObj = mChild.getJSONObject(i);
		 // Both branches store the name and the JSON text; they differ only in whether the element
		 // is used as is or first passed through readAndParseJSON.
		 if(tmpObj.isNull(""))
		 {
			 HashMap<String, Object> tmpHash = new HashMap<String, Object>();
			 tmpHash.put(PLACE_NAME, tmpObj.getString("name"));
			 tmpHash.put(HIDDEN_JSON, tmpObj.toString());
			 arr.add(tmpHash);
		 }else{
		     JSONObject jsonObj = handle.readAndParseJSON(tmpObj, "");
			 HashMap<String, Object> tmpHash = new HashMap<String, Object>();
			 tmpHash.put(PLACE_NAME, jsonObj.getString("name"));
			 tmpHash.put(HIDDEN_JSON, jsonObj.toString());
			 arr.add(tmpHash);
		 }
		 }
		 return arr;
	}
	
    @Override
    public void onResume() {
      // Reopened on each resume to match the close in onPause, so swipe deletions after a pause
      // still reach an open database.
      datasource.open();
      super.onResume();
    }
	
	@Override
    public void onPause() {
      datasource.close();
      super.onPause();
    }
	
	/**
	 * Only reached through the read-more button, which is made visible only when the description
	 * exceeds 750 characters, so the substring below always has enough characters.
	 */
	protected void showOrHideDescription() {
		if (showedAll) {
			((TextView) getActivity().findViewById(R.id.txtDescription))
					.setText(new StringBuilder(description.substring(0, 750))
							.append("...").toString());
			((Button) getActivity().findViewById(R.id.btnReadMore)).setText("leggi ancora");
			showedAll = false;
		} else {
			((TextView) getActivity().findViewById(R.id.txtDescription))
					.setText(description);
			((Button) getActivity().findViewById(R.id.btnReadMore)).setText("riduci");
			showedAll = true;
		}
		
	}
	
}
