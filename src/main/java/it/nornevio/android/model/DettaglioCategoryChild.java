/*
 * Holds a category record with the same String fields as DettaglioCategory except child, each read
 * and written through a getter and setter with no checks, so unset fields read back as null.
 */
package it.nornevio.android.model;

public class DettaglioCategoryChild {
	private String id_category;
	private String id_category_type;
	private String name;
	/**
	 * Stored as text only; nothing in this class resolves it to another instance or checks that it
	 * refers to one.
	 */
	private String parent_id;
	private String cate_cat;
	private String cate_places;
	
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
	public String getParent_id() {
		return parent_id;
	}
	public void setParent_id(String parent_id) {
		this.parent_id = parent_id;
	}
	public String getCate_cat() {
		return cate_cat;
	}
	public void setCate_cat(String cate_cat) {
		this.cate_cat = cate_cat;
	}
	public String getCate_places() {
		return cate_places;
	}
	public void setCate_places(String cate_places) {
		this.cate_places = cate_places;
	}
	
	
}
