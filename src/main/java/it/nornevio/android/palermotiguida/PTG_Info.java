/*
 * Shows the info section. Frag_Info is added to frag_body only on first creation, because a
 * restore brings the body back. clickHandle starts the other sections with
 * FLAG_ACTIVITY_CLEAR_TOP. Any id without a case, btn_info included, goes to the body fragment's
 * onClick, so that fragment must implement View.OnClickListener. onBackPressed hides the back
 * button once Frag_Info is on top after the normal back handling.
 */
package it.nornevio.android.palermotiguida;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import it.nornevio.android.R;

/**
 * Info activity. It shows Frag_Info and has no case for btn_info.
 */
public class PTG_Info extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ptg_info);

		/*
		 * Add a Fragment to the Container on first call 
		 */
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction().add(R.id.frag_body, new Frag_Info()).commit();
		}
	}
	
	public void clickHandle(View currentButton){
		switch(currentButton.getId()){
		    case R.id.btn_home: 
		        Intent mHome = new Intent(PTG_Info.this, PTG_Home.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        startActivity(mHome);
		        break;
		    case R.id.btn_around:
		    	Intent mAround = new Intent(PTG_Info.this, PTG_Around.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        startActivity(mAround);
		        break;
		    case R.id.btn_search:
		    	Intent mSearch = new Intent(PTG_Info.this, PTG_Search.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        startActivity(mSearch);
		        break;
		    case R.id.btn_extra: 
		        Intent mExtra = new Intent(PTG_Info.this, PTG_Extra.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        startActivity(mExtra);
		        break;
		    case R.id.btn_news:
		    	Intent mNews = new Intent(PTG_Info.this, PTG_News.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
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
	
	/**
	 * The check runs after super.onBackPressed so it sees the fragment left on top.
	 */
	@Override 
	public void onBackPressed() {
		super.onBackPressed();
		if(getFragmentManager().findFragmentById(R.id.frag_body).getClass().equals(Frag_Info.class)){
			findViewById(R.id.btn_back).setVisibility(View.GONE);
		}
	}

}
