package it.nornevio.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import it.nornevio.android.palermotiguida.Frag_Detail;
import it.nornevio.android.palermotiguida.Frag_DetailNews;
import it.nornevio.android.palermotiguida.Frag_DetailNews_CatType2;
import it.nornevio.android.palermotiguida.Frag_List_News;
import it.nornevio.android.palermotiguida.Frag_List_News_CatType2;
import it.nornevio.android.palermotiguida.Frag_News;
import it.nornevio.android.palermotiguida.Frag_NewsAltro;
import it.nornevio.android.palermotiguida.PTG_Home;
import it.nornevio.android.palermotiguida.PTG_News;

import org.junit.Test;

/** Job 10: the news section (PTG_News): category lists, news lists and news screens of both types, sub-categories. */
public class NewsTest extends AppTestBase {

	private static final int[] ROW = { R.id.txtDate, R.id.txtMonth, R.id.txtTitle, R.id.txtPresso, R.id.txtDistante };
	private static final int[] NEWS = { R.id.txtDate, R.id.txtMonth, R.id.txtNewsOf, R.id.txtTipologia, R.id.txtValidita,
			R.id.txtNamePlace, R.id.txtPresso, R.id.txtDistante };

	private PTG_News news;

	@Test
	public void newsListsAndNewsScreensOfBothTypes() {
		PTG_Home home = startApp();
		home.findViewById(R.id.btn_news).performClick();
		news = next(home, PTG_News.class);
		waitUntil(() -> body() instanceof Frag_News && list(R.id.listItems).getChildCount() > 0);
		assertEquals(2, list(R.id.listItems).getCount());
		assertEquals("Eventi in città | 2", texts(list(R.id.listItems).getChildAt(0), R.id.catName, R.id.numItemTxt));
		assertEquals("Sagre e feste in provincia | 2", texts(list(R.id.listItems2).getChildAt(0), R.id.catName, R.id.numItemTxt));

		ListView rows = tapAndLoad(list(R.id.listItems), 0, Frag_List_News.class, 2);
		assertEquals("10 | LUG | Festino di Santa Rosal... | Corso Vittorio Emanuele, 490 - 90134 - PA | 0.48 Km", texts(rows.getChildAt(0), ROW));
		assertEquals("20 | SET | Stagione lirica al Tea...", texts(rows.getChildAt(1), R.id.txtDate, R.id.txtMonth, R.id.txtTitle));
		tap(rows, 0, Frag_DetailNews.class);
		assertEquals("10 | LUG | 10-07-2025 | Chiese e cattedrali | Dal 10-07-2025 al 15-07-2025 | Cattedrale di Palermo | Corso Vittorio Emanuele | 0.48 Km",
				texts(body().getView(), NEWS));
		body().getView().findViewById(R.id.itemPlace).performClick();
		waitUntil(() -> body() instanceof Frag_Detail && "Cattedrale di Palermo".equals(texts(body().getView(), R.id.txtTitle)));
		back(3);

		rows = tapAndLoad(list(R.id.listItems2), 0, Frag_List_News_CatType2.class, 2);
		assertEquals("28 | AGO | Sagra del cannolo | Piazza Vittorio Emanuele, 1 - 90037 - PA | 15.19 Km", texts(rows.getChildAt(0), ROW));
		tap(rows, 0, Frag_DetailNews_CatType2.class);
		assertEquals("28 | AGO | 28-08-2025 | Cosa Vedere | Dal 05-09-2025 al 07-09-2025 | Piazza Vittorio Emanuele | Piazza Vittorio Emanuele | 15.19 Km",
				texts(body().getView(), NEWS));
		back(2);

		tap(list(R.id.listItems), 1, Frag_NewsAltro.class);
		assertEquals("Concerti | 1", texts(list(R.id.listItems).getChildAt(0), R.id.catName, R.id.numItemTxt));
		assertEquals("Mercati e artigianato | 1", texts(list(R.id.listItems).getChildAt(1), R.id.catName, R.id.numItemTxt));
		rows = tapAndLoad(list(R.id.listItems), 0, Frag_List_News.class, 1);
		assertEquals("03 | NOV | Concerto sinfonico al ... | Piazza Ruggero Settimo - 90139 - PA | 1.09 Km", texts(rows.getChildAt(0), ROW));
	}

	private Fragment body() {
		return news.getFragmentManager().findFragmentById(R.id.frag_body);
	}

	private ListView list(int id) {
		return (ListView) body().getView().findViewById(id);
	}

	private static String texts(View parent, int... ids) {
		StringBuilder b = new StringBuilder();
		for (int id : ids)
			b.append(b.length() > 0 ? " | " : "").append(((TextView) parent.findViewById(id)).getText());
		return b.toString();
	}

	private void tap(ListView list, int position, Class<? extends Fragment> screen) {
		list.performItemClick(list.getChildAt(position), position, position);
		waitUntil(() -> screen.isInstance(body()));
	}

	private ListView tapAndLoad(ListView list, int position, Class<? extends Fragment> screen, int rows) {
		tap(list, position, screen);
		waitUntil(() -> list(R.id.listItems).getAdapter() != null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(rows, list(R.id.listItems).getChildCount());
		return list(R.id.listItems);
	}

	private void back(int times) {
		for (int i = 0; i < times; i++)
			news.getFragmentManager().popBackStackImmediate();
		waitUntil(() -> body() instanceof Frag_News && list(R.id.listItems2).getChildCount() > 0);
	}
}
