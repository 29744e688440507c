/*
 * Carries everything a detailed place row shows and has no setters. Street, phone and website are
 * three adjacent String parameters, so passing them in the wrong order still compiles.
 */
package it.nornevio.android.model;

/**
 * Row model of ListViewItemCat11 plus street, phone and website. The constructor takes the
 * coordinates last.
 */
public class ListViewItemCat6 extends ListViewItemCat11 {

	private String street;
	private String phone;
	private String website;

	public ListViewItemCat6(String title, String presso, String distante, String street,
			String phone, String website, double lat, double longit) {
		super(title, presso, distante, lat, longit);
		this.street = street;
		this.phone = phone;
		this.website = website;
	}

	public String getStreet() {
		return street;
	}

	public String getPhone() {
		return phone;
	}

	public String getWebsite() {
		return website;
	}

}
