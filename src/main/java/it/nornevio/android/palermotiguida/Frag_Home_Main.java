/*
 * Home screen with six category buttons. Once attached to its activity it swaps the button images
 * for English or Russian, then asks the web service for the full category list (REQ_CATALL). The
 * reply lands in mainData through taskCompletionResult. A tap on a button looks up that button's
 * category object in mainData and hands it to the activity's fragmentChangeHandler, together with
 * an empty breadcrumb list. Taps before the reply has arrived, or after an empty reply, bring up
 * the notInitialized error dialog instead.
 */
package it.nornevio.android.palermotiguida;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import it.nornevio.android.R;
import it.nornevio.android.utils.AppValues;
import it.nornevio.android.wschan.WSParams;
import it.nornevio.android.wschan.WebServiceCommunicator;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Frag_Home_Main extends PTG_Fragment implements View.OnClickListener{
	/**
	 * Reply to REQ_CATALL. It stays null until taskCompletionResult runs, and onClick refuses to
	 * navigate while it is null.
	 */
	JSONObject mainData = null;
	
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, 
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_home_main, 
				container, false);
		
		ImageView separator = (ImageView) rootView.findViewById(R.id.separator);
		// Raised above its siblings in the same parent so it draws on top of them.
		separator.bringToFront();
		
		return rootView;
		
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Only "en" and "ru" replace the images; any other language keeps the ones set in the
		// layout.
		if(AppValues.LANGUAGE.equals("en")) {
			((ImageButton) getActivity().findViewById(R.id.btn_discover)).setImageResource(R.drawable.btn_discover_en);
			((ImageButton) getActivity().findViewById(R.id.btn_diary)).setImageResource(R.drawable.btn_diary_en);
			((ImageButton) getActivity().findViewById(R.id.btn_seeing)).setImageResource(R.drawable.btn_seeing_en);
			((ImageButton) getActivity().findViewById(R.id.btn_doing)).setImageResource(R.drawable.btn_doing_en);
			((ImageButton) getActivity().findViewById(R.id.btn_eating)).setImageResource(R.drawable.btn_eating_en);
			((ImageButton) getActivity().findViewById(R.id.btn_sleep)).setImageResource(R.drawable.btn_sleep_en);
		} else if(AppValues.LANGUAGE.equals("ru")) {
			((ImageButton) getActivity().findViewById(R.id.btn_discover)).setImageResource(R.drawable.btn_discover_ru);
			((ImageButton) getActivity().findViewById(R.id.btn_diary)).setImageResource(R.drawable.btn_diary_ru);
			((ImageButton) getActivity().findViewById(R.id.btn_seeing)).setImageResource(R.drawable.btn_seeing_ru);
			((ImageButton) getActivity().findViewById(R.id.btn_doing)).setImageResource(R.drawable.btn_doing_ru);
			((ImageButton) getActivity().findViewById(R.id.btn_eating)).setImageResource(R.drawable.btn_eating_ru);
			((ImageButton) getActivity().findViewById(R.id.btn_sleep)).setImageResource(R.drawable.btn_sleep_ru);
		}
		
		WSParams params = new WSParams(WSParams.REQ_CATALL)
								.setLanguage(AppValues.LANGUAGE);

		// The running task is kept in aTask so onClick can check that it has FINISHED before
		// reading mainData.
		aTask = new WebServiceCommunicator(getActivity(), this).execute(params);
	}
	
	@Override
	public void taskCompletionResult(JSONObject result) {
		mainData = result;
	}
	
	@Override
	public void onClick(View view) {
		
		// Navigation needs the task to have finished and to have delivered a non-null result. Ids
		// not listed in the switch reach default and do nothing.
		if(aTask != null && aTask.getStatus() == AsyncTask.Status.FINISHED && mainData != null) {
			
			switch (view.getId()) {
			
				case R.id.btn_discover:
					
					((FragmentHandler) getActivity()).
									fragmentChangeHandler(AppValues.TYPES_FRAG_CAT, getJsonByCategory(AppValues.JSON_CAT_DISCOVER), new ArrayList<String>());
					break;
					
				// Discover and diary pass the same category, JSON_CAT_DISCOVER. They differ only
				// in the first argument.
				case R.id.btn_diary:
					
					((FragmentHandler) getActivity()).
									fragmentChangeHandler(AppValues.TYPES_FRAG_DIARY, getJsonByCategory(AppValues.JSON_CAT_DISCOVER), new ArrayList<String>());

				break;
				
				case R.id.btn_seeing:
				
					((FragmentHandler) getActivity()).
							fragmentChangeHandler(AppValues.TYPES_FRAG_CAT, getJsonByCategory(AppValues.JSON_CAT_SEEING), new ArrayList<String>());
					break;

				case R.id.btn_doing:
					
					((FragmentHandler) getActivity()).
							fragmentChangeHandler(AppValues.TYPES_FRAG_CAT, getJsonByCategory(AppValues.JSON_CAT_DOING), new ArrayList<String>());
					break;
					
				case R.id.btn_eating:
					
					((FragmentHandler) getActivity()).
							fragmentChangeHandler(AppValues.TYPES_FRAG_CAT, getJsonByCategory(AppValues.JSON_CAT_EATING), new ArrayList<String>());
					break;
					
				case R.id.btn_sleep:
					
					((FragmentHandler) getActivity()).
							fragmentChangeHandler(AppValues.TYPES_FRAG_CAT, getJsonByCategory(AppValues.JSON_CAT_SLEEPING), new ArrayList<String>());
					break;
					
				default:
					break;
				
			}
			
		} else {
			showErrorDialog(R.string.notInitialized);
		}
	}
	
	/**
	 * Linear search of the "categorys" array for the first object whose id_category equals cat.
	 * For example, with ids [1, 3, 5] and cat 3 the loop returns the second object at i = 1. It
	 * returns null when no id matches, and also when the array or a field is missing or a field is
	 * not an int, because any JSONException ends in null.
	 */
	private JSONObject getJsonByCategory(int cat) {
		
		JSONObject jsonObject = null;
		
		try {
			
			JSONArray tmpArr = mainData.getJSONArray("categorys");
			int len = tmpArr.length();
			
			for (int i = 0; i < len; i++) {
				
				jsonObject = tmpArr.getJSONObject(i);
				if(jsonObject.getInt("id_category") == cat) {
					return jsonObject;
				}
				
			}
			
			return null;
			
		} catch (JSONException e) {
			jsonObject = null;
		}
		
		return jsonObject;
	}

}
