/*
 * Runs the home section without any web request. The first creation puts Frag_Home_Main in
 * frag_body, and fragments then call fragmentChangeHandler to replace it with other screens pushed
 * on the back stack. The back button follows that stack: fragmentChangeHandler shows it for any
 * screen but home, and onBackPressed hides it once Frag_Home_Main is on top again. clickHandle
 * starts the other sections with FLAG_ACTIVITY_CLEAR_TOP and passes unknown ids to the fragment in
 * frag_body.
 */
package it.nornevio.android.palermotiguida;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import it.nornevio.android.R;
import it.nornevio.android.utils.AppValues;

import java.util.ArrayList;

import org.json.JSONObject;

public class PTG_Home extends Activity implements FragmentHandler {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ptg_home);
		
		Log.e("store", "a questo punto dovrei aver già storato");
		/*
		 * Add a Fragment to the Container on first call 
		 */
		if (savedInstanceState == null) {
			// On a restore the fragment manager brings back the previous body, so adding one here
			// again would stack a second fragment.
			getFragmentManager().beginTransaction().add(R.id.frag_body, new Frag_Home_Main()).commit();
		}
	}
	
	/**
	 * Known ids start their section with FLAG_ACTIVITY_CLEAR_TOP; btn_home relaunches this
	 * activity the same way.
	 */
	public void clickHandle(View currentButton){
		switch(currentButton.getId()){
		    case R.id.btn_info:
		    	Intent mInfo = new Intent(PTG_Home.this, PTG_Info.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        startActivity(mInfo);
		        break;
		    case R.id.btn_home: 
		        Intent mHome = new Intent(PTG_Home.this, PTG_Home.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        startActivity(mHome);
		        break;
		    case R.id.btn_around:
		    	Intent mAround = new Intent(PTG_Home.this, PTG_Around.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        startActivity(mAround);
		        break;
		    case R.id.btn_search:
		    	Intent mSearch = new Intent(PTG_Home.this, PTG_Search.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        startActivity(mSearch);
		        break;
		    case R.id.btn_extra: 
		        Intent mExtra = new Intent(PTG_Home.this, PTG_Extra.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        startActivity(mExtra);
		        break;
		    case R.id.btn_news:
		    	Intent mNews = new Intent(PTG_Home.this, PTG_News.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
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
	public void fragmentChangeHandler(int fragType, JSONObject data, ArrayList<String> prevNames) {
		Fragment newFrag;
		Bundle fragArg = new Bundle(2);
    	fragArg.putString("json", data.toString());
    	fragArg.putStringArrayList("prevName", prevNames);
		
		// TYPES_FRAG_LIST and TYPES_FRAG_PORTI both open Frag_List. Any code not listed falls back to Frag_Detail.
		switch (fragType) {
			case AppValues.TYPES_FRAG_HOME: 		newFrag = new Frag_Home_Main(); break;
			case AppValues.TYPES_FRAG_CAT: 		newFrag = new Frag_Cat(); break;
			case AppValues.TYPES_FRAG_LIST: 		newFrag = new Frag_List(); break;
			case AppValues.TYPES_FRAG_DETAIL: 		newFrag = new Frag_Detail(); break;
			case AppValues.TYPES_FRAG_ISOLE: 		newFrag = new Frag_Isole(); break;
			case AppValues.TYPES_FRAG_TRANSP: 		newFrag = new Frag_Transport(); break;
			case AppValues.TYPES_FRAG_PORTI: 		newFrag = new Frag_List(); break;
			case AppValues.TYPES_FRAG_METRO: 		newFrag = new Frag_Metro(); break;
			case AppValues.TYPES_FRAG_PALERMOINFO: 		newFrag = new Frag_PalermoInfo(); break;
			case AppValues.TYPES_FRAG_PORTIDETAIL: 		newFrag = new Frag_Category6(); break;
			case AppValues.TYPES_FRAG_COMUNI: 		newFrag = new Frag_Comuni(); break;
			case AppValues.TYPES_FRAG_DIARY: 		newFrag = new Frag_Diary(); break;
			case AppValues.TYPES_FRAG_IMBARCHI: 		newFrag = new Frag_Imbarchi(); break;
			case AppValues.TYPES_FRAG_IMBARCHI_DETAIL: 		newFrag = new Frag_Imbarchi_Detail(); break;
			default: 		newFrag = new Frag_Detail(); break;
	    }				
		newFrag.setArguments(fragArg);
		getFragmentManager().beginTransaction().replace(R.id.frag_body, newFrag).addToBackStack(null).commit();
		// Opening TYPES_FRAG_HOME leaves the back button as it is; any other code makes it
		// visible.
		if(fragType != AppValues.TYPES_FRAG_HOME) {
			findViewById(R.id.btn_back).setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * super.onBackPressed pops the last screen first, so the check below sees the fragment that is
	 * now on top. For example, after home, then a category, then a list: the first Back shows the
	 * category and keeps the button, and the second shows Frag_Home_Main and hides it.
	 */
	@Override 
	public void onBackPressed() {
		super.onBackPressed();
		if(getFragmentManager().findFragmentById(R.id.frag_body).getClass().equals(Frag_Home_Main.class)){
			findViewById(R.id.btn_back).setVisibility(View.GONE);
		}
	}
	


}
