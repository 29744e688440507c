/*
 * Holds a place given by title, address parts, coordinates and a distance, all as Strings with
 * getters and setters that do no checking. formatStreet turns the address parts into one display
 * line by the same rules as DettaglioCategory1, reading the place_ fields instead.
 */
package it.nornevio.android.model;

public class DettaglioPlaceNonRegistered {
	private String place_title;
	private String place_street;
	private String place_streetno;
	private String place_zip;
	private String place_city;
	private String place_provence;
	/**
	 * Coordinates are text, so callers must parse them and handle null or malformed values before
	 * any numeric use.
	 */
	private String lat;
	private String longit;
	
	/**
	 * distance is plain text; this class neither computes it from the coordinates nor fixes its
	 * unit or number format.
	 */
	private String distance;
	
	public String getPlace_title() {
		return place_title;
	}
	public void setPlace_title(String place_title) {
		this.place_title = place_title;
	}
	public String getPlace_street() {
		return place_street;
	}
	public void setPlace_street(String place_street) {
		this.place_street = place_street;
	}
	public String getPlace_streetno() {
		return place_streetno;
	}
	public void setPlace_streetno(String place_streetno) {
		this.place_streetno = place_streetno;
	}
	public String getPlace_zip() {
		return place_zip;
	}
	public void setPlace_zip(String place_zip) {
		this.place_zip = place_zip;
	}
	public String getPlace_city() {
		return place_city;
	}
	public void setPlace_city(String place_city) {
		this.place_city = place_city;
	}
	public String getPlace_provence() {
		return place_provence;
	}
	public void setPlace_provence(String place_provence) {
		this.place_provence = place_provence;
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
	public String getDistance() {
		return distance;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	
	/**
	 * Joins street, ", " plus number, " - ", zip, " - " and province, dropping each part that is
	 * null, empty or "null" after trimming while always adding the separators. E.g. street "Corso
	 * Italia", no number, zip "10100", province "TO" gives "Corso Italia - 10100 - TO".
	 */
	public String formatStreet(){
		String s = "";
		if(getPlace_street()!=null && !"null".equals(getPlace_street().trim()) && !"".equals(getPlace_street())){
			s+=getPlace_street();
		}
		if(getPlace_streetno()!=null && !"null".equals(getPlace_streetno().trim()) && !"".equals(getPlace_streetno())){
			s+=", "+getPlace_streetno();
		}
		s += " - ";
		
		if(getPlace_zip()!=null && !"null".equals(getPlace_zip().trim()) && !"".equals(getPlace_zip())){
			s+=getPlace_zip();
		}
		s += " - ";
		
		if(getPlace_provence()!=null && !"null".equals(getPlace_provence().trim()) && !"".equals(getPlace_provence())){
			s+=getPlace_provence();
		}
		
		return s;
		
	}
	
}
