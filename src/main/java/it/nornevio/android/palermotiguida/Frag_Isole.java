/*
 * Shows the detail page of an island place, taken from a place in the "json" argument.
 * onActivityCreated reads the place id, category type and distance from that argument and sends a
 * place-by-id request to WebServiceCommunicator, passing the fragment itself. The reply comes back
 * in taskCompletionResult, which parses it into a DettaglioCategory4 and fills views of the
 * hosting activity: title, distance, a description cut at 750 characters, and a slide pager or a
 * single image. It also wires buttons for the port and boarding details, the diary, Facebook and
 * Twitter sharing, and the map. The diary data source is opened in onCreateView and closed in
 * onDestroyView, so diary saves only work while the view exists.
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
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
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
import it.nornevio.android.model.DettaglioCategory4;
import it.nornevio.android.utils.AppValues;
import it.nornevio.android.utils.HandleJSON;
import it.nornevio.android.utils.ImageLoader;
import it.nornevio.android.utils.Utils;
import it.nornevio.android.wschan.WSParams;
import it.nornevio.android.wschan.WebServiceCommunicator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Click listeners created in taskCompletionResult read the fields below after the reply has
 * arrived, so the fields hold their last parsed values.
 */
public class Frag_Isole extends PTG_Fragment {

	private ViewPager pager;
	private DisplayImageOptions options;
	/**
	 * True while the full long description is shown. It only matters once a description longer
	 * than 750 characters has been truncated.
	 */
	private boolean showedAll;
	/**
	 * Set only when the description is longer than 750 characters, because showOrHideDescription
	 * needs the full text back.
	 */
	private String description;
	private String name;
	/**
	 * The raw argument object, saved to the diary as text so the entry carries the original place
	 * data.
	 */
	private JSONObject jsonList = null;
	/**
	 * Defaults to empty, so the distance view is left untouched when the argument has no distance.
	 */
	private String distance = "";
	private DiaryDataSource datasource;
	/**
	 * Parsed place details, set by taskCompletionResult and read later by each click listener.
	 */
	DettaglioCategory4 dett;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// attachToRoot is false because the fragment machinery adds the returned view to the
		// container itself.
		View rootView = inflater.inflate(R.layout.fragment_isole, container, false);

		// Opened here and closed in onDestroyView, so its lifetime matches the view's.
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
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Zero stays as the id and type if parsing fails, and the request below is still sent with
		// them.
		int placeId = 0;
		int catType = 0;
		try {
			JSONObject jsList = new JSONObject(getArguments().getString("json"));
			// Kept first, so the diary can store the place even when a key below is missing.
			jsonList = jsList;
			// getInt throws when a key is missing, so the later keys are skipped and distance
			// stays empty.
			placeId = jsList.getInt("id_place");
			catType = jsList.getInt("id_category_type");
			distance = jsList.getString("distance");
			
		} catch (JSONException e) {
			e.printStackTrace();
		}

