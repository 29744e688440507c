/*
 * Turns JSON payloads into model objects for categories, news and places. A caller first uses one
 * of the read methods to pull a JSONObject, or a list of JSONObjects, out of a larger payload. It
 * then passes each object to the populate method that matches the expected record shape, which
 * copies named keys into the model through its setters. The class has no state, so calls can come
 * in any order and one instance can be reused freely. Every method catches any exception, prints
 * its stack trace and returns null, so callers must test each result for null instead of expecting
 * an exception.
 */
package it.nornevio.android.utils;

import it.nornevio.android.model.DettaglioCategory;
import it.nornevio.android.model.DettaglioCategory1;
import it.nornevio.android.model.DettaglioCategory10;
import it.nornevio.android.model.DettaglioCategory11;
import it.nornevio.android.model.DettaglioCategory2;
import it.nornevio.android.model.DettaglioCategory3;
import it.nornevio.android.model.DettaglioCategory4;
import it.nornevio.android.model.DettaglioCategory5;
import it.nornevio.android.model.DettaglioCategory6;
import it.nornevio.android.model.DettaglioCategory7;
import it.nornevio.android.model.DettaglioCategory8;
import it.nornevio.android.model.DettaglioCategory9;
import it.nornevio.android.model.DettaglioCategoryChild;
import it.nornevio.android.model.DettaglioNews;
import it.nornevio.android.model.DettaglioNewsCatType2;
import it.nornevio.android.model.DettaglioPlace;
import it.nornevio.android.model.DettaglioPlaceNews;
import it.nornevio.android.model.DettaglioPlaceNonRegistered;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Has no fields and no explicit constructor, so the default constructor is the only way to get an
 * instance, and no method depends on an earlier call.
 */
public class HandleJSON {

	// Leggo ed effettuo il parsing dell'oggetto JSON in ingresso, cercando una
	// chiave specificata
	public JSONObject readAndParseJSON(JSONObject inJSONobj, String jsonName) {

		// Expects inJSONobj[jsonName] to be an array whose first element is JSON object text
		// stored as a string, and parses that text into a new object. Elements after index 0 are
		// ignored. For example, {"k":["{\"a\":1}","{\"b\":2}"]} with jsonName "k" yields {"a":1}.
		JSONObject parsedOutJSON;
		JSONArray objJsonArray;

		try {

			// getJSONArray throws when the key is absent or its value is not an array, and control
			// then goes straight to the catch.
			objJsonArray = inJSONobj.getJSONArray(jsonName);
			// getString(0) throws on an empty array, and new JSONObject(String) throws when the
			// text is not a JSON object, so both cases end with a null result.
			parsedOutJSON = new JSONObject(objJsonArray.getString(0));

		} catch (Exception e) {
			// Because the catch takes any Exception, a null inJSONobj also ends here through a
			// NullPointerException.
			e.printStackTrace();

			parsedOutJSON = null;

		}

		return parsedOutJSON;

	}

	// Effettuo il parsing dell'array JSON in ingresso
	public ArrayList<JSONObject> readAndParseJSONArrayToArrayList(
			JSONArray jsonArray) {

		// Unlike the overload below, the elements here must already be JSON objects.
		// getJSONObject(i) throws if an element is a string, number or null, and the whole list is
		// then dropped.
		ArrayList<JSONObject> alParsedOutJSON;
		JSONObject objJSON;

		try {

			// The list is created before the loop, so an empty array gives an empty list rather
			// than null. Null is kept for failures, which lets callers tell "no items" apart from
			// "bad input".
			alParsedOutJSON = new ArrayList<JSONObject>();

			// Items are added in array order, so index i of the result matches index i of the
			// input.
			for (int i = 0; i < jsonArray.length(); i++) {

				objJSON = jsonArray.getJSONObject(i);
				alParsedOutJSON.add(objJSON);
			}

		} catch (Exception e) {

			e.printStackTrace();

			// Throws away any items already collected, so a failure at index 3 of 10 returns null
			// rather than the first three objects.
			alParsedOutJSON = null;

		}

		return alParsedOutJSON;

	}

	// Leggo ed effettuo il parsing dell'oggetto JSON in ingresso, cercando una
	// chiave specificata
	public ArrayList<JSONObject> readAndParseJSONArrayToArrayList(
			JSONObject inJSONobj, String jsonArrayName) {

		// Each element of inJSONobj[jsonArrayName] must be JSON object text held as a string, and
		// each one is parsed separately. For example, ["{\"id\":1}","{\"id\":2}"] becomes two
		// JSONObjects in the same order.
		ArrayList<JSONObject> alParsedOutJSON;
		JSONObject objJSON;
		JSONArray objJsonArray;

		try {

			// A missing key or non-array value throws here, before the list exists, so the method
			// returns null instead of an empty list.
			objJsonArray = inJSONobj.getJSONArray(jsonArrayName);

			alParsedOutJSON = new ArrayList<JSONObject>();

			for (int i = 0; i < objJsonArray.length(); i++) {

				// The array is looked up by name again on every pass. getString(i) must succeed
				// and its text must parse as an object, otherwise the catch runs.
				objJSON = new JSONObject(
						inJSONobj.getJSONArray(jsonArrayName).getString(i));
				alParsedOutJSON.add(objJSON);
			}

		} catch (Exception e) {

			e.printStackTrace();

			// As in the other overload, a single bad element discards the partial list and the
			// whole call returns null.
			alParsedOutJSON = null;

		}

		return alParsedOutJSON;

	}

