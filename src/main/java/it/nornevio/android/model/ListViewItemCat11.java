/*
 * Adds coordinates as doubles, fixed in the constructor after the three inherited texts, so no
 * parsing happens when they are read.
 */
package it.nornevio.android.model;

/**
 * Row model of ListViewItemCat10 plus the coordinates the map button centres on.
 */
public class ListViewItemCat11 extends ListViewItemCat10 {

	private double lat;
	private double longit;

	public ListViewItemCat11(String title, String presso, String distante, double lat, double longit) {
		super(title, presso, distante);
		this.lat = lat;
		this.longit = longit;
	}

	public double getLat() {
		return lat;
	}

	public double getLongit() {
		return longit;
	}

}
