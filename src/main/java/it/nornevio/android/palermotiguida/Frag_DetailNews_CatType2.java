/*
 * Shows the detail of a news item linked to a non-registered place, read from the "json" fragment
 * argument. onActivityCreated parses the news with HandleJSON and unwraps the single object in its
 * placenonregistered text. It then fills the activity's views with the place title, street and
 * distance, the dates, the fixed category label "Cosa Vedere" and the description. Unlike the
 * registered-place detail, it opens no data source, shows no place image and removes the click
 * listener from the place item. The description and showedAll fields carry the read-more state
 * from onActivityCreated to showOrHideDescription.
 */
package it.nornevio.android.palermotiguida;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import it.nornevio.android.R;
import it.nornevio.android.model.DettaglioNewsCatType2;
import it.nornevio.android.model.DettaglioPlaceNonRegistered;
import it.nornevio.android.utils.DateUtils;
import it.nornevio.android.utils.HandleJSON;
import it.nornevio.android.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class Frag_DetailNews_CatType2 extends PTG_Fragment {
	
	/**
	 * Full description text, stored only when it is longer than 750 characters, so
	 * showOrHideDescription can restore either form.
	 */
	private String description;
	/**
	 * True while the full description is shown; it is set to false when the read-more button is
	 * prepared.
	 */
	private boolean showedAll;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View rootView = inflater.inflate(R.layout.fragment_detail_news_cattype2,
				container, false);
		return rootView;
	}

	@Override
	public void taskCompletionResult(JSONObject json) {

	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		HandleJSON handle = new HandleJSON();
		// sdfIn parses dates given as year-month-day and sdfOut renders them as day-month-year.
		SimpleDateFormat sdfIn = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat sdfOut = new SimpleDateFormat("dd-MM-yyyy");
		
		Activity curActivity = getActivity();

		try {
			// The news arrives as serialized text; a malformed value ends in the JSONException
			// handler and leaves the views unfilled.
			JSONObject news = new JSONObject(getArguments().getString("json"));
			DettaglioNewsCatType2 dettNews = handle.populateDettaglioNewsCatType2(news);
			// placenonregistered is read as array text holding one object; dropping its first and
			// last characters leaves that object's text, for example [{...}] becomes {...}.
			JSONObject place = new JSONObject (dettNews.getPlacenonregistered().substring(1, dettNews.getPlacenonregistered().length()-1));
			DettaglioPlaceNonRegistered dettPlace = handle.populateDettaglioPlaceNonRegistered(place);
			// Every view below is filled only when both the news and its place were built. The
			// place JSON is still copied to hiddenJson, even though the place item ends with no
			// click listener.
			if (dettNews != null && dettPlace != null) {
				
				// The font is loaded from the app assets once and applied to each label and value
				// below.
				Typeface font = Typeface.createFromAsset(curActivity.getAssets(), "Qlassik_TB.ttf");
				((TextView)curActivity.findViewById(R.id.hiddenJson)).setText(place.toString());
				((TextView) curActivity.findViewById(R.id.lblPresso))
						.setTypeface(font);
				((TextView) curActivity.findViewById(R.id.lblDistante))
						.setTypeface(font);
				((TextView) curActivity.findViewById(R.id.lblNewsOf))
						.setTypeface(font);
				((TextView) curActivity.findViewById(R.id.lblTipologia))
						.setTypeface(font);
				((TextView) curActivity.findViewById(R.id.lblValidita))
						.setTypeface(font);
				((TextView) curActivity.findViewById(R.id.lblDettagli))
						.setTypeface(font);
				((TextView) curActivity.findViewById(R.id.txtDate))
						.setTypeface(font);
				((TextView) curActivity.findViewById(R.id.txtMonth))
						.setTypeface(font);

					((TextView) curActivity.findViewById(R.id.txtNamePlace))
							.setTypeface(font);
					((TextView) curActivity.findViewById(R.id.txtNamePlace))
							.setText(dettPlace.getPlace_title());
					((TextView) curActivity.findViewById(R.id.txtPresso))
							.setTypeface(font);
					((TextView) curActivity.findViewById(R.id.txtPresso))
							.setText(dettPlace.getPlace_street());
					((TextView) curActivity.findViewById(R.id.txtDistante))
							.setTypeface(font);
					((TextView) curActivity.findViewById(R.id.txtDistante)).setText(Utils.formatDistance(dettPlace.getDistance()));
					
					((RelativeLayout) curActivity.findViewById(R.id.itemPlace))
					// x evitare che l'utente click sull'item, ind che è una news CatType2.
					.setOnClickListener(null);

				// The date is read as year-month-day: splitting on "-" puts the day in tmp[2] and
				// the month number in tmp[1], which DateUtils turns into a month name.
				if (dettNews.getDate() != null && !"".equals(dettNews.getDate())) {
					((TextView) curActivity.findViewById(R.id.txtNewsOf))
							.setTypeface(font);
					String[] tmp = dettNews.getDate().split("-");
					((TextView) curActivity.findViewById(R.id.txtDate))
							.setText(tmp[2]);
					((TextView) curActivity.findViewById(R.id.txtMonth))
					.setText(DateUtils.convertMonthIntToString(Integer.valueOf(tmp[1])));
					// A value that sdfIn cannot parse throws ParseException, which skips the
					// category, validity and description steps.
					Date date = sdfIn.parse(dettNews.getDate());
					if (date != null) {
						((TextView) curActivity.findViewById(R.id.txtNewsOf))
								.setText(sdfOut.format(date));
					}
				}
				
				((TextView) curActivity.findViewById(R.id.txtTipologia)).setText("Cosa Vedere");
				((TextView) curActivity.findViewById(R.id.txtTipologia))
						.setTypeface(font);
				
				// The validity line is written only when both bounds are present, as "Dal <from>
				// al <to>" in day-month-year form.
				if (dettNews.getValidfrom() != null && !"".equals(dettNews.getValidfrom())
						&& dettNews.getValidto() != null && !"".equals(dettNews.getValidto())) {
					((TextView) curActivity.findViewById(R.id.txtValidita))
							.setTypeface(font);
					
					Date date = sdfIn.parse(dettNews.getValidfrom());
					Date date2 = sdfIn.parse(dettNews.getValidto());
					if ((date != null) && (date2 != null)) {
						((TextView) curActivity.findViewById(R.id.txtValidita))
								.setText("Dal " + sdfOut.format(date) + " al " + sdfOut.format(date2));
					}
				}
				
				if(dettNews.getDescription() != null && !"".equals(dettNews.getDescription())) {
					
					// Descriptions up to 750 characters are shown whole; a longer one, say 900
					// characters, shows its first 750 characters plus "..." and makes the
					// read-more button visible.
					if (dettNews.getDescription().length()<=750){
						((TextView) curActivity.findViewById(R.id.txtDescription))
							.setText(dettNews.getDescription());
						((TextView) curActivity.findViewById(R.id.txtDescription))
							.setTypeface(font);
					} else {
						description = dettNews.getDescription();
						((TextView) curActivity.findViewById(R.id.txtDescription))
							.setText(description.substring(0, 750) + "...");
						((TextView) curActivity.findViewById(R.id.txtDescription))
						.setTypeface(font);
						((Button) curActivity.findViewById(R.id.btnReadMore))
							.setVisibility(View.VISIBLE);
						// Starts collapsed, so the first press of the button expands the text.
						showedAll = false;
						((Button) curActivity.findViewById(R.id.btnReadMore))
						.setTypeface(font);
						((Button) curActivity.findViewById(R.id.btnReadMore))
							.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									showOrHideDescription();									
								}
							});
						
					}
				}
				
			}

		} catch (JSONException e) {
			// Errors are only logged; views not yet filled keep their layout contents.
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		
	}
	
	
	/**
	 * Switches between the full description and its 750-character excerpt and relabels the button;
	 * description is set only in the branch that makes the button visible.
	 */
	protected void showOrHideDescription() {
		if (showedAll){
			((TextView) getActivity().findViewById(R.id.txtDescription))
			.setText(description.substring(0, 750) + "...");
			((Button) getActivity().findViewById(R.id.btnReadMore)).setText("leggi ancora");
			showedAll = false;
		} else {
			((TextView) getActivity().findViewById(R.id.txtDescription)).setText(description);
			((Button) getActivity().findViewById(R.id.btnReadMore)).setText("riduci");
			showedAll = true;
		}
		
	}

}
