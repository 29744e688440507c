/*
 * Opens the around screen from home and checks the map against what the test set up. PTG_Around's
 * static start point and zoom are set before the screen opens, so the camera can be read right
 * after and compared with them. The marker views are then checked against the places in the local
 * store, in the same order. A tap on the first marker must bring up a dialog.
 */
package it.nornevio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import it.nornevio.android.dao.PlacesDataSource;
import it.nornevio.android.model.PlacesObject;
import it.nornevio.android.palermotiguida.PTG_Around;
import it.nornevio.android.palermotiguida.PTG_Home;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The map opened from the home bar. */
public class MapTest extends AppTestBase {

	// One marker per stored place with its category's icon, centred where a place screen asked; a tap shows the title.
	@Test
	public void mapShowsStoredPlacesCentredAsAskedAndTitleOnTap() {
		PTG_Home home = startApp();
		PlacesDataSource places = new PlacesDataSource(home);
		places.open();
		PTG_Around.placeStart = new LatLng(38.11434, 13.35604);
		PTG_Around.zoom = 18f;
		PTG_Around around = next(home, R.id.btn_around, PTG_Around.class);

		SupportMapFragment fragment = (SupportMapFragment) around.getSupportFragmentManager().findFragmentById(R.id.map);
		GoogleMap map = fragment.getMap();
		// The coordinates are allowed 1e-9 of tolerance and the zoom none, so the map must keep
		// the exact doubles and float it was given.
		assertEquals(38.11434, map.getCameraPosition().target.latitude, 1e-9);
		assertEquals(13.35604, map.getCameraPosition().target.longitude, 1e-9);
		assertEquals(18f, map.getCameraPosition().zoom, 0);

		List<PlacesObject> stored = places.getAllPlacesObject();
		ViewGroup markers = (ViewGroup) fragment.getView();
		// The markers sit some levels below the fragment's view. The loop follows each first child
		// until it reaches a LinearLayout, which is then taken as the marker container.
		while (!(markers instanceof LinearLayout))
			markers = (ViewGroup) markers.getChildAt(0);
		assertEquals(stored.size(), markers.getChildCount());
		// Marker i is paired with stored place i, so the markers must keep the store's order. Its
		// text starts with the name and a newline. Its left compound drawable (index 0) must come
		// from the drawable named marker_ plus the category id, e.g. marker_2 for category 2.
		// getIdentifier returns 0 when no such drawable exists, hence the icon != 0 check.
		for (int i = 0; i < stored.size(); i++) {
			TextView marker = (TextView) markers.getChildAt(i);
			int icon = around.getResources().getIdentifier("marker_" + stored.get(i).getId_category(), "drawable", around.getPackageName());
			assertTrue(marker.getText().toString().startsWith(stored.get(i).getName() + "\n"));
			assertTrue(icon != 0);
			assertEquals(icon, shadowOf(marker.getCompoundDrawables()[0]).getCreatedFromResId());
		}

		markers.getChildAt(0).performClick();
		// The dialog's message must be just the place's name, with no other text.
		assertEquals(stored.get(0).getName(), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