	/**
	 * Reads seven keys, and all of them are required. The first key that getString cannot read
	 * stops the copy, and the half-filled object is replaced by null. A null objJSON gives null
	 * the same way, through the catch.
	 */
	public DettaglioCategory populateDettaglioCategory(JSONObject objJSON) {

		DettaglioCategory objDettaglioCategory;

		try {

			objDettaglioCategory = new DettaglioCategory();
			// No key has a default value here, so a payload missing even one key produces no
			// category at all.
			objDettaglioCategory.setId_category(objJSON
					.getString("id_category"));
			objDettaglioCategory.setId_category_type(objJSON
					.getString("id_category_type"));
			objDettaglioCategory.setName(objJSON.getString("name"));
			objDettaglioCategory
					.setParent_id(objJSON.getString("parent_id"));
			objDettaglioCategory.setCate_cat(objJSON.getString("cate_cat"));
			objDettaglioCategory
					.setCate_places(objJSON.getString("cate_places"));
			// child is the only key read here that populateDettaglioCategoryWithoutChild does not
			// read. Use that variant for payloads that lack the key, because here its absence
			// turns the whole result into null.
			objDettaglioCategory.setChild(objJSON.getString("child"));

		} catch (Exception e) {

			e.printStackTrace();

			objDettaglioCategory = null;
		}

		return objDettaglioCategory;

	}

	/*
	 * Popolo l'oggetto DettaglioCategory (non prevedendo il campo Child)
	 */

	public DettaglioCategory populateDettaglioCategoryWithoutChild(
			JSONObject objJSON) {

		// Reads the same keys as populateDettaglioCategory except child. A payload that does carry
		// child is still accepted, and the value is simply not copied.
		DettaglioCategory objDettaglioCategory;

		try {

			objDettaglioCategory = new DettaglioCategory();
			objDettaglioCategory.setId_category(objJSON
					.getString("id_category"));
			objDettaglioCategory.setId_category_type(objJSON
					.getString("id_category_type"));
			objDettaglioCategory.setName(objJSON.getString("name"));
			objDettaglioCategory
					.setParent_id(objJSON.getString("parent_id"));
			objDettaglioCategory.setCate_cat(objJSON.getString("cate_cat"));
			objDettaglioCategory
					.setCate_places(objJSON.getString("cate_places"));

		} catch (Exception e) {

			e.printStackTrace();

			objDettaglioCategory = null;
		}

		return objDettaglioCategory;

	}

	/*
	 * Popolo l'oggetto DettaglioCategoryChild
	 */

	public DettaglioCategoryChild populateDettaglioCategoryChild(JSONObject objJSON) {

		DettaglioCategoryChild objDettaglioCategoryChild;

		try {

			// Reads the same six keys as populateDettaglioCategoryWithoutChild but fills a
			// DettaglioCategoryChild, so the two methods differ only in the type they return.
			objDettaglioCategoryChild = new DettaglioCategoryChild();
			objDettaglioCategoryChild.setId_category(objJSON
					.getString("id_category"));
			objDettaglioCategoryChild.setId_category_type(objJSON
					.getString("id_category_type"));
			objDettaglioCategoryChild.setName(objJSON.getString("name"));
			objDettaglioCategoryChild.setParent_id(objJSON.getString("parent_id"));
			objDettaglioCategoryChild.setCate_cat(objJSON.getString("cate_cat"));
			objDettaglioCategoryChild.setCate_places(objJSON
					.getString("cate_places"));

		} catch (Exception e) {

			e.printStackTrace();

			objDettaglioCategoryChild = null;
		}

		return objDettaglioCategoryChild;

	}

	/*
	 * Popolo l'oggetto DettaglioNews
	 */

	public DettaglioNews populateDettaglioNews(JSONObject objJSON) {

		DettaglioNews objDettaglioNews;

		try {

			// All eleven keys are required, including id_place and places. Any one of them missing
			// makes the method return null.
			objDettaglioNews = new DettaglioNews();
			objDettaglioNews.setId_category(objJSON.getString("id_category"));
			objDettaglioNews.setId_news(objJSON.getString("id_news"));
			objDettaglioNews.setId_category_type(objJSON
					.getString("id_category_type"));
			objDettaglioNews.setId_place(objJSON.getString("id_place"));
			// date, validfrom and validto are stored as the raw strings from the payload. No date
			// parsing or range check happens here, so a badly formatted date still succeeds.
			objDettaglioNews.setDate(objJSON.getString("date"));
			objDettaglioNews.setValidfrom(objJSON.getString("validfrom"));
			objDettaglioNews.setValidto(objJSON.getString("validto"));
			objDettaglioNews.setTitle(objJSON.getString("title"));
			objDettaglioNews.setDescription(objJSON.getString("description"));
			objDettaglioNews.setAlert(objJSON.getString("alert"));
			objDettaglioNews.setPlaces(objJSON.getString("places"));

		} catch (Exception e) {

			e.printStackTrace();

			objDettaglioNews = null;
		}

		return objDettaglioNews;

	}

