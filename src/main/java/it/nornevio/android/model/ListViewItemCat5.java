/*
 * Row with the parent's title and phone, plus an info text fixed at construction.
 */
package it.nornevio.android.model;

/**
 * Row model of ListViewItemCat8 plus an info text.
 */
public class ListViewItemCat5 extends ListViewItemCat8 {

	private String info;

	public ListViewItemCat5(String title, String phone, String info) {
		super(title, phone);
		this.info = info;
	}

	public String getInfo() {
		return info;
	}

}
