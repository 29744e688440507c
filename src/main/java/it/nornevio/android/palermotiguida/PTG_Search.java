/*
 * Runs the search section. onCreate requests all categories in AppValues.LANGUAGE, and
 * taskCompletionResult hands the whole response to Frag_Search without keeping a copy. Screens
 * opened from the search call fragmentChangeHandler, which replaces frag_body, pushes the swap on
 * the back stack and always passes a prevName list. The back button here does not walk that stack:
 * clickHandle sends it to PTG_Home with FLAG_ACTIVITY_CLEAR_TOP, like the other section buttons,
 * and ignores any id it does not know.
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

import org.json.JSONObject;

/**
 * Search activity. It loads all categories (REQ_CATALL) and shows Frag_Search with the whole
 * response.
 */
public class PTG_Search extends Activity implements TaskCompleteListener, FragmentHandler {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ptg_search);
		WSParams params = new WSParams(WSParams.REQ_CATALL).setLanguage(AppValues.LANGUAGE);
		new WebServiceCommunicator(this, this).execute(params);
	}
	
	/**
	 * There is no btn_search case, so pressing that button while here falls to the default and
	 * does nothing.
	 */
	public void clickHandle(View currentButton){
		switch(currentButton.getId()){
		    case R.id.btn_info:
		    	Intent mInfo = new Intent(PTG_Search.this, PTG_Info.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        startActivity(mInfo);
		        break;
		    case R.id.btn_home: 
		        Intent mHome = new Intent(PTG_Search.this, PTG_Home.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        startActivity(mHome);
		        break;
		    case R.id.btn_around:
		    	Intent mAround = new Intent(PTG_Search.this, PTG_Around.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        startActivity(mAround);
		        break;
		    case R.id.btn_extra: 
		        Intent mExtra = new Intent(PTG_Search.this, PTG_Extra.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        startActivity(mExtra);
		        break;
		    case R.id.btn_news:
		    	Intent mNews = new Intent(PTG_Search.this, PTG_News.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        startActivity(mNews);
		        break;
		    case R.id.btn_back:
		    	// The system Back key still pops screens pushed by fragmentChangeHandler; only
		    	// this button jumps straight to home.
		    	Intent mHome1 = new Intent(PTG_Search.this, PTG_Home.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        startActivity(mHome1);
		        break;
		    default:
		    	break;
		}
	}

	@Override
	public void fragmentChangeHandler(int fragType, JSONObject data, ArrayList<String> prevNames) {
		Fragment newFrag = null;
		Bundle fragArg = new Bundle(2);
		
    	fragArg.putString("json", data.toString());
    	// A null prevNames becomes an empty list, so every screen opened here finds a list under
    	// prevName.
    	if (prevNames != null){ 
    		fragArg.putStringArrayList("prevName", prevNames);
    	} else { 
    		fragArg.putStringArrayList("prevName",  new ArrayList <String>()); 
    	}
		// Same mapping as PTG_Extra, plus TYPES_FRAG_LISTSEARCH for the search result list and
		// PTG_Home's codes of the place screens the results open.
		switch (fragType) {
			case AppValues.TYPES_FRAG_CAT: 		newFrag = new Frag_Cat(); break;
		    case AppValues.TYPES_FRAG_LIST: 		newFrag = new Frag_List(); break;
		    case AppValues.TYPES_FRAG_DETAIL: 		newFrag = new Frag_Detail(); break;
		    case AppValues.TYPES_FRAG_ISOLE: 		newFrag = new Frag_Isole(); break;
		    case AppValues.TYPES_FRAG_TRANSP:			newFrag = new Frag_Transport(); break;
		    // As in PTG_Extra, TYPES_FRAG_PORTI opens Frag_Imbarchi here.
		    case AppValues.TYPES_FRAG_PORTI: 		newFrag = new Frag_Imbarchi(); break;
		    case AppValues.TYPES_FRAG_METRO:			newFrag = new Frag_Metro(); break;
		    case AppValues.TYPES_FRAG_PALERMOINFO: 		newFrag = new Frag_PalermoInfo(); break;
		    case AppValues.TYPES_FRAG_PORTIDETAIL: 		newFrag = new Frag_Category6(); break;
		    case AppValues.TYPES_FRAG_POSTE:		newFrag = new Frag_Poste(); break;
		    case AppValues.TYPES_FRAG_FORZEORDINE:		newFrag = new Frag_ForzeOrdine(); break;
		    case AppValues.TYPES_FRAG_CONSOLATI:		newFrag = new Frag_Consolati(); break;
		    case AppValues.TYPES_FRAG_BANCHE: 		newFrag = new Frag_Banche(); break;
		    case AppValues.TYPES_FRAG_COMUNI: 		newFrag = new Frag_Comuni(); break;
		    case AppValues.TYPES_FRAG_LISTSEARCH: 		newFrag = new Frag_List_Search(); break;
		    case AppValues.TYPES_FRAG_IMBARCHI_DETAIL: 		newFrag = new Frag_Imbarchi_Detail(); break;
	    }
		newFrag.setArguments(fragArg);
		// Each swap replaces the body and is pushed on the back stack.
		getFragmentManager().beginTransaction().replace(R.id.frag_body, newFrag).addToBackStack(null).commit();
		
	}
	
	/**
	 * The response is not stored, so in this activity only Frag_Search holds the category data.
	 */
	@Override
	public void taskCompletionResult(JSONObject result) {
		// A screen restored with the activity is kept, not covered by a second one
		if(result != null && getFragmentManager().findFragmentById(R.id.frag_body) == null){
			Bundle fragArg = new Bundle(2);
			fragArg.putString("json", result.toString());
			Fragment newFrag = new Frag_Search();
			newFrag.setArguments(fragArg);
			getFragmentManager().beginTransaction().add(R.id.frag_body, newFrag).commit();
		}
	}
}