	/*
	 * Popolo l'oggetto DettaglioNewsCatType2
	 */

	public DettaglioNewsCatType2 populateDettaglioNewsCatType2(JSONObject objJSON) {

		DettaglioNewsCatType2 objDettaglioNewsCatType2;

		try {

			// Compared with populateDettaglioNews, this variant reads no id_place or places. It
			// reads web, mail, phone and placenonregistered instead, for thirteen required keys in
			// total.
			objDettaglioNewsCatType2 = new DettaglioNewsCatType2();
			objDettaglioNewsCatType2.setId_category(objJSON.getString("id_category"));
			objDettaglioNewsCatType2.setId_news(objJSON.getString("id_news"));
			objDettaglioNewsCatType2.setId_category_type(objJSON.getString("id_category_type"));
			objDettaglioNewsCatType2.setDate(objJSON.getString("date"));
			objDettaglioNewsCatType2.setValidfrom(objJSON.getString("validfrom"));
			objDettaglioNewsCatType2.setValidto(objJSON.getString("validto"));
			objDettaglioNewsCatType2.setTitle(objJSON.getString("title"));
			objDettaglioNewsCatType2.setDescription(objJSON.getString("description"));
			objDettaglioNewsCatType2.setWeb(objJSON.getString("web"));
			objDettaglioNewsCatType2.setMail(objJSON.getString("mail"));
			objDettaglioNewsCatType2.setPhone(objJSON.getString("phone"));
			objDettaglioNewsCatType2.setAlert(objJSON.getString("alert"));
			// placenonregistered is copied with getString like every other field, so the model
			// receives whatever text the payload holds under that key.
			objDettaglioNewsCatType2.setPlacenonregistered(objJSON.getString("placenonregistered"));

		} catch (Exception e) {

			e.printStackTrace();

			objDettaglioNewsCatType2 = null;
		}

		return objDettaglioNewsCatType2;

	}

	/*
	 * Popolo l'oggetto DettaglioPlace
	 */

	public DettaglioPlace populateDettaglioPlace(JSONObject objJSON) {

		DettaglioPlace objDettaglioPlace;

		try {

			// All nine keys are required. lat, longit and distance are kept as strings without
			// numeric parsing, so no coordinate or distance range is checked here.
			objDettaglioPlace = new DettaglioPlace();
			objDettaglioPlace.setId_place(objJSON.getString("id_place"));
			objDettaglioPlace.setId_category(objJSON.getString("id_category"));
			objDettaglioPlace.setId_category_type(objJSON.getString("id_category_type"));
			objDettaglioPlace.setName(objJSON.getString("name"));
			objDettaglioPlace.setStreet(objJSON.getString("street"));
			objDettaglioPlace.setLat(objJSON.getString("lat"));
			objDettaglioPlace.setLongit(objJSON.getString("longit"));
			objDettaglioPlace.setMainimage(objJSON.getString("mainimage"));
			objDettaglioPlace.setDistance(objJSON.getString("distance"));

		} catch (Exception e) {

			e.printStackTrace();

			objDettaglioPlace = null;
		}

		return objDettaglioPlace;

	}

	/*
	 * Popolo l'oggetto DettaglioPlaceNews
	 */

