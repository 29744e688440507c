/*
 * Stand-in for the Google Maps fragment, which can't be had here. It draws no map: its view lists
 * the markers that the map holds, and a tap on one reaches the map's marker click listener.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class SupportMapFragment extends Fragment {

	private GoogleMap map;

	/**
	 * Always returns a map, even before onCreateView, where the real getMap can return null.
	 */
	public GoogleMap getMap() {
		if (map == null)
			map = new GoogleMap();
		return map;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout markerList = new LinearLayout(getActivity());
		markerList.setOrientation(LinearLayout.VERTICAL);
		getMap().showMarkersIn(markerList);
		ScrollView view = new ScrollView(getActivity());
		view.setBackgroundColor(0xFFE8EEF4);
		view.addView(markerList);
		return view;
	}
}
