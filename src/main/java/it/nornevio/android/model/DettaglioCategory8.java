/*
 * Holds a place for phone listings: ids, name, coordinates and up to five numbers in fixed slots,
 * all stored exactly as set.
 */
package it.nornevio.android.model;

/**
 * Place record with name, coordinates and five phone slots, all kept as Strings.
 */
public class DettaglioCategory8 {
	/**
	 * Ids and coordinates have setters only; name is the one value besides phone1 that can be read
	 * back.
	 */
	private String id_place;
	private String id_category;
	private String name;
	private String lat;
	private String longit;
	/**
	 * phone2 to phone5 are set only, so phone1 is the single number a reader gets.
	 */
	private String phone1;
	private String phone2;
	private String phone3;
	private String phone4;
	private String phone5;
	
	public void setId_place(String id_place) {
		this.id_place = id_place;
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
	public void setLat(String lat) {
		this.lat = lat;
	}
	public void setLongit(String longit) {
		this.longit = longit;
	}
	public String getPhone1() {
		return phone1;
	}
	public void setPhone1(String phone1) {
		this.phone1 = phone1;
	}
	public void setPhone2(String phone2) {
		this.phone2 = phone2;
	}
	public void setPhone3(String phone3) {
		this.phone3 = phone3;
	}
	public void setPhone4(String phone4) {
		this.phone4 = phone4;
	}
	public void setPhone5(String phone5) {
		this.phone5 = phone5;
	}
	
}
