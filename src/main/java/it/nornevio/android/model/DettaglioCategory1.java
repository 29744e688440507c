/*
 * Holds one place record as plain String fields covering identity, address, description, contact
 * details, opening hours, images and coordinates. Every field is set through its own setter with
 * no validation, so an unset field reads back as null. formatStreet is the only method with logic:
 * it joins street, number, zip and province into one display line and skips values that are null,
 * empty or the literal text "null". The same formatting code appears in DettaglioCategory11 and,
 * on place_-prefixed fields, in DettaglioPlaceNonRegistered, so a change to the address format has
 * to be repeated in each to keep them alike.
 */
package it.nornevio.android.model;

public class DettaglioCategory1 {
	private String id_place;
	private String id_category;
	private String name;
	private String street;
	private String streetno;
	private String zip;
	private String city;
	private String province;
	private String description;
	
	/**
	 * Phones, faxes, emails and slides each get five numbered fields instead of a collection, so
	 * there is no slot for a sixth value and callers must check every slot for null on its own.
	 */
	private String phone1;
	private String phone2;
	private String phone3;
	private String phone4;
	private String phone5;
	
	private String fax1;
	private String fax2;
	private String fax3;
	private String fax4;
	private String fax5;
	
	private String email1;
	private String email2;
	private String email3;
	private String email4;
	private String email5;
	
	private String website;
	
	/**
	 * Opening hours are split into a morning from/to pair and an afternoon from/to pair kept as
	 * raw text with no format check; OrariApertura holds the same four values and shows how they
	 * are joined for display.
	 */
	private String opentimeamfrom;
	private String opentimeamto;
	private String opentimepmfrom;
	private String opentimepmto;
	
	/**
	 * The day range is plain text too, and nothing here checks that opendayfrom comes before
	 * opendayto.
	 */
	private String opendayfrom;
	private String opendayto;
	private String mainimage;
	
	private String slide1;
	private String slide2;
	private String slide3;
	private String slide4;
	private String slide5;
	
	/**
	 * Coordinates are stored as strings, so any map or distance code must parse them and handle
	 * null or malformed text itself.
	 */
	private String lat;
	private String longit;
	
	/**
	 * Builds the address line in a fixed order, street, number, zip and province, and drops any
	 * part that is null, empty, or equal to "null" after trimming, while the " - " separators are
	 * always added. E.g. street "Via Roma", number "5", zip "00100", province "RM" gives "Via
	 * Roma, 5 - 00100 - RM", and with every part missing the result is " -  - ".
	 */
	public String formatStreet(){
		String s = "";
		// The "null" test trims the value but the empty test does not, so a value made only of
		// spaces is appended as it is.
		if(getStreet()!=null && !"null".equals(getStreet().trim()) && !"".equals(getStreet())){
			s+=getStreet();
		}
		// The number carries its own ", " prefix whether or not a street was added, so number "5"
		// with no street gives a line starting with ", 5".
		if(getStreetno()!=null && !"null".equals(getStreetno().trim()) && !"".equals(getStreetno())){
			s+=", "+getStreetno();
		}
		s += " - ";
		
		if(getZip()!=null && !"null".equals(getZip().trim()) && !"".equals(getZip())){
			s+=getZip();
		}
		s += " - ";
		
		if(getProvince()!=null && !"null".equals(getProvince().trim()) && !"".equals(getProvince())){
			s+=getProvince();
		}
		
		return s;
		
	}
	