	public DettaglioPlaceNews populateDettaglioPlaceNews(JSONObject objJSON) {

		DettaglioPlaceNews objDettaglioPlaceNews;

		try {

			// Reads the same 39 keys as populateDettaglioCategory1 plus distance, and all 40 are
			// required.
			objDettaglioPlaceNews = new DettaglioPlaceNews();
			objDettaglioPlaceNews.setId_category(objJSON.getString("id_category"));
			objDettaglioPlaceNews.setId_place(objJSON.getString("id_place"));
			objDettaglioPlaceNews.setLongit(objJSON.getString("longit"));
			objDettaglioPlaceNews.setLat(objJSON.getString("lat"));
			objDettaglioPlaceNews.setName(objJSON.getString("name"));
			objDettaglioPlaceNews.setDescription(objJSON.getString("description"));
			objDettaglioPlaceNews.setCity(objJSON.getString("city"));
			objDettaglioPlaceNews.setStreet(objJSON.getString("street"));
			objDettaglioPlaceNews.setStreetno(objJSON.getString("streetno"));
			objDettaglioPlaceNews.setProvince(objJSON.getString("province"));
			objDettaglioPlaceNews.setZip(objJSON.getString("zip"));
			objDettaglioPlaceNews.setOpendayfrom(objJSON.getString("opendayfrom"));
			objDettaglioPlaceNews.setOpendayto(objJSON.getString("opendayto"));
			objDettaglioPlaceNews.setOpentimeamfrom(objJSON.getString("opentimeamfrom"));
			objDettaglioPlaceNews.setOpentimeamto(objJSON.getString("opentimeamto"));
			objDettaglioPlaceNews.setOpentimepmfrom(objJSON.getString("opentimepmfrom"));
			objDettaglioPlaceNews.setOpentimepmto(objJSON.getString("opentimepmto"));
			objDettaglioPlaceNews.setMainimage(objJSON.getString("mainimage"));
			// Each of the five numbered slide, phone, fax and email slots must be present even
			// when unused. A payload that carries only phone1 therefore fails as a whole and
			// yields null.
			objDettaglioPlaceNews.setSlide1(objJSON.getString("slide1"));
			objDettaglioPlaceNews.setSlide2(objJSON.getString("slide2"));
			objDettaglioPlaceNews.setSlide3(objJSON.getString("slide3"));
			objDettaglioPlaceNews.setSlide4(objJSON.getString("slide4"));
			objDettaglioPlaceNews.setSlide5(objJSON.getString("slide5"));
			objDettaglioPlaceNews.setPhone1(objJSON.getString("phone1"));
			objDettaglioPlaceNews.setPhone2(objJSON.getString("phone2"));
			objDettaglioPlaceNews.setPhone3(objJSON.getString("phone3"));
			objDettaglioPlaceNews.setPhone4(objJSON.getString("phone4"));
			objDettaglioPlaceNews.setPhone5(objJSON.getString("phone5"));
			objDettaglioPlaceNews.setFax1(objJSON.getString("fax1"));
			objDettaglioPlaceNews.setFax2(objJSON.getString("fax2"));
			objDettaglioPlaceNews.setFax3(objJSON.getString("fax3"));
			objDettaglioPlaceNews.setFax4(objJSON.getString("fax4"));
			objDettaglioPlaceNews.setFax5(objJSON.getString("fax5"));
			objDettaglioPlaceNews.setEmail1(objJSON.getString("email1"));
			objDettaglioPlaceNews.setEmail2(objJSON.getString("email2"));
			objDettaglioPlaceNews.setEmail3(objJSON.getString("email3"));
			objDettaglioPlaceNews.setEmail4(objJSON.getString("email4"));
			objDettaglioPlaceNews.setEmail5(objJSON.getString("email5"));
			objDettaglioPlaceNews.setWebsite(objJSON.getString("website"));
			objDettaglioPlaceNews
					.setDistance(objJSON.getString("distance"));

		} catch (Exception e) {

			e.printStackTrace();

			objDettaglioPlaceNews = null;
		}

		return objDettaglioPlaceNews;

	}

	/*
	 * Popolo l'oggetto DettaglioPlaceNonRegistered
	 */

	public DettaglioPlaceNonRegistered populateDettaglioPlaceNonRegistered(JSONObject objJSON) {

		DettaglioPlaceNonRegistered objDettaglioPlaceNonRegistered;

		try {

			// Address keys carry a place_ prefix, unlike the other place parsers, while longit,
			// lat and distance do not. Key names are matched literally, so place_provence must
			// appear under that exact spelling.
			objDettaglioPlaceNonRegistered = new DettaglioPlaceNonRegistered();
			objDettaglioPlaceNonRegistered.setPlace_title(objJSON.getString("place_title"));
			objDettaglioPlaceNonRegistered.setPlace_street(objJSON.getString("place_street"));
			objDettaglioPlaceNonRegistered.setPlace_streetno(objJSON.getString("place_streetno"));
			objDettaglioPlaceNonRegistered.setPlace_city(objJSON.getString("place_city"));
			objDettaglioPlaceNonRegistered.setPlace_zip(objJSON.getString("place_zip"));
			objDettaglioPlaceNonRegistered.setPlace_provence(objJSON.getString("place_provence"));
			objDettaglioPlaceNonRegistered.setLongit(objJSON.getString("longit"));
			objDettaglioPlaceNonRegistered.setLat(objJSON.getString("lat"));
			objDettaglioPlaceNonRegistered.setDistance(objJSON.getString("distance"));

		} catch (Exception e) {

			e.printStackTrace();

			objDettaglioPlaceNonRegistered = null;
		}

		return objDettaglioPlaceNonRegistered;

	}

	/*
	 * Popolo l'oggetto DettaglioCategory1
	 */

