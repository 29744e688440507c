/*
 * Shows the detail page of one fixed place (id 222): a name, a distance, a description, an image
 * and buttons to save it in the diary, share it or show it on a map. onCreateView opens a
 * DiaryDataSource that stays open until onDestroyView closes it, so the diary buttons can write
 * only while the view exists. onActivityCreated takes the distance from the "json" argument and
 * starts the web request. The fragment passes itself as the callback, and taskCompletionResult
 * fills the views and wires the buttons only once a parsed detail exists.
 */
package it.nornevio.android.palermotiguida;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import it.nornevio.android.R;
import it.nornevio.android.dao.DiaryDataSource;
import it.nornevio.android.model.DettaglioCategory2;
import it.nornevio.android.utils.AppValues;
import it.nornevio.android.utils.HandleJSON;
import it.nornevio.android.utils.ImageLoader;
import it.nornevio.android.utils.Utils;
import it.nornevio.android.wschan.WSParams;
import it.nornevio.android.wschan.WebServiceCommunicator;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Frag_PalermoInfo extends PTG_Fragment
{
	/**
	 * Opened in onCreateView and closed in onDestroyView, so it is usable only between those two
	 * calls.
	 */
	private DiaryDataSource datasource;
	/**
	 * Holds the argument JSON at first and then the whole web answer, which is what a diary entry
	 * stores.
	 */
	private JSONObject jsonList = null;
	
	/**
	 * Taken from the argument JSON, not from the web answer; it stays empty if the argument cannot
	 * be parsed.
	 */
	private String distance = "";
	private DettaglioCategory2 dett;
	/**
	 * Set only when the description is longer than 750 characters, which is also the only case
	 * where showOrHideDescription can be reached.
	 */
	private String description;
	private String name;
	
	/**
	 * True while the full long description is shown; false while the 750-character cut is shown.
	 */
	private boolean showedAll;
	//--------------------------------------------------
	// (1 -->) (OVERRIDE) INIT
	//--------------------------------------------------
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_palermoinfo, container, false);
        datasource = new DiaryDataSource(getActivity());
        datasource.open();
        return rootView;
	}

	@Override
	public void onDestroyView() {
		datasource.close();
		super.onDestroyView();
	}
	
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        try
        {
			// A missing or malformed "distance" only prints the stack trace, so the request below
			// is still sent.
			JSONObject json = new JSONObject(getArguments().getString("json"));
			distance = json.getString("distance");
			jsonList = json;
		} catch (JSONException e)
        {
			e.printStackTrace();
		}             
 
    	// The request always asks for place id 222, whatever the argument holds.
    	WSParams params = new WSParams(WSParams.REQ_PLACEBYID)
    	.setLanguage(AppValues.LANGUAGE)
    	.setId(222)
    	.setType(AppValues.JSON_CAT_2);
    	aTask =  new WebServiceCommunicator(getActivity(), this).execute(params);
    }
 
	@Override
	public void taskCompletionResult(JSONObject result)
	{
		// Alla chiusura dell'AsyncTask
		if(result == null) return;
		Activity curActivity = getActivity();
		// The answer can arrive after the fragment has left its activity; in that case every
		// findViewById below would fail, so nothing is drawn.
		if( curActivity == null ) return;
		
		HandleJSON hj = new HandleJSON();
		JSONObject data =  hj.readAndParseJSON(result, "");
		dett = hj.populateDettaglioCategory2(data);
		
		// From here the diary entries store the web answer rather than the argument JSON.
		jsonList = result;
		
		if( dett != null )
		{
			Typeface font = Typeface.createFromAsset( curActivity.getAssets(), "Qlassik_TB.ttf" );
			((TextView) curActivity.findViewById(R.id.lblDistante)).setTypeface(font);
			((TextView) curActivity.findViewById(R.id.txtDistance)).setTypeface(font);
			((TextView) curActivity.findViewById(R.id.lblLocalOnMap)).setTypeface(font);
		
			// A null or empty name leaves the title untouched, and `name` stays null for the
			// Twitter text.
			if( !((dett.getName()==null)||("".equals(dett.getName()))) )
			{
				((TextView) curActivity.findViewById(R.id.txtTitle)).setText(dett.getName());
				((TextView) curActivity.findViewById(R.id.txtTitle)).setTypeface(font);
				name = dett.getName();
			}
			
			if( !((distance==null)||("".equals(distance))) )
			{
				((TextView) curActivity.findViewById(R.id.txtDistance)).setText(Utils.formatDistance(distance));
			}
			
			if( !((dett.getDescription()==null)||("".equals(dett.getDescription()))) )
			{
				// Example: a 900-character description shows characters 0 to 749 followed by
				// "...", and the read-more button appears; a 750-character one is shown whole with
				// no button.
				if (dett.getDescription().length() <= 750) {
					((TextView) curActivity.findViewById(R.id.txtDescription)).setText(dett.getDescription());
					((TextView) curActivity.findViewById(R.id.txtDescription)).setTypeface(font);
				}
				else {
					description = dett.getDescription();
					((TextView) curActivity.findViewById(R.id.txtDescription)).setText(description.substring(0, 750)+"...");
					((TextView) curActivity.findViewById(R.id.txtDescription)).setTypeface(font);
					((Button) curActivity.findViewById(R.id.btnReadMore)).setVisibility(View.VISIBLE);
					// The first press of read-more therefore expands the text to its full length.
					showedAll = false;
					((Button) curActivity.findViewById(R.id.btnReadMore)).setOnClickListener(new View.OnClickListener() 
			        {
			            @Override
			            public void onClick(View v)
			            {
			            	showOrHideDescription();
			            }
			        });
				}
			}
			
			if( !((dett.getSlide1()==null)||("".equals(dett.getSlide1()))) )
			{
				int loader = R.drawable.circle_loader;
		        ImageLoader imgLoader = new ImageLoader(getActivity());
		        imgLoader.DisplayImage(Utils.formatStringImg(dett.getSlide1(),getActivity()), loader, ((ImageView) getActivity().findViewById(R.id.imgDetails)));
			}
			
			((ImageButton) curActivity.findViewById(R.id.imgBtnPutDiary)).setOnClickListener(new View.OnClickListener()
			{	
				@Override
				public void onClick(View v)
				{
					// The "it" check stands alone; the "en" and "ru" checks form one if/else
					// chain, and each picks the pressed image for its language.
					if (AppValues.LANGUAGE.equals("it"))
					((ImageButton) getActivity().findViewById(R.id.imgBtnPutDiary)).setImageResource(R.drawable.a14_btn_put_diary_on);
					if (AppValues.LANGUAGE.equals("en"))
					{((ImageButton) getActivity().findViewById(R.id.imgBtnPutDiary)).setImageResource(R.drawable.a14_btn_put_diary_en_on);}
					else if (AppValues.LANGUAGE.equals("ru"))
					{((ImageButton) getActivity().findViewById(R.id.imgBtnPutDiary)).setImageResource(R.drawable.a14_btn_put_diary_ru_on);}
					AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
					// Both answers write the same diary row, differing only in the last flag: "S"
					// for visited, "N" for not.
					builder.setMessage("Hai già visitato questo punto d'interesse?")
				        	.setPositiveButton("SI", new DialogInterface.OnClickListener() 
				        	{
				        		public void onClick(DialogInterface dialog, int id) 
				        	   {
				        		   // nome_place = dett.getName() Thumburl = dett.getSlide1()
				        		   datasource.createDiaryObject(dett.getId_place(), dett.getSlide1(), dett.getName(), "", jsonList.toString(), "S");
				        	   }
				        	})
				        	.setNegativeButton("NO", new DialogInterface.OnClickListener() 
				        	{
				        		public void onClick(DialogInterface dialog, int id) 
				        	   {
				        		   datasource.createDiaryObject(dett.getId_place(), dett.getSlide1(), dett.getName(), "", jsonList.toString(), "N");
				        	   }
				        	});
							AlertDialog dialog = builder.create();
							dialog.show();
				}
			});
 			
 			((ImageButton) curActivity.findViewById(R.id.btnShareFacebook)).setOnClickListener(new View.OnClickListener()
 			{	
 				public void onClick(View arg0)
 				{
 					Intent shareIntent = new Intent(Intent.ACTION_SEND);
 		            String url = "http://cityguide.example/";
 		            shareIntent.putExtra(Intent.EXTRA_TEXT, url);
 		            shareIntent.setType("text/plain");
 		            
 		            PackageManager pm = getActivity().getPackageManager();
 		            List<ResolveInfo> activityList = pm.queryIntentActivities(shareIntent, 0);
 		            for (final ResolveInfo app : activityList)
 		            {
 		            	// The first activity whose class name contains "facebook" is chosen; if
 		            	// there is none, the press does nothing.
 		            	if ((app.activityInfo.name).contains("facebook"))
 		            	{
 		            		shareIntent.setPackage(app.activityInfo.packageName);
 		            		startActivity(shareIntent);
 		            		break;
 		            	}
 		            }
 				}	
			});
 			
 			((ImageButton) curActivity.findViewById(R.id.btnShareTwitter)).setOnClickListener(new View.OnClickListener()
 			{	
 				public void onClick(View arg0)
 				{
 					Intent shareIntent = new Intent(Intent.ACTION_SEND);
 		            shareIntent.setType("text/plain");
 		            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "");
 		            shareIntent.putExtra(Intent.EXTRA_TEXT, "Grazie all'applicazione #PALERMOtiGUIDA ho scoperto: " + name + " cityguide.example");
 		            
 		            PackageManager pm = getActivity().getPackageManager();
 		            List<ResolveInfo> activityList = pm.queryIntentActivities(shareIntent, 0);
 		            for (final ResolveInfo app : activityList) 
 		            {
 		            	// Only these two exact activity class names are accepted; the intent is
 		            	// pinned to the matched component, so no chooser is shown.
 		            	if ("com.twitter.applib.composer.TextFirstComposerActivity".equals(app.activityInfo.name)||"com.twitter.android.PostActivity".equals(app.activityInfo.name)) 
 		            	{
 		            		final ActivityInfo activity = app.activityInfo;
 		            		final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
 		            		shareIntent.addCategory(Intent.CATEGORY_LAUNCHER);
 		            		shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
 		            		shareIntent.setComponent(name);
 		            		startActivity(shareIntent);
 		            		break;
		            	}
 		            }
 				}	
			});
 			
 			((LinearLayout) curActivity.findViewById(R.id.layoutLocalizza)).setOnClickListener(new View.OnClickListener()
 			{	
 				@Override
 				public void onClick(View v)
 				{
 					// PTG_Around reads its start point and zoom from static fields, so they must
 					// be set before the activity starts. The lat and longit strings must parse as
 					// doubles.
 					PTG_Around.placeStart = new LatLng(Double.valueOf(dett.getLat()), Double.valueOf(dett.getLongit()));
 					PTG_Around.zoom = 18;
 					Intent intent = new Intent(getActivity(), PTG_Around.class);
 					startActivity(intent);
 				}
			});
		}
	}

	protected void showOrHideDescription() 
	{
		// Each call flips between the cut and the full text and renames the button to match.
		if(showedAll)
		{
			((TextView) getActivity().findViewById(R.id.txtDescription)).setText(description.substring(0, 750)+"...");
			((Button) getActivity().findViewById(R.id.btnReadMore)).setText("leggi ancora");
			showedAll = false;
		}
		else
		{
			((TextView) getActivity().findViewById(R.id.txtDescription)).setText(description);
			((Button) getActivity().findViewById(R.id.btnReadMore)).setText("riduci");
			showedAll = true;
		}
	}

}
