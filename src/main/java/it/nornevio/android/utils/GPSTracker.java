/*
 * Takes one position snapshot at construction and never updates it; callers check canGetLocation,
 * then read the coordinates, or offer the settings dialog.
 */
package it.nornevio.android.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * Reads the device position once from the enabled location providers (network first, then GPS).
 */
public class GPSTracker {

	private final Context mContext;
	private Location location;

	public GPSTracker(Context context) {
		mContext = context;
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// Network comes first; GPS is asked only when location is still null. Example: network
		// enabled without a last fix and GPS enabled with one gives the GPS fix.
		for (String provider : new String[] { LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER }) {
			if (location == null && locationManager.isProviderEnabled(provider)) {
				location = locationManager.getLastKnownLocation(provider);
			}
		}
	}

	// True when an enabled provider gave a position
	public boolean canGetLocation() {
		return location != null;
	}

	/**
	 * Valid only when canGetLocation is true; otherwise location is null and this throws
	 * NullPointerException, as does getLongitude.
	 */
	public double getLatitude() {
		return location.getLatitude();
	}

	public double getLongitude() {
		return location.getLongitude();
	}

	// Offers the location settings when no provider gives a position
	public void showSettingsAlert() {
		// mContext must be an activity, both to show the dialog and to start the settings screen.
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
		alertDialog.setTitle("Localizzazione non attiva");
		alertDialog.setMessage("Nessuna posizione disponibile. Vuoi aprire le impostazioni di localizzazione?");
		alertDialog.setPositiveButton("Impostazioni", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
			}
		});
		alertDialog.setNegativeButton("Annulla", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		alertDialog.show();
	}
}