		WSParams params = new WSParams(WSParams.REQ_PLACEBYID)
			.setLanguage(AppValues.LANGUAGE)
			.setId(placeId)
			.setType(catType);
		// Passing the fragment as the second argument routes the parsed reply to
		// taskCompletionResult.
		aTask = new WebServiceCommunicator(getActivity(), this).execute(params);
	}
	
	@Override
	public void taskCompletionResult(JSONObject jsonObj) {
		
		// With no reply, the layout keeps its default content.
		if (jsonObj != null) {
			
			Activity curActivity = getActivity();
			
			// The activity can be gone if the fragment was detached before the reply arrived.
			// Every view lookup below needs it.
			if (curActivity != null) {
				
				HandleJSON handleJson = new HandleJSON();
				dett = handleJson.populateDettaglioCategory4(handleJson.readAndParseJSON(jsonObj, ""));
	
				if (dett != null) {
					// The font is loaded once from assets and reused for every label set in this
					// method.
					Typeface tf = Typeface.createFromAsset(curActivity.getAssets(), "Qlassik_TB.ttf");
					((TextView) curActivity.findViewById(R.id.lblDistante)).setTypeface(tf);
					((TextView) curActivity.findViewById(R.id.txtDistance)).setTypeface(tf);
					((TextView) curActivity.findViewById(R.id.lblLocalOnMap)).setTypeface(tf);
					
					// name is set only here. If it stays null, string concatenation writes null
					// into the tweet text.
					if (dett.getName() != null && !"".equals(dett.getName())) {
						((TextView) curActivity.findViewById(R.id.txtTitle)).setText(dett.getName());
						((TextView) curActivity.findViewById(R.id.txtTitle)).setTypeface(tf);
						name = dett.getName();
					}
					
					if (distance != null && !"".equals(distance)) {
						((TextView) curActivity.findViewById(R.id.txtDistance)).setText(Utils.formatDistance(distance));
					}
					
					if (dett.getDescription() != null && !"".equals(dett.getDescription())) {
						// A 900-character description shows its first 750 characters plus "..."
						// and the read-more button. One of exactly 750 characters is shown whole,
						// with no button.
						if (dett.getDescription().length() <= 750) {
							((TextView) curActivity.findViewById(R.id.txtDescription)).setText(dett.getDescription());
							((TextView) curActivity.findViewById(R.id.txtDescription)).setTypeface(tf);
						} else {
							description = dett.getDescription();
							((TextView) curActivity.findViewById(R.id.txtDescription)).setText(description.substring(0, 750) + "...");
							((TextView) curActivity.findViewById(R.id.txtDescription)).setTypeface(tf);
							((Button) curActivity.findViewById(R.id.btnReadMore)).setVisibility(View.VISIBLE);
							// Starts collapsed, so the first button click expands the text.
							showedAll = false;
							((Button) curActivity.findViewById(R.id.btnReadMore)).setTypeface(tf);
							
							((Button) curActivity.findViewById(R.id.btnReadMore)).setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									showOrHideDescription();
								}
							});
						}
					}
					
					
					// Placeholder drawable for empty slide URIs and for the single main image.
					int loader = R.drawable.circle_loader;
					
					ImageLoader imgLoader = new ImageLoader(getActivity());

					
					// Prepare an array of Image Urls
					if (dett.getSlide1() != null && !"".equals(dett.getSlide1()) && !"null".equals(dett.getSlide1()) &&
							dett.getSlide2() != null && !"".equals(dett.getSlide2()) && !"null".equals(dett.getSlide2())) {
						
						
						// The array length is 2 plus one for each of slides 3, 4 and 5 that is
						// present, and each present slide takes the next entry. With slides 1, 2
						// and 4 present it is 3, and slide 4 is entry 2.
						int slideDim = 2;
						// A slide counts as present only if it is not null, not empty and not the
						// text "null". The same test is used when filling the array, so the count
						// and the filled entries always agree.
						if (dett.getSlide5() != null && !"".equals(dett.getSlide5()) && !"null".equals(dett.getSlide5())) {
							slideDim++;
						}
						if (dett.getSlide4() != null && !"".equals(dett.getSlide4()) && !"null".equals(dett.getSlide4())) {
							slideDim++;
						}
						if (dett.getSlide3() != null && !"".equals(dett.getSlide3()) && !"null".equals(dett.getSlide3())) {
							slideDim++;
						}
						
						String[] imageUrls= new String[slideDim];
						imageUrls[0] = Utils.formatStringImg(dett.getSlide1(), curActivity);
						imageUrls[1] = Utils.formatStringImg(dett.getSlide2(), curActivity);
						int slot = 2;
						if (dett.getSlide3() != null && !"".equals(dett.getSlide3()) && !"null".equals(dett.getSlide3())) {
							imageUrls[slot++] = Utils.formatStringImg(dett.getSlide3(), curActivity);
						}
						if (dett.getSlide4() != null && !"".equals(dett.getSlide4()) && !"null".equals(dett.getSlide4())) {
							imageUrls[slot++] = Utils.formatStringImg(dett.getSlide4(), curActivity);
						}
						if (dett.getSlide5() != null && !"".equals(dett.getSlide5()) && !"null".equals(dett.getSlide5())) {
							imageUrls[slot++] = Utils.formatStringImg(dett.getSlide5(), curActivity);
						}
						
						// Must be built before the adapter is set, because instantiateItem reads
						// these options for every page. RGB_565 uses two bytes per pixel instead
						// of four, and pages fade in over 300 ms.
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
						
						pager.setAdapter(new ImagePagerAdapter(imageUrls));
						// Shows the first slide, which is always slide 1.
						pager.setCurrentItem(0);
					} else {
						// Reached when slide 1 or slide 2 is missing. The pager is hidden and the
						// main image is shown. If there is no main image either, the pager stays
						// visible with no adapter.
						if (dett.getMainimage() != null && !"".equals(dett.getMainimage())) {
							getActivity().findViewById(R.id.slide).setVisibility(View.GONE);
							getActivity().findViewById(R.id.imgDetails).setVisibility(View.VISIBLE);
							
							imgLoader.DisplayImage(Utils.formatStringImg(dett.getMainimage(), getActivity()), loader, (ImageView) getActivity().findViewById(R.id.imgDetails));
						}
					}
					
					((ImageButton) curActivity.findViewById(R.id.imgBtnPorto)).setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							
							// Uses the same keys this fragment reads from its own argument, so the
							// port detail gets the connected port id and this island's distance.
							JSONObject json = new JSONObject();
							try {
								json.put("id_place", dett.getId_place_connect_port());
								json.put("id_category_type", AppValues.JSON_CAT_6);
								json.put("distance", distance);
								
								// Passes this place's name to the next fragment. The hosting
								// activity must implement FragmentHandler, or the cast throws
								// ClassCastException.
								ArrayList<String> prevName = new ArrayList<String>();
								prevName.add(dett.getName());
								
								((FragmentHandler) getActivity()).fragmentChangeHandler(AppValues.TYPES_FRAG_PORTIDETAIL, json, prevName);
							
							} catch (JSONException ex) {
								ex.printStackTrace();
								// Reached only if the JSON put calls throw.
								showErrorDialog(R.string.corruptedData);
								
							}
							
						}
					});
					
					((ImageButton) curActivity.findViewById(R.id.imgBtnImbarchi)).setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							
							JSONObject json = new JSONObject();
							try {
								// The boarding detail takes a category id and name rather than the
								// place keys used for the port.
								json.put("id_category", dett.getId_place_connect_board());
								json.put("name", dett.getName_place_connect_board());
								
								ArrayList<String> prevName = new ArrayList<String>();
								prevName.add(dett.getName());
								
								((FragmentHandler) getActivity()).fragmentChangeHandler(AppValues.TYPES_FRAG_IMBARCHI_DETAIL, json, prevName);
							
							} catch (JSONException ex) {
								ex.printStackTrace();
								showErrorDialog(R.string.corruptedData);
							}
							
						}
					});

					((ImageButton) curActivity.findViewById(R.id.imgBtnPutDiary)).setOnClickListener(new View.OnClickListener() {

				        @Override
				        public void onClick(View v) {
				        	
				        	// Switches the button to its pressed image for the current language.
				        	// Languages other than it, en and ru keep the current image.
				        	if (AppValues.LANGUAGE.equals("it")) {
				        		((ImageButton) getActivity().findViewById(R.id.imgBtnPutDiary)).setImageResource(R.drawable.a14_btn_put_diary_on);
				        	}
							if (AppValues.LANGUAGE.equals("en")) {
								((ImageButton) getActivity().findViewById(R.id.imgBtnPutDiary)).setImageResource(R.drawable.a14_btn_put_diary_en_on);
							} else if (AppValues.LANGUAGE.equals("ru")) {
								((ImageButton) getActivity().findViewById(R.id.imgBtnPutDiary)).setImageResource(R.drawable.a14_btn_put_diary_ru_on);
							}
				        	
				        	AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				        	// Either answer creates a diary entry for the place. The last argument
				        	// is "S" for yes and "N" for no.
				        	builder.setMessage("Hai già visitato questo punto d'interesse?")
				    		       .setPositiveButton("SI", new DialogInterface.OnClickListener() {
				    		           public void onClick(DialogInterface dialog, int id) {
				    		        	   
				    		        	   /* SALVATAGGIO GIORNALINO */
				    		        	   datasource.createDiaryObject(dett.getId_place(), dett.getMainimage(), dett.getName(), dett.getIsland(), jsonList.toString(), "S");
				    		        	   
				    		           }
				    		       })
				    		       .setNegativeButton("NO", new DialogInterface.OnClickListener() {
				    		           public void onClick(DialogInterface dialog, int id) {
				    		        	   
				    		        	   /* SALVATAGGIO GIORNALINO COME NON VISITATO */
				    		        	   datasource.createDiaryObject(dett.getId_place(), dett.getMainimage(), dett.getName(), dett.getIsland(), jsonList.toString(), "N");
				    		           }
				    		       });
				    		AlertDialog dialog = builder.create();
				    		dialog.show();
				        }
				    });
					
					((ImageButton) curActivity.findViewById(R.id.btnShareFacebook)).setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// Sends the text only to the first resolved activity whose class name
							// contains "facebook". If no app matches, the click does nothing.
							Intent sendIntent = new Intent(Intent.ACTION_SEND);
							String sendText = "http://cityguide.example/";
							
							sendIntent.putExtra(Intent.EXTRA_TEXT, sendText);
							sendIntent.setType("text/plain");
							
							// Lists every activity that can take a plain-text send intent, so the
							// loop can pick one by name.
							final List<ResolveInfo> activityList = getActivity().getPackageManager()
									.queryIntentActivities(sendIntent,0);
							for (final ResolveInfo app : activityList) {
								if (app.activityInfo.name.contains("facebook")) {
									sendIntent.setPackage(app.activityInfo.packageName);
									startActivity(sendIntent);
									break;
								}
							}
						}
					});
					
					((ImageButton) curActivity.findViewById(R.id.btnShareTwitter)).setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							Intent tweetIntent = new Intent(Intent.ACTION_SEND);
							tweetIntent.setType("text/plain");
							tweetIntent.putExtra(Intent.EXTRA_SUBJECT, "");
							String tweetText = "Grazie all'applicazione #PALERMOtiGUIDA ho scoperto: "+name+" cityguide.example";
							tweetIntent.putExtra(Intent.EXTRA_TEXT, tweetText);

							final List<ResolveInfo> activityList = getActivity().getPackageManager()
									.queryIntentActivities(tweetIntent,0);
							for (final ResolveInfo app : activityList) {
								// Matches an activity whose class name contains "twitter", or
								// either of two composer class names. The first match is launched
								// as an explicit component.
								if ( (app.activityInfo.name.contains("twitter")) ||
										"com.twitter.applib.composer.TextFirstComposerActivity".equals(app.activityInfo.name) ||
										"com.twitter.android.PostActivity".equals(app.activityInfo.name) ) {
									final ActivityInfo activity = app.activityInfo;
									// This local name shadows the field. The tweet text above was
									// already built from the field.
									final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
									tweetIntent.addCategory(Intent.CATEGORY_LAUNCHER);
									// NEW_TASK together with RESET_TASK_IF_NEEDED starts the
									// composer in its own task.
									tweetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
									tweetIntent.setComponent(name);
									startActivity(tweetIntent);
									break;
								}
							}
							
						}
					});
					
					((LinearLayout) curActivity.findViewById(R.id.layoutLocalizza)).setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// The map screen reads its start point and zoom from static fields, so
							// they are set before it is started. Coordinates that are not numeric
							// make Double.valueOf throw NumberFormatException.
							PTG_Around.placeStart = new LatLng(Double.valueOf(dett.getLat()), Double.valueOf(dett.getLongit()));
							PTG_Around.zoom = 18F;
							
							startActivity(new Intent(getActivity(), PTG_Around.class));
						}
					});
				}
			}
		}
		
	}
	
	/**
	 * Switches between the first 750 characters plus "..." and the full text, and relabels the
	 * button each time. It is only reachable from the button shown for long descriptions, where
	 * description is set.
	 */
	protected void showOrHideDescription() {
		
		if (showedAll) {
			((TextView) getActivity().findViewById(R.id.txtDescription)).setText(description.substring(0, 750)+"...");
			((Button) getActivity().findViewById(R.id.btnReadMore)).setText("leggi ancora");
			showedAll = false;
		} else {
			((TextView) getActivity().findViewById(R.id.txtDescription)).setText(description);
			((Button) getActivity().findViewById(R.id.btnReadMore)).setText("riduci");
			showedAll = true;
		}
	}
	
	/**
	 * Shows one page per image URL. Each page inflates its own layout with a loading spinner,
	 * which is shown while the image loads and hidden once it completes or fails.
	 */
	public class ImagePagerAdapter extends PagerAdapter {

		private String[] images;
		private LayoutInflater inflater;

		ImagePagerAdapter(String[] images) {
			this.images = images;
			// The inflater comes from the activity, so the adapter must be constructed while the
			// fragment is attached.
			inflater = getActivity().getLayoutInflater();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The object is the page view returned by instantiateItem, so removing it releases
			// that page.
			container.removeView((View) object);
		}
		
		@Override
		public int getCount() {
			return images.length;
		}

		@Override
		public Object instantiateItem(ViewGroup view, int position) {
			// Inflated without attaching, then added below, so the view is added to the pager only
			// once.
			View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);
			assert imageLayout != null;
			ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
			final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);

			// Loads through the shared image loader using the options built in
			// taskCompletionResult.
			imageLoader.displayImage(images[position], imageView, options, new SimpleImageLoadingListener() {
				@Override
				public void onLoadingStarted(String imageUri, View view) {
					spinner.setVisibility(View.VISIBLE);
				}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					// Turns each failure type into a short toast message.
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

			// The returned view also serves as the page key, which isViewFromObject checks by
			// equality.
			view.addView(imageLayout, 0);
			return imageLayout;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view.equals(object);
		}

		/**
		 * Pager state is neither saved nor restored. saveState returns null, and restoreState does
		 * nothing.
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
