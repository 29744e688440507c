/*
 * Walks the news activity through both category lists, news lists and detail screens of both
 * types, and the Altro sub-categories. It compares the on-screen text with the data the test
 * server serves. The private tap, tapAndLoad and back helpers share the news field, which the test
 * sets first. Each helper waits for the expected fragment or list before returning, because the
 * screens fill in asynchronously. The expected strings give the texts of the listed view ids in
 * order, separated by " | ".
 */
package it.nornevio.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;
import android.widget.ListView;

import it.nornevio.android.palermotiguida.Frag_Detail;
import it.nornevio.android.palermotiguida.Frag_DetailNews;
import it.nornevio.android.palermotiguida.Frag_DetailNews_CatType2;
import it.nornevio.android.palermotiguida.Frag_List_News;
import it.nornevio.android.palermotiguida.Frag_List_News_CatType2;
import it.nornevio.android.palermotiguida.Frag_News;
import it.nornevio.android.palermotiguida.Frag_NewsAltro;
import it.nornevio.android.palermotiguida.PTG_News;

import org.junit.Test;

/** The news section (PTG_News): category lists, news lists and news screens of both types, sub-categories. */
public class NewsTest extends AppTestBase {

	/**
	 * ROW holds the five fields of a news list row and NEWS the eight fields of a news detail
	 * screen, in the order the expected strings use.
	 */
	private static final int[] ROW = { R.id.txtDate, R.id.txtMonth, R.id.txtTitle, R.id.txtPresso, R.id.txtDistante };
	private static final int[] NEWS = { R.id.txtDate, R.id.txtMonth, R.id.txtNewsOf, R.id.txtTipologia, R.id.txtValidita,
			R.id.txtNamePlace, R.id.txtPresso, R.id.txtDistante };

	private PTG_News news;

	@Test
	public void newsListsAndNewsScreensOfBothTypes() {
		news = next(startApp(), R.id.btn_news, PTG_News.class);
		waitUntil(() -> body(news) instanceof Frag_News && list(news).getChildCount() > 0);
		// The first list holds the city categories. The second list, R.id.listItems2, holds the
		// province ones.
		assertEquals(2, list(news).getCount());
		assertEquals("Eventi in città | 2", text(list(news).getChildAt(0), R.id.catName, R.id.numItemTxt));
		assertEquals("Sagre e feste in provincia | 2", text(list(news, R.id.listItems2).getChildAt(0), R.id.catName, R.id.numItemTxt));

		ListView rows = tapAndLoad(list(news), 0, Frag_List_News.class, 2);
		// Titles too long for the row are cut and end in three dots, as in "Festino di Santa
		// Rosal...". Distances have two decimals followed by Km.
		assertEquals("10 | LUG | Festino di Santa Rosal... | Corso Vittorio Emanuele, 490 - 90134 - PA | 0.48 Km", text(rows.getChildAt(0), ROW));
		assertEquals("20 | SET | Stagione lirica al Tea...", text(rows.getChildAt(1), R.id.txtDate, R.id.txtMonth, R.id.txtTitle));
		tap(rows, 0, Frag_DetailNews.class);
		assertEquals("10 | LUG | 10-07-2025 | Chiese e cattedrali | Dal 10-07-2025 al 15-07-2025 | Cattedrale di Palermo | Corso Vittorio Emanuele | 0.48 Km",
				text(body(news).getView(), NEWS));
		// itemPlace leads from a news item to its place. The wait ends only when the place screen
		// shows the cathedral's name.
		body(news).getView().findViewById(R.id.itemPlace).performClick();
		waitUntil(() -> body(news) instanceof Frag_Detail && "Cattedrale di Palermo".equals(text(body(news).getView(), R.id.txtTitle)));
		// Three steps back, from the place, the news detail and the news list, return to
		// Frag_News.
		back(3);

		rows = tapAndLoad(list(news, R.id.listItems2), 0, Frag_List_News_CatType2.class, 2);
		assertEquals("28 | AGO | Sagra del cannolo | Piazza Vittorio Emanuele, 1 - 90037 - PA | 15.19 Km", text(rows.getChildAt(0), ROW));
		tap(rows, 0, Frag_DetailNews_CatType2.class);
		assertEquals("28 | AGO | 28-08-2025 | Cosa Vedere | Dal 05-09-2025 al 07-09-2025 | Piazza Vittorio Emanuele | Piazza Vittorio Emanuele | 15.19 Km",
				text(body(news).getView(), NEWS));
		// Two steps back, from a type-2 detail and its list.
		back(2);

		// Row 1 of the first list opens Frag_NewsAltro, whose rows are sub-categories with their
		// counts.
		tap(list(news), 1, Frag_NewsAltro.class);
		assertEquals("Concerti | 1", text(list(news).getChildAt(0), R.id.catName, R.id.numItemTxt));
		assertEquals("Mercati e artigianato | 1", text(list(news).getChildAt(1), R.id.catName, R.id.numItemTxt));
		rows = tapAndLoad(list(news), 0, Frag_List_News.class, 1);
		assertEquals("03 | NOV | Concerto sinfonico al ... | Piazza Ruggero Settimo - 90139 - PA | 1.09 Km", text(rows.getChildAt(0), ROW));
		// This single step uses the base back rather than back(int), because it must end on
		// Frag_NewsAltro and not on Frag_News.
		back(news);
		waitUntil(() -> body(news) instanceof Frag_NewsAltro && list(news).getChildCount() > 1);
		// a news whose place has no image
		tap(tapAndLoad(list(news), 1, Frag_List_News.class, 1), 0, Frag_DetailNews.class);
		assertEquals("Mercato del Capo", text(body(news).getView(), R.id.txtNamePlace));
	}

	/**
	 * Waits only for the fragment class, not for its content.
	 */
	private void tap(ListView list, int position, Class<? extends Fragment> screen) {
		tapRow(list, position);
		waitUntil(() -> screen.isInstance(body(news)));
	}

	/**
	 * Waits until the new screen's list has an adapter, then idles the main looper so the ListView
	 * lays out its rows. Without that step getChildCount could still be 0. rows is the expected
	 * number of laid-out child views.
	 */
	private ListView tapAndLoad(ListView list, int position, Class<? extends Fragment> screen, int rows) {
		tap(list, position, screen);
		waitUntil(() -> list(news).getAdapter() != null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(rows, list(news).getChildCount());
		return list(news);
	}

	/**
	 * Steps back the given number of times, then waits for Frag_News with its second list filled,
	 * so the next tap finds rows.
	 */
	private void back(int times) {
		for (int i = 0; i < times; i++)
			back(news);
		waitUntil(() -> body(news) instanceof Frag_News && list(news, R.id.listItems2).getChildCount() > 0);
	}
}
