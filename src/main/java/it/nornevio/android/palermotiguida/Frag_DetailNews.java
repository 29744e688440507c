/*
 * Shows the detail screen of one news item, which arrives as a JSON string in the fragment
 * arguments under the key "json". onCreateView only inflates the layout. onActivityCreated parses
 * the news with HandleJSON, unwraps the single place held in its places text, and fills the
 * activity's views with the font, place data, dates, category name and description. The place JSON
 * is also copied into a hidden text view, so a tap on the place item can rebuild it and ask the
 * hosting FragmentHandler to open the place detail. A CategoriesDataSource is opened in
 * onActivityCreated and closed in onDestroyView, and the description and showedAll fields carry
 * the read-more state from onActivityCreated to showOrHideDescription.
 */
package it.nornevio.android.palermotiguida;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import it.nornevio.android.R;
import it.nornevio.android.dao.CategoriesDataSource;
import it.nornevio.android.model.DettaglioCategory4;
import it.nornevio.android.model.DettaglioNews;
import it.nornevio.android.model.DettaglioPlaceNews;
import it.nornevio.android.utils.AppValues;
import it.nornevio.android.utils.DateUtils;
import it.nornevio.android.utils.HandleJSON;
import it.nornevio.android.utils.ImageLoader;
import it.nornevio.android.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class Frag_DetailNews extends PTG_Fragment {
	
	/**
	 * Opened in onActivityCreated and closed in onDestroyView; used here only to look up the
	 * category name of the linked place.
	 */
	private CategoriesDataSource dataSource;
	/**
	 * Full description text, stored only when it is longer than 750 characters, so
	 * showOrHideDescription can switch between it and its first 750 characters.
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
		View rootView = inflater.inflate(R.layout.fragment_detail_news,
				container, false);
		return rootView;
	}

	@Override
	public void taskCompletionResult(JSONObject json) {

	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		JSONObject place = null;
		HandleJSON handle = new HandleJSON();
		// sdfIn parses dates given as year-month-day and sdfOut renders them as day-month-year for
		// every date label below.
		SimpleDateFormat sdfIn = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat sdfOut = new SimpleDateFormat("dd-MM-yyyy");
		
		Activity curActivity = getActivity();
		
		// Must be opened before the category lookup further down; onDestroyView closes it, so
		// these two lifecycle calls stay paired.
		dataSource = new CategoriesDataSource(getActivity());
		dataSource.open();

		try {
			// The news arrives as serialized text; a malformed value ends in the JSONException
			// handler and leaves the views unfilled.
			JSONObject news = new JSONObject(getArguments().getString("json"));
			DettaglioNews dettNews = handle.populateDettaglioNews(news);
			DettaglioPlaceNews dettPlace = null;
			// places holds JSON array text, and an empty string or "[]" means no linked place,
			// leaving place and dettPlace null; otherwise dropping the first and last characters
			// turns a one-element array text such as [{...}] into the object text {...}.
			if (dettNews.getPlaces() != null
					&& !"".equals(dettNews.getPlaces()) && !"[]".equals(dettNews.getPlaces())) {
			// l'array places contiene un place registrato
				place = new JSONObject(dettNews.getPlaces()
						.substring(1, dettNews.getPlaces().length() - 1));
				// When id_place_connect_port is null, the object is read as a plain place; either
				// branch ends with the same DettaglioPlaceNews type, so the code below needs no
				// case split.
				if ( place.isNull("id_place_connect_port")) {
					dettPlace = handle.populateDettaglioPlaceNews(place);
				} else { 
					// se non ho id_place_connect_port null, è un place della 
					// categoria 4, devo formattare e convertire l'oggetto json.
					DettaglioCategory4 dett4 = handle.populateDettaglioCategory4(place);
					dettPlace = handle.dettaglio4ToPlaceNews(dett4);
				}
				
			}
			if (dettNews != null) {

				// The font is loaded from the app assets once and applied to each label and value
				// below.
				Typeface font = Typeface.createFromAsset(curActivity.getAssets(), "Qlassik_TB.ttf");
				// The hidden view holds the raw place JSON that the item click listener reads
				// back; with no linked place it keeps its layout text.
				if (place != null) {
					((TextView)curActivity.findViewById(R.id.hiddenJson)).setText(place.toString());
				}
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

				
				// Name, street, distance and image are filled only when a place was parsed;
				// otherwise those views keep their layout contents.
				if (dettPlace != null) {
					// ho le info aggiuntive del place
					
					((TextView) curActivity.findViewById(R.id.txtNamePlace))
							.setTypeface(font);
					((TextView) curActivity.findViewById(R.id.txtNamePlace))
							.setText(dettPlace.getName());
					((TextView) curActivity.findViewById(R.id.txtPresso))
							.setTypeface(font);
					((TextView) curActivity.findViewById(R.id.txtPresso))
							.setText(dettPlace.getStreet());
					((TextView) curActivity.findViewById(R.id.txtDistante))
							.setTypeface(font);
					((TextView) curActivity.findViewById(R.id.txtDistante)).setText(Utils.formatDistance(dettPlace.getDistance()));
					
					// Immagine del place
					// A place with no image ("null" or empty) shows the default image 405, as the
					// place list does; any other value must hold a number.
					int idImg = dettPlace.getMainimage() == null || "".equals(dettPlace.getMainimage()) || "null".equals(dettPlace.getMainimage())
							? 405 : Integer.valueOf(dettPlace.getMainimage());
					int loader = R.drawable.circle_loader; // resource or
															// drawable
					ImageView imgIcon = (ImageView) curActivity.findViewById(R.id.imgPlace);
					// The id is first set directly as an image resource; then ImageLoader displays
					// the picture named from the same id in the MainPictureAndroidLdpi format,
					// with circle_loader as the loading image.
					imgIcon.setImageResource(idImg);
					ImageLoader imgLoader = new ImageLoader(curActivity);
					imgLoader.DisplayImage(Utils.formatStringImgFormat(String.valueOf(idImg), "MainPictureAndroidLdpi"),
							loader, imgIcon);
				
				
				} 
				
				// Listener sull'item del place
				((RelativeLayout) curActivity.findViewById(R.id.itemPlace))
						.setOnClickListener(new View.OnClickListener() {

							// Rebuilds the place from the hiddenJson text found under the clicked
							// view and asks the host activity, cast to FragmentHandler, to switch
							// to the TYPES_FRAG_DETAIL fragment; if parsing fails, data stays null
							// and is passed on as null.
							public void onClick(View view) {

								// get JSON in hidden
								// field
								JSONObject data = null;

								try {

									data = new JSONObject(
											((TextView) view
													.findViewById(R.id.hiddenJson))
													.getText().toString());

								} catch (JSONException e) {
									e.printStackTrace();
								}
								// E' il fragment di destinazione, CA
								// =3
								((FragmentHandler) getActivity())
										.fragmentChangeHandler(AppValues.TYPES_FRAG_DETAIL,
												data, null);

							}
						});

				// The date is read as year-month-day: splitting on "-" puts the day in tmp[2] and
				// the month number in tmp[1], which DateUtils turns into a month name, while
				// txtNewsOf gets the whole date as day-month-year.
				if (dettNews.getDate() != null && !"".equals(dettNews.getDate())) {
					((TextView) curActivity.findViewById(R.id.txtNewsOf))
							.setTypeface(font);
					String[] tmp = dettNews.getDate().split("-");
					((TextView) curActivity.findViewById(R.id.txtDate))
							.setText(tmp[2]);
					((TextView) curActivity.findViewById(R.id.txtMonth))
					.setText(DateUtils.convertMonthIntToString(Integer.valueOf(tmp[1])));
					// A value that sdfIn cannot parse throws ParseException, which skips every
					// later step of this method.
					Date date = sdfIn.parse(dettNews.getDate());
					if (date != null) {
						((TextView) curActivity.findViewById(R.id.txtNewsOf))
								.setText(sdfOut.format(date));
					}
				}
				
				if (dettPlace != null) {
					// The category name comes from the local data source, looked up by the place's
					// category id, so it is set only when a place exists; the font is applied in
					// both cases.
					String nameCategory = this.dataSource.getNameCategory(dettPlace
							.getId_category());
					((TextView) curActivity.findViewById(R.id.txtTipologia)).setText(nameCategory);
				}
				((TextView) curActivity.findViewById(R.id.txtTipologia))
						.setTypeface(font);
				
				// The validity line is written only when both bounds are present, as "Dal <from>
				// al <to>" with each date in day-month-year form.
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
					// read-more button visible to expand it.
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
						// Starts collapsed, so the first press of the button shows the full text.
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

	@Override
	public void onDestroyView() {
		// Releases the data source opened in onActivityCreated before the view is torn down.
		dataSource.close();
		super.onDestroyView();
	}
	
	
	/**
	 * Switches between the full description and its 750-character excerpt and relabels the button
	 * to match; description is set only in the branch that makes the button visible, for texts
	 * over 750 characters.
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
