package it.nornevio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import it.nornevio.android.palermotiguida.PTG_Home;
import it.nornevio.android.utils.AppValues;

import org.junit.Test;

/** Job 1: the splash screen stores categories and places, then opens PTG_Home. */
public class StartTest extends AppTestBase {

	@Test
	public void splashStoresDataAndOpensHome() {
		PTG_Home home = startApp();
		assertEquals("en", AppValues.LANGUAGE);
		assertEquals(38.1157, AppValues.POSITION_LAT, 1e-9);
		assertTrue(home.findViewById(R.id.btn_discover).isShown());
	}
}
