/*
 * Carries one diary row: the row id, a few display texts and, in json, the place's full JSON text,
 * which a reader must parse itself.
 */
package it.nornevio.android.model;

/**
 * Row of the diary table. json is the place's JSON text as stored. The visited column has no
 * field: the queries filter on it and cursorToDiary does not read it.
 */
public class DiaryObject {
	/**
	 * Table _id, separate from id_place.
	 */
	private long id;
	/**
	 * id_place has a setter only and cannot be read back.
	 */
	private String id_place;
	private String id_image;
	private String name;
	private String presso;
	private String json;
	
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public void setId_place(String id_place) {
		this.id_place = id_place;
	}
	public String getId_image() {
		return id_image;
	}
	public void setId_image(String id_image) {
		this.id_image = id_image;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPresso() {
		return presso;
	}
	public void setPresso(String presso) {
		this.presso = presso;
	}
	public String getJson() {
		return json;
	}
	public void setJson(String json) {
		this.json = json;
	}
	
}
