/*
 * Prepares the app before home. onCreate sets AppValues.LANGUAGE from the device locale, stores
 * the GPS position in AppValues or asks the user to enable location, requests all categories and
 * opens the local category store. After SPLASH_TIME_OUT milliseconds it starts PTG_Home and
 * finishes, whether or not the response has arrived. When the categories come back,
 * taskCompletionResult flattens them with getWSCategories. If the store holds fewer rows than were
 * received, it inserts them all and sends one places request per stored sub-category, which
 * TaskStoreWSData handles.
 */
package it.nornevio.android.palermotiguida;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import it.nornevio.android.R;
import it.nornevio.android.dao.CategoriesDataSource;
import it.nornevio.android.model.CategoriesObject;
import it.nornevio.android.model.DettaglioCategory;
import it.nornevio.android.utils.AppValues;
import it.nornevio.android.utils.GPSTracker;
import it.nornevio.android.utils.HandleJSON;
import it.nornevio.android.wschan.TaskCompleteListener;
import it.nornevio.android.wschan.WSParams;
import it.nornevio.android.wschan.WebServiceCommunicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PTG_Splashscreen extends Activity implements LocationListener , TaskCompleteListener {

	// Variabili per la geolocalizzazione
	private LocationManager locationManager;
	private Location location;
	private String provider;
	private GPSTracker gps;    

	// Tempo di attesa prima di effettuare l'avvio effettivo dell'applicazione
	private static int SPLASH_TIME_OUT = 3000;
	
	/**
	 * Set in onCreate to the application context.
	 */
	public static Context ctx;
	
	/**
	 * Opened in onCreate and closed at the end of taskCompletionResult, which writes to it.
	 */
	private CategoriesDataSource dataSource;

	// Ultimo task di comunicazione con il web service avviato
	protected AsyncTask aTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ptg_splashscreen);
		
		String language = Locale.getDefault().getLanguage();
		Log.d("lang", "langg" + language);
		// Only Italian and Russian keep their own code; any other device language, such as fr,
		// uses en. This must happen before the request below, which sends AppValues.LANGUAGE.
		if(language.equals("it"))
			AppValues.LANGUAGE = "it";
		else if(language.equals("ru"))
			AppValues.LANGUAGE = "ru";
		else
			AppValues.LANGUAGE = "en";
		
		gps = new GPSTracker(PTG_Splashscreen.this);
		// check if GPS enabled
		if(gps.canGetLocation()){
			// Kept in AppValues so code outside this activity can read the position.
			AppValues.POSITION_LAT = gps.getLatitude();
			AppValues.POSITION_LONG = gps.getLongitude();
		}else{
			// can't get location
			// GPS or Network is not enabled
			// Ask user to enable GPS/network in settings
			gps.showSettingsAlert();
		}
		WSParams params = new WSParams(WSParams.REQ_CATALL).setLanguage(AppValues.LANGUAGE);
		// This activity is the listener, so the response comes back through taskCompletionResult.
		aTask = new WebServiceCommunicator(PTG_Splashscreen.this, this).execute(params);

		dataSource = new CategoriesDataSource(this);
		dataSource.open();

		ctx = getApplicationContext();

		// The timer does not wait for the category request or for storing, so home can open before
		// the data is saved.
		new Handler().postDelayed(new Runnable() {

			/*
			 * Showing splash screen with a timer.
			 */

			@Override
			public void run() {
				// This method will be executed once the timer is over
				// Start your app main activity
				Intent i = new Intent(PTG_Splashscreen.this, PTG_Home.class);
				startActivity(i);
				// close this activity
				finish();
			}
		}, SPLASH_TIME_OUT);
	}

	@Override
	public void onLocationChanged(Location location) {
		int lat = (int) location.getLatitude();
		int lng = (int) location.getLongitude();
	}

	@Override
	public void onProviderDisabled(String provider) {
		Toast.makeText(this, "Disabled provider " + provider, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onProviderEnabled(String provider) {
		Toast.makeText(this, "Enabled new provider " + provider, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	@Override
	public void taskCompletionResult(JSONObject result) {
		List<DettaglioCategory> listCategory = getWSCategories(result);
		if(listCategory != null){
			// Rows are written only when the store has fewer than were received. With 0 stored and
			// 12 received, all 12 go in and the sub-category requests follow; with 12 stored, both
			// steps are skipped.
			int c = dataSource.countCategoryObject();
			if (c < listCategory.size()){
				// INSERT CATEGORIS
				for (DettaglioCategory dc : listCategory){
					dataSource.createCategoriesObject(dc.getId_category(),dc.getId_category_type(),
							dc.getName(),dc.getParent_id(),dc.getCate_cat(),dc.getCate_places());
				}
				List<CategoriesObject> subCat = dataSource.getSubCategoriesObject();
				for (CategoriesObject scat : subCat){
					// One places-by-category request per stored sub-category, sent with coordinates
					// 0.0, 0.0. TaskStoreWSData handles each result.
					WSParams params = new WSParams(WSParams.REQ_PLACEBYCAT)
							.setLanguage(AppValues.LANGUAGE)
							.setId(scat.getId_category())
							.setLatit(0.0).setLongit(0.0);
					// aTask is overwritten on each pass, so it keeps only the last request
					// started.
					aTask = new WebServiceCommunicator(PTG_Splashscreen.this, new TaskStoreWSData()).execute(params);
				}
			}
		}
		// The store is closed on every path, including a null response.
		dataSource.close();
		Log.e("store", "JSON RICEVUTO");
	}

	/**
	 * Flattens the categorys array into one list in array order. Each entry is added with
	 * populateDettaglioCategory, and when its child is not null, each child follows right after
	 * with populateDettaglioCategoryWithoutChild. For example, [A with children B and C, then D]
	 * gives A, B, C, D. A null result or a missing categorys array gives null. A later
	 * JSONException is printed and the entries added so far are returned.
	 */
	private List<DettaglioCategory> getWSCategories(JSONObject result){
		List<DettaglioCategory> listCategory = null;
		if(result != null){
			JSONArray tmp_arr;
			try {
				tmp_arr = result.getJSONArray("categorys");
				int len = tmp_arr.length();
				listCategory = new ArrayList<DettaglioCategory>();
				HandleJSON handle = new HandleJSON();
				for (int i=0;i < len;i++){ 
					JSONObject tmp_obj = tmp_arr.getJSONObject(i);
					if(!tmp_obj.isNull("child")){
						listCategory.add(handle.populateDettaglioCategory(tmp_obj));
						JSONArray tmp_tipos = (JSONArray) tmp_obj.get("child");
						if(tmp_tipos != null && tmp_tipos.length() > 0){
							int len_tipos = tmp_tipos.length();
							for (int j=0;j < len_tipos;j++){ 
								tmp_obj = tmp_tipos.getJSONObject(j);
								listCategory.add(handle.populateDettaglioCategoryWithoutChild(tmp_obj));
							}
						}
					} else 
						listCategory.add(handle.populateDettaglioCategory(tmp_obj));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return listCategory;
	}
}
