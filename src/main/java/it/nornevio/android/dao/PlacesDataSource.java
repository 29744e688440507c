/*
 * Stores place rows, with coordinates, street, image, category, category type and distance all
 * kept as text, and reads them back as PlacesObject values. Beyond insert, delete and full
 * listing, it looks places up by a name substring and tests whether a category has any places.
 * open must run first, since every method uses the database field it sets, and cursorToPlace maps
 * columns by their index in allColumns.
 */
package it.nornevio.android.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import it.nornevio.android.model.PlacesObject;
import it.nornevio.android.utils.MySQLiteHelper;

import java.util.ArrayList;
import java.util.List;

public class PlacesDataSource {
	private SQLiteDatabase database;
	private MySQLiteHelper dbHelper;
	/**
	 * cursorToPlace reads these by index 0 to 9, so this order and that method must change
	 * together.
	 */
	private String[] allColumns = { "_id",
			"id_place",
			"id_category",
			"name",
			"street",
			"lat",
			"longit",
			"mainimage",
			"id_category_type",
			"distance" };

	public PlacesDataSource(Context context) {
		dbHelper = new MySQLiteHelper(context);
	}

	public void open() throws SQLException {
		database = dbHelper.getWritableDatabase();
	}

	public void close() {
		dbHelper.close();
	}

	public PlacesObject createPlacesObject(String id_place, String id_category, String name,
		String street, String lat, String longit, String mainimage, String id_category_type, String distance) 
	{	
		ContentValues values = new ContentValues();	
		values.put("id_place", id_place);
		values.put("id_category", id_category);
		values.put("name", name);
		values.put("street", street);
		values.put("lat", lat);
		values.put("longit", longit); 
		values.put("mainimage", mainimage); 
		values.put("id_category_type", id_category_type);
		values.put("distance", distance);
		
		// insert returns the new row id, or -1 on failure, after which the lookup below finds no
		// row.
		long insertId = database.insert("places", null, values);
		Cursor cursor = database.query("places", allColumns, "_id = " + insertId, null, null, null, null);
		cursor.moveToFirst();
		
		PlacesObject newPlaces = cursorToPlace(cursor);
		cursor.close();
		return newPlaces;
	}	

	public void deletePlacesObject(PlacesObject place) {
		long id = place.getId();
		System.out.println("PlacesObject deleted with id: " + id);
		// Deletes by the row's _id from the object; an object never read from the table would
		// carry whatever id it was given.
		database.delete("places", "_id = " + id, null);
	}
	
	public void deletePlacesObject(int id) {
		System.out.println("PlacesObject deleted with id: " + id);
		database.delete("places", "_id"
				+ " = " + id, null);
	}
	
	public void deletePlacesObject(String namePlace) {
		System.out.println("PlacesObject deleted with name: " + namePlace);
		// Every place with exactly that name is deleted.
		database.delete("places", "name = ?", new String[] { String.valueOf(namePlace) });
	}	
	
	public List<PlacesObject> getAllPlacesObject() {
		List<PlacesObject> listPlace = new ArrayList<PlacesObject>();

		Cursor cursor = database.query("places", allColumns, null, null, null, null, null);
		// An empty table leaves the cursor after its last row at once, giving an empty list.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			PlacesObject place = cursorToPlace(cursor);
			listPlace.add(place);
			cursor.moveToNext();
		}
		cursor.close();
		return listPlace;
	}
	
	public List<PlacesObject> getPlacesObjectName(String text) {
		List<PlacesObject> listPlace = new ArrayList<PlacesObject>();

		// The text is wrapped in % for a substring match, so "pal" finds "Palazzo"; SQLite's LIKE
		// ignores case for ASCII letters, % or _ typed in the text act as wildcards, and empty
		// text matches every row.
		Cursor cursor = database.query("places", allColumns, "name LIKE ?", new String[] { "%"+text+"%" }, null, null, null);
		if (cursor != null) {
			cursor.moveToFirst();
		}
		while (!cursor.isAfterLast()) {
			PlacesObject place = cursorToPlace(cursor);
			listPlace.add(place);
			cursor.moveToNext();
		}
		cursor.close();
		return listPlace;
	}
	
	public List<PlacesObject> getSubCategoriesObject() {
		List<PlacesObject> listPlace = new ArrayList<PlacesObject>();
		
		Cursor cursor = database.query("categories", allColumns, "id_category_type!=?",new String[] {"0"}, null, null, null);
		if (cursor != null) {
			cursor.moveToFirst();
		}
		
		while (!cursor.isAfterLast()) {
			PlacesObject place = cursorToPlace(cursor);
			listPlace.add(place);
			cursor.moveToNext();
		}
		cursor.close();
		return listPlace;
	}
	
	/**
	 * True when at least one place row has that id_category.
	 */
	public boolean checkPlacesObject(String id_category) {
		List<PlacesObject> listPlace = new ArrayList<PlacesObject>();
		
		Cursor cursor = database.query("places", allColumns, "id_category=?",new String[] {id_category}, null, null, null);
		if (cursor != null) {
			cursor.moveToFirst();
		}
		
		while (!cursor.isAfterLast()) {
			PlacesObject place = cursorToPlace(cursor);
			listPlace.add(place);
			cursor.moveToNext();
		}
		cursor.close();
		return listPlace.size() > 0;
	}	
	
	/**
	 * Copies columns 0 to 9 into the object in allColumns order, all as strings except the long
	 * _id.
	 */
	private PlacesObject cursorToPlace(Cursor cursor) {
		PlacesObject place = new PlacesObject();
		place.setId(cursor.getLong(0));
		place.setId_place(cursor.getString(1));
		place.setId_category(cursor.getString(2));
		place.setName(cursor.getString(3));
		place.setStreet(cursor.getString(4));
		place.setLat(cursor.getString(5));
		place.setLongit(cursor.getString(6));
		place.setMainimage(cursor.getString(7));		
		place.setId_category_type(cursor.getString(8));
		place.setDistance(cursor.getString(9));
		return place;
	}
}
