/*
 * Shows the details of one place. The fragment reads a place JSON from its arguments, asks the web
 * service for the full record by id and category type, and fills the layout in
 * taskCompletionResult when the reply arrives. The reply is parsed into a DettaglioCategory1 whose
 * fields drive each block: text rows are hidden when empty, a ViewPager of slides or a single main
 * image is shown, and buttons share, locate the place or toggle its diary entry. A DiaryDataSource
 * opened in onCreateView and onResume and closed in onPause stores the place JSON in the diary.
 * Fields such as name, website, description, showedAll, inDiary and options carry values from the
 * reply to the click handlers and the pager adapter.
 */
package it.nornevio.android.palermotiguida;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import it.nornevio.android.R;
import it.nornevio.android.dao.DiaryDataSource;
import it.nornevio.android.model.DettaglioCategory1;
import it.nornevio.android.utils.AppValues;
import it.nornevio.android.utils.DateUtils;
import it.nornevio.android.utils.HandleJSON;
import it.nornevio.android.utils.ImageLoader;
import it.nornevio.android.utils.Utils;
import it.nornevio.android.wschan.WSParams;
import it.nornevio.android.wschan.WebServiceCommunicator;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views are looked up through the activity, not the inflated root, so the lookups work only once
 * this fragment's layout is attached to the activity.
 */
public class Frag_Detail extends PTG_Fragment {
	/**
	 * Place name from the reply, used in the Twitter share text; it is set only when the reply has
	 * a non-empty name.
	 */
	private String name;
	/**
	 * Web address from the reply; the click handler may prefix a scheme, and that prefix stays in
	 * the field for later clicks.
	 */
	private String website;
	private ViewPager pager;
	/**
	 * Full description, stored only when it is longer than 750 characters, so the read-more toggle
	 * can switch between the cut text and the full text.
	 */
	private String description;
	/**
	 * True while the full description is shown; it is reset to false when the cut text is first
	 * displayed.
	 */
	private boolean showedAll;
	/**
	 * The argument JSON, saved as text in each diary entry created from this screen.
	 */
	private JSONObject jsonList = null;
	/**
	 * Distance string from the arguments; it stays empty if that key is missing, and the distance
	 * label then keeps its layout text.
	 */
	private String distance = "";
	private DiaryDataSource datasource;
	/**
	 * Whether the place is in the diary; it picks the button image in changeDiary and which dialog
	 * the diary button opens.
	 */
	private boolean inDiary = false;
	
	/**
	 * Display options for the slides; they must be built before the pager adapter is set, because
	 * instantiateItem reads this field.
	 */
	private DisplayImageOptions options;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the framework adds the returned view to the container
		// itself.
		View rootView = inflater.inflate(R.layout.fragment_detail, container, false);
		
		// The data source stays open while the fragment is active; onPause closes it and onResume
		// opens it again.
		datasource = new DiaryDataSource(getActivity());
		datasource.open();
		
		//INSERISCO IL BUTTON IN MODALITA NON INSERITO (SERVE?)
		inDiary = false;
		
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// At this point the activity's views exist, which the findViewById calls on the activity
		// need. The request sent at the end answers in taskCompletionResult.
		super.onActivityCreated(savedInstanceState);
		
		// These defaults of 0 are what the request sends if the argument JSON cannot be parsed or
		// has no id_place.
		int placeId = 0;
		int catType = 0;
		
		// Shows the off state of the diary button for the current language; for any language other
		// than it, en or ru, the layout image stays.
		if (AppValues.LANGUAGE.equals("it")) {
			((ImageButton) getActivity().findViewById(R.id.imgBtnPutDiary)).setImageResource(R.drawable.a14_btn_put_diary);
		}
		else if (AppValues.LANGUAGE.equals("en")) {
			((ImageButton) getActivity().findViewById(R.id.imgBtnPutDiary)).setImageResource(R.drawable.a14_btn_put_diary_en);
		}
		else if (AppValues.LANGUAGE.equals("ru")) {
			((ImageButton) getActivity().findViewById(R.id.imgBtnPutDiary)).setImageResource(R.drawable.a14_btn_put_diary_ru);
		}
		
