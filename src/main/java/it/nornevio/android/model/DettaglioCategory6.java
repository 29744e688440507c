/*
 * Adds one free text at the end of the inherited chain of place fields, stored unchanged.
 */
package it.nornevio.android.model;

/**
 * DettaglioCategory10 plus a description.
 */
public class DettaglioCategory6 extends DettaglioCategory10 {
	private String description;
	
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	
}
