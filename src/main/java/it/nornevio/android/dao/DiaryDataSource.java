/*
 * Stores places in the diary table, keyed in practice by idplace, with a visited flag whose values
 * "S" and "N" select the two filtered lists. createDiaryObject checks idplace through
 * checkDiaryObject and inserts only when no row has it yet. Like the other data sources it needs
 * open before use, and cursorToDiary maps columns by their index in allColumns.
 */
package it.nornevio.android.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import it.nornevio.android.model.DiaryObject;
import it.nornevio.android.utils.MySQLiteHelper;

import java.util.ArrayList;
import java.util.List;

public class DiaryDataSource {
	private SQLiteDatabase database;
	private MySQLiteHelper dbHelper;
	private String[] allColumns = { "_id",
			"idplace",
			"idimage",
			"name",
			"presso", 
			"json", 
			"visited" };

	public DiaryDataSource(Context context) {
		dbHelper = new MySQLiteHelper(context);
	}

	public void open() throws SQLException {
		database = dbHelper.getWritableDatabase();
	}

	public void close() {
		dbHelper.close();
	}

	/**
	 * Returns null when a row with that idplace already exists; for example, two calls with
	 * idplace "42" give a new object and then null, and the table keeps one row.
	 */
	public DiaryObject createDiaryObject(String id_place, String id_image, String name, String presso, String json, String visited) {
		
		DiaryObject newDiary = null;
		
		if(!checkDiaryObject(id_place)){		
			ContentValues values = new ContentValues();
			
			values.put("idplace", id_place);
			values.put("idimage", id_image);
			values.put("name", name);
			values.put("presso", presso);
			values.put("json", json); 
			values.put("visited", visited);
			
			// A failed insert returns -1, and the lookup by that id then finds no row to read.
			long insertId = database.insert("diary", null, values);
			Cursor cursor = database.query("diary", allColumns, "_id = " + insertId, null, null, null, null);
			cursor.moveToFirst();
			
			newDiary = cursorToDiary(cursor);		
			cursor.close();		
		}
		return newDiary;
	}

	public void deleteDiaryObject(DiaryObject diary) {
		long id = diary.getId();
		System.out.println("DiaryObject deleted with id: " + id);
		database.delete("diary", "_id"
				+ " = " + id, null);
	}
	
	public void deleteDiaryObject(int id) {
		System.out.println("DiaryObject deleted with id: " + id);
		database.delete("diary", "_id"
				+ " = " + id, null);
	}
	
	/**
	 * Removes every diary row for that idplace; the log text says name, but the match is on
	 * idplace.
	 */
	public void deleteDiaryObjectFromIdPlace(String idPlace) {
		System.out.println("DiaryObject deleted with name: " + idPlace);
		database.delete("diary", "idplace = ?", new String[] { String.valueOf(idPlace) });
	}
	
	/**
	 * Matches on the name column, so every entry sharing that name is removed.
	 */
	public void deleteDiaryObject(String namePlace) {
		System.out.println("DiaryObject deleted with name: " + namePlace);
		database.delete("diary", "name = ?", new String[] { String.valueOf(namePlace) });
	}

	public List<DiaryObject> getAllDiaryObject() {
		List<DiaryObject> listDiary = new ArrayList<DiaryObject>();

		Cursor cursor = database.query("diary", allColumns, null, null, null, null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			DiaryObject diary = cursorToDiary(cursor);
			listDiary.add(diary);
			cursor.moveToNext();
		}
		// Make sure to close the cursor
		cursor.close();
		return listDiary;
	}
	
	public List<DiaryObject> getVisitedDiaryObject() {
		List<DiaryObject> listDiary = new ArrayList<DiaryObject>();
		
		// Only the exact text "S" counts as visited; any other value, including lowercase or NULL,
		// is missing from both this list and the "N" list.
		Cursor cursor = database.query("diary", allColumns, "visited=?",new String[] {"S"}, null, null, null);
		if (cursor != null) {
			cursor.moveToFirst();
		}
		
		while (!cursor.isAfterLast()) {
			DiaryObject diary = cursorToDiary(cursor);
			listDiary.add(diary);
			cursor.moveToNext();
		}
		cursor.close();
		return listDiary;
	}
	
	public List<DiaryObject> getNotVisitedDiaryObject() {
		List<DiaryObject> listDiary = new ArrayList<DiaryObject>();
		
		// The same filter with "N" lists entries not yet visited.
		Cursor cursor = database.query("diary", allColumns, "visited=?",new String[] {"N"}, null, null, null);
		if (cursor != null) {
			cursor.moveToFirst();
		}
		
		while (!cursor.isAfterLast()) {
			DiaryObject diary = cursorToDiary(cursor);
			listDiary.add(diary);
			cursor.moveToNext();
		}
		cursor.close();
		return listDiary;
	}
	
	/**
	 * True when at least one row has that idplace; createDiaryObject relies on it to refuse
	 * duplicates.
	 */
	public boolean checkDiaryObject(String idPlace) {
		List<DiaryObject> listDiary = new ArrayList<DiaryObject>();
		
		Cursor cursor = database.query("diary", allColumns, "idplace=?",new String[] {idPlace}, null, null, null);
		if (cursor != null) {
			cursor.moveToFirst();
		}
		
		while (!cursor.isAfterLast()) {
			DiaryObject diary = cursorToDiary(cursor);
			listDiary.add(diary);
			cursor.moveToNext();
		}
		cursor.close();
		return listDiary.size() > 0;
	}

	/**
	 * Copies columns 0 to 5 by index into the object; the visited value at index 6 is fetched but
	 * not set.
	 */
	private DiaryObject cursorToDiary(Cursor cursor) {
		DiaryObject diary = new DiaryObject();
		diary.setId(cursor.getLong(0));
		diary.setId_place(cursor.getString(1));
		diary.setId_image(cursor.getString(2));
		diary.setName(cursor.getString(3));
		diary.setPresso(cursor.getString(4));
		diary.setJson(cursor.getString(5));
		return diary;
	}
}
