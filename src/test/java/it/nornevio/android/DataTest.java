/*
 * Checks the database left by startApp through the data-source classes, and the formatting helpers
 * the screens use. The first test opens the place, category and diary sources on the app context.
 * It then runs MySQLiteHelper.onUpgrade directly and expects the place and diary rows to be gone.
 * The second test only calls static or stateless helpers and never starts the app.
 */
package it.nornevio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import it.nornevio.android.dao.CategoriesDataSource;
import it.nornevio.android.dao.DiaryDataSource;
import it.nornevio.android.dao.PlacesDataSource;
import it.nornevio.android.utils.DisplayUtils;
import it.nornevio.android.utils.HandleJSON;
import it.nornevio.android.utils.MySQLiteHelper;
import it.nornevio.android.utils.Utils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The stored data that the start leaves, and the helpers that the screens format it with. */
public class DataTest extends AppTestBase {

	@Test
	public void storedCategoriesAreFoundByIdAndAnUpgradeStartsAfresh() {
		Context app = startApp();
		PlacesDataSource places = new PlacesDataSource(app);
		places.open();
		// Id 3 is present after the start; 999 is an id that the stored data does not contain.
		assertTrue(places.checkPlacesObject("3"));
		assertFalse(places.checkPlacesObject("999"));
		CategoriesDataSource categories = new CategoriesDataSource(app);
		categories.open();
		assertTrue(categories.checkCategoriesObject("3"));

		DiaryDataSource diary = new DiaryDataSource(app);
		diary.open();
		diary.createDiaryObject("201", "105", "Cattedrale", "Corso", "{}", "N");
		MySQLiteHelper helper = new MySQLiteHelper(app);
		SQLiteDatabase db = helper.getWritableDatabase();
		// onUpgrade from 1 to 2 is called by hand on the writable database. The sources opened
		// earlier then read empty tables, which shows they share the same database file.
		helper.onUpgrade(db, 1, 2);
		assertTrue(places.getAllPlacesObject().isEmpty());
		assertFalse(diary.checkDiaryObject("201"));
	}

	@Test
	public void helpersPickTheirFormat() throws Exception {
		// Worked example: "7.1" keeps its one decimal, "7" stays whole, and "0.4812" is shortened
		// to two decimals, giving 0.48. Each result gets the " Km" suffix.
		assertEquals("7.1 Km | 7 Km | 0.48 Km", Utils.formatDistance("7.1") + " | " + Utils.formatDistance("7")
				+ " | " + Utils.formatDistance("0.4812"));
		// the default screen is 320 px wide
		assertEquals("Slide1Ldpi", DisplayUtils.getFormat(RuntimeEnvironment.getApplication()));
		JSONObject palermo = new JSONObject("{\"id_place\":\"222\",\"id_category\":\"40\",\"name\":\"Palermo\",\"description\":\"\","
				+ "\"lat\":\"38.1\",\"longit\":\"13.3\",\"slide1\":\"120\",\"slide2\":null,\"slide3\":null,\"slide4\":null,\"slide5\":null}");
		// slide2 to slide5 are JSON nulls and the description is empty; the parse must still
		// return an object that carries id_category 40.
		assertEquals("40", new HandleJSON().populateDettaglioCategory2(palermo).getId_category());
	}
}