	public String getSlide5() {
		return slide5;
	}
	public void setSlide5(String slide5) {
		this.slide5 = slide5;
	}
	public String getStreetno() {
		return streetno;
	}
	public void setStreetno(String streetno) {
		this.streetno = streetno;
	}
	public String getSlide2() {
		return slide2;
	}
	public void setSlide2(String slide2) {
		this.slide2 = slide2;
	}
	public String getOpentimepmto() {
		return opentimepmto;
	}
	public void setOpentimepmto(String opentimepmto) {
		this.opentimepmto = opentimepmto;
	}
	public String getOpentimeamfrom() {
		return opentimeamfrom;
	}
	public void setOpentimeamfrom(String opentimeamfrom) {
		this.opentimeamfrom = opentimeamfrom;
	}
	public String getSlide1() {
		return slide1;
	}
	public void setSlide1(String slide1) {
		this.slide1 = slide1;
	}
	public String getSlide4() {
		return slide4;
	}
	public void setSlide4(String slide4) {
		this.slide4 = slide4;
	}
	public String getSlide3() {
		return slide3;
	}
	public void setSlide3(String slide3) {
		this.slide3 = slide3;
	}
	public String getStreet() {
		return street;
	}
	public void setStreet(String street) {
		this.street = street;
	}
	public String getPhone4() {
		return phone4;
	}
	public void setPhone4(String phone4) {
		this.phone4 = phone4;
	}
	public String getPhone5() {
		return phone5;
	}
	public void setPhone5(String phone5) {
		this.phone5 = phone5;
	}
	public String getPhone2() {
		return phone2;
	}
	public void setPhone2(String phone2) {
		this.phone2 = phone2;
	}
	public String getMainimage() {
		return mainimage;
	}
	public void setMainimage(String mainimage) {
		this.mainimage = mainimage;
	}
	public String getPhone3() {
		return phone3;
	}
	public void setPhone3(String phone3) {
		this.phone3 = phone3;
	}
	public String getPhone1() {
		return phone1;
	}
	public void setPhone1(String phone1) {
		this.phone1 = phone1;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getId_category() {
		return id_category;
	}
	public void setId_category(String id_category) {
		this.id_category = id_category;
	}
	public String getOpentimepmfrom() {
		return opentimepmfrom;
	}
	public void setOpentimepmfrom(String opentimepmfrom) {
		this.opentimepmfrom = opentimepmfrom;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getFax5() {
		return fax5;
	}
	public void setFax5(String fax5) {
		this.fax5 = fax5;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getId_place() {
		return id_place;
	}
	public void setId_place(String id_place) {
		this.id_place = id_place;
	}
	public String getFax4() {
		return fax4;
	}
	public void setFax4(String fax4) {
		this.fax4 = fax4;
	}
	public String getProvince() {
		return province;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public String getFax3() {
		return fax3;
	}
	public void setFax3(String fax3) {
		this.fax3 = fax3;
	}
	public String getFax2() {
		return fax2;
	}
	public void setFax2(String fax2) {
		this.fax2 = fax2;
	}
	public String getFax1() {
		return fax1;
	}
	public void setFax1(String fax1) {
		this.fax1 = fax1;
	}
	public String getLongit() {
		return longit;
	}
	public void setLongit(String longit) {
		this.longit = longit;
	}
	public String getLat() {
		return lat;
	}
	public void setLat(String lat) {
		this.lat = lat;
	}
	public String getEmail4() {
		return email4;
	}
	public void setEmail4(String email4) {
		this.email4 = email4;
	}
	public String getOpendayfrom() {
		return opendayfrom;
	}
	public void setOpendayfrom(String opendayfrom) {
		this.opendayfrom = opendayfrom;
	}
	public String getEmail5() {
		return email5;
	}
	public void setEmail5(String email5) {
		this.email5 = email5;
	}
	public String getZip() {
		return zip;
	}
	public void setZip(String zip) {
		this.zip = zip;
	}
	public String getWebsite() {
		return website;
	}
	public void setWebsite(String website) {
		this.website = website;
	}
	public String getEmail1() {
		return email1;
	}
	public void setEmail1(String email1) {
		this.email1 = email1;
	}
	public String getEmail2() {
		return email2;
	}
	public void setEmail2(String email2) {
		this.email2 = email2;
	}
	public String getEmail3() {
		return email3;
	}
	public void setEmail3(String email3) {
		this.email3 = email3;
	}
	public String getOpendayto() {
		return opendayto;
	}
	public void setOpendayto(String opendayto) {
		this.opendayto = opendayto;
	}
	public String getOpentimeamto() {
		return opentimeamto;
	}
	public void setOpentimeamto(String opentimeamto) {
		this.opentimeamto = opentimeamto;
	}
	
}
