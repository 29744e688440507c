/*
 * Stand-in for the Google Maps map object: it keeps the camera position, the markers and the
 * marker click listener it is given, and shows each marker as a row of the fragment's view.
 */
package com.google.android.gms.maps;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class GoogleMap {

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface CancelableCallback {
		void onFinish();
	}

	private CameraPosition cameraPosition = new CameraPosition(null, 0);
	private OnMarkerClickListener onMarkerClickListener;
	private ViewGroup markerList;

	void showMarkersIn(ViewGroup markerList) {
		this.markerList = markerList;
	}

	public CameraPosition getCameraPosition() {
		return cameraPosition;
	}

	public void moveCamera(CameraUpdate update) {
		// Zoom is stored unclamped, while the real map limits it to its supported range.
		cameraPosition = new CameraPosition(update.target != null ? update.target : cameraPosition.target, update.zoom);
	}

	public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
		// Moves at once and calls onFinish before returning, ignoring durationMs, where the real
		// map animates over that time.
		moveCamera(update);
		if (callback != null)
			callback.onFinish();
	}

	public Marker addMarker(MarkerOptions options) {
		final Marker marker = new Marker(options);
		if (markerList != null) {
			TextView row = new TextView(markerList.getContext());
			row.setText(marker.getTitle() + "\n" + options.getSnippet());
			row.setPadding(8, 8, 8, 8);
			row.setCompoundDrawablesWithIntrinsicBounds(options.getIcon().getResourceId(), 0, 0, 0);
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The returned boolean is ignored, while the real map treats false as a
					// request for its default behaviour.
					if (onMarkerClickListener != null)
						onMarkerClickListener.onMarkerClick(marker);
				}
			});
			markerList.addView(row);
		}
		return marker;
	}

	// No device position is drawn
	public void setMyLocationEnabled(boolean enabled) {
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		onMarkerClickListener = listener;
	}
}
