/*
 * Exercises the diary from end to end. A place screen's put button opens an AlertDialog, and the
 * SI or NO answer stores the place in DiaryDataSource as visited or to-visit and swaps the button
 * image. The diary screen then lists both groups. Synthetic touch sequences on a row either open
 * the place, as a tap, or delete it, as a horizontal swipe. answer presses a dialog button, idles
 * the main looper and resets ShadowAlertDialog, so the next lookup cannot return a dialog already
 * handled. Each diary call opens a fresh DiaryDataSource on the activity, reading the same rows
 * the screens write.
 */
package it.nornevio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import it.nornevio.android.dao.DiaryDataSource;
import it.nornevio.android.model.DiaryObject;
import it.nornevio.android.palermotiguida.Frag_Detail;
import it.nornevio.android.palermotiguida.Frag_Diary;
import it.nornevio.android.palermotiguida.PTG_Home;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The diary, filled from the place screens and shown by Frag_Diary. */
public class DiaryTest extends AppTestBase {

	// Add (SI, then NO) and remove from the place screen; the diary lists the place, a tap opens it, a swipe deletes it.
	@Test
	public void addRemoveListOpenAndSwipeDelete() {
		PTG_Home home = startApp();
		open(home, R.id.btn_seeing, "Chiese e cattedrali", "Cattedrale di Palermo");
		ImageButton put = (ImageButton) home.findViewById(R.id.imgBtnPutDiary);
		// The first press on a place not in the diary asks whether it was visited; POSITIVE stores
		// it as visited and switches the button to its on image.
		put.performClick();
		assertEquals("Hai già visitato questo punto d'interesse?", answer(DialogInterface.BUTTON_POSITIVE));
		assertEquals(R.drawable.a14_btn_put_diary_en_on, shadowOf(put.getDrawable()).getCreatedFromResId());
		assertEquals(List.of("Cattedrale di Palermo"), names(diary(home).getVisitedDiaryObject()));

		// A press on a place already stored asks for removal instead; POSITIVE deletes the row and
		// brings back the off image.
		put.performClick();
		assertEquals("Vuoi rimuovere questo punto d'interesse dal diario?", answer(DialogInterface.BUTTON_POSITIVE));
		assertEquals(R.drawable.a14_btn_put_diary_en, shadowOf(put.getDrawable()).getCreatedFromResId());
		assertTrue(diary(home).getAllDiaryObject().isEmpty());

		// On the third press the place is again absent, so NEGATIVE to the visited question stores
		// it as not visited.
		put.performClick();
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(List.of("Cattedrale di Palermo"), names(diary(home).getNotVisitedDiaryObject()));

		home = openDiary(home);
		// With the visited group empty, its ListView is hidden and the visited info layout is
		// shown in its place.
		assertEquals("Da Visitare  1 elementi registrati", text(home, R.id.lblVisitare));
		assertEquals(List.of("Cattedrale di Palermo"), rows(list(home, R.id.listItemsToVisit), R.id.txtTitle));
		assertFalse(home.findViewById(R.id.listItemsVisited).isShown());
		assertTrue(home.findViewById(R.id.layoutInfoDiaryVisited).isShown());

		// Starting and ending at half the width means no horizontal movement, so the sequence acts
		// as a tap on row 0 and opens that place.
		touch(list(home, R.id.listItemsToVisit), 0, 0.5f, 0.5f);
		loaded(home);
		assertTrue(body(home) instanceof Frag_Detail);
		assertEquals("Cattedrale di Palermo", text(home, R.id.txtTitle));
		// Opened from the diary, the detail screen shows the on image because the place is stored.
		assertEquals(R.drawable.a14_btn_put_diary_en_on, shadowOf(((ImageButton) home.findViewById(R.id.imgBtnPutDiary)).getDrawable()).getCreatedFromResId());

		back(home);
		// Moving from 80% to 10% of the width is a leftward swipe over most of the row. It removes
		// the entry from both the list and the database, and the screen stays on Frag_Diary.
		touch(list(home, R.id.listItemsToVisit), 0, 0.8f, 0.1f);
		assertTrue(body(home) instanceof Frag_Diary);
		assertTrue(rows(list(home, R.id.listItemsToVisit), R.id.txtTitle).isEmpty());
		assertTrue(diary(home).getAllDiaryObject().isEmpty());
	}

