/*
 * Smallest phone row: two texts fixed by the constructor, with no setters, read back unchanged.
 */
package it.nornevio.android.model;

/**
 * Row model with a title and a phone number.
 */
public class ListViewItemCat8 {

	private String title;
	private String phone;

	public ListViewItemCat8(String title, String phone) {
		super();
		this.title = title;
		this.phone = phone;
	}

	public String getTitle() {
		return title;
	}

	public String getPhone() {
		return phone;
	}

}
