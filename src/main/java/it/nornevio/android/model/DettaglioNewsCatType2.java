/*
 * Holds one news item as received, without parsing: dates, the validity window and contacts stay
 * text, and a reader of placenonregistered must parse the array itself.
 */
package it.nornevio.android.model;

/**
 * News record of a type 2 category. Dates stay raw Strings, and placenonregistered holds the
 * JSON array text of its places.
 */
public class DettaglioNewsCatType2 {
	/**
	 * The ids have setters only; the item exposes no id getter.
	 */
	private String id_news;
	private String id_category;
	private String id_category_type;
	private String date;
	/**
	 * The validity window is two raw texts; nothing here checks that validfrom precedes validto or
	 * that either is a date.
	 */
	private String validfrom;
	private String validto;
	private String title;
	private String description;
	/**
	 * web, mail, phone and alert are set only, so they are stored but cannot be read back from an
	 * instance.
	 */
	private String web;
	private String mail;
	private String phone;
	private String alert;
	private String placenonregistered;
	
	public void setId_news(String id_news) {
		this.id_news = id_news;
	}
	public void setId_category(String id_category) {
		this.id_category = id_category;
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
	public void setWeb(String web) {
		this.web = web;
	}
	public void setMail(String mail) {
		this.mail = mail;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setAlert(String alert) {
		this.alert = alert;
	}
	public String getPlacenonregistered() {
		return placenonregistered;
	}
	public void setPlacenonregistered(String placenonregistered) {
		this.placenonregistered = placenonregistered;
	}
	
}
