/*
 * Drives PTG_Home's buttons. Each category button opens a Frag_Cat titled with its category, and
 * back returns home; the diary button opens Frag_Diary. Images are compared by the resource id a
 * drawable was created from, which also shows the locale swap under the ru qualifier. The
 * not-initialized test holds every AsyncTask in a list, so the request that the new home starts
 * never runs.
 */
package it.nornevio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ImageButton;

import it.nornevio.android.palermotiguida.Frag_Cat;
import it.nornevio.android.palermotiguida.Frag_Diary;
import it.nornevio.android.palermotiguida.Frag_Home_Main;
import it.nornevio.android.palermotiguida.PTG_Home;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The home screen. */
public class HomeTest extends AppTestBase {

	/** English button images; discover, seeing, doing, eating, sleep open their categories, diary the diary. */
	@Test
	public void homeButtonsOpenCategoriesAndDiary() {
		PTG_Home home = loaded(startApp());
		assertEquals(R.drawable.btn_discover_en, imageOf(home, R.id.btn_discover));
		assertEquals(R.drawable.btn_sleep_en, imageOf(home, R.id.btn_sleep));
		int[] buttons = { R.id.btn_discover, R.id.btn_seeing, R.id.btn_doing, R.id.btn_eating, R.id.btn_sleep };
		String[] names = { "Scopri Palermo", "Cosa vedere", "Cosa fare", "Dove mangiare", "Dove dormire" };
		for (int i = 0; i < buttons.length; i++) {
			tap(home, buttons[i]);
			assertTrue(body(home) instanceof Frag_Cat);
			assertEquals(names[i], text(home, R.id.catNameTxt));
			tap(home, R.id.btn_back);
		}
		tap(home, R.id.btn_diary);
		assertTrue(body(home) instanceof Frag_Diary);
	}

	/** A tap while the home request is still running shows the not-initialized dialog and stays home. */
	@Test
	public void tapBeforeDataLoadedShowsNotInitialized() {
		PTG_Home home = loaded(startApp());
		List<Runnable> held = new ArrayList<Runnable>();
		// Every AsyncTask submitted after this is added to held instead of running, so the new
		// home's data request stays pending.
		ShadowPausedAsyncTask.overrideExecutor(held::add);
		tap(home, R.id.btn_home);
		// Tapping home starts a new PTG_Home; the checks use that instance, whose data never
		// loaded.
		PTG_Home again = next(home, PTG_Home.class);
		again.findViewById(R.id.btn_seeing).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(again.getString(R.string.notInitialized), shadowOf(dialog).getMessage().toString());
		// The body is still Frag_Home_Main, so the tap opened no category.
		assertTrue(body(again) instanceof Frag_Home_Main);
	}

	/** With a Russian device the home buttons show the Russian images. */
	@Test
	@Config(qualifiers = "ru")
	public void russianSwapsButtonImages() {
		PTG_Home home = loaded(startApp());
		assertEquals(R.drawable.btn_discover_ru, imageOf(home, R.id.btn_discover));
		assertEquals(R.drawable.btn_diary_ru, imageOf(home, R.id.btn_diary));
	}

	private static int imageOf(Activity activity, int id) {
		// getCreatedFromResId gives the resource the drawable was built from, so images are
		// compared by resource and not by pixels.
		return shadowOf(((ImageButton) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}
}