	public DettaglioCategory1 populateDettaglioCategory1(JSONObject objJSON) {

		DettaglioCategory1 objDettaglioCategory1;

		try {

			// Uses the key set of populateDettaglioPlaceNews without distance: 39 required keys
			// covering the address, opening days and times, the main image, and five numbered
			// slots each for slides, phones, faxes and emails.
			objDettaglioCategory1 = new DettaglioCategory1();
			objDettaglioCategory1.setId_category(objJSON.getString("id_category"));
			objDettaglioCategory1.setId_place(objJSON.getString("id_place"));
			objDettaglioCategory1.setLongit(objJSON.getString("longit"));
			objDettaglioCategory1.setLat(objJSON.getString("lat"));
			objDettaglioCategory1.setName(objJSON.getString("name"));
			objDettaglioCategory1.setDescription(objJSON.getString("description"));
			objDettaglioCategory1.setCity(objJSON.getString("city"));
			objDettaglioCategory1.setStreet(objJSON.getString("street"));
			objDettaglioCategory1.setStreetno(objJSON.getString("streetno"));
			objDettaglioCategory1.setProvince(objJSON.getString("province"));
			objDettaglioCategory1.setZip(objJSON.getString("zip"));
			objDettaglioCategory1.setOpendayfrom(objJSON.getString("opendayfrom"));
			objDettaglioCategory1.setOpendayto(objJSON.getString("opendayto"));
			objDettaglioCategory1.setOpentimeamfrom(objJSON.getString("opentimeamfrom"));
			objDettaglioCategory1.setOpentimeamto(objJSON.getString("opentimeamto"));
			objDettaglioCategory1.setOpentimepmfrom(objJSON.getString("opentimepmfrom"));
			objDettaglioCategory1.setOpentimepmto(objJSON.getString("opentimepmto"));
			objDettaglioCategory1.setMainimage(objJSON.getString("mainimage"));
			objDettaglioCategory1.setSlide1(objJSON.getString("slide1"));
			objDettaglioCategory1.setSlide2(objJSON.getString("slide2"));
			objDettaglioCategory1.setSlide3(objJSON.getString("slide3"));
			objDettaglioCategory1.setSlide4(objJSON.getString("slide4"));
			objDettaglioCategory1.setSlide5(objJSON.getString("slide5"));
			objDettaglioCategory1.setPhone1(objJSON.getString("phone1"));
			objDettaglioCategory1.setPhone2(objJSON.getString("phone2"));
			objDettaglioCategory1.setPhone3(objJSON.getString("phone3"));
			objDettaglioCategory1.setPhone4(objJSON.getString("phone4"));
			objDettaglioCategory1.setPhone5(objJSON.getString("phone5"));
			objDettaglioCategory1.setFax1(objJSON.getString("fax1"));
			objDettaglioCategory1.setFax2(objJSON.getString("fax2"));
			objDettaglioCategory1.setFax3(objJSON.getString("fax3"));
			objDettaglioCategory1.setFax4(objJSON.getString("fax4"));
			objDettaglioCategory1.setFax5(objJSON.getString("fax5"));
			objDettaglioCategory1.setEmail1(objJSON.getString("email1"));
			objDettaglioCategory1.setEmail2(objJSON.getString("email2"));
			objDettaglioCategory1.setEmail3(objJSON.getString("email3"));
			objDettaglioCategory1.setEmail4(objJSON.getString("email4"));
			objDettaglioCategory1.setEmail5(objJSON.getString("email5"));
			objDettaglioCategory1.setWebsite(objJSON.getString("website"));

		} catch (Exception e) {

			e.printStackTrace();

			objDettaglioCategory1 = null;
		}

		return objDettaglioCategory1;

	}

	/*
	 * Popolo l'oggetto DettaglioCategory2
	 */

	public DettaglioCategory2 populateDettaglioCategory2(JSONObject objJSON) {

		DettaglioCategory2 objDettaglioCategory2;

		try {

			// Eleven required keys with no mainimage. This is the difference from
			// populateDettaglioCategory3, which also needs mainimage, city and province.
			objDettaglioCategory2 = new DettaglioCategory2();
			objDettaglioCategory2.setId_place(objJSON.getString("id_place"));
			objDettaglioCategory2.setId_category(objJSON.getString("id_category"));
			objDettaglioCategory2.setName(objJSON.getString("name"));
			objDettaglioCategory2.setDescription(objJSON.getString("description"));
			objDettaglioCategory2.setLat(objJSON.getString("lat"));
			objDettaglioCategory2.setLongit(objJSON.getString("longit"));
			objDettaglioCategory2.setSlide1(objJSON.getString("slide1"));
			objDettaglioCategory2.setSlide2(objJSON.getString("slide2"));
			objDettaglioCategory2.setSlide3(objJSON.getString("slide3"));
			objDettaglioCategory2.setSlide4(objJSON.getString("slide4"));
			objDettaglioCategory2.setSlide5(objJSON.getString("slide5"));

		} catch (Exception e) {

			e.printStackTrace();

			objDettaglioCategory2 = null;
		}

		return objDettaglioCategory2;

	}

	/*
	 * Popolo l'oggetto DettaglioCategory3
	 */

	public DettaglioCategory3 populateDettaglioCategory3(JSONObject objJSON) {

		DettaglioCategory3 objDettaglioCategory3;

		try {

			// Fourteen required keys: the populateDettaglioCategory2 set plus city, province and
			// mainimage.
			objDettaglioCategory3 = new DettaglioCategory3();
			objDettaglioCategory3.setId_place(objJSON.getString("id_place"));
			objDettaglioCategory3.setId_category(objJSON.getString("id_category"));
			objDettaglioCategory3.setLat(objJSON.getString("lat"));
			objDettaglioCategory3.setLongit(objJSON.getString("longit"));
			objDettaglioCategory3.setName(objJSON.getString("name"));
			objDettaglioCategory3.setDescription(objJSON.getString("description"));
			objDettaglioCategory3.setCity(objJSON.getString("city"));
			objDettaglioCategory3.setProvince(objJSON.getString("province"));
			objDettaglioCategory3.setMainimage(objJSON.getString("mainimage"));
			objDettaglioCategory3.setSlide1(objJSON.getString("slide1"));
			objDettaglioCategory3.setSlide2(objJSON.getString("slide2"));
			objDettaglioCategory3.setSlide3(objJSON.getString("slide3"));
			objDettaglioCategory3.setSlide4(objJSON.getString("slide4"));
			objDettaglioCategory3.setSlide5(objJSON.getString("slide5"));

		} catch (Exception e) {

			e.printStackTrace();

			objDettaglioCategory3 = null;
		}

		return objDettaglioCategory3;

	}

