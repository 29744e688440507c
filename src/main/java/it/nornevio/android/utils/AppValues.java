/*
 * Holds app-wide constants and a few mutable static settings: the current language code, the last
 * known position, fragment type codes, fragment argument keys, JSON field names used when reading
 * web-service responses, category ids and the supported language codes.
 */
package it.nornevio.android.utils;

public class AppValues {

	


	/**
	 * Mutable and set to Italian at start; its values match the LANGUAGE_* constants below.
	 */
	public static String LANGUAGE = "it";

	/**
	 * Both coordinates start at 0 and stay there until some code assigns a position.
	 */
	public static double POSITION_LAT = 0;
	public static double POSITION_LONG = 0;
	
	
	public static final String WEB_URL = "palermotiguida.it";

	/**
	 * Fragment type codes, mostly consecutive from 0 to 21.
	 */
	public static final int TYPES_FRAG_HOME = 0;
	public static final int TYPES_FRAG_CAT = 1;
	public static final int TYPES_FRAG_LIST = 2;
	public static final int TYPES_FRAG_DETAIL = 3;
	public static final int TYPES_FRAG_ISOLE = 4;
	public static final int TYPES_FRAG_TRANSP = 5;
	public static final int TYPES_FRAG_PORTI = 6;
	public static final int TYPES_FRAG_METRO = 7;
	public static final int TYPES_FRAG_PALERMOINFO = 8;
	public static final int TYPES_FRAG_PORTIDETAIL = 9;
	public static final int TYPES_FRAG_POSTE = 10;
	public static final int TYPES_FRAG_FORZEORDINE = 11;
	public static final int TYPES_FRAG_CONSOLATI = 12;
	public static final int TYPES_FRAG_BANCHE = 13;
	public static final int TYPES_FRAG_COMUNI = 14;
	public static final int TYPES_FRAG_DIARY = 15;
	public static final int TYPES_FRAG_IMBARCHI = 16;
	public static final int TYPES_FRAG_LISTEVENTIREGIONALI = 17;
	/**
	 * Has the same value, 16, as TYPES_FRAG_IMBARCHI, so a comparison against 16 matches both
	 * names.
	 */
	public static final int TYPES_FRAG_DETAILNEWS = 16;
	public static final int TYPES_FRAG_DETAILNEWSTYPE2 = 18;
	public static final int TYPES_FRAG_LISTSEARCH = 19;
	public static final int TYPES_FRAG_NEWSALTRO = 20;
	public static final int TYPES_FRAG_IMBARCHI_DETAIL = 21;

	/**
	 * Keys under which values are passed to fragments as arguments.
	 */
	public static final String FRAG_ARG_JSON = "json";
	public static final String FRAG_ARG_PREVNAME = "prevName";

	/**
	 * Field names looked up in web-service JSON responses.
	 */
	public static final String JSON_NAME_CATEPLACES = "cate_places";
	public static final String JSON_NAME_CATENEWS = "cate_news";
	public static final String JSON_NAME_CATECAT = "cate_cat";
	public static final String JSON_NAME_CHILD = "child";
	public static final String JSON_NAME_PARID = "parent_id";
	public static final String JSON_NAME_IDCAT = "id_category";
	public static final String JSON_NAME_IDCATTYPE = "id_category_type";
	public static final String JSON_NAME_NAME = "name";
	public static final String JSON_NAME_NEWS = "news";
	public static final String JSON_NAME_PLACEID = "id_place";
	/**
	 * Key of the array that TaskStoreWSData reads places from.
	 */
	public static final String JSON_NAME_PLACES = "places";
	public static final String JSON_NAME_CATS = "categorys";

	/**
	 * JSON_CAT_0 to JSON_CAT_11 each equal their own suffix.
	 */
	public static final int JSON_CAT_0 = 0;
	public static final int JSON_CAT_1 = 1;
	public static final int JSON_CAT_2 = 2;
	public static final int JSON_CAT_3 = 3;
	public static final int JSON_CAT_4 = 4;
	public static final int JSON_CAT_5 = 5;
	public static final int JSON_CAT_6 = 6;
	public static final int JSON_CAT_7 = 7;
	public static final int JSON_CAT_8 = 8;
	public static final int JSON_CAT_9 = 9;
	public static final int JSON_CAT_10 = 10;
	public static final int JSON_CAT_11 = 11;
	/**
	 * The named category ids are separate values; JSON_CAT_SEEING equals JSON_CAT_2 and
	 * JSON_CAT_NEWS equals JSON_CAT_0.
	 */
	public static final int JSON_CAT_EXTRA = 31;
	public static final int JSON_CAT_SLEEPING = 27;
	public static final int JSON_CAT_EATING = 19;
	public static final int JSON_CAT_DISCOVER = 36;
	public static final int JSON_CAT_DOING = 12;
	public static final int JSON_CAT_SEEING = 2;
	public static final int JSON_CAT_NEWS = 0;

	/**
	 * Supported language codes, matching the values LANGUAGE can take.
	 */
	public static final String LANGUAGE_ITALIAN = "it";
	public static final String LANGUAGE_ENGLISH = "en";
	public static final String LANGUAGE_RUSSIAN = "ru";

}
