/*
 * Extends the inherited address, coordinate and phone fields with one more text, kept as given.
 */
package it.nornevio.android.model;

/**
 * DettaglioCategory9 plus a website.
 */
public class DettaglioCategory10 extends DettaglioCategory9 {
	private String website;
	
	public String getWebsite() {
		return website;
	}
	public void setWebsite(String website) {
		this.website = website;
	}
	
}
