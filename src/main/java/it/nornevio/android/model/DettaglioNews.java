/*
 * Holds one news entry as Strings: ids for the entry, its category, category type and place, a
 * date and a validity range, a title and description, plus alert and places. Each is read and
 * written through a getter and setter pair with no validation, so any field never set reads back
 * as null.
 */
package it.nornevio.android.model;

public class DettaglioNews {
	private String id_news;
	private String id_category;
	private String id_category_type;
	/**
	 * The date and validity bounds are raw text; no parsing or ordering check happens here, so any
	 * test of whether a news item is currently valid must parse validfrom and validto first and
	 * handle null.
	 */
	private String date;
	private String validfrom;
	private String validto;
	private String title;
	private String description;
	private String id_place;
	/**
	 * alert and places are single opaque Strings whose content and format are decided by the code
	 * that fills this object.
	 */
	private String alert;
	private String places;
	
	
	public String getId_category() {
		return id_category;
	}
	public void setId_category(String id_category) {
		this.id_category = id_category;
	}
	public String getId_news() {
		return id_news;
	}
	public void setId_news(String id_news) {
		this.id_news = id_news;
	}
	
	public String getId_category_type() {
		return id_category_type;
	}
	public void setId_category_type(String id_category_type) {
		this.id_category_type = id_category_type;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getValidfrom() {
		return validfrom;
	}
	public void setValidfrom(String validfrom) {
		this.validfrom = validfrom;
	}
	public String getValidto() {
		return validto;
	}
	public void setValidto(String validto) {
		this.validto = validto;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getId_place() {
		return id_place;
	}
	public void setId_place(String id_place) {
		this.id_place = id_place;
	}
	public String getAlert() {
		return alert;
	}
	public void setAlert(String alert) {
		this.alert = alert;
	}
	public String getPlaces() {
		return places;
	}
	public void setPlaces(String places) {
		this.places = places;
	}
}
