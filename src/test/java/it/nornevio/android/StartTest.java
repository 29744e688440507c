/*
 * Checks what the splash activity leaves behind, through AppValues' static fields and the category
 * store. The language test only creates the activity, without setup, so it reads the language
 * chosen at create. It resets the default locale to English afterwards so later tests see that
 * locale.
 */
package it.nornevio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.provider.Settings;

import it.nornevio.android.dao.CategoriesDataSource;
import it.nornevio.android.palermotiguida.PTG_Home;
import it.nornevio.android.palermotiguida.PTG_Splashscreen;
import it.nornevio.android.utils.AppValues;

import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** The splash screen picks the language, reads the position, stores the data and opens PTG_Home. */
public class StartTest extends AppTestBase {

	@Test
	public void splashStoresDataAndOpensHome() {
		PTG_Home home = startApp();
		assertEquals("en", AppValues.LANGUAGE);
		assertEquals(38.1157, AppValues.POSITION_LAT, 1e-9);
		CategoriesDataSource categories = new CategoriesDataSource(home);
		categories.open();
		// Category 2 read back as Cosa vedere shows the splash wrote the served categories into
		// the local database.
		assertEquals("Cosa vedere", categories.getNameCategory("2"));
		assertTrue(home.findViewById(R.id.btn_discover).isShown());
	}

	@Test
	public void languageIsItalianRussianOrElseEnglish() {
		// Each pair is the device language and the expected app language; French falls back to
		// English.
		String[][] cases = { { "it", "it" }, { "ru", "ru" }, { "fr", "en" } };
		for (String[] c : cases) {
			Locale.setDefault(new Locale(c[0]));
			Robolectric.buildActivity(PTG_Splashscreen.class).create();
			assertEquals(c[1], AppValues.LANGUAGE);
		}
		Locale.setDefault(Locale.ENGLISH);
	}

	@Test
	public void withoutPositionTheSettingsDialogOpensLocationSettings() {
		// POSITION_LAT is preset to 1.5 and must stay unchanged, with the settings dialog shown
		// instead of the app moving on.
		AppValues.POSITION_LAT = 1.5;
		PTG_Splashscreen splash = Robolectric.buildActivity(PTG_Splashscreen.class).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(1.5, AppValues.POSITION_LAT, 0);
		// The positive button must start the location settings screen. The looper is idled so the
		// click's work runs before the check.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(splash).getNextStartedActivity().getAction());
	}
}
