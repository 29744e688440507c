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
 * Search activity. It loads request type 1 and shows Frag_Search with the whole response.
 */
public class PTG_Search extends Activity implements TaskCompleteListener, FragmentHandler {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ptg_search);
		WSParams params = new WSParams(1).setLanguage(AppValues.LANGUAGE);
		new WebServiceCommunicator(this, this).execute(params);
	}
	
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
		    	// Back does not pop the fragment stack. It always returns to PTG_Home.
		    	Intent mHome1 = new Intent(PTG_Search.this, PTG_Home.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        startActivity(mHome1);
		        break;
		    default:
		    	// Unknown ids are not passed to the fragment.
		    	break;
		}
	}

	@Override
	public void fragmentChangeHandler(int fragType, JSONObject data, ArrayList<String> prevNames) {
		Fragment newFrag = null;
		Bundle fragArg = new Bundle(2);
		
    	fragArg.putString("json", data.toString());
    	// A null list is replaced by an empty one, so every fragment started here always receives
    	// a prevName list.
    	if (prevNames != null){ 
    		fragArg.putStringArrayList("prevName", prevNames);
    	} else { 
    		fragArg.putStringArrayList("prevName",  new ArrayList <String>()); 
    	}
		// Same mapping as PTG_Extra, plus code 19 for the search result list and PTG_Home's codes
		// of the place screens the results open.
		switch (fragType) {
			case 1: 		newFrag = new Frag_Cat(); break;
		    case 2: 		newFrag = new Frag_List(); break;
		    case 3: 		newFrag = new Frag_Detail(); break;
		    case 4: 		newFrag = new Frag_Isole(); break;
		    case 5:			newFrag = new Frag_Transport(); break;
		    case 6: 		newFrag = new Frag_Imbarchi(); break;
		    case 7:			newFrag = new Frag_Metro(); break;
		    case 8: 		newFrag = new Frag_PalermoInfo(); break;
		    case 9: 		newFrag = new Frag_Category6(); break;
		    case 10:		newFrag = new Frag_Poste(); break;
		    case 11:		newFrag = new Frag_ForzeOrdine(); break;
		    case 12:		newFrag = new Frag_Consolati(); break;
		    case 13: 		newFrag = new Frag_Banche(); break;
		    case 14: 		newFrag = new Frag_Comuni(); break;
		    case 19: 		newFrag = new Frag_List_Search(); break;
		    case 21: 		newFrag = new Frag_Imbarchi_Detail(); break;
	    }
		newFrag.setArguments(fragArg);
		getFragmentManager().beginTransaction().replace(R.id.frag_body, newFrag).addToBackStack(null).commit();
		
	}
	
	@Override
	public void taskCompletionResult(JSONObject result) {
		// A screen restored with the activity is kept, not covered by a second one
		if(result != null && getFragmentManager().findFragmentById(R.id.frag_body) == null){
			Bundle fragArg = new Bundle(2);
			fragArg.putString("json", result.toString());
			Fragment newFrag = new Frag_Search();
			newFrag.setArguments(fragArg);
			// Added without the back stack, so it is the bottom of this activity's fragment
			// history.
			getFragmentManager().beginTransaction().add(R.id.frag_body, newFrag).commit();
		}
	}
}
