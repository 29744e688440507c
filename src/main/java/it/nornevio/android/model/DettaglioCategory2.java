/*
 * Holds one place exactly as received, with no parsing or checks: coordinates and slide references
 * stay text, so a caller must convert lat and longit before using them as numbers, and any value
 * is null until its setter runs.
 */
package it.nornevio.android.model;

/**
 * Place record with name, description, coordinates and five slides, all kept as Strings.
 */
public class DettaglioCategory2 {
	private String id_place;
	private String id_category;
	private String name;
	private String description;
	/**
	 * Latitude as text; empty or malformed text fails only where a caller parses it.
	 */
	private String lat;
	/**
	 * Longitude, under the name longit, kept as text like lat.
	 */
	private String longit;
	/**
	 * Five fixed slots rather than a list; a slide never set stays null.
	 */
	private String slide1;
	private String slide2;
	private String slide3;
	private String slide4;
	private String slide5;
	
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
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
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
	public String getSlide1() {
		return slide1;
	}
	public void setSlide1(String slide1) {
		this.slide1 = slide1;
	}
	public String getSlide2() {
		return slide2;
	}
	public void setSlide2(String slide2) {
		this.slide2 = slide2;
	}
	public String getSlide3() {
		return slide3;
	}
	public void setSlide3(String slide3) {
		this.slide3 = slide3;
	}
	public String getSlide4() {
		return slide4;
	}
	public void setSlide4(String slide4) {
		this.slide4 = slide4;
	}
	public String getSlide5() {
		return slide5;
	}
	public void setSlide5(String slide5) {
		this.slide5 = slide5;
	}
	
}
