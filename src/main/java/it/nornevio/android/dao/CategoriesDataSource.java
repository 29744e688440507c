/*
 * Wraps the categories table of the database reached through MySQLiteHelper: it inserts rows,
 * deletes them by _id or by name, counts them, and reads them back as CategoriesObject values.
 * open must be called before any other method, because each query uses the database field it sets.
 * Every read goes through cursorToCategories, which takes columns by index in the order of
 * allColumns.
 */
package it.nornevio.android.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import it.nornevio.android.model.CategoriesObject;
import it.nornevio.android.utils.MySQLiteHelper;

import java.util.ArrayList;
import java.util.List;

public class CategoriesDataSource {
	private SQLiteDatabase database;
	private MySQLiteHelper dbHelper;
	/**
	 * The order here is the order cursorToCategories reads by index, 0 to 6, so reordering or
	 * inserting a column must be matched there.
	 */
	private String[] allColumns = { "_id",
			"id_category",
			"id_category_type",
			"name",
			"parent_id",
			"cate_cat",
			"cate_places",
			 };
	
	public CategoriesDataSource(Context context) {
		dbHelper = new MySQLiteHelper(context);
	}

	public void open() throws SQLException {
		// getWritableDatabase opens the database through the helper, creating or upgrading it
		// first when needed.
		database = dbHelper.getWritableDatabase();		
	}

	public void close() {
		dbHelper.close();
	}
	
	public CategoriesObject createCategoriesObject(String id_category, String id_category_type, String name, String parent_id, String cate_cat, String cate_places) {
		
		ContentValues values = new ContentValues();
		
		values.put("id_category", id_category);
		values.put("id_category_type", id_category_type);
		values.put("name", name);
		values.put("parent_id", parent_id);
		values.put("cate_cat", cate_cat);
		values.put("cate_places", cate_places); 
		
		// insert returns the new row id, or -1 on failure; in that case the query below finds no
		// row, and reading columns from the empty cursor throws.
		long insertId = database.insert("categories", null, values);
		Cursor cursor = database.query("categories", allColumns, "_id = " + insertId, null, null, null, null);
		cursor.moveToFirst();
		
		CategoriesObject newCategories = cursorToCategories(cursor);		
		cursor.close();
		return newCategories;
	}	

	public int countCategoryObject() {
		
		int number = 0;
		
		// All columns of every row are fetched just to count them; the result is the cursor's row
		// count, or 0 for an empty table.
		Cursor cursor = database.query("categories", allColumns, null, null, null, null, null);
		if (cursor != null) {
			if (cursor.getCount() > 0){			
				cursor.moveToFirst();
				number = cursor.getCount();
			}
			cursor.close();
		}

		return number;
	}
	
	public void deleteCategoriesObject(CategoriesObject categories) {
		long id = categories.getId();
		System.out.println("CategoriesObject deleted with id: " + id);
		// The numeric id is joined straight into the where clause; no quoting is needed for a
		// long.
		database.delete("categories", "_id"
				+ " = " + id, null);
	}
	
	public void deleteCategoriesObject(int id) {
		System.out.println("CategoriesObject deleted with id: " + id);
		database.delete("categories", "_id"
				+ " = " + id, null);
	}
	
	public void deleteCategoriesObject(String nameCategory) {
		System.out.println("CategoriesObject deleted with name: " + nameCategory);
		// The name is passed as a bound argument, and every row with that exact name is deleted,
		// not just the first.
		database.delete("categories", "name = ?", new String[] { String.valueOf(nameCategory) });
	}	
	
	public List<CategoriesObject> getAllCategoryObject() {
		List<CategoriesObject> listCategories = new ArrayList<CategoriesObject>();

		Cursor cursor = database.query("categories", allColumns, null, null, null, null, null);
		// On an empty result isAfterLast is already true, so the loop never runs and an empty list
		// is returned.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			CategoriesObject category = cursorToCategories(cursor);
			listCategories.add(category);
			cursor.moveToNext();
		}
		// Make sure to close the cursor
		cursor.close();
		return listCategories;
	}
	
	public List<CategoriesObject> getSubCategoriesObject() {
		List<CategoriesObject> listCategories = new ArrayList<CategoriesObject>();
		
		// The type is compared as text against "0"; rows whose id_category_type is NULL are left
		// out too, since a comparison with NULL is never true in SQL.
		Cursor cursor = database.query("categories", allColumns, "id_category_type!=?",new String[] {"0"}, null, null, null);
		if (cursor != null) {
			cursor.moveToFirst();
		}
		
		while (!cursor.isAfterLast()) {
			CategoriesObject category = cursorToCategories(cursor);
			listCategories.add(category);
			cursor.moveToNext();
		}
		cursor.close();
		return listCategories;
	}
	
	/**
	 * Builds the full list of matches only to test its size; the result is true when at least one
	 * row has that id_category.
	 */
	public boolean checkCategoriesObject(String id_category) {
		List<CategoriesObject> listCategories = new ArrayList<CategoriesObject>();
		
		Cursor cursor = database.query("categories", allColumns, "id_category=?",new String[] {id_category}, null, null, null);
		if (cursor != null) {
			cursor.moveToFirst();
		}
		
		while (!cursor.isAfterLast()) {
			CategoriesObject categories = cursorToCategories(cursor);
			listCategories.add(categories);
			cursor.moveToNext();
		}
		cursor.close();
		return listCategories.size() > 0;
	}
	
	
	
	/**
	 * When several rows share the id_category, the loop keeps the last one read; with no match the
	 * result is an empty string.
	 */
	public String getNameCategory(String id_category){
		Cursor cursor = database.query("categories", allColumns, "id_category=?",new String[] {id_category}, null, null, null);
		if (cursor != null) {
			cursor.moveToFirst();
		}
		CategoriesObject categories = null;
		while (!cursor.isAfterLast()) {
			categories = cursorToCategories(cursor);
			cursor.moveToNext();
		}
		cursor.close();
		return categories != null ? categories.getName() : "";
	}

	private CategoriesObject cursorToCategories(Cursor cursor) {
		CategoriesObject categories = new CategoriesObject();
		categories.setId(cursor.getLong(0));
		categories.setId_category(cursor.getString(1));
		categories.setId_category_type(cursor.getString(2));
		categories.setName(cursor.getString(3));
		categories.setParent_id(cursor.getString(4));
		categories.setCate_cat(cursor.getString(5));
		categories.setCate_places(cursor.getString(6));
		return categories;
	}
}
