/*
 * Holds one transport entry with no place or category id, unlike the place records; every value is
 * kept as the text received.
 */
package it.nornevio.android.model;

/**
 * Transport record: name, coordinates, station number, stops and prices, all kept as Strings.
 */
public class DettaglioCategory7 {
	private String name;
	/**
	 * lat and longit have setters only, so the coordinates cannot be read back from an instance.
	 */
	private String lat;
	private String longit;
	private String stationno;
	private String stops;
	/**
	 * The two prices are separate texts, with no currency or number parsing.
	 */
	private String priceurban;
	private String priceairport;
	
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
	public String getStationno() {
		return stationno;
	}
	public void setStationno(String stationno) {
		this.stationno = stationno;
	}
	public String getStops() {
		return stops;
	}
	public void setStops(String stops) {
		this.stops = stops;
	}
	public String getPriceurban() {
		return priceurban;
	}
	public void setPriceurban(String priceurban) {
		this.priceurban = priceurban;
	}
	public String getPriceairport() {
		return priceairport;
	}
	public void setPriceairport(String priceairport) {
		this.priceairport = priceairport;
	}
	
}
