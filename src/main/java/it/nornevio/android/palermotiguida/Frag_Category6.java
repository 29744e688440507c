/*
 * Shows the detail screen for one place, starting from a JSON string passed in the fragment
 * arguments. onActivityCreated reads the place id and distance from that string and starts a
 * WebServiceCommunicator request with this fragment as its receiver. taskCompletionResult parses
 * the response into a DettaglioCategory1 and fills the layout: title, distance, description,
 * street, phone, website and either a pager of slide images or a single main image. It also wires
 * the diary, share and map buttons. The diary DAO is opened in onCreateView and closed in
 * onDestroyView, so the diary dialog only works while the view exists.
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
import it.nornevio.android.utils.HandleJSON;
import it.nornevio.android.utils.ImageLoader;
import it.nornevio.android.utils.Utils;
import it.nornevio.android.wschan.WSParams;
import it.nornevio.android.wschan.WebServiceCommunicator;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This is the detail screen for one place, filled from the "json" argument and from the response
 * to the web service request WSParams.REQ_PLACEBYID.
 */
public class Frag_Category6 extends PTG_Fragment{

	/**
	 * Holds the slide pager; it is set only when at least slides 1 and 2 are present.
	 */
	private ViewPager pager;
	/**
	 * Options for the slide images, built in taskCompletionResult before the pager adapter is
	 * created, because ImagePagerAdapter.instantiateItem reads them.
	 */
	private DisplayImageOptions options;
	/**
	 * Parsed response, kept so the click listeners can read id, name, street and coordinates after
	 * taskCompletionResult returns.
	 */
	private DettaglioCategory1 dett;
	/**
	 * Set only when the response has a website, and rewritten in place by the website click
	 * listener when it lacks a scheme.
	 */
	private String website;
	/**
	 * Full description text, stored only when it is longer than 750 characters;
	 * showOrHideDescription relies on this.
	 */
	private String description;
	/**
	 * True while the full description is shown and false while the 750-character excerpt is shown.
	 */
	private boolean showedAll;
	/**
	 * Diary DAO whose open and close are bound to the view lifecycle.
	 */
	private DiaryDataSource datasource;
	/**
	 * Place name used in the Twitter share text; it stays empty when the response has no name.
	 */
	private String name = "";
	/**
	 * Original argument JSON, stored verbatim in the diary entry.
	 */
	private JSONObject jsonList = null;
	/**
	 * Raw distance string from the arguments, formatted only at display time.
	 */
	private String distance = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated without attaching it; the fragment framework attaches the
		// returned view.
		View rootView = inflater.inflate(R.layout.fragment_cat6, container, false);

		// The DAO is opened here so the diary dialog can write while the view is alive;
		// onDestroyView closes it.
		datasource = new DiaryDataSource(getActivity());
		datasource.open();
		
