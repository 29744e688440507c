/*
 * Shows the detail page of one place. onActivityCreated reads the place id, category type and
 * distance from the "json" argument and requests that place from the web service.
 * taskCompletionResult then fills the title, distance, description, images and action buttons from
 * the answer. The diary data source is opened in onCreateView and closed in onDestroyView, and the
 * diary dialog writes through it in between. Images go into a ViewPager fed by ImagePagerAdapter
 * when slides 1 and 2 are both present, otherwise into a single image view. Descriptions longer
 * than 750 characters are cut, and showOrHideDescription switches between the cut and the full
 * text.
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
import it.nornevio.android.model.DettaglioCategory3;
import it.nornevio.android.utils.AppValues;
import it.nornevio.android.utils.HandleJSON;
import it.nornevio.android.utils.ImageLoader;
import it.nornevio.android.utils.Utils;
import it.nornevio.android.wschan.WSParams;
import it.nornevio.android.wschan.WebServiceCommunicator;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields filled in taskCompletionResult (dett, name, description, options) are read later by the
 * click listeners and the pager adapter, so those callbacks depend on that method having run
 * first.
 */
public class Frag_Comuni extends PTG_Fragment{

	// Ogetto relativo al dettaglio della categoria dei Comuni
	private DettaglioCategory3 dett;
	/**
	 * True while the full description is shown; it only matters once description holds a text over
	 * 750 characters.
	 */
	private boolean showedAll;
	/**
	 * Holds the full description only when it is longer than 750 characters; shorter texts never
	 * set it, so it stays null.
	 */
	private String description;
	/**
	 * Opened in onCreateView and closed in onDestroyView, so every diary write must happen while
	 * the view exists.
	 */
	private DiaryDataSource datasource;
	/**
	 * The argument JSON, stored unchanged in each diary entry. It stays null if the argument is
	 * not valid JSON.
	 */
	private JSONObject jsonList = null;
	/**
	 * Starts empty, so a missing distance key leaves the distance label with its layout text.
	 */
	private String distance = "";
	/**
	 * Set only when the place has a non-empty name; the Twitter share text reads it.
	 */
	private String name;
	