	/*
	 * Popolo l'oggetto DettaglioCategory4
	 */

	public DettaglioCategory4 populateDettaglioCategory4(JSONObject objJSON) {

		DettaglioCategory4 objDettaglioCategory4;

		try {

			// This is the only populate method with optional keys. island/islan,
			// name_place_connect_port/name_place_connect_por and distance are guarded with isNull,
			// and every other key read below is still required through getString.
			objDettaglioCategory4 = new DettaglioCategory4();
			objDettaglioCategory4.setId_place(objJSON.getString("id_place"));
			objDettaglioCategory4.setId_category(objJSON.getString("id_category"));
			objDettaglioCategory4.setName(objJSON.getString("name"));
			// Accetto sia la chiave "island" sia la chiave troncata "islan"
			if(!objJSON.isNull("island"))
				objDettaglioCategory4.setIsland(objJSON.getString("island")); 
			// This check runs after the island check, so when both keys hold values the islan
			// value overwrites the island value. When neither key is present, setIsland is not
			// called at all.
			if(!objJSON.isNull("islan"))
				objDettaglioCategory4.setIsland(objJSON.getString("islan")); 
			objDettaglioCategory4.setDescription(objJSON.getString("description"));
			objDettaglioCategory4.setLat(objJSON.getString("lat"));
			objDettaglioCategory4.setLongit(objJSON.getString("longit"));
			objDettaglioCategory4.setMainimage(objJSON.getString("mainimage"));
			objDettaglioCategory4.setSlide1(objJSON.getString("slide1"));
			objDettaglioCategory4.setSlide2(objJSON.getString("slide2"));
			objDettaglioCategory4.setSlide3(objJSON.getString("slide3"));
			objDettaglioCategory4.setSlide4(objJSON.getString("slide4"));
			objDettaglioCategory4.setSlide5(objJSON.getString("slide5"));
			// Unlike the port name, the port id is required, so a payload with a name but no
			// id_place_connect_port still returns null.
			objDettaglioCategory4.setId_place_connect_port(objJSON.getString("id_place_connect_port"));
			// Accetto sia "name_place_connect_port" sia la chiave troncata "name_place_connect_por"
			if(!objJSON.isNull("name_place_connect_port") )
			   objDettaglioCategory4.setName_place_connect_port(objJSON.getString("name_place_connect_port"));
			// Same precedence as for island: when both keys hold values, the
			// name_place_connect_por value wins because it is set last.
			if(!objJSON.isNull("name_place_connect_por") )
			   objDettaglioCategory4.setName_place_connect_port(objJSON.getString("name_place_connect_por"));
			objDettaglioCategory4.setId_place_connect_board(objJSON.getString("id_place_connect_board"));
			objDettaglioCategory4.setName_place_connect_board(objJSON.getString("name_place_connect_board"));
			// isNull is true both when the key is missing and when it holds JSON null. Either case
			// leaves setDistance uncalled instead of failing the whole object.
			if(!objJSON.isNull("distance") )
			   objDettaglioCategory4.setDistance(objJSON.getString("distance"));

		} catch (Exception e) {

			e.printStackTrace();

			objDettaglioCategory4 = null;
		}

		return objDettaglioCategory4;

	}

	/*
	 * Popolo l'oggetto DettaglioCategory5
	 */

	public DettaglioCategory5 populateDettaglioCategory5(JSONObject objJSON) {

		DettaglioCategory5 objDettaglioCategory5;

		try {

			// Eleven required keys: ids, name, description, coordinates and five phone slots.
			// There are no address, image or website fields.
			objDettaglioCategory5 = new DettaglioCategory5();
			objDettaglioCategory5.setId_place(objJSON.getString("id_place"));
			objDettaglioCategory5.setId_category(objJSON.getString("id_category"));
			objDettaglioCategory5.setName(objJSON.getString("name"));
			objDettaglioCategory5.setDescription(objJSON.getString("description"));
			objDettaglioCategory5.setLongit(objJSON.getString("longit"));
			objDettaglioCategory5.setLat(objJSON.getString("lat"));
			objDettaglioCategory5.setPhone1(objJSON.getString("phone1"));
			objDettaglioCategory5.setPhone2(objJSON.getString("phone2"));
			objDettaglioCategory5.setPhone3(objJSON.getString("phone3"));
			objDettaglioCategory5.setPhone4(objJSON.getString("phone4"));
			objDettaglioCategory5.setPhone5(objJSON.getString("phone5"));

		} catch (Exception e) {

			e.printStackTrace();

			objDettaglioCategory5 = null;
		}

		return objDettaglioCategory5;

	}

