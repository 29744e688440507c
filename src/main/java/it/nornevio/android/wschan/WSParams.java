/*
 * Describes one web-service request: a request-type code fixed in the constructor, plus parameters
 * set through chained setters. toString turns these into the GET URL that WebServiceCommunicator
 * sends. Each type uses only some of the parameters, and unset ones keep their defaults, so a
 * missing language prints as "null" and numbers print as 0 or 0.0. The host is read once from the
 * ws.host system property when the class loads.
 */
package it.nornevio.android.wschan;

// Handle all the different calls to the webservice
public class WSParams {

	public static final String USERAGENT = "PalermoTiGuida Android";
	// The system property ws.host, when set, points the app at another server (host:port)
	public static final String WEBSERVICE_HOST = System.getProperty("ws.host", "guide-app.example");
	/**
	 * Both base URLs are built during class initialisation, so setting ws.host afterwards has no
	 * effect.
	 */
	public static final String WEBSERVICE_URL = "http://" + WEBSERVICE_HOST + "/webservice/cm/api";
	public static final String WEBSERVICE_IMG_URL ="http://" + WEBSERVICE_HOST + "/webservice/cm/img";

	public static final String STR_REQ_CATALL = "/categoryall";
	public static final String STR_REQ_CATNEWSALL = "/categorynewssall";
	public static final String STR_REQ_IMG_MAINCATEGORY ="/maincategory";
	public static final String STR_REQ_PLACEBYCAT = "/place_by_category";
	public static final String STR_REQ_NEWSBYCAT = "/news_by_category";
	public static final String STR_REQ_IMGTYPE = "/image_type";
	public static final String STR_REQ_PLACEBYID = "/place_by_id";
	public static final String STR_REQ_PLACEBYIDDIST = "/place_by_id_distance";
	public static final String STR_REQ_PLACENEARME = "/place_near_me";
	public static final String STR_REQ_SEARCH = "/places/search";
	
	
	/**
	 * These codes pick the branch in toString; any other value makes toString return null.
	 */
	public static final int REQ_CATALL = 1;
	public static final int REQ_CATNEWSALL = 2;
	public static final int REQ_PLACEBYCAT = 3;
	public static final int REQ_NEWSBYCAT = 4;
	public static final int REQ_IMGTYPE = 5;
	public static final int REQ_PLACEBYID = 6;
	public static final int REQ_PLACEBYIDDIST = 7;
	public static final int REQ_PLACENEARME = 8;
	public static final int REQ_SEARCH = 9;

	/**
	 * Fixed at construction, because no setter exists for it.
	 */
	private int reqType = 0;
	/**
	 * Becomes the first path segment for every request type except REQ_IMGTYPE.
	 */
	private String language = null;
	/**
	 * Used only by REQ_SEARCH and placed into the path exactly as given; no encoding is applied
	 * here.
	 */
	private String query = null;
	private int id = 0;
	private int type = 0;
	private int range = 0;
	/**
	 * Printed with String.valueOf(double), so 38.1157 gives "38.1157" and the default 0 gives
	 * "0.0".
	 */
	private double latit = 0;
	private double longit = 0;

	public WSParams(int mReqType){
		this.reqType = mReqType;
	}

	public int getRequestType(){
		return reqType;
	}

	
	/**
	 * Every setter returns this so calls chain, e.g. new
	 * WSParams(REQ_PLACEBYCAT).setLanguage("it").setId(5).setLatit(38.1).setLongit(13.3).
	 */
	public WSParams setLanguage (String mLanguage){
		this.language = mLanguage;
		return this;
	}

	public WSParams setQuery(String mQuery){
		this.query = mQuery;
		return this;
	}

	public WSParams setId(int mId){
		this.id = mId;
		return this;
	}

	public WSParams setType(int mType){
		this.type = mType;
		return this;
	}

	public int getType(){
		return type;
	}

	public WSParams setRange (int mRange){
		this.range = mRange;
		return this;
	}

	public WSParams setLatit (double mLatit){
		this.latit = mLatit;
		return this;
	}

	public WSParams setLongit (double mLongit){
		this.longit = mLongit;
		return this;
	}

	@Override
	public String toString() {
		String request = null;

		switch(reqType){

		case REQ_CATALL:request = WEBSERVICE_URL +"/"+language+STR_REQ_CATALL; break;
		case REQ_CATNEWSALL:request = WEBSERVICE_URL +"/"+language+STR_REQ_CATNEWSALL; break;
		// For the chain above this gives WEBSERVICE_URL + "/it/place_by_category/5/38.1/13.3".
		case REQ_PLACEBYCAT:request = WEBSERVICE_URL +"/"+language+STR_REQ_PLACEBYCAT+"/"+String.valueOf(id)+"/"+String.valueOf(latit)+"/"+String.valueOf(longit); break;
		case REQ_NEWSBYCAT:request = WEBSERVICE_URL +"/"+language+STR_REQ_NEWSBYCAT+"/"+String.valueOf(id)+"/"+String.valueOf(latit)+"/"+String.valueOf(longit); break;
		// The only type with no language segment.
		case REQ_IMGTYPE:request = WEBSERVICE_URL +""+STR_REQ_IMGTYPE; break;
		case REQ_PLACEBYID:request = WEBSERVICE_URL +"/"+language+STR_REQ_PLACEBYID+"/"+String.valueOf(id)+"/"+String.valueOf(type); break;
		case REQ_PLACEBYIDDIST:request = WEBSERVICE_URL +"/"+language+STR_REQ_PLACEBYIDDIST+"/"+String.valueOf(id)+"/"+String.valueOf(type)+"/"+String.valueOf(latit)+"/"+String.valueOf(longit); break;
		// Range comes after the coordinates here, unlike the id-first layout of the other place
		// requests.
		case REQ_PLACENEARME:request = WEBSERVICE_URL +"/"+language+STR_REQ_PLACENEARME+"/"+String.valueOf(latit)+"/"+String.valueOf(longit)+"/"+String.valueOf(range); break;
		case REQ_SEARCH:request = WEBSERVICE_URL +"/"+language+STR_REQ_SEARCH+"/"+query+"/"+String.valueOf(latit)+"/"+String.valueOf(longit); break;

		}

		// Null when reqType matched no case; HttpGet in WebServiceCommunicator would then receive
		// a null URL.
		return request;
	}



}
