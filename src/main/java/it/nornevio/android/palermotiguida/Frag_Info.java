/*
 * Info screen whose Palermo logo counts taps: every seventh tap shows a toast built from the
 * item_toast layout and restarts the count. It also carries the same category navigation as the
 * home screen for discover, seeing, doing, eating and sleep. A click is served only after aTask
 * has finished and taskCompletionResult has stored a non-null mainData; otherwise the
 * notInitialized dialog is shown.
 */
package it.nornevio.android.palermotiguida;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import it.nornevio.android.R;
import it.nornevio.android.utils.AppValues;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Frag_Info extends PTG_Fragment implements View.OnClickListener{
	JSONObject mainData = null;
	/**
	 * Logo tap count, reset to 0 in onActivityCreated and after each toast. Taps 1 to 6 do
	 * nothing, and the 7th shows the toast.
	 */
	private int tap;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, 
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_info, 
				container, false);
		
		return rootView;
		
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		tap = 0;
		
		((ImageView)getActivity().findViewById(R.id.logoPalermo)).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				tap += 1;
				if(tap >= 7) {
					tap = 0;
					LayoutInflater inflater = getActivity().getLayoutInflater();
					View layout = inflater.inflate(R.layout.item_toast, (ViewGroup) getActivity().findViewById(R.id.layoutToast));
			 
					Toast toast = new Toast(getActivity());
					toast.setView(layout);
					toast.show();
				}
				
			}
		});
		
	}
	
	@Override
	public void taskCompletionResult(JSONObject result) {
		mainData = result;
	}
	
	@Override
	public void onClick(View view) {
		
		// Ids other than the five handled below reach default and do nothing.
		if(aTask != null && aTask.getStatus() == AsyncTask.Status.FINISHED && mainData != null) {
			
			switch (view.getId()) {
			
				case R.id.btn_discover:
					
					((FragmentHandler) getActivity()).
									fragmentChangeHandler(AppValues.TYPES_FRAG_CAT, getJsonByCategory(AppValues.JSON_CAT_DISCOVER), new ArrayList<String>());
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
	 * Returns the first object in "categorys" whose id_category equals cat. It returns null when
	 * none matches or when a JSONException is thrown. For example, ids [2, 4] and cat 4 return the
	 * object at index 1.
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
