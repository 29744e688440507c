/*
 * Adds the local row id to a place and provides its conversion back to text; the id stays out of
 * that text, so two rows of the same place give the same keys and values.
 */
package it.nornevio.android.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Row of the places table: DettaglioPlace plus the table's _id.
 */
public class PlacesObject extends DettaglioPlace {
	private long id;
	
	/**
	 * Returns the place as JSON object text with the web service's keys (id_place, id_category,
	 * id_category_type, name, street, lat, longit, mainimage, distance), so it can be read back
	 * like a place of a place list. All values are written as Strings; _id is left out. A null
	 * value would drop its key, but every column of the table is not null.
	 */
	public String toJSON(){
		JSONObject json = new JSONObject();
		try {
			json.put("id_place", getId_place());
			json.put("id_category", getId_category());
			json.put("id_category_type", getId_category_type());
			json.put("name", getName());
			json.put("street", getStreet());
			json.put("lat", getLat());
			json.put("longit", getLongit());
			json.put("mainimage", getMainimage());
			json.put("distance", getDistance());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}
	
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	
}
