/*
 * A news row with no setters, all five values fixed by the constructor; day and month arrive as
 * separate texts rather than one date, and distance stays text, so nothing here formats or
 * converts.
 */
package it.nornevio.android.model;

/**
 * Row model for a news list: title, place text, day, month name and distance, all as given.
 */
public class ListViewItemNews {

	private String title;
	private String presso;
	private String date;
	private String month;
	private String distance;

	public ListViewItemNews(String title, String presso, String date, String month, String distance) {
		super();
		this.title = title;
		this.presso = presso;
		this.date = date;
		this.month = month;
		this.distance = distance;
	}

	public String getTitle() {
		return title;
	}

	public String getPresso() {
		return presso;
	}

	public String getDate() {
		return date;
	}

	public String getMonth() {
		return month;
	}

	public String getDistance() {
		return distance;
	}

}
