/*
 * A place with coordinates and phone slots gains one free text, stored unchanged and returned by
 * getDescription.
 */
package it.nornevio.android.model;

/**
 * DettaglioCategory8 plus a description.
 */
public class DettaglioCategory5 extends DettaglioCategory8 {
	private String description;
	
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	
}
