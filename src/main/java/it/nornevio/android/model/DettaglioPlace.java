/*
 * Carries one place entry in the shape PlacesObject stores and writes back: PlacesObject extends
 * it, and its toJSON emits these nine fields under the same names.
 */
package it.nornevio.android.model;

/**
 * Place row of a place list as the web service sends it, every value kept as a String.
 */
public class DettaglioPlace {
	private String id_place;
	private String id_category;
	/**
	 * Category type sits beside the category id; both are text, so comparing them as numbers needs
	 * parsing.
	 */
	private String id_category_type;
	private String name;
	private String street;
	/**
	 * Coordinates as text; a caller that puts the place on a map must parse them first.
	 */
	private String lat;
	private String longit;
	private String mainimage;
	/**
	 * Distance as sent, kept as text and written back unchanged by PlacesObject.toJSON.
	 */
	private String distance;
	
	public String getId_place() {
		return id_place;
	}
	public void setId_place(String id_place) {
		this.id_place = id_place;
	}
	public String getId_category() {
		return id_category;
	}
	public void setId_category(String id_category) {
		this.id_category = id_category;
	}
	public String getId_category_type() {
		return id_category_type;
	}
	public void setId_category_type(String id_category_type) {
		this.id_category_type = id_category_type;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getStreet() {
		return street;
	}
	public void setStreet(String street) {
		this.street = street;
	}
	public String getLat() {
		return lat;
	}
	public void setLat(String lat) {
		this.lat = lat;
	}
	public String getLongit() {
		return longit;
	}
	public void setLongit(String longit) {
		this.longit = longit;
	}
	public String getMainimage() {
		return mainimage;
	}
	public void setMainimage(String mainimage) {
		this.mainimage = mainimage;
	}
	public String getDistance() {
		return distance;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	
}