	/*
	 * Popolo l'oggetto DettaglioCategory6
	 */

	public DettaglioCategory6 populateDettaglioCategory6(JSONObject objJSON) {

		DettaglioCategory6 objDettaglioCategory6;

		try {

			// Seventeen required keys, the populateDettaglioCategory10 set plus description.
			objDettaglioCategory6 = new DettaglioCategory6();
			objDettaglioCategory6.setId_place(objJSON.getString("id_place"));
			objDettaglioCategory6.setId_category(objJSON.getString("id_category"));
			objDettaglioCategory6.setName(objJSON.getString("name"));
			objDettaglioCategory6.setDescription(objJSON.getString("description"));
			objDettaglioCategory6.setLongit(objJSON.getString("longit"));
			objDettaglioCategory6.setLat(objJSON.getString("lat"));
			objDettaglioCategory6.setCity(objJSON.getString("city"));
			objDettaglioCategory6.setStreet(objJSON.getString("street"));
			objDettaglioCategory6.setStreetno(objJSON.getString("streetno"));
			objDettaglioCategory6.setProvince(objJSON.getString("province"));
			objDettaglioCategory6.setZip(objJSON.getString("zip"));
			objDettaglioCategory6.setPhone1(objJSON.getString("phone1"));
			objDettaglioCategory6.setPhone2(objJSON.getString("phone2"));
			objDettaglioCategory6.setPhone3(objJSON.getString("phone3"));
			objDettaglioCategory6.setPhone4(objJSON.getString("phone4"));
			objDettaglioCategory6.setPhone5(objJSON.getString("phone5"));
			objDettaglioCategory6.setWebsite(objJSON.getString("website"));

		} catch (Exception e) {

			e.printStackTrace();

			objDettaglioCategory6 = null;
		}

		return objDettaglioCategory6;

	}

	/*
	 * Popolo l'oggetto DettaglioCategory7
	 */

	public DettaglioCategory7 populateDettaglioCategory7(JSONObject objJSON) {

		DettaglioCategory7 objDettaglioCategory7;

		try {

			// This is the only category parser that reads neither id_place nor id_category. All
			// seven keys are required, and the two prices are kept as strings with no numeric
			// check.
			objDettaglioCategory7 = new DettaglioCategory7();
			objDettaglioCategory7.setName(objJSON.getString("name"));
			objDettaglioCategory7.setLongit(objJSON.getString("longit"));
			objDettaglioCategory7.setLat(objJSON.getString("lat"));
			objDettaglioCategory7.setStationno(objJSON.getString("stationno"));
			objDettaglioCategory7.setStops(objJSON.getString("stops"));
			objDettaglioCategory7.setPriceurban(objJSON.getString("priceurban"));
			objDettaglioCategory7.setPriceairport(objJSON.getString("priceairport"));

		} catch (Exception e) {

			e.printStackTrace();

			objDettaglioCategory7 = null;
		}

		return objDettaglioCategory7;

	}

	/*
	 * Popolo l'oggetto DettaglioCategory8
	 */

	public DettaglioCategory8 populateDettaglioCategory8(JSONObject objJSON) {

		DettaglioCategory8 objDettaglioCategory8;

		try {

			// Ten required keys: ids, name, coordinates and the five phone slots. There is no
			// address or description.
			objDettaglioCategory8 = new DettaglioCategory8();
			objDettaglioCategory8.setId_place(objJSON.getString("id_place"));
			objDettaglioCategory8.setId_category(objJSON.getString("id_category"));
			objDettaglioCategory8.setName(objJSON.getString("name"));
			objDettaglioCategory8.setLongit(objJSON.getString("longit"));
			objDettaglioCategory8.setLat(objJSON.getString("lat"));
			objDettaglioCategory8.setPhone1(objJSON.getString("phone1"));
			objDettaglioCategory8.setPhone2(objJSON.getString("phone2"));
			objDettaglioCategory8.setPhone3(objJSON.getString("phone3"));
			objDettaglioCategory8.setPhone4(objJSON.getString("phone4"));
			objDettaglioCategory8.setPhone5(objJSON.getString("phone5"));

		} catch (Exception e) {

			e.printStackTrace();

			objDettaglioCategory8 = null;
		}

		return objDettaglioCategory8;

	}
	
	/*
	 * Popolo l'oggetto DettaglioCategory9
	 */

	public DettaglioCategory9 populateDettaglioCategory9(JSONObject objJSON) {

		DettaglioCategory9 objDettaglioCategory9;

		try {

			// Fifteen required keys: ids, name, the full address, five phone slots and
			// coordinates. There is no description or website.
			objDettaglioCategory9 = new DettaglioCategory9();
			objDettaglioCategory9.setId_place(objJSON.getString("id_place"));
			objDettaglioCategory9.setId_category(objJSON.getString("id_category"));
			objDettaglioCategory9.setName(objJSON.getString("name"));
			objDettaglioCategory9.setCity(objJSON.getString("city"));
			objDettaglioCategory9.setStreet(objJSON.getString("street"));
			objDettaglioCategory9.setStreetno(objJSON.getString("streetno"));
			objDettaglioCategory9.setProvince(objJSON.getString("province"));
			objDettaglioCategory9.setZip(objJSON.getString("zip"));
			objDettaglioCategory9.setPhone1(objJSON.getString("phone1"));
			objDettaglioCategory9.setPhone2(objJSON.getString("phone2"));
			objDettaglioCategory9.setPhone3(objJSON.getString("phone3"));
			objDettaglioCategory9.setPhone4(objJSON.getString("phone4"));
			objDettaglioCategory9.setPhone5(objJSON.getString("phone5"));
			objDettaglioCategory9.setLongit(objJSON.getString("longit"));
			objDettaglioCategory9.setLat(objJSON.getString("lat"));

		} catch (Exception e) {

			e.printStackTrace();

			objDettaglioCategory9 = null;
		}

		return objDettaglioCategory9;

	}
	
