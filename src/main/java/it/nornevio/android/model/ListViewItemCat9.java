/*
 * Takes a leading id argument; the rest pass straight to ListViewItemCat6 in the same order,
 * coordinates last.
 */
package it.nornevio.android.model;

/**
 * Row model of ListViewItemCat6 preceded by the place id. The id is only kept; no caller reads it.
 */
public class ListViewItemCat9 extends ListViewItemCat6 {

	private String id_place;

	public ListViewItemCat9(String id_place, String title, String presso, String distante,
			String street, String phone, String website, double lat, double longit) {
		super(title, presso, distante, street, phone, website, lat, longit);
		this.id_place = id_place;
	}

}
