/*
 * Combines the inherited address fields with phone numbers in five fixed slots, each stored
 * unchanged.
 */
package it.nornevio.android.model;

/**
 * DettaglioCategory11 (address and coordinates, with its formatStreet) plus five phone slots.
 */
public class DettaglioCategory9 extends DettaglioCategory11 {
	/**
	 * phone1 is the only slot with a getter; the other four are set only.
	 */
	private String phone1;
	private String phone2;
	private String phone3;
	private String phone4;
	private String phone5;
	
	public String getPhone1() {
		return phone1;
	}
	public void setPhone1(String phone1) {
		this.phone1 = phone1;
	}
	public void setPhone2(String phone2) {
		this.phone2 = phone2;
	}
	public void setPhone3(String phone3) {
		this.phone3 = phone3;
	}
	public void setPhone4(String phone4) {
		this.phone4 = phone4;
	}
	public void setPhone5(String phone5) {
		this.phone5 = phone5;
	}
	
}
