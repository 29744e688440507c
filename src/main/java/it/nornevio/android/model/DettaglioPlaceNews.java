/*
 * Adds one more text to the inherited place fields, stored and returned unchanged.
 */
package it.nornevio.android.model;

/**
 * DettaglioCategory1 plus the distance sent with a place linked to a news item.
 */
public class DettaglioPlaceNews extends DettaglioCategory1 {
	private String distance;
	
	public String getDistance() {
		return distance;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	
}
