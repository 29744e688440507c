package it.nornevio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import it.nornevio.android.palermotiguida.Frag_Banche;
import it.nornevio.android.palermotiguida.Frag_Cat;
import it.nornevio.android.palermotiguida.Frag_Consolati;
import it.nornevio.android.palermotiguida.Frag_ForzeOrdine;
import it.nornevio.android.palermotiguida.Frag_Imbarchi;
import it.nornevio.android.palermotiguida.Frag_Metro;
import it.nornevio.android.palermotiguida.Frag_Poste;
import it.nornevio.android.palermotiguida.Frag_Transport;
import it.nornevio.android.palermotiguida.PTG_Around;
import it.nornevio.android.palermotiguida.PTG_Extra;
import it.nornevio.android.palermotiguida.PTG_Home;

import java.util.Map;

import org.junit.Test;

/** Job 9: the extra section (PTG_Extra, category 31) and its seven screens. */
public class ExtraTest extends AppTestBase {

	private PTG_Extra extra;

	@Test
	public void extraScreensShowTheirDetailRowsAndRowButtons() {
		PTG_Home home = startApp();
		home.findViewById(R.id.btn_extra).performClick();
		extra = next(home, PTG_Extra.class);
		waitUntil(() -> body() instanceof Frag_Cat && list().getChildCount() > 0);
		assertEquals("Extra", texts(body().getView(), R.id.catName2Txt));
		assertEquals(7, list().getCount());

		View row = openList("Trasporti", Frag_Transport.class, 3).getChildAt(0);
		assertEquals("Radio taxi | 091 000 1227", texts(row, R.id.txtTitle, R.id.txtPhone));
		moreInfo(row);
		assertTrue(texts(row, R.id.txtInfo).startsWith("Servizio taxi attivo 24 ore su 24"));
		row.findViewById(R.id.imgCall).performClick();
		Intent call = shadowOf(extra).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:091 000 1227", call.getDataString());
		back();

		row = openList("Imbarchi", Frag_Imbarchi.class, 2).getChildAt(0);
		moreInfo(row);
		assertEquals("Molo Vittorio Veneto - aliscafi | 1.37 Km | Molo Vittorio Veneto - 90133 - PA | Telefono: 091 000 1230 | www.aliscafi.example",
				texts(row, R.id.txtTitle, R.id.txtDistante, R.id.txtStreet, R.id.txtPhone, R.id.txtWebsite));
		assertOpensMap(row, 38.12571, 13.37052);
		back();

		open("Metropolitana", Frag_Metro.class);
		waitUntil(() -> "Passante ferroviario".equals(texts(body().getView(), R.id.txtTitle)));
		assertEquals("22 | 1,40 € | 6,80 €", texts(body().getView(), R.id.txtNumStation, R.id.txtTarifMedUrb, R.id.txtTarifAereoporto));
		assertTrue(texts(body().getView(), R.id.txtFermate).startsWith("Stazione Centrale, Vespri"));
		back();

		row = openList("Forze dell'ordine", Frag_ForzeOrdine.class, 3).getChildAt(0);
		assertEquals("Questura di Palermo | 113", texts(row, R.id.txtTitle, R.id.txtPhone));
		row.findViewById(R.id.imgCall).performClick();
		assertEquals("tel:113", shadowOf(extra).getNextStartedActivity().getDataString());
		back();

		row = openList("Uffici postali", Frag_Poste.class, 2).getChildAt(0);
		moreInfo(row);
		assertEquals("Palazzo delle Poste | 0.54 Km | Via Roma, 320 - 90133 - PA | Telefono: 091 000 1236",
				texts(row, R.id.txtTitle, R.id.txtDistante, R.id.txtStreet, R.id.txtPhone));
		assertOpensMap(row, 38.12051, 13.36201);
		back();

		row = openList("Consolati", Frag_Consolati.class, 2).getChildAt(0);
		moreInfo(row);
		assertEquals("Consolato di Francia | Via Principe di Belmonte, 101 - 90139 - PA | Telefono: 091 000 1238 | www.consolato-francia.example",
				texts(row, R.id.txtTitle, R.id.txtStreet, R.id.txtPhone, R.id.txtWebsite));
		assertOpensMap(row, 38.12628, 13.35612);
		back();

		row = openList("Banche", Frag_Banche.class, 2).getChildAt(1);
		assertEquals("Sportello bancario Via Libertà | Via della Libertà | 1.41 Km", texts(row, R.id.txtTitle, R.id.txtPresso, R.id.txtDistante));
		assertOpensMap(row, 38.12703, 13.35402);
	}

	private Fragment body() {
		return extra.getFragmentManager().findFragmentById(R.id.frag_body);
	}

	private ListView list() {
		return (ListView) body().getView().findViewById(R.id.listItems);
	}

	private static String texts(View parent, int... ids) {
		StringBuilder b = new StringBuilder();
		for (int id : ids)
			b.append(b.length() > 0 ? " | " : "").append(((TextView) parent.findViewById(id)).getText());
		return b.toString();
	}

	private void open(String category, Class<? extends Fragment> screen) {
		ListView categories = list();
		for (int i = 0; i < categories.getCount(); i++)
			if (category.equals(((Map<?, ?>) categories.getItemAtPosition(i)).get(Frag_Cat.CAT_NAME))) {
				categories.setSelection(i);
				shadowOf(Looper.getMainLooper()).idle();
				categories.performItemClick(categories.getChildAt(i - categories.getFirstVisiblePosition()), i, i);
			}
		waitUntil(() -> screen.isInstance(body()));
	}

	private ListView openList(String category, Class<? extends Fragment> screen, int rows) {
		open(category, screen);
		waitUntil(() -> list().getAdapter() != null);
		assertEquals(rows, list().getChildCount());
		return list();
	}

	private void back() {
		extra.getFragmentManager().popBackStackImmediate();
		waitUntil(() -> body() instanceof Frag_Cat && list().getChildCount() > 0);
	}

	private static void moreInfo(View row) {
		row.findViewById(R.id.btnMoreInfo).performClick();
		assertTrue(row.findViewById(R.id.layoutInfo).isShown());
		assertEquals("Meno informazioni", texts(row, R.id.lblMoreInfo));
	}

	private void assertOpensMap(View row, double lat, double lon) {
		row.findViewById(R.id.imgCall).performClick();
		assertEquals(PTG_Around.class.getName(), shadowOf(extra).getNextStartedActivity().getComponent().getClassName());
		assertEquals(lat, PTG_Around.placeStart.latitude, 1e-9);
		assertEquals(lon, PTG_Around.placeStart.longitude, 1e-9);
		assertEquals(18f, PTG_Around.zoom, 0f);
	}
}