		return rootView;
	}

	@Override
	public void onDestroyView() {
		// Closes the DAO before the view goes away, mirroring the open in onCreateView.
		datasource.close();
		super.onDestroyView();
	}

	/**
	 * Builds the place-by-id request from the argument JSON and starts it asynchronously.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// These stay 0 if parsing fails before they are assigned, and the request is then sent
		// with id 0 and type 0.
		int id_place = 0;
		int type = 0;
		
		try {
			JSONObject json = new JSONObject(getArguments().getString("json"));
			// Kept first, so the diary can store the place even when a key below is missing.
			jsonList = json;
			id_place = json.getInt("id_place");
			type = AppValues.JSON_CAT_1;
			
			distance = json.getString("distance");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// The request carries the current app language, the place id and the fixed JSON_CAT_1
		// type.
		WSParams params = new WSParams(WSParams.REQ_PLACEBYID).setLanguage(AppValues.LANGUAGE).setId(id_place).setType(type);

		// Passes this fragment to the communicator and keeps the task in the inherited aTask
		// field.
		aTask = new WebServiceCommunicator(getActivity(),this).execute(params);
	}
	
	/**
	 * Fills the screen from the response; a null result or a detached fragment (null activity)
	 * leaves the layout untouched.
	 */
	@Override
	public void taskCompletionResult(JSONObject jsonObjResult) {
		if(jsonObjResult!=null){
			Activity curActivity = getActivity();
			if(curActivity != null) {

				HandleJSON jsonHand = new HandleJSON();
				// The response is read with an empty key and mapped into a DettaglioCategory1; a
				// null result skips all the binding below.
				dett = jsonHand . populateDettaglioCategory1(
						jsonHand .readAndParseJSON (jsonObjResult, ""));
				if (dett != null){
					// One custom font from the assets is loaded once and applied to every text
					// view set below.
					Typeface tf = Typeface.createFromAsset(curActivity.getAssets(), "Qlassik_TB.ttf");
					((TextView)curActivity.findViewById(R.id.lblDistante)).setTypeface(tf);
					((TextView)curActivity.findViewById(R.id.txtDistance)).setTypeface(tf);
					((TextView)curActivity.findViewById(R.id.lblLocalOnMap)).setTypeface(tf);
					
					// The title is only replaced when the name is non-empty, otherwise the
					// layout's default text stays.
					if (dett.getName() != null && !"".equals(dett.getName())){
						((TextView)curActivity.findViewById(R.id.txtTitle)).setText(dett.getName());
						((TextView)curActivity.findViewById(R.id.txtTitle)).setTypeface(tf);
						
						name = dett.getName();
					}
					
					// distance comes from the arguments, not from the response, so it is empty if
					// the "distance" key was missing.
					if (distance != null && !"".equals(distance)){
						((TextView)curActivity.findViewById(R.id.txtDistance)).setText(Utils.formatDistance(distance));
					}
					
					if (dett.getDescription() != null && !"".equals(dett.getDescription())){
						// For example, a 900-character description shows its first 750 characters
						// plus "...", and the read-more button toggles the full text.
						if (dett.getDescription().length() <= 750){
							((TextView)curActivity.findViewById(R.id.txtDescription)).setText(dett.getDescription());
							((TextView)curActivity.findViewById(R.id.txtDescription)).setTypeface(tf);
						}else{
							description = dett.getDescription();
							
							((TextView)curActivity.findViewById(R.id.txtDescription)).setText(description.substring(0, 750) + "...");
							((TextView)curActivity.findViewById(R.id.txtDescription)).setTypeface(tf);
							
							((Button)curActivity.findViewById(R.id.btnReadMore)).setVisibility(View.VISIBLE);
							// Records that the excerpt, not the full text, is showing, so the
							// first button press expands it.
							showedAll = false;
							((Button)curActivity.findViewById(R.id.btnReadMore)).setTypeface(tf);
							((Button)curActivity.findViewById(R.id.btnReadMore)).setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									showOrHideDescription();
								}
							});
						}
					}
					
					// The literal string "null" is treated like a missing value, as the JSON
					// source may send it; the whole street row is hidden then.
					if (dett.getStreet() != null && !"".equals(dett.getStreet()) && !"null".equals(dett.getStreet())){
						((TextView)curActivity.findViewById(R.id.txtStreet)).setText(dett.formatStreet());
						((TextView)curActivity.findViewById(R.id.txtStreet)).setTypeface(tf);
					}else{
						((LinearLayout)curActivity.findViewById(R.id.layoutStreet)).setVisibility(View.GONE);
					}
					
					// The second phone is appended on a new indented line only when it is present
					// and not "null" after trimming.
					if (dett.getPhone1() != null && !"".equals(dett.getPhone1()) && !"null".equals(dett.getPhone1())){
						((TextView)curActivity.findViewById(R.id.txtPhone)).setText("Telefono: " + dett.getPhone1() + 
								(dett.getPhone2() != null && !"null".equals(dett.getPhone2().trim()) && !"".equals(dett.getPhone2())? 
										"\n\t\t\t\t\t\t " + dett.getPhone2() : ""));
						((TextView)curActivity.findViewById(R.id.txtPhone)).setTypeface(tf);
					}else{
						((LinearLayout)curActivity.findViewById(R.id.layoutPhone)).setVisibility(View.GONE);
					}
					
					// A missing or "null" website hides its row; otherwise the text becomes a blue
					// link.
					if (dett.getWebsite() != null && !"".equals(dett.getWebsite()) && !"null".equals(dett.getWebsite())){
						((TextView)curActivity.findViewById(R.id.txtWebsite)).setText(dett.getWebsite());
						((TextView)curActivity.findViewById(R.id.txtWebsite)).setTypeface(tf);
						
						website = dett.getWebsite();
						((TextView)curActivity.findViewById(R.id.txtWebsite)).setTextColor(getResources().getColor(R.color.blue));
						((TextView)curActivity.findViewById(R.id.txtWebsite)).setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								if (!website.startsWith("https://") && !website.startsWith("http://")){
									website = "http://" + website;
								}
								
								Intent i = new Intent(Intent.ACTION_VIEW);
								i.setData(Uri.parse(website));
								startActivity(i);
							}
						});
					}else{
						((LinearLayout)curActivity.findViewById(R.id.layoutWebsite)).setVisibility(View.GONE);
					}
					
					// Placeholder shown for an empty image URI in both the slide pager and the
					// single image.
					int phPlace = R.drawable.xx_placeholder;
					
					ImageLoader imgLoad = new ImageLoader(getActivity());
					// The pager is used only when slides 1 and 2 are both present; otherwise the
					// main image is shown if it exists, and if neither applies the image area is
					// left as laid out.
					if (dett.getSlide1() != null && !"".equals(dett.getSlide1()) && !"null".equals(dett.getSlide1())
							&& dett.getSlide2() != null && !"".equals(dett.getSlide2()) && !"null".equals(dett.getSlide2())){
						//Sezione slideshow
						int slideDim = 2;
						
						// The array size is 2 plus one for each of slides 3, 4 and 5 that is
						// present, and each present slide takes the next entry. For example, if
						// slides 1, 2 and 4 are present, slideDim is 3 and slide 4 is imageSl[2].
						if (dett.getSlide5() != null && !"".equals(dett.getSlide5()) && !"null".equals(dett.getSlide5())){
							slideDim++;
						}
						if (dett.getSlide4() != null && !"".equals(dett.getSlide4()) && !"null".equals(dett.getSlide4())){
							slideDim++;
						}
						if (dett.getSlide3() != null && !"".equals(dett.getSlide3()) && !"null".equals(dett.getSlide3())){
							slideDim++;
						}
						
						String[] imageSl = new String[slideDim];
						imageSl[0] = Utils.formatStringImg(dett.getSlide1(), curActivity);
						imageSl[1] = Utils.formatStringImg(dett.getSlide2(), curActivity);
						int slot = 2;
						
						if (dett.getSlide3() != null && !"".equals(dett.getSlide3()) && !"null".equals(dett.getSlide3())){
							imageSl[slot++] = Utils.formatStringImg(dett.getSlide3(), curActivity);
						}
						
						if (dett.getSlide4() != null && !"".equals(dett.getSlide4()) && !"null".equals(dett.getSlide4())){
							imageSl[slot++] = Utils.formatStringImg(dett.getSlide4(), curActivity);
						}
						
						if (dett.getSlide5() != null && !"".equals(dett.getSlide5()) && !"null".equals(dett.getSlide5())){
							imageSl[slot++] = Utils.formatStringImg(dett.getSlide5(), curActivity);
						}
						
						// Slides are cached on disc, scaled exactly, decoded as RGB_565 and faded
						// in over 300 ms; load failures show the app logo.
						options = new DisplayImageOptions.Builder()
						.showImageForEmptyUri(phPlace)
						.showImageOnFail(R.drawable.a00_logo_ptg)
						.resetViewBeforeLoading(true)
						.cacheOnDisc(true)
						.imageScaleType(ImageScaleType.EXACTLY)
						.bitmapConfig(Bitmap.Config.RGB_565)
						.considerExifParams(true)
						.displayer(new FadeInBitmapDisplayer(300))
						.build();

						pager = (ViewPager)curActivity.findViewById(R.id.slide);
						pager.setAdapter(new ImagePagerAdapter(imageSl));
						pager.setCurrentItem(0);
					}else if (dett.getMainimage() != null && !"".equals(dett.getMainimage())){
						// The pager is hidden and the single image view made visible, then the
						// main image is loaded into it.
						getActivity().findViewById(R.id.slide).setVisibility(View.GONE);
						getActivity().findViewById(R.id.imgDetails).setVisibility(View.VISIBLE);

						imgLoad.DisplayImage(Utils.formatStringImg(dett.getMainimage(), getActivity()), phPlace,
								(ImageView) getActivity().findViewById(R.id.imgDetails));
					}

					((ImageButton)curActivity.findViewById(R.id.imgBtnPutDiary)).setOnClickListener(new View.OnClickListener() {
						
						// Switches the button image to its "on" state for the current language,
						// then asks whether the place was already visited.
						@Override
						public void onClick(View v) {
							if(AppValues.LANGUAGE.equals("it")){
								((ImageButton)getActivity().findViewById(R.id.imgBtnPutDiary)).setImageResource(R.drawable.a14_btn_put_diary_on);
							}
							// The "it" check is separate from this chain, so for "it" only the
							// first branch applies.
							if(AppValues.LANGUAGE.equals("en")){
								((ImageButton)getActivity().findViewById(R.id.imgBtnPutDiary)).setImageResource(R.drawable.a14_btn_put_diary_en_on);
								
							}else if(AppValues.LANGUAGE.equals("ru")){
								((ImageButton)getActivity().findViewById(R.id.imgBtnPutDiary)).setImageResource(R.drawable.a14_btn_put_diary_ru_on);
							}
							
							// Either answer creates a diary entry; only the last flag differs, "S"
							// for yes and "N" for no.
							AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
							builder.setMessage("Hai già visitato questo punto d'interesse?")
							.setPositiveButton("SI", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									// Stores the place id, name, street and the argument JSON text
									// together with the visited flag.
									datasource.createDiaryObject(dett.getId_place(), "405", dett.getName(), dett.getStreet(),jsonList.toString(),"S");
								}
							})
							.setNegativeButton("NO", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									datasource.createDiaryObject(dett.getId_place(), "405", dett.getName(), dett.getStreet(),jsonList.toString(),"N");
								}});
							AlertDialog dialog = builder.create();
							dialog.show();
						}
					});


					((ImageButton)curActivity.findViewById(R.id.btnShareFacebook)).setOnClickListener(new View.OnClickListener() {

						// Sends a plain-text link only to the first resolved activity whose class
						// name contains "facebook"; if none matches, nothing starts.
						@Override
						public void onClick(View arg0) {
							Intent share = new Intent(Intent.ACTION_SEND);
							share.putExtra(Intent.EXTRA_TEXT, "http://cityguide.example/");

							share.setType("text/plain");
							// Lists every activity that can receive a plain-text send, so a target
							// can be chosen by name.
							List<ResolveInfo> resInfo = getActivity().getPackageManager().queryIntentActivities(share, 0);

							if (!resInfo.isEmpty()){    
								for (ResolveInfo info : resInfo) {
									if (info.activityInfo.name.contains("facebook")){
										share.setPackage(info.activityInfo.packageName);
										startActivity(share);
										break;
									}
								}
							}
						}
					});

					((ImageButton)curActivity.findViewById(R.id.btnShareTwitter)).setOnClickListener(new View.OnClickListener() {

						// Shares a text that names this place, aimed at the first Twitter composer
						// activity found.
						@Override
						public void onClick(View arg0) {
							Intent share = new Intent(Intent.ACTION_SEND);
							share.setType("text/plain");

							share.putExtra(Intent.EXTRA_SUBJECT, "");
							share.putExtra(Intent.EXTRA_TEXT, "Grazie all'applicazione #PALERMOtiGUIDA ho scoperto: " + name + " cityguide.example");

							List<ResolveInfo> resInfo = getActivity().getPackageManager().queryIntentActivities(share, 0);
							if (!resInfo.isEmpty()){    
								for (ResolveInfo info : resInfo) {
									// Matches any activity name containing "twitter" or either of
									// two exact composer class names.
									if (info.activityInfo.name.contains("twitter") || "com.twitter.applib.composer.TextFirstComposerActivity".equals(info.activityInfo.name) || "com.twitter.android.PostActivity".equals(info.activityInfo.name)){
										ActivityInfo activity = info.activityInfo;
										// Targets the exact component, so no chooser is shown; the
										// new-task flags launch it as a separate task.
										ComponentName name = new ComponentName(activity.applicationInfo.packageName,activity.name);
										share.addCategory(Intent.CATEGORY_LAUNCHER);
										share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
										share.setComponent(name);
										startActivity(share);
										break;
									}
								}
							}
						}
					});

					((LinearLayout)curActivity.findViewById(R.id.layoutLocalizza)).setOnClickListener(new View.OnClickListener() {

						// Passes the place coordinates and a zoom of 18 through static fields of
						// PTG_Around before starting it.
						@Override
						public void onClick(View v) {
							// Latitude and longitude arrive as strings and are parsed to doubles
							// here.
							PTG_Around.placeStart = new LatLng(
									Double.valueOf(dett.getLat()),
									Double.valueOf(dett.getLongit()));
							PTG_Around.zoom = 18.0F;
							
							startActivity(new Intent(getActivity(), PTG_Around.class));
						}
					});
				}

			}
		}
	}
	
	/**
	 * Switches between the 750-character excerpt and the full text, and sets the button label to
	 * match. It is only reachable through the read-more button, which exists only when description
	 * was set.
	 */
	protected void showOrHideDescription() {
		if (showedAll){
			((TextView)getActivity().findViewById(R.id.txtDescription)).setText(description.substring(0, 750) + "...");
			((Button)getActivity().findViewById(R.id.btnReadMore)).setText("leggi ancora");
			showedAll = false;
		}else{
			((TextView)getActivity().findViewById(R.id.txtDescription)).setText(description);
			((Button)getActivity().findViewById(R.id.btnReadMore)).setText("riduci");
			showedAll = true;
		}
	}

	/**
	 * Pager adapter that shows one slide image per page from the URL array it was given.
	 */
	public class ImagePagerAdapter extends PagerAdapter {

		private String[] images;
		private LayoutInflater inflater;

		ImagePagerAdapter(String[] images) {
			this.images = images;
			// The inflater is taken from the activity at construction, so the adapter must be
			// created while the fragment is attached.
			inflater = getActivity().getLayoutInflater();
		}

		/**
		 * Removes the page view that instantiateItem returned as its key.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getCount() {
			// One page per URL; the array always holds between 2 and 5 entries.
			return images.length;
		}

		/**
		 * Inflates a page with an image and a progress spinner, and starts the asynchronous load
		 * using the fragment's options.
		 */
		@Override
		public Object instantiateItem(ViewGroup view, int position) {
			View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);
			assert imageLayout != null;
			ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
			final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);

			// The listener shows the spinner while loading and hides it on success or failure; a
			// failure also shows a toast naming the cause.
			imageLoader.displayImage(images[position], imageView, options, new SimpleImageLoadingListener() {
				@Override
				public void onLoadingStarted(String imageUri, View view) {
					spinner.setVisibility(View.VISIBLE);
				}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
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

			// The page is added to the container and returned as its own key, which
			// isViewFromObject checks by equality.
			view.addView(imageLayout, 0);
			return imageLayout;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view.equals(object);
		}

		/**
		 * No pager state is restored, matching saveState, which saves none.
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
