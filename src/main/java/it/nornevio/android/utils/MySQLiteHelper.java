/*
 * Declares the app's local SQLite schema of three tables, diary, categories and places, and lets
 * Android's SQLiteOpenHelper create it on first open and rebuild it on a version change. Table and
 * column names are public constants so other code builds queries with the same strings, and some
 * names (name, id_category, id_category_type) appear in more than one table. Every data column is
 * text not null, so numbers such as lat, longit and distance are stored as strings, and an insert
 * must supply every column. An upgrade drops all three tables, losing their rows.
 */
package it.nornevio.android.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MySQLiteHelper extends SQLiteOpenHelper {

	public static final String TABLE_CATEGORIES = "categories";
	public static final String COLUMN_ID_TABLE_CATEGORIES= "_id";
	public static final String COLUMN_ID_CATEGORY = "id_category";
	public static final String COLUMN_ID_CATEGORY_TYPE = "id_category_type";
	public static final String COLUMN_NAME = "name";
	public static final String COLUMN_PARENT_ID = "parent_id";
	public static final String COLUMN_CATE_CAT = "cate_cat";
	public static final String COLUMN_CATE_PLACES = "cate_places";

	public static final String TABLE_PLACES = "places";
	public static final String COLUMN_ID_TABLE_PLACES= "_id";
	public static final String COLUMN_ID_PLACE = "id_place";
	public static final String COLUMN_STREET = "street";
	public static final String COLUMN_LAT = "lat";
	public static final String COLUMN_LONGIT = "longit";
	public static final String COLUMN_MAINIMAGE = "mainimage";
	public static final String COLUMN_DISTANCE = "distance";

	public static final String TABLE_DIARY = "diary";
	public static final String COLUMN_ID_TABLE_DIARY= "_id";
	public static final String COLUMN_IDPLACE = "idplace";
	public static final String COLUMN_IDIMAGE = "idimage";
	public static final String COLUMN_PRESSO = "presso";
	public static final String COLUMN_JSON = "json";
	public static final String COLUMN_VISITED = "visited";

	private static final String DATABASE_NAME = "palermotiguida.db";
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade on devices that already have the file,
	 * which wipes all cached rows.
	 */
	private static final int DATABASE_VERSION = 1;

	/**
	 * The diary table reuses COLUMN_NAME, so "name" means the same column name in diary,
	 * categories and places.
	 */
	private static final String DATABASE_DIARY_CREATE =
			"create table " + TABLE_DIARY + "("
					+ COLUMN_ID_TABLE_DIARY + " integer primary key autoincrement, "
					+ COLUMN_IDPLACE + " text not null, "
					+ COLUMN_IDIMAGE + " text not null, "
					+ COLUMN_NAME+ " text not null, "
					+ COLUMN_PRESSO + " text not null, "
					+ COLUMN_JSON + " text not null, "
					+ COLUMN_VISITED + " text not null );";


	private static final String DATABASE_CATEGORIES_CREATE =
			"create table " + TABLE_CATEGORIES + "(" + 
					COLUMN_ID_TABLE_CATEGORIES + " integer primary key autoincrement, " + 
					COLUMN_ID_CATEGORY + " text not null, "+
					COLUMN_ID_CATEGORY_TYPE + " text not null, "+
					COLUMN_NAME + " text not null, "+
					COLUMN_PARENT_ID + " text not null, "+
					COLUMN_CATE_CAT + " text not null, "+
					COLUMN_CATE_PLACES + " text not null );";

	/**
	 * Places shares id_category and id_category_type with categories. Both are stored as text, so
	 * comparing them with integer ids depends on SQLite's type affinity rules.
	 */
	private static final String DATABASE_PLACES_CREATE = 
			"create table " + TABLE_PLACES + "("+
					COLUMN_ID_TABLE_PLACES + " integer primary key autoincrement, " +
					COLUMN_ID_PLACE + " text not null, "+
					COLUMN_ID_CATEGORY + " text not null, "+
					COLUMN_NAME + " text not null, "+
					COLUMN_STREET + " text not null, "+
					COLUMN_LAT + " text not null, "+
					COLUMN_LONGIT + " text not null, "+
					COLUMN_MAINIMAGE + " text not null, "+
					COLUMN_ID_CATEGORY_TYPE + " text not null, "+
					COLUMN_DISTANCE + " text not null );";


	/**
	 * The null factory selects the default cursor. No file is opened here: SQLiteOpenHelper
	 * creates or upgrades the database only on the first getReadableDatabase or
	 * getWritableDatabase call.
	 */
	public MySQLiteHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		// Runs only when the database file does not exist yet. No table references another, so the
		// creation order does not matter.
		database.execSQL(DATABASE_DIARY_CREATE);
		database.execSQL(DATABASE_CATEGORIES_CREATE);
		database.execSQL(DATABASE_PLACES_CREATE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.e("store","DROP delle tabelle");
		Log.w(MySQLiteHelper.class.getName(),
				"Upgrading database from version " + oldVersion + " to "
						+ newVersion + ", which will destroy all old data");
		// IF EXISTS keeps the drop from failing when a table was never created.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_DIARY);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CATEGORIES);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_PLACES);
		// Rebuilds the empty schema with the same statements as a fresh install.
		onCreate(db);
	}

}
