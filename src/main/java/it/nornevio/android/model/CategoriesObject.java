/*
 * Carries one stored category: every value but the row id stays the text it was stored as, and
 * only getId_category converts it, so a non-numeric id fails when it is read, not when it is set.
 */
package it.nornevio.android.model;

/**
 * Row of the categories table: the fields of DettaglioCategoryChild plus the table's _id. It does
 * not extend DettaglioCategoryChild because getId_category returns the id as an int, the form the
 * web service request takes it in.
 */
public class CategoriesObject {
	/**
	 * Row id assigned by the table, separate from id_category; id_category_type, parent_id,
	 * cate_cat and cate_places have setters only and cannot be read back.
	 */
	private long id;
	private String id_category;
	private String id_category_type;
	private String name;
	private String parent_id;
	private String cate_cat;
	private String cate_places;
	
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	/**
	 * The stored text parsed as an int; a text that is not a number throws
	 * NumberFormatException.
	 */
	public int getId_category() {
		return Integer.parseInt(id_category);
	}
	public void setId_category(String id_category) {
		this.id_category = id_category;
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
	public void setParent_id(String parent_id) {
		this.parent_id = parent_id;
	}
	public void setCate_cat(String cate_cat) {
		this.cate_cat = cate_cat;
	}
	public void setCate_places(String cate_places) {
		this.cate_places = cate_places;
	}
	
}
