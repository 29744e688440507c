/*
 * Has no setters: the three texts are fixed by the constructor, stored as given including null,
 * and only read afterwards.
 */
package it.nornevio.android.model;

/**
 * Row model with title, place text and distance, all as given.
 */
public class ListViewItemCat10 {

	private String title;
	private String presso;
	private String distante;

	public ListViewItemCat10(String title, String presso, String distante) {
		super();
		this.title = title;
		this.presso = presso;
		this.distante = distante;
	}

	public String getTitle() {
		return title;
	}

	public String getPresso() {
		return presso;
	}

	public String getDistante() {
		return distante;
	}

}
