/*
 * Adds three texts stored as given; of them only mainimage has a getter, so city and province can
 * be set but not read back.
 */
package it.nornevio.android.model;

/**
 * DettaglioCategory2 plus city, province and main image.
 */
public class DettaglioCategory3 extends DettaglioCategory2 {
	private String city;
	private String province;
	private String mainimage;
	
	public void setCity(String city) {
		this.city = city;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public String getMainimage() {
		return mainimage;
	}
	public void setMainimage(String mainimage) {
		this.mainimage = mainimage;
	}
	
}