		try {
			// Callers must put the place JSON under the "json" argument key.
			JSONObject place = new JSONObject(getArguments().getString("json"));
			//REPLICO L'OGGETTO JSON IN QUESTO FRAGMENT PER GESTIRE LE EVENTUALI CHIAMATE AL DIARIO
			// (first, so the diary can store the place even when a key below is missing)
			jsonList = place;
			// getInt throws JSONException when the key is missing, which skips the remaining reads
			// and leaves the defaults.
			placeId = place.getInt("id_place");
			// isNull is true both for a JSON null and for a missing key, so either case falls back
			// to JSON_CAT_1.
			if(!place.isNull("id_category_type")) {
				catType = place.getInt("id_category_type");
			} else {
				catType = AppValues.JSON_CAT_1;
			}
			distance = place.getString("distance");
			
		} catch (JSONException e) {
			// A parse failure is only logged; the request below still goes out with whatever
			// values were read.
			Log.e("PTG_JSONException", e.getMessage());
		}

		WSParams params = new WSParams(WSParams.REQ_PLACEBYID)
				 .setLanguage(AppValues.LANGUAGE)
				 .setId(placeId)
				 .setType(catType);

		// The reply is handled by taskCompletionResult on this fragment; the running task is kept
		// in aTask.
		aTask = new WebServiceCommunicator(getActivity(), this).execute(params);
	}
	
	@Override
	public void taskCompletionResult(JSONObject result) {
		
		if (result != null) {
			Activity curActivity = this.getActivity();
			
			if(curActivity != null) {
				HandleJSON handle = new HandleJSON();
				final DettaglioCategory1 dett = handle.populateDettaglioCategory1(handle.readAndParseJSON(result, ""));
				if (dett != null) {
					
					// The font is loaded from the assets on each reply and applied to every text
					// view that gets filled.
					Typeface font = Typeface.createFromAsset(curActivity.getAssets(), "Qlassik_TB.ttf");
					((TextView) curActivity.findViewById(R.id.lblDistante)).setTypeface(font);
					((TextView) curActivity.findViewById(R.id.txtDistance)).setTypeface(font);
					((TextView) curActivity.findViewById(R.id.lblLocalOnMap)).setTypeface(font);
					
					// An empty name leaves the layout title in place and the name field null.
					if(dett.getName() != null && !"".equals(dett.getName())) {
						((TextView) curActivity.findViewById(R.id.txtTitle)).setText(dett.getName());
						((TextView) curActivity.findViewById(R.id.txtTitle)).setTypeface(font);
						name = dett.getName();
					}
					
					if(distance != null && !"".equals(distance)) {
						((TextView) curActivity.findViewById(R.id.txtDistance)).setText(Utils.formatDistance(distance));
					}
					
					if(dett.getDescription() != null && !"".equals(dett.getDescription())) {
						// Descriptions up to 750 characters are shown whole. For example, a
						// 900-character text shows its first 750 characters plus "..." and makes
						// the read-more button visible.
						if (dett.getDescription().length() <= 750) {
							((TextView) curActivity.findViewById(R.id.txtDescription)).setText(dett.getDescription());
							((TextView) curActivity.findViewById(R.id.txtDescription)).setTypeface(font);
						} else {
							description = dett.getDescription();
							((TextView) curActivity.findViewById(R.id.txtDescription)).setText(description.substring(0, 750) + "...");
							((TextView) curActivity.findViewById(R.id.txtDescription)).setTypeface(font);
							((Button) curActivity.findViewById(R.id.btnReadMore)).setVisibility(View.VISIBLE);
							showedAll = false;
							((Button) curActivity.findViewById(R.id.btnReadMore)).setTypeface(font);
							((Button) curActivity.findViewById(R.id.btnReadMore)).setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// Toggles between the cut text and the full text held in
									// description.
									showOrHideDescription();
								}
							});
						}
					}
					
					//Indirizzo
					if(dett.getStreet() != null && !"".equals(dett.getStreet()) && !"null".equals(dett.getStreet())) {
						((TextView) curActivity.findViewById(R.id.txtStreet)).setText(dett.formatStreet());
						((TextView) curActivity.findViewById(R.id.txtStreet)).setTypeface(font);
					} else {
						((LinearLayout) curActivity.findViewById(R.id.layoutStreet)).setVisibility(View.GONE);
					}
					
					//Telefono
					if(dett.getPhone1() != null && !"".equals(dett.getPhone1()) && !"null".equals(dett.getPhone1())) {
						((TextView) curActivity.findViewById(R.id.txtPhone)).setText(
								"Telefono: " + dett.getPhone1() + 
								(dett.getPhone2() != null && !"null".equals(dett.getPhone2().trim()) && !"".equals(dett.getPhone2()) ? "\n\t\t\t\t\t\t " + dett.getPhone2() : ""));
						((TextView) curActivity.findViewById(R.id.txtPhone)).setTypeface(font);
					} else {
						((LinearLayout) curActivity.findViewById(R.id.layoutPhone)).setVisibility(View.GONE);
					}
					
					//Fax
					if(dett.getFax1() != null && !"".equals(dett.getFax1()) && !"null".equals(dett.getFax1())) {
						((TextView) curActivity.findViewById(R.id.txtFax)).setText("Fax: " + dett.getFax1());
						((TextView) curActivity.findViewById(R.id.txtFax)).setTypeface(font);
					} else {
						((LinearLayout) curActivity.findViewById(R.id.layoutFax)).setVisibility(View.GONE);
					}
					
					//Apertura
					if(dett.getOpendayfrom() != null && !"".equals(dett.getOpendayfrom()) && !"null".equals(dett.getOpendayfrom())) {
						((TextView) curActivity.findViewById(R.id.txtClock)).setText(DateUtils.formatDate(dett));
						((TextView) curActivity.findViewById(R.id.txtClock)).setTypeface(font);
					} else {
						((LinearLayout) curActivity.findViewById(R.id.layoutClock)).setVisibility(View.GONE);
					}
					
					//Sito internet
					if(dett.getWebsite() != null && !"".equals(dett.getWebsite()) && !"null".equals(dett.getWebsite())) {
						((TextView) curActivity.findViewById(R.id.txtWebsite)).setText(
							dett.getWebsite() + (dett.getEmail1() != null && !"null".equals(dett.getEmail1().trim()) && !"".equals(dett.getEmail1()) ? "\n" + dett.getEmail1() : ""));
						((TextView) curActivity.findViewById(R.id.txtWebsite)).setTypeface(font);
						
						// Only the website is kept; the email line shown under it is display text
						// and is not part of the link.
						website = dett.getWebsite();
						((TextView) curActivity.findViewById(R.id.txtWebsite)).setTextColor(getResources().getColor(R.color.blue));
						
						((TextView) curActivity.findViewById(R.id.txtWebsite)).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if(!(website.startsWith("https://")) && !(website.startsWith("http://"))) 
									website = "http://" + website;
							    Intent i = new Intent(Intent.ACTION_VIEW);
							    i.setData(Uri.parse(website));
							    startActivity(i);
							}
						});
					} else {
						((LinearLayout) curActivity.findViewById(R.id.layoutWebsite)).setVisibility(View.GONE);
					}
					
					// The loader drawable is shown for an empty slide URI and as the placeholder
					// for the single main image.
					int loader = R.drawable.circle_loader;
					ImageLoader imgLoader = new ImageLoader(getActivity());
					
					// The pager needs both slide 1 and slide 2. The page count is 2 plus one for
					// each of slides 3, 4 and 5 that is present, and each present slide takes the
					// next page. For example, slides 1, 2 and 4 give 3 pages.
					if(dett.getSlide1() != null && !"".equals(dett.getSlide1()) && !"null".equals(dett.getSlide1()) && dett.getSlide2() != null && !"".equals(dett.getSlide2()) && !"null".equals(dett.getSlide2())) {
						
						int slideDim = 2;
						if(dett.getSlide5() != null && !"".equals(dett.getSlide5()) && !"null".equals(dett.getSlide5())) {
							slideDim++;
						}
						if(dett.getSlide4() != null && !"".equals(dett.getSlide4()) && !"null".equals(dett.getSlide4())) {
							slideDim++;
						}
						if(dett.getSlide3() != null && !"".equals(dett.getSlide3()) && !"null".equals(dett.getSlide3())) {
							slideDim++;
						}
						
						// Both passes use the same non-empty test for slides 3 to 5, so slot ends
						// equal to slideDim and no array entry is left null.
						String[] imageUrls = new String[slideDim];
						// Each stored slide value is turned into a loadable image address by
						// Utils.formatStringImg with the activity.
						imageUrls[0] = Utils.formatStringImg(dett.getSlide1(), curActivity);
						imageUrls[1] = Utils.formatStringImg(dett.getSlide2(), curActivity);
						int slot = 2;
						if(dett.getSlide3() != null && !"".equals(dett.getSlide3()) && !"null".equals(dett.getSlide3()))
							imageUrls[slot++] = Utils.formatStringImg(dett.getSlide3(), curActivity);
						if(dett.getSlide4() != null && !"".equals(dett.getSlide4()) && !"null".equals(dett.getSlide4()))
							imageUrls[slot++] = Utils.formatStringImg(dett.getSlide4(), curActivity);
						if(dett.getSlide5() != null && !"".equals(dett.getSlide5()) && !"null".equals(dett.getSlide5()))
							imageUrls[slot++] = Utils.formatStringImg(dett.getSlide5(), curActivity);

						// RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, which
						// halves the memory each decoded slide needs.
						options = new DisplayImageOptions.Builder()
						.showImageForEmptyUri(loader)
						.showImageOnFail(R.drawable.a00_logo_ptg)
						.resetViewBeforeLoading(true)
						.cacheOnDisc(true)
						.imageScaleType(ImageScaleType.EXACTLY)
						.bitmapConfig(Bitmap.Config.RGB_565)
						.considerExifParams(true)
						.displayer(new FadeInBitmapDisplayer(300))
						.build();
			
						pager = (ViewPager) curActivity.findViewById(R.id.slide);
						// The adapter gets one page for each entry in imageUrls, and the pager
						// opens on the first page.
						pager.setAdapter(new ImagePagerAdapter(imageUrls));
						pager.setCurrentItem(0);
						
					} else if(dett.getMainimage() != null && !"".equals(dett.getMainimage())) {
						// Without two usable slides, a non-empty main image takes the pager's
						// place; with neither, both views keep their layout visibility.
						getActivity().findViewById(R.id.slide).setVisibility(View.GONE);
						getActivity().findViewById(R.id.imgDetails).setVisibility(View.VISIBLE);
						imgLoader.DisplayImage(Utils.formatStringImg(dett.getMainimage(), getActivity()), loader, ((ImageView) getActivity().findViewById(R.id.imgDetails)));
					}
					
					//CHECK SE E' PRESENTE
					// The reply can come while the screen is paused and the data source closed.
					datasource.open();
					// An existing diary entry for this place id switches the button to its on
					// image before any click.
					if(datasource.checkDiaryObject(dett.getId_place())) {
						inDiary = true;
						changeDiary();
					}
					
					((ImageButton) curActivity.findViewById(R.id.imgBtnPutDiary)).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Adding asks whether the place was visited; SI stores "S" and NO
							// stores "N", and either answer creates the entry and turns the button
							// on.
							if(!inDiary) {
								AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
								builder.setMessage("Hai già visitato questo punto d'interesse?")
								.setPositiveButton("SI", new DialogInterface.OnClickListener() {
					               @Override
					               public void onClick(DialogInterface dialog, int id) {
						               datasource.createDiaryObject(dett.getId_place(), dett.getMainimage(), dett.getName(), dett.getStreet(), jsonList.toString(), "S");
						               inDiary = true;
						               changeDiary();
					               }
								}).setNegativeButton("NO", new DialogInterface.OnClickListener() {
						           @Override
						           public void onClick(DialogInterface dialog, int id) {
						               datasource.createDiaryObject(dett.getId_place(), dett.getMainimage(), dett.getName(), dett.getStreet(), jsonList.toString(), "N");
						               inDiary = true;
						               changeDiary();
						           }
								});
								
								AlertDialog dialog = builder.create();
								dialog.show();
							} else {
								// Removing asks for confirmation; only SI deletes the entry by
								// place id, and NO leaves everything as it is.
								AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

								builder.setMessage("Vuoi rimuovere questo punto d'interesse dal diario?")
								.setPositiveButton("SI", new DialogInterface.OnClickListener() {
					               @Override
					               public void onClick(DialogInterface dialog, int id) {
					            	  datasource.deleteDiaryObjectFromIdPlace(dett.getId_place());
					             	  inDiary = false;
					             	  changeDiary();
					               }
					           }).setNegativeButton("NO", new DialogInterface.OnClickListener() {
					               @Override
					               public void onClick(DialogInterface dialog, int id) {}
					           });
								
								AlertDialog dialog = builder.create();
								dialog.show();
							}
							// This runs as soon as the dialog is shown, before any answer, so it
							// only redraws the current state; the dialog handlers redraw again
							// after the choice.
							changeDiary();
						}
					});
					
					//CONDIVISIONE FACEBOOK
					((ImageButton) curActivity.findViewById(R.id.btnShareFacebook)).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Only the link is shared. It goes to the first resolved activity
							// whose class name contains "facebook", and nothing happens when no
							// such activity is found.
							Intent shareIntent = new Intent(Intent.ACTION_SEND);
							String sharelinkurl = "http://tourguide.example/";
				            shareIntent.putExtra(Intent.EXTRA_TEXT, sharelinkurl);
				            shareIntent.setType("text/plain");
				            // Lists every installed activity that accepts a plain-text
				            // ACTION_SEND, so the loop can pick one target.
				            final List<ResolveInfo> activityList = getActivity().getPackageManager().queryIntentActivities(shareIntent, 0);
				            for (final ResolveInfo app : activityList) {
				            	if ((app.activityInfo.name).contains("facebook")) {
				            		shareIntent.setPackage(app.activityInfo.packageName);
				            		startActivity(shareIntent);
				            	break;
				            	}
				            }
						}
					});
					
					//CONDIVISIONE TWITTER
					((ImageButton) curActivity.findViewById(R.id.btnShareTwitter)).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
				            Intent shareIntent = new Intent(  Intent.ACTION_SEND);
				            shareIntent.setType("text/plain");
				            shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
				            // The text embeds the place name stored from the reply.
				            shareIntent.putExtra(Intent.EXTRA_TEXT, "Grazie all'applicazione #TOURGUIDE ho scoperto: "+ name +" tourguide.example"); 
				            final List<ResolveInfo> activityList = getActivity().getPackageManager().queryIntentActivities(shareIntent, 0);
				            for (final ResolveInfo app : activityList) {
			            	    if (  (app.activityInfo.name).contains("twitter") || "com.twitter.applib.composer.TextFirstComposerActivity".equals(app.activityInfo.name)
			            	    		|| "com.twitter.android.PostActivity".equals(app.activityInfo.name)) {
			            	    	final ActivityInfo activity = app.activityInfo;
			            	        // This local name hides the name field, which was already read
			            	        // into the share text above.
			            	        final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
			            	        shareIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			            	        // These flags start the chosen share activity as a new task,
			            	        // and the intent is addressed directly to its component.
			            	        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			            	        shareIntent.setComponent(name);
			            	        startActivity(shareIntent);
			            	        break;
			            	    }
				            }
						}
					});
					
					//LOCALIZZA ATTRATTORE
					((LinearLayout) curActivity.findViewById(R.id.layoutLocalizza)).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The position and zoom are passed through static fields of PTG_Around
							// rather than intent extras; Double.valueOf converts the detail's
							// coordinates.
							PTG_Around.placeStart = new LatLng(Double.valueOf(dett.getLat()), Double.valueOf(dett.getLongit()));
							PTG_Around.zoom = 18.0f;
							startActivity(new Intent(getActivity(), PTG_Around.class));
						}
					});
				}
			}
		}
	}
	
	/**
	 * Sets the diary button image from inDiary and the language. "it" is checked alone, then "en"
	 * and "ru" are checked as one chain, so any other language code leaves the image unchanged.
	 */
	private void changeDiary() {
		if(inDiary) {
			if (AppValues.LANGUAGE.equals("it")) {
				((ImageButton) getActivity().findViewById(R.id.imgBtnPutDiary)).setImageResource(R.drawable.a14_btn_put_diary_on);
			}
			if (AppValues.LANGUAGE.equals("en")) {
				((ImageButton) getActivity().findViewById(R.id.imgBtnPutDiary)).setImageResource(R.drawable.a14_btn_put_diary_en_on);
			}
			else if(AppValues.LANGUAGE.equals("ru")) {
				((ImageButton) getActivity().findViewById(R.id.imgBtnPutDiary)).setImageResource(R.drawable.a14_btn_put_diary_ru_on);
			}
		} else {
			if (AppValues.LANGUAGE.equals("it")) {
				((ImageButton) getActivity().findViewById(R.id.imgBtnPutDiary)).setImageResource(R.drawable.a14_btn_put_diary);
			}
			if (AppValues.LANGUAGE.equals("en")) {
				((ImageButton) getActivity().findViewById(R.id.imgBtnPutDiary)).setImageResource(R.drawable.a14_btn_put_diary_en);
			}
			else if(AppValues.LANGUAGE.equals("ru")) {
				((ImageButton) getActivity().findViewById(R.id.imgBtnPutDiary)).setImageResource(R.drawable.a14_btn_put_diary_ru);
			}
		}
	}
	
	@Override
	public void onResume() {
		// Reopens the data source that onPause closed, so diary queries and writes after a resume
		// have an open store.
		datasource.open();
	    super.onResume();
	}
	
	@Override
	public void onPause() {
		datasource.close();
	    super.onPause();
	}
	
	/**
	 * Reachable only from the read-more button, which is shown only for descriptions over 750
	 * characters, so substring(0, 750) stays in range.
	 */
	protected void showOrHideDescription() {
		if (showedAll) {
			((TextView) getActivity().findViewById(R.id.txtDescription)).setText(description.substring(0, 750) + "...");
			((Button) getActivity().findViewById(R.id.btnReadMore)).setText("leggi ancora");
			showedAll = false;
		} else {
			((TextView) getActivity().findViewById(R.id.txtDescription)).setText(description);
			((Button) getActivity().findViewById(R.id.btnReadMore)).setText("riduci");
			showedAll = true;
		}
	}
	
	/**
	 * Gives the pager one page per image URL. Each page inflates item_pager_image and loads its
	 * image asynchronously with the fragment's options, showing a spinner while it loads.
	 */
	public class ImagePagerAdapter extends PagerAdapter {

		private String[] images;
		private LayoutInflater inflater;

		ImagePagerAdapter(String[] images) {
			this.images = images;
			// The inflater is taken from the activity when the adapter is built, so the fragment
			// must be attached at that point.
			inflater = getActivity().getLayoutInflater();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the page view that instantiateItem added, since that view is also the key
			// object for the page.
			container.removeView((View) object);
		}

		@Override
		public int getCount() {
			return images.length;
		}

		@Override
		public Object instantiateItem(ViewGroup view, int position) {
			// The page is inflated unattached and added to the pager later, at index 0.
			View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);
			assert imageLayout != null;
			final ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
			final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);

			// The spinner is shown when loading starts and hidden when loading completes or fails.
			imageLoader.displayImage(images[position], imageView, options, new SimpleImageLoadingListener() {
				@Override
				public void onLoadingStarted(String imageUri, View view) {
					spinner.setVisibility(View.VISIBLE);
				}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					// Maps the failure type to a short message shown in a Toast.
					String message = null;
					switch (failReason.getType()) {
						case IO_ERROR:
							message = "Input/Output error";
							break;
						case DECODING_ERROR:
							message = "Image can't be decoded";
							break;
						case NETWORK_DENIED:
							message = "Downloads are denied";
							break;
						case OUT_OF_MEMORY:
							message = "Out Of Memory error";
							break;
						case UNKNOWN:
							message = "Unknown error";
							break;
					}
					Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();

					spinner.setVisibility(View.GONE);
				}

				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					spinner.setVisibility(View.GONE);
				}
			});

			view.addView(imageLayout, 0);
			return imageLayout;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page's key is its own root view, so a view matches its key only when they are
			// the same object.
			return view.equals(object);
		}

		/**
		 * The adapter keeps no state of its own, so it restores nothing and saveState returns
		 * null.
		 */
		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}
	}
}