	private ViewPager pager;
    /**
     * Built in taskCompletionResult before the pager adapter is set, because every page reads
     * these options when it is created.
     */
    private DisplayImageOptions options;

	
	public Frag_Comuni() {
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_comuni, container, false);
		// Each view creation opens a new data source, paired with the close in onDestroyView;
		// moving either call breaks that pairing.
		this.datasource = new DiaryDataSource(getActivity());
		this.datasource.open();
		return rootView;
	}

	@Override
	public void onDestroyView() {
		this.datasource.close();
		super.onDestroyView();
	}
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// These defaults of 0 stay when a key is missing, and the request below is still sent with
		// them.
		int idPlace = 0;
		int idCatType = 0;
		
		try {
			JSONObject object = new JSONObject(getArguments().getString("json"));
			// Kept first, so the diary can store the place even when a key below is missing.
			jsonList = object;
			idPlace = object.getInt("id_place");
			idCatType = object.getInt("id_category_type");
			// Read last, so a missing distance key still leaves both ids set.
			distance = object.getString("distance");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		WSParams params = (new WSParams(WSParams.REQ_PLACEBYID)).setLanguage(AppValues.LANGUAGE).
							setId(idPlace).
							setType(idCatType);
		// This fragment is passed in, and the answer arrives in taskCompletionResult; aTask keeps
		// a reference to the running task.
		this.aTask = (new WebServiceCommunicator(getActivity(), this)).execute(params);
		
		
	}

	
	/**
	 * Does nothing if the answer is null, if the fragment has no activity any more, or if no
	 * detail could be built. Every view is looked up through the activity rather than the
	 * fragment's root view.
	 */
	public void taskCompletionResult(JSONObject jsonResult) {
		if (jsonResult != null) {
			Activity curAct = getActivity();
			if (curAct != null) {
				// Puliamo il jsonResult 
				HandleJSON handleJson = new HandleJSON();
				JSONObject obj = handleJson.readAndParseJSON(jsonResult, "");
				this.dett = handleJson.populateDettaglioCategory3(obj);
				if (this.dett != null) {
					
					//Typeface font
					Typeface typeQ = Typeface.createFromAsset(curAct.getAssets(),  "Qlassik_TB.ttf");
					((TextView)curAct.findViewById(R.id.lblDistante)).setTypeface(typeQ);
					((TextView)curAct.findViewById(R.id.txtDistance)).setTypeface(typeQ);
					((TextView)curAct.findViewById(R.id.lblLocalOnMap)).setTypeface(typeQ);
					
					//Impostiamo il name
					if (this.dett.getName() != null && !"".equals(this.dett.getName())) {
						((TextView)curAct.findViewById(R.id.txtTitle)).setText(this.dett.getName());
						((TextView)curAct.findViewById(R.id.txtTitle)).setTypeface(typeQ);
						this.name = this.dett.getName();
					}
					// distance is never null here, because it starts as "" and getString returns a
					// value or throws.
					if (distance != null && !"".equals(distance)) {
						((TextView)curAct.findViewById(R.id.txtDistance)).setText(Utils.formatDistance(distance));
					}
					
					// Imposto la description
					if (this.dett.getDescription() != null && !"".equals(this.dett.getDescription())) {
						// Example: a 900-character description shows its first 750 characters plus
						// "...", keeps the full 900 in description and shows the read-more button.
						// Text of 750 characters or fewer is shown whole.
						if (this.dett.getDescription().length() <= 750) {
							((TextView)curAct.findViewById(R.id.txtDescription)).setText(this.dett.getDescription());
							((TextView)curAct.findViewById(R.id.txtDescription)).setTypeface(typeQ); 
						} else {
							this.description = this.dett.getDescription();
							((TextView)curAct.findViewById(R.id.txtDescription)).setText(this.description.substring(0, 750) + "..."); 
							((TextView)curAct.findViewById(R.id.txtDescription)).setTypeface(typeQ);
							((Button)curAct.findViewById(R.id.btnReadMore)).setVisibility(View.VISIBLE);
							// The cut text is shown first, so the next showOrHideDescription call
							// shows the full text.
							this.showedAll = false;
							((Button)curAct.findViewById(R.id.btnReadMore)).setTypeface(typeQ);
							((Button)curAct.findViewById(R.id.btnReadMore)).setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View arg0) {
									showOrHideDescription();
								}
							});
						}
					} 
					
					// Used by imgLoader for the main image and by the pager options for empty
					// URIs.
					int defaultImage = R.drawable.circle_loader;
					ImageLoader imgLoader = new ImageLoader(getActivity());
					
					// A slide counts as absent when it is null, empty or the literal text "null".
					// The pager is used only when slides 1 and 2 are both present.
					if (this.dett.getSlide1() != null && !"".equals(this.dett.getSlide1()) && !"null".equals(this.dett.getSlide1())
							&& this.dett.getSlide2() != null && !"".equals(this.dett.getSlide2()) && !"null".equals(this.dett.getSlide2())) {
						// The array size is 2 plus one for each of slides 3, 4 and 5 that is
						// present. If slide 5 is present and slide 4 is not, the size is 4 and
						// slide 5 goes to imageUrls[3].
						int dimension = 2;
							if (this.dett.getSlide5() != null && !"".equals(this.dett.getSlide5()) && !"null".equals(this.dett.getSlide5())) {
								// Slide 5
								dimension++;
							}
							if (this.dett.getSlide4() != null && !"".equals(this.dett.getSlide4()) && !"null".equals(this.dett.getSlide4())) {
								// Slide 4
								dimension++;
							}
							if (this.dett.getSlide3() != null && !"".equals(this.dett.getSlide3()) && !"null".equals(this.dett.getSlide3())) {
								// Slide 3
								dimension++;
							}
							String[] imageUrls = new String[dimension];
							
							imageUrls[0] = Utils.formatStringImg(this.dett.getSlide1(), curAct);
							imageUrls[1] = Utils.formatStringImg(this.dett.getSlide2(), curAct);
							int slot = 2;
							// Each present slide takes the next slot, so the slides keep their
							// order and leave no empty slot.
							if (this.dett.getSlide3() != null && !"".equals(this.dett.getSlide3()) && !"null".equals(this.dett.getSlide3()))
								imageUrls[slot++] = Utils.formatStringImg(this.dett.getSlide3(), curAct);
							if (this.dett.getSlide4() != null && !"".equals(this.dett.getSlide4()) && !"null".equals(this.dett.getSlide4()))
								imageUrls[slot++] = Utils.formatStringImg(this.dett.getSlide4(), curAct);
							if (this.dett.getSlide5() != null && !"".equals(this.dett.getSlide5()) && !"null".equals(this.dett.getSlide5()))
								imageUrls[slot++] = Utils.formatStringImg(this.dett.getSlide5(), curAct);
							// Empty URIs show the loader drawable and failed loads show the logo.
							// Images are cached on disc, scaled exactly to the view, decoded as
							// RGB_565 and faded in over 300 ms.
							this.options = new DisplayImageOptions.Builder()
							.showImageForEmptyUri(defaultImage)
							.showImageOnFail(R.drawable.a00_logo_ptg)
							.resetViewBeforeLoading(true)
							.cacheOnDisc(true)
							.imageScaleType(ImageScaleType.EXACTLY)
							.bitmapConfig(Bitmap.Config.RGB_565)
							.considerExifParams(true)
							.displayer(new FadeInBitmapDisplayer(300))
							.build();
							// The adapter is set only after options exists, since each page reads
							// it.
							this.pager = (ViewPager)curAct.findViewById(R.id.slide);
							pager.setAdapter(new ImagePagerAdapter(imageUrls));
							pager.setCurrentItem(0);
					} else if (this.dett.getMainimage() != null && !"".equals(this.dett.getMainimage())) {
						// Imposto l'immagine
						getActivity().findViewById(R.id.slide).setVisibility(View.GONE);
						// Only reached when slides 1 and 2 are not both present and a main image
						// exists: the pager was just hidden and the single image view replaces it.
						// If neither holds, both views keep their layout state.
						getActivity().findViewById(R.id.imgDetails).setVisibility(View.VISIBLE);
						imgLoader.DisplayImage(Utils.formatStringImg(this.dett.getMainimage(), getActivity()), defaultImage, (ImageView)getActivity().findViewById(R.id.imgDetails));
					}
					
					/*	BTN PUT IN DIARY */
					((ImageButton)curAct.findViewById(R.id.imgBtnPutDiary)).setOnClickListener(new View.OnClickListener() {
						// Switches the button to its "on" image for the current language, then
						// asks whether the place was already visited. Either answer stores a diary
						// entry, with "S" for yes and "N" for no; dismissing the dialog stores
						// nothing.
						public void onClick(View v) {
							if(AppValues.LANGUAGE.equals("it"))
								((ImageButton)getActivity().findViewById(R.id.imgBtnPutDiary)).setImageResource(R.drawable.a14_btn_put_diary_on);
							if(AppValues.LANGUAGE.equals("en"))
								((ImageButton)getActivity().findViewById(R.id.imgBtnPutDiary)).setImageResource(R.drawable.a14_btn_put_diary_en_on);
							else if(AppValues.LANGUAGE.equals("ru"))
								((ImageButton)getActivity().findViewById(R.id.imgBtnPutDiary)).setImageResource(R.drawable.a14_btn_put_diary_ru_on);
							
							AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
							builder.setMessage("Hai gi\u00e0 visitato questo punto d'interesse?")
								   .setPositiveButton("SI", new DialogInterface.OnClickListener() {
									   public void onClick(DialogInterface dialog, int id) {
										   // Stores the place id, main image, name, an empty
										   // fourth value, the argument JSON as text and the
										   // visited flag.
										   datasource.createDiaryObject(
												   dett.getId_place(),
												   dett.getMainimage(), 
												   dett.getName(), 
												   "", 
												   jsonList.toString(), 
												   "S");
									   }
								   })
								   .setNegativeButton("NO", new DialogInterface.OnClickListener() {
									   public void onClick(DialogInterface dialog, int id) {
										   datasource.createDiaryObject(
												   dett.getId_place(),
												   dett.getMainimage(), 
												   dett.getName(), 
												   "", 
												   jsonList.toString(), 
												   "N"
											);
									   }
								   });

							AlertDialog dialog = builder.create();
							dialog.show();

						}
					});

					((ImageButton)curAct.findViewById(R.id.btnShareFacebook)).setOnClickListener(new View.OnClickListener() {
						// Sends a fixed link as plain text to the first activity whose class name
						// contains "facebook". If no such activity is installed, the tap does
						// nothing.
						public void onClick(View view) {
							final Intent intent = new Intent(Intent.ACTION_SEND);
							String shareBody = "http://www.cityguide.example/";
							intent.putExtra(Intent.EXTRA_TEXT, shareBody);
							intent.setType("text/plain");
							final PackageManager pm = getActivity().getPackageManager();
							final List<ResolveInfo> matches = pm.queryIntentActivities(intent, 0);
							for (final ResolveInfo info : matches) {
								if (info.activityInfo.name.contains("facebook")) {
									intent.setPackage(info.activityInfo.packageName);
									startActivity(intent);
									break;
								}
							}
						}
					});
					
					((ImageButton)curAct.findViewById(R.id.btnShareTwitter)).setOnClickListener(new View.OnClickListener() {
						// Shares a text with the place name through the first matching Twitter
						// activity. If no activity matches, the tap does nothing.
						public void onClick(View view) {
							final Intent intent = new Intent(Intent.ACTION_SEND);
		                    intent.setType("text/plain");
		                    intent.putExtra(Intent.EXTRA_SUBJECT, "");
		                    // name here is the fragment field, because the local ComponentName
		                    // called name is declared further down in this block.
		                    intent.putExtra(Intent.EXTRA_TEXT, "Grazie all'applicazione #PALERMOtiGUIDA ho scoperto: " + name + " cityguide.example");
		                    final PackageManager pm = getActivity().getPackageManager();
		                    final List<ResolveInfo> matches = pm.queryIntentActivities(intent, 0);
		                    ResolveInfo best = null;
		                    for (final ResolveInfo info : matches) {
		                        // The loop stops at the first activity that either has "twitter"
		                        // in its class name or is one of the two listed composer classes.
		                        if (info.activityInfo.name.contains("twitter") ||
		                        	"com.twitter.applib.composer.TextFirstComposerActivity".equals(info.activityInfo.name) ||
		                        	"com.twitter.android.PostActivity".equals(info.activityInfo.name))
		                        {
		                            best = info;
		                            break;
		                        }	
		                    }
		                    if (best != null) {
		                        // The intent is aimed at that exact component and started in a new
		                        // task, resetting that task if needed.
		                        final ActivityInfo activity = best.activityInfo;
		                        final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
		                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
		                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		                        intent.setComponent(name);
		                        startActivity(intent);
		                    }
						}
					});
					
					((LinearLayout)curAct.findViewById(R.id.layoutLocalizza)).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Latitude and longitude arrive as strings; Double.valueOf throws
							// NumberFormatException if either is not a number. The start point and
							// zoom 18 are handed over through static fields of PTG_Around, set
							// before it is started.
							PTG_Around.placeStart = new LatLng(Double.valueOf(dett.getLat()), Double.valueOf(dett.getLongit()));
							PTG_Around.zoom = 18.0F;
							// Cambio activity
							Intent intent = new Intent(getActivity(), PTG_Around.class);
							startActivity(intent);
						}
					});
					
				}
			}
		}
	}

	/**
	 * Only reachable from the read-more button, which gets its listener only when the description
	 * exceeds 750 characters, so description is set here. Each call flips showedAll and swaps the
	 * text together with the button label.
	 */
	protected void showOrHideDescription() {
		if (this.showedAll) {
			((TextView)getActivity().findViewById(R.id.txtDescription)).setText(this.description.substring(0, 750) + "..."); 
			((Button)getActivity().findViewById(R.id.btnReadMore)).setText("leggi ancora");
			this.showedAll = false;
		} else {
			((TextView)getActivity().findViewById(R.id.txtDescription)).setText(this.description); 
			((Button)getActivity().findViewById(R.id.btnReadMore)).setText("riduci");
			this.showedAll = true;
		}
	}
	
	
	/**
	 * Creates one page per URL in images, in array order. The pager asks for pages as it needs
	 * them and removes them when it drops them.
	 */
	public class ImagePagerAdapter extends PagerAdapter {

        private String[] images;
        private LayoutInflater inflater;

        ImagePagerAdapter(String[] images) {
            this.images = images;
            // The inflater is taken from the activity when the adapter is built, which happens
            // inside taskCompletionResult after the activity null check.
            inflater = getActivity().getLayoutInflater();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the layout returned by instantiateItem for this position.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return images.length;
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);
            assert imageLayout != null;
            ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
            final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);

            // Loading runs asynchronously: the spinner shows when loading starts and hides on
            // completion or on failure.
            imageLoader.displayImage(images[position], imageView, options, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    spinner.setVisibility(View.VISIBLE);
                }
                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    // message stays null for any failure type outside the five listed cases.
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
					default:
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

            // The layout is added at index 0 and also returned as the page key, which
            // isViewFromObject compares with the page view.
            view.addView(imageLayout, 0);
            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            // Nothing is saved or restored; the adapter holds no state beyond the URL array.
            return null;
        }
    }
	
}
