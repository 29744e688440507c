/*
 * Runs the news section. onCreate requests the news categories in AppValues.LANGUAGE, and
 * taskCompletionResult keeps the response in mainData and shows it whole in Frag_News. Fragments
 * then call fragmentChangeHandler to replace frag_body with news list and detail screens, each
 * pushed on the back stack. clickHandle starts the other sections with FLAG_ACTIVITY_CLEAR_TOP and
 * ignores ids it does not know instead of passing them to the body fragment. getJsonByCategory and
 * getJsonArrayByCategory search mainData's categorys array, so they need the response to have
 * arrived.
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
 * News activity. It loads the news categories (REQ_CATNEWSALL) and shows Frag_News with the
 * whole response.
 */
public class PTG_News extends Activity implements TaskCompleteListener, FragmentHandler {
	
	/**
	 * Last response from REQ_CATNEWSALL. It is null until taskCompletionResult runs, or when that
	 * call gets a null result.
	 */
	private JSONObject mainData = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ptg_news);
		// News categories in the current language. The result arrives in taskCompletionResult.
		WSParams params = new WSParams(WSParams.REQ_CATNEWSALL).setLanguage(AppValues.LANGUAGE);
		new WebServiceCommunicator(this, this).execute(params);
	}
	
	/**
	 * btn_back runs the normal back handling, which pops a screen pushed by fragmentChangeHandler
	 * before leaving the activity.
	 */
	public void clickHandle(View currentButton){
		switch(currentButton.getId()){
			case R.id.btn_info:
	    		Intent mInfo = new Intent(PTG_News.this, PTG_Info.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    		startActivity(mInfo);
	    		break;
		    case R.id.btn_home: 
		        Intent mHome = new Intent(PTG_News.this, PTG_Home.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        startActivity(mHome);
		        break;
		    case R.id.btn_around:
		    	Intent mAround = new Intent(PTG_News.this, PTG_Around.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        startActivity(mAround);
		        break;
		    case R.id.btn_search:
		    	Intent mSearch = new Intent(PTG_News.this, PTG_Search.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        startActivity(mSearch);
		        break;
		    case R.id.btn_extra: 
		        Intent mExtra = new Intent(PTG_News.this, PTG_Extra.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        startActivity(mExtra);
		        break;
		    case R.id.btn_news:
		    	Intent mNews = new Intent(PTG_News.this, PTG_News.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        startActivity(mNews);
		        break;
		    case R.id.btn_back:
		    	onBackPressed();
		    	break;
		    default:
		    	// Unknown ids are dropped here and nothing is passed on to the body fragment.
		    	break;
		}
	}

	@Override
	public void fragmentChangeHandler(int fragType, JSONObject data, ArrayList<String> prevNames) {
		Fragment newFrag = null;
		Bundle fragArg = new Bundle(2);
    	fragArg.putString("json", data.toString());
    	fragArg.putStringArrayList("prevName", prevNames);
		// News-specific codes open the news lists and details and Frag_NewsAltro. TYPES_FRAG_LIST
		// and TYPES_FRAG_DETAIL match the generic list and detail.
		switch (fragType) {
			case AppValues.TYPES_FRAG_LIST: 		newFrag = new Frag_List_News(); break;
		    case AppValues.TYPES_FRAG_DETAIL: 		newFrag = new Frag_Detail(); break;
		    case AppValues.TYPES_FRAG_DETAILNEWS: 		newFrag = new Frag_DetailNews(); break;
			case AppValues.TYPES_FRAG_LISTEVENTIREGIONALI: 		newFrag = new Frag_List_News_CatType2(); break;
			case AppValues.TYPES_FRAG_DETAILNEWSTYPE2: 		newFrag = new Frag_DetailNews_CatType2(); break;
			case AppValues.TYPES_FRAG_NEWSALTRO:		newFrag = new Frag_NewsAltro(); break;
			default: 		break;
	    }
		// Each swap is pushed on the back stack so Back returns to the previous news screen.
		newFrag.setArguments(fragArg);
		getFragmentManager().beginTransaction().replace(R.id.frag_body, newFrag).addToBackStack(null).commit();
	}

	@Override
	public void taskCompletionResult(JSONObject result) {
		mainData = result;
		// A screen restored with the activity is kept, not covered by a second one
		if(mainData != null && getFragmentManager().findFragmentById(R.id.frag_body) == null){ 
			// Frag_News gets the whole response under json. Unlike the screens opened by
			// fragmentChangeHandler, it gets no prevName list.
			Bundle fragArg = new Bundle(2);
			fragArg.putString("json", mainData.toString());
			Fragment newFrag = new Frag_News();
			newFrag.setArguments(fragArg);
			getFragmentManager().beginTransaction().add(R.id.frag_body, newFrag).commit();
		}
	}
	
	/**
	 * Returns the first categorys entry whose id_category equals idCategory. It returns null when
	 * none matches or when a JSONException is thrown.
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

	/**
	 * Collects, as JSON strings in array order, every categorys entry whose cate_cat equals
	 * cate_cat. For example, entries with cate_cat 2, 5 and 2 and an argument of 2 give the first
	 * and third entries. No match gives an empty list. A JSONException on any entry, even after
	 * some matches, discards them all and returns null.
	 */
	private ArrayList<String> getJsonArrayByCategory(int cate_cat){
		ArrayList<String> list = null;
		try {
		    JSONArray tmp_arr = mainData.getJSONArray("categorys");
		    int len = tmp_arr.length();
		    list = new ArrayList<String>();
		    for (int i = 0; i < len; i++){ 
		    	JSONObject tmp_obj = tmp_arr.getJSONObject(i);
		    	if (tmp_obj.getInt("cate_cat") == cate_cat)
		    		list.add(tmp_obj.toString());
		    }
		} catch (JSONException e) {
			list = null;
		}
		return list;
	}
}
