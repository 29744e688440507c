/*
 * Walks the extra section reached from the home bar. PTG_Extra shows a Frag_Cat of seven rows, and
 * each row opens its own fragment, whose list rows expose title, phone, address, distance and a
 * more-info panel. The extra field holds the activity so the open, openList and back helpers can
 * wait on it. Every open is followed by back, which waits until the category list is filled again
 * before the next row is tapped. Row buttons are checked through the Intents the activity starts,
 * either a call or a map. The second test repeats the walk with stub's delay set to 600.
 */
package it.nornevio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import it.nornevio.android.palermotiguida.Frag_Banche;
import it.nornevio.android.palermotiguida.Frag_Cat;
import it.nornevio.android.palermotiguida.Frag_Consolati;
import it.nornevio.android.palermotiguida.Frag_ForzeOrdine;
import it.nornevio.android.palermotiguida.Frag_Imbarchi;
import it.nornevio.android.palermotiguida.Frag_Metro;
import it.nornevio.android.palermotiguida.Frag_Poste;
import it.nornevio.android.palermotiguida.Frag_Transport;
import it.nornevio.android.palermotiguida.PTG_Extra;

import org.junit.Test;

/** The extra section (PTG_Extra, category 31) and its seven screens. */
public class ExtraTest extends AppTestBase {

	/**
	 * Assigned at the start of each test; the helpers and their lambdas read it, so it must be set
	 * before any of them run.
	 */
	private PTG_Extra extra;

	@Test
	public void extraScreensShowTheirDetailRowsAndRowButtons() {
		extra = next(startApp(), R.id.btn_extra, PTG_Extra.class);
		// The test waits for child rows as well as the fragment, so the count and the later row
		// taps see a filled list.
		waitUntil(() -> body(extra) instanceof Frag_Cat && list(extra).getChildCount() > 0);
		assertEquals("Extra", text(body(extra).getView(), R.id.catName2Txt));
		assertEquals(7, list(extra).getCount());

		View row = openList("Trasporti", Frag_Transport.class, 3).getChildAt(0);
		assertEquals("Radio taxi | 091 000 1227", text(row, R.id.txtTitle, R.id.txtPhone));
		moreInfo(row);
		assertTrue(text(row, R.id.txtInfo).startsWith("Servizio taxi attivo 24 ore su 24"));
		// On a transport row, imgCall starts ACTION_CALL with the shown phone after a tel: prefix,
		// spaces kept.
		row.findViewById(R.id.imgCall).performClick();
		Intent call = shadowOf(extra).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:091 000 1227", call.getDataString());
		eachRowOwnInfo(list(extra));
		back();

		row = openList("Imbarchi", Frag_Imbarchi.class, 2).getChildAt(0);
		moreInfo(row);
		assertEquals("Molo Vittorio Veneto - aliscafi | 1.37 Km | Molo Vittorio Veneto - 90133 - PA | Telefono: 091 000 1230 | www.aliscafi.example",
				text(row, R.id.txtTitle, R.id.txtDistante, R.id.txtStreet, R.id.txtPhone, R.id.txtWebsite));
		// On this screen, the same imgCall button opens a map at the row's coordinates instead of
		// calling.
		assertOpensMap(extra, row.findViewById(R.id.imgCall), 38.12571, 13.37052);
		eachRowOwnInfo(list(extra));
		back();

		open("Metropolitana", Frag_Metro.class);
		waitUntil(() -> "Passante ferroviario".equals(text(body(extra).getView(), R.id.txtTitle)));
		assertEquals("22 | 1,40 € | 6,80 €", text(body(extra).getView(), R.id.txtNumStation, R.id.txtTarifMedUrb, R.id.txtTarifAereoporto));
		assertTrue(text(body(extra).getView(), R.id.txtFermate).startsWith("Stazione Centrale, Vespri"));
		back();

		row = openList("Forze dell'ordine", Frag_ForzeOrdine.class, 3).getChildAt(0);
		assertEquals("Questura di Palermo | 113", text(row, R.id.txtTitle, R.id.txtPhone));
		row.findViewById(R.id.imgCall).performClick();
		assertEquals("tel:113", shadowOf(extra).getNextStartedActivity().getDataString());
		back();

		row = openList("Uffici postali", Frag_Poste.class, 2).getChildAt(0);
		moreInfo(row);
		assertEquals("Palazzo delle Poste | 0.54 Km | Via Roma, 320 - 90133 - PA | Telefono: 091 000 1236",
				text(row, R.id.txtTitle, R.id.txtDistante, R.id.txtStreet, R.id.txtPhone));
		assertOpensMap(extra, row.findViewById(R.id.imgCall), 38.12051, 13.36201);
		eachRowOwnInfo(list(extra));
		back();

		row = openList("Consolati", Frag_Consolati.class, 2).getChildAt(0);
		moreInfo(row);
		assertEquals("Consolato di Francia | Via Principe di Belmonte, 101 - 90139 - PA | Telefono: 091 000 1238 | www.consolato-francia.example",
				text(row, R.id.txtTitle, R.id.txtStreet, R.id.txtPhone, R.id.txtWebsite));
		assertOpensMap(extra, row.findViewById(R.id.imgCall), 38.12628, 13.35612);
		back();

		// Row 1 is used here, so the map check expects the second bank's coordinates.
		row = openList("Banche", Frag_Banche.class, 2).getChildAt(1);
		assertEquals("Sportello bancario Via Libertà | Via della Libertà | 1.41 Km", text(row, R.id.txtTitle, R.id.txtPresso, R.id.txtDistante));
		assertOpensMap(extra, row.findViewById(R.id.imgCall), 38.12703, 13.35402);
	}