	/*
	 * Popolo l'oggetto DettaglioCategory10
	 */

	public DettaglioCategory10 populateDettaglioCategory10(JSONObject objJSON) {

		DettaglioCategory10 objDettaglioCategory10;

		try {

			// Sixteen required keys, the populateDettaglioCategory9 set plus website.
			objDettaglioCategory10 = new DettaglioCategory10();
			objDettaglioCategory10.setId_place(objJSON.getString("id_place"));
			objDettaglioCategory10.setId_category(objJSON.getString("id_category"));
			objDettaglioCategory10.setLongit(objJSON.getString("longit"));
			objDettaglioCategory10.setLat(objJSON.getString("lat"));
			objDettaglioCategory10.setName(objJSON.getString("name"));
			objDettaglioCategory10.setCity(objJSON.getString("city"));
			objDettaglioCategory10.setStreet(objJSON.getString("street"));
			objDettaglioCategory10.setStreetno(objJSON.getString("streetno"));
			objDettaglioCategory10.setProvince(objJSON.getString("province"));
			objDettaglioCategory10.setZip(objJSON.getString("zip"));
			objDettaglioCategory10.setPhone1(objJSON.getString("phone1"));
			objDettaglioCategory10.setPhone2(objJSON.getString("phone2"));
			objDettaglioCategory10.setPhone3(objJSON.getString("phone3"));
			objDettaglioCategory10.setPhone4(objJSON.getString("phone4"));
			objDettaglioCategory10.setPhone5(objJSON.getString("phone5"));
			objDettaglioCategory10.setWebsite(objJSON.getString("website"));

		} catch (Exception e) {

			e.printStackTrace();

			objDettaglioCategory10 = null;
		}

		return objDettaglioCategory10;

	}
	
	/*
	 * Popolo l'oggetto DettaglioCategory11
	 */

	public DettaglioCategory11 populateDettaglioCategory11(JSONObject objJSON) {

		DettaglioCategory11 objDettaglioCategory11;

		try {

			// Ten required keys, the same set as populateDettaglioCategory9 without the phone
			// slots.
			objDettaglioCategory11 = new DettaglioCategory11();
			objDettaglioCategory11.setId_place(objJSON.getString("id_place"));
			objDettaglioCategory11.setId_category(objJSON.getString("id_category"));
			objDettaglioCategory11.setName(objJSON.getString("name"));
			objDettaglioCategory11.setZip(objJSON.getString("zip"));
			objDettaglioCategory11.setStreet(objJSON.getString("street"));
			objDettaglioCategory11.setCity(objJSON.getString("city"));
			objDettaglioCategory11.setProvince(objJSON.getString("province"));
			objDettaglioCategory11.setStreetno(objJSON.getString("streetno"));
			objDettaglioCategory11.setLongit(objJSON.getString("longit"));
			objDettaglioCategory11.setLat(objJSON.getString("lat"));			

		} catch (Exception e) {

			e.printStackTrace();

			objDettaglioCategory11 = null;
		}

		return objDettaglioCategory11;

	}
	
	/*
	 * Converto l'oggetto DettaglioCategory4 in oggetto DettaglioPlaceNews
	 */
	public DettaglioPlaceNews dettaglio4ToPlaceNews(DettaglioCategory4 objDett) {
		
		DettaglioPlaceNews objDettPlaceNews;
		
		try {
			
			// Builds a DettaglioPlaceNews from an already populated DettaglioCategory4 by copying
			// values across through its getters, including name, distance, main image and category
			// id. Any DettaglioPlaceNews field that is not set here keeps whatever the model's
			// constructor gave it.
			objDettPlaceNews = new DettaglioPlaceNews();
			objDettPlaceNews.setName(objDett.getName());
			objDettPlaceNews.setStreet(objDett.getName());
			// If the source JSON had no distance, populateDettaglioCategory4 never called
			// setDistance, and whatever getDistance returns for an unset field is copied as is.
			objDettPlaceNews.setDistance(objDett.getDistance());
			objDettPlaceNews.setMainimage(objDett.getMainimage());
			objDettPlaceNews.setId_category(objDett.getId_category());
			
		} catch (Exception e) {
			// A null objDett raises a NullPointerException on the first getter call and ends here,
			// so the method returns null.
			e.printStackTrace();
			objDettPlaceNews = null;
		}
		return objDettPlaceNews;
	}

}