	// S/N lists: each place once in its list, also one without image; with both lists filled a swipe deletes from the to-visit list and the next row opens its own place.
	@Test
	public void listsKeepEachPlaceOnceAndSwipeWorksWithBothLists() {
		PTG_Home home = startApp();
		open(home, R.id.btn_discover, "Comuni della provincia", "Monreale");
		// Monreale is stored as visited. The second press asks for removal, and NEGATIVE keeps it,
		// so it stays in the visited list exactly once.
		home.findViewById(R.id.imgBtnPutDiary).performClick();
		answer(DialogInterface.BUTTON_POSITIVE);
		home.findViewById(R.id.imgBtnPutDiary).performClick();
		answer(DialogInterface.BUTTON_NEGATIVE);
		home = addToVisit(home, "Chiese e cattedrali", "Cattedrale di Palermo");
		home = addToVisit(home, "Monumenti e palazzi", "Quattro Canti");
		assertEquals(List.of("Monreale"), names(diary(home).getVisitedDiaryObject()));
		assertEquals(List.of("Cattedrale di Palermo", "Quattro Canti"), names(diary(home).getNotVisitedDiaryObject()));

		home = openDiary(home);
		assertEquals("Da Visitare  2 elementi registrati", text(home, R.id.lblVisitare));
		assertEquals("Visitati  1 elementi registrati", text(home, R.id.lblVisitati));
		assertEquals(List.of("Cattedrale di Palermo", "Quattro Canti"), rows(list(home, R.id.listItemsToVisit), R.id.txtTitle));
		assertEquals(List.of("Monreale"), rows(list(home, R.id.listItemsVisited), R.id.txtTitle));

		// The swipe on to-visit row 0 removes only the cathedral; the visited list is untouched
		// and Quattro Canti moves up to position 0.
		touch(list(home, R.id.listItemsToVisit), 0, 0.8f, 0.1f);
		assertTrue(body(home) instanceof Frag_Diary);
		assertEquals(List.of("Quattro Canti"), rows(list(home, R.id.listItemsToVisit), R.id.txtTitle));
		assertEquals(List.of("Quattro Canti"), names(diary(home).getNotVisitedDiaryObject()));

		// Row 0 now belongs to Quattro Canti, so a tap must open that place and not the one just
		// deleted.
		touch(list(home, R.id.listItemsToVisit), 0, 0.5f, 0.5f);
		loaded(home);
		assertEquals("Quattro Canti", text(home, R.id.txtTitle));
	}

	/** A place handed on without its distance can still be put in the diary, from each of the four place screens. */
	@Test
	public void placeWithoutDistanceCanBeAdded() throws Exception {
		PTG_Home home = startApp();
		// Screen codes are paired by index with places, each given as id_place, id_category_type
		// and the title to wait for. The JSON handed over carries only the first two, with no name
		// or distance.
		int[] screens = { 3, 14, 4, 9 };
		String[][] places = { { "201", "1", "Cattedrale di Palermo" }, { "219", "3", "Monreale" }, { "223", "4", "Ustica" }, { "225", "6", "Porto di Palermo" } };
		for (int i = 0; i < screens.length; i++) {
			home.fragmentChangeHandler(screens[i], new JSONObject().put("id_place", places[i][0]).put("id_category_type", places[i][1]), new ArrayList<String>());
			String name = places[i][2];
			// name is copied into a local because the lambda cannot capture the changing loop
			// index i.
			waitUntil(() -> name.equals(text(home, R.id.txtTitle)));
			home.findViewById(R.id.imgBtnPutDiary).performClick();
			answer(DialogInterface.BUTTON_NEGATIVE);
			// The place name is the assertion message, so a failure shows which of the four
			// screens failed.
			assertTrue(name, diary(home).checkDiaryObject(places[i][0]));
		}
	}

	/** Goes home with the bar's home button, opens a place of "Cosa vedere" and answers NO to the diary dialog. */
	private static PTG_Home addToVisit(PTG_Home home, String category, String row) {
		// The home button starts a new PTG_Home, so callers must reassign to the returned activity
		// and stop using the old one.
		home = next(home, R.id.btn_home, PTG_Home.class);
		open(home, R.id.btn_seeing, category, row);
		home.findViewById(R.id.imgBtnPutDiary).performClick();
		answer(DialogInterface.BUTTON_NEGATIVE);
		return home;
	}

	/**
	 * Returns the new PTG_Home, with its data loaded and the diary shown; callers must continue
	 * with this returned instance.
	 */
	private static PTG_Home openDiary(PTG_Home home) {
		home = loaded(next(home, R.id.btn_home, PTG_Home.class));
		tap(home, R.id.btn_diary);
		assertTrue(body(home) instanceof Frag_Diary);
		return home;
	}

	/** Presses a button of the dialog just shown and returns its message. */
	private static String answer(int button) {
		// getLatestAlertDialog keeps the last dialog until reset, so the reset below stops a later
		// answer from pressing one that is already dismissed.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		String message = shadowOf(dialog).getMessage().toString();
		dialog.getButton(button).performClick();
		// Idling runs the work the click posted, so the diary write and the image change are
		// finished before the caller checks them.
		shadowOf(Looper.getMainLooper()).idle();
		ShadowAlertDialog.reset();
		return message;
	}

	private static DiaryDataSource diary(PTG_Home home) {
		// Opened with the activity as context, it reads the same database the screens write, so
		// every call sees the current rows.
		DiaryDataSource diary = new DiaryDataSource(home);
		diary.open();
		return diary;
	}

	private static List<String> names(List<DiaryObject> entries) {
		List<String> names = new ArrayList<String>();
		for (DiaryObject entry : entries)
			names.add(entry.getName());
		return names;
	}

	/** A finger on a row, moved from one to the other fraction of the list's width: the events reach the list's touch listener. */
	private static void touch(ListView list, int position, float from, float to) {
		// Idles first so the list has laid out its rows; getChildAt indexes only visible children,
		// which is why position is shifted by the first visible position.
		shadowOf(Looper.getMainLooper()).idle();
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		// The finger stays at the vertical centre of the row; only x changes across the three
		// events.
		float y = row.getTop() + row.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		// All three events share downTime t. The MOVE at the midpoint gives an intermediate
		// position: from 0.8 to 0.1, it passes 0.45 of the width.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, list.getWidth() * from, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, list.getWidth() * (from + to) / 2, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, list.getWidth() * to, y, 0));
		// Advancing the clock by one second lets any delayed work posted by the touch listener run
		// before the caller checks.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}
}