	/** On a slow network each screen waits for all its details: every row shows, with its own distance. */
	@Test
	public void slowDetailsStillFillEveryRow() {
		extra = next(startApp(), R.id.btn_extra, PTG_Extra.class);
		waitUntil(() -> body(extra) instanceof Frag_Cat && list(extra).getChildCount() > 0);
		// The finally block puts the delay back to 0 even when an assertion fails, so the slowdown
		// does not outlive this test body.
		stub.setDelay(600);
		try {
			openList("Trasporti", Frag_Transport.class, 3);
			back();
			openList("Imbarchi", Frag_Imbarchi.class, 2);
			back();
			open("Metropolitana", Frag_Metro.class);
			waitUntil(() -> "Passante ferroviario".equals(text(body(extra).getView(), R.id.txtTitle)));
			back();
			openList("Forze dell'ordine", Frag_ForzeOrdine.class, 3);
			back();
			openList("Consolati", Frag_Consolati.class, 2);
			back();
			assertEquals("Palazzo delle Poste | 0.54 Km",
					text(openList("Uffici postali", Frag_Poste.class, 2).getChildAt(0), R.id.txtTitle, R.id.txtDistante));
		} finally {
			stub.setDelay(0);
		}
	}

	private void open(String category, Class<? extends Fragment> screen) {
		tapRow(extra, category);
		waitUntil(() -> screen.isInstance(body(extra)));
	}

	private ListView openList(String category, Class<? extends Fragment> screen, int rows) {
		open(category, screen);
		// The test waits for an adapter before counting. getChildCount counts laid-out child
		// views, not adapter items.
		waitUntil(() -> list(extra).getAdapter() != null);
		assertEquals(rows, list(extra).getChildCount());
		return list(extra);
	}

	private void back() {
		back(extra);
		waitUntil(() -> body(extra) instanceof Frag_Cat && list(extra).getChildCount() > 0);
	}

	/**
	 * Opens the row's info panel and checks that the label has switched to its closing text.
	 */
	private static void moreInfo(View row) {
		row.findViewById(R.id.btnMoreInfo).performClick();
		assertTrue(row.findViewById(R.id.layoutInfo).isShown());
		assertEquals("Meno informazioni", text(row, R.id.lblMoreInfo));
	}

	/** With row 0 open, row 1's button opens and closes row 1; row 0 rebound for item 1, as on a scroll, comes closed. */
	private static void eachRowOwnInfo(ListView list) {
		View row = list.getChildAt(1);
		moreInfo(row);
		row.findViewById(R.id.btnMoreInfo).performClick();
		assertFalse(row.findViewById(R.id.layoutInfo).isShown());
		// getView is called directly with row 0's view as convertView, as a ListView does when it
		// recycles rows on a scroll. Item 1 was closed by the second click, so the reused view
		// must come out closed, even though row 0's own panel was open.
		row = list.getAdapter().getView(1, list.getChildAt(0), list);
		assertFalse(row.findViewById(R.id.layoutInfo).isShown());
		assertEquals("Più informazioni", text(row, R.id.lblMoreInfo));
	}
}
