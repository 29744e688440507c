/*
 * Holds a reduced place record, made up of ids, name, address parts and coordinates, as Strings
 * set through setters without checks. It formats the address with the same formatStreet rules as
 * DettaglioCategory1, so the two should be changed together.
 */
package it.nornevio.android.model;

public class DettaglioCategory11 {
	private String id_place;
	private String id_category;
	private String name;
	private String street;
	private String streetno;
	private String zip;
	private String city;
	private String province;
	
	/**
	 * Coordinates are kept as text and need parsing before any numeric use.
	 */
	private String lat;
	private String longit;
	
	/**
	 * Appends street, then ", " plus the number, a " - " separator, zip, another " - " and
	 * province. Parts that are null, empty or "null" after trimming are skipped, but the
	 * separators stay, so a record holding only zip "20100" gives " - 20100 - ".
	 */
	public String formatStreet(){
		String s = "";
		if(getStreet()!=null && !"null".equals(getStreet().trim()) && !"".equals(getStreet())){
			s+=getStreet();
		}
		if(getStreetno()!=null && !"null".equals(getStreetno().trim()) && !"".equals(getStreetno())){
			s+=", "+getStreetno();
		}
		s += " - ";
		
		if(getZip()!=null && !"null".equals(getZip().trim()) && !"".equals(getZip())){
			s+=getZip();
		}
		s += " - ";
		
		if(getProvince()!=null && !"null".equals(getProvince().trim()) && !"".equals(getProvince())){
			s+=getProvince();
		}
		
		return s;
		
	}
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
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
	public String getZip() {
		return zip;
	}
	public void setZip(String zip) {
		this.zip = zip;
	}
	public String getStreetno() {
		return streetno;
	}
	public void setStreetno(String streetno) {
		this.streetno = streetno;
	}
	public String getStreet() {
		return street;
	}
	public void setStreet(String street) {
		this.street = street;
	}
	public String getProvince() {
		return province;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	
	
}
