/*
 * Map screen showing every place in the local database as a marker. onCreate takes the map from
 * the layout, centres it on placeStart at zoom, adds one marker per PlacesObject with an icon
 * chosen from its category id, then turns on the my-location layer. An exception anywhere in that
 * sequence is only printed, and the later steps are skipped. The data source is opened in onCreate
 * and closed in onDestroy. clickHandle routes the bar buttons to other activities, and a marker
 * tap shows its title in a dialog.
 */
package it.nornevio.android.palermotiguida;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import it.nornevio.android.R;
import it.nornevio.android.dao.PlacesDataSource;
import it.nornevio.android.model.PlacesObject;
import it.nornevio.android.utils.MarkerUtils;

import java.util.List;

public class PTG_Around extends FragmentActivity implements GoogleMap.OnMarkerClickListener{

	private GoogleMap map;
	/**
	 * Start centre and zoom, used by the first moveCamera and again by the later animateCamera.
	 */
	public static LatLng placeStart = new LatLng(38.1118333, 13.3626475);
	public static float zoom = (float) 10.0;
	private PlacesDataSource dataSource; 


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ptg_around);
		try {
			//Centro la mappa sulla posizione iniziale e applico lo zoom 
			map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
			map.setOnMarkerClickListener(this);
			map.moveCamera(CameraUpdateFactory.newLatLngZoom(placeStart,zoom));
			//query nel database interno dei marker
			dataSource = new PlacesDataSource(this);
			dataSource.open();
			//Così ho preso tutti i risultati della query che mi creano il marker
			List<PlacesObject> listPlace = dataSource.getAllPlacesObject();
			for (PlacesObject po: listPlace) {

				map.addMarker(new MarkerOptions()
				.position(new LatLng(Double.valueOf(po.getLat()), Double.valueOf(po.getLongit())))
				.title(po.getName())
				.snippet(po.getStreet())
				.icon(BitmapDescriptorFactory.fromResource(MarkerUtils.convertIntToResource(Integer.valueOf(po.getId_category())))));

				Log.e("marker", "MARKER ADDED " + po.getName());
			}

			// Animates over 5000 ms to the same zoom level the camera was first set to.
			map.animateCamera(CameraUpdateFactory.zoomTo(zoom), 5000, null);
			//mi permette di localizzare con un puntino blu dove sono io e si muove dinamicamente mentre mi sposto
			map.setMyLocationEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		// Still null when the map failed before the data source was made.
		if (dataSource != null)
			dataSource.close();
		super.onDestroy();
	}


	/**
	 * Each known button starts its activity with FLAG_ACTIVITY_CLEAR_TOP, so if that activity is
	 * already in the task, the activities above it are closed; any other id is ignored.
	 */
	public void clickHandle(View v)
	{
		switch (v.getId())
		{
		case R.id.btn_info:
			startActivity(new Intent(this, PTG_Info.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			break;
		case R.id.btn_home:
			startActivity(new Intent(this, PTG_Home.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			break;
		case R.id.btn_search:
			startActivity(new Intent(this, PTG_Search.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			break;
		case R.id.btn_extra:
			startActivity(new Intent(this, PTG_Extra.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			break;
		case R.id.btn_news:
			startActivity(new Intent(this, PTG_News.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			break;
		}
	}


	@Override
	public boolean onMarkerClick(Marker mark) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(mark.getTitle());
		AlertDialog dialog = builder.create();
		dialog.show();
		// Returning false lets the map also run its default marker behaviour, centring on the
		// marker and opening its info window, together with the dialog.
		return false;
	}


}
