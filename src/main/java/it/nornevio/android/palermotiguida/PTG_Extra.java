/*
 * Runs the extra section. onCreate asks the web service for all categories in AppValues.LANGUAGE.
 * When the response comes back, taskCompletionResult keeps it in mainData, finds the
 * JSON_CAT_EXTRA entry and adds it to frag_body as the first category screen. From there the
 * fragments call fragmentChangeHandler to swap frag_body for another screen type, and each swap is
 * pushed on the back stack. clickHandle turns button ids into section activities started with
 * FLAG_ACTIVITY_CLEAR_TOP and hands any other id to the fragment in frag_body.
 */
package it.nornevio.android.palermotiguida;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import it.nornevio.android.R;
import it.nornevio.android.utils.AppValues;
import it.nornevio.android.wschan.TaskCompleteListener;
import it.nornevio.android.wschan.WSParams;
import it.nornevio.android.wschan.WebServiceCommunicator;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity for the extra section. It loads the category data from the web service and shows the
 * extra category (JSON_CAT_EXTRA) as the root fragment in frag_body.
 */
public class PTG_Extra extends Activity implements TaskCompleteListener, FragmentHandler {
	
	/**
	 * Last web-service response, read by getJsonByCategory. It is null until taskCompletionResult
	 * runs, and null again if that call gets a null result.
	 */
	private JSONObject mainData = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ptg_extra);
		// All categories in the current language. The response arrives later in
		// taskCompletionResult.
		WSParams params = new WSParams(WSParams.REQ_CATALL).setLanguage(AppValues.LANGUAGE);
		// This activity is passed as the listener, so the response comes back through
		// taskCompletionResult.
		new WebServiceCommunicator(this, this).execute(params);
	}
	
	/**
	 * Each known id starts its section with FLAG_ACTIVITY_CLEAR_TOP, so an instance already in the
	 * task is brought back and the activities above it are closed. btn_extra relaunches this
	 * section the same way. btn_back runs the normal back handling, which first pops a screen
	 * pushed by fragmentChangeHandler.
	 */
	public void clickHandle(View currentButton){
		switch(currentButton.getId()){
		    case R.id.btn_info:
		    	Intent mInfo = new Intent(PTG_Extra.this, PTG_Info.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        startActivity(mInfo);
		        break;
		    case R.id.btn_home: 
		        Intent mHome = new Intent(PTG_Extra.this, PTG_Home.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        startActivity(mHome);
		        break;
		    case R.id.btn_around:
		    	Intent mAround = new Intent(PTG_Extra.this, PTG_Around.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        startActivity(mAround);
		        break;
		    case R.id.btn_search:
		    	Intent mSearch = new Intent(PTG_Extra.this, PTG_Search.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        startActivity(mSearch);
		        break;
		    case R.id.btn_extra: 
		        Intent mExtra = new Intent(PTG_Extra.this, PTG_Extra.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        startActivity(mExtra);
		        break;
		    case R.id.btn_news:
		    	Intent mNews = new Intent(PTG_Extra.this, PTG_News.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        startActivity(mNews);
		        break;
		    case R.id.btn_back:
		    	onBackPressed();
		    	break;
		    default:
		    	((View.OnClickListener) getFragmentManager().findFragmentById(R.id.frag_body)).onClick(currentButton);
		    	break;
		}
	}

	@Override
	public void taskCompletionResult(JSONObject result) {
		mainData = result;
			// A screen restored with the activity is kept, not covered by a second one
			if(mainData != null && getFragmentManager().findFragmentById(R.id.frag_body) == null){ 
				Bundle fragArg = new Bundle(2);
		    	// The first screen gets the same two keys that fragmentChangeHandler sets: the
		    	// category object as a JSON string under json, and an empty prevName list.
		    	fragArg.putString("json", getJsonByCategory(AppValues.JSON_CAT_EXTRA).toString());
		    	fragArg.putStringArrayList("prevName", new ArrayList<String>());
		    	Frag_Cat newFrag = new Frag_Cat();
		    	newFrag.setArguments(fragArg);
		    	getFragmentManager().beginTransaction().add(R.id.frag_body, newFrag).commit();
			}
	}
	
	/**
	 * Scans mainData's categorys array in order and returns the first object whose id_category
	 * equals idCategory. For example, 7 picks the second of [{id_category:3},{id_category:7}]. It
	 * returns null when nothing matches or on any JSONException, such as a missing categorys key
	 * or a non-numeric id. mainData must be set first.
	 */
	private JSONObject getJsonByCategory(int idCategory){
		try {
		    JSONArray tmp_arr = mainData.getJSONArray("categorys");
		    int len = tmp_arr.length();
		    for (int i=0;i < len;i++){ 
		    	JSONObject tmp_obj = tmp_arr.getJSONObject(i);
		    	if (tmp_obj.getInt("id_category") == idCategory)
		    		return tmp_obj;
		    }
		} catch (JSONException e) {}
		return null;
	}

	@Override
	public void fragmentChangeHandler(int fragType, JSONObject data, ArrayList<String> prevNames) {
		Fragment newFrag = null;
		Bundle fragArg = new Bundle(2);
    	fragArg.putString("json", data.toString());
    	fragArg.putStringArrayList("prevName", prevNames);
		switch (fragType) {
			// Here TYPES_FRAG_PORTI opens Frag_Imbarchi, while PTG_Home maps the same code to
			// Frag_List.
			case AppValues.TYPES_FRAG_CAT: 		newFrag = new Frag_Cat(); break;
		    case AppValues.TYPES_FRAG_LIST: 		newFrag = new Frag_List(); break;
		    case AppValues.TYPES_FRAG_DETAIL: 		newFrag = new Frag_Detail(); break;
		    case AppValues.TYPES_FRAG_TRANSP:			newFrag = new Frag_Transport(); break;
		    case AppValues.TYPES_FRAG_PORTI: 		newFrag = new Frag_Imbarchi(); break;
		    case AppValues.TYPES_FRAG_METRO:			newFrag = new Frag_Metro(); break;
		    case AppValues.TYPES_FRAG_POSTE:		newFrag = new Frag_Poste(); break;
		    case AppValues.TYPES_FRAG_FORZEORDINE:		newFrag = new Frag_ForzeOrdine(); break;
		    case AppValues.TYPES_FRAG_CONSOLATI:		newFrag = new Frag_Consolati(); break;
		    case AppValues.TYPES_FRAG_BANCHE: 		newFrag = new Frag_Banche(); break;
	    }
		newFrag.setArguments(fragArg);
		// Using replace together with addToBackStack lets Back restore the previous screen with
		// its own json and prevName.
		getFragmentManager().beginTransaction().replace(R.id.frag_body, newFrag).addToBackStack(null).commit();
	}
}
