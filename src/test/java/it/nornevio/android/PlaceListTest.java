/*
 * Opens a place list from home and checks its rows and one image that loads asynchronously. It
 * then follows the list into the detail screen and into three other kinds of place screen. Each
 * pass of the loop returns to home with three back taps before taking a new path through
 * btn_discover.
 */
package it.nornevio.android;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import it.nornevio.android.palermotiguida.Frag_Category6;
import it.nornevio.android.palermotiguida.Frag_Comuni;
import it.nornevio.android.palermotiguida.Frag_Detail;
import it.nornevio.android.palermotiguida.Frag_Isole;
import it.nornevio.android.palermotiguida.Frag_List;
import it.nornevio.android.palermotiguida.PTG_Home;

import java.util.Arrays;

import org.junit.Test;

/** The place list. */
public class PlaceListTest extends AppTestBase {

	/** Places with name, street, distance and image; a tap opens the place screen of its type (1, 3, 4, 6). */
	@Test
	public void placeListShowsPlacesAndOpensTheirScreens() {
		PTG_Home home = loaded(startApp());
		tap(home, R.id.btn_seeing);
		tapRow(home, 1);
		assertEquals(Frag_List.class, body(home).getClass());
		// Rows keep the served order and are not sorted by distance: 0.89, 0.62, then 0.01 Km.
		assertEquals(Arrays.asList("Palazzo dei Normanni | Piazza del Parlamento | 0.89 Km",
				"Teatro Massimo | Piazza Verdi | 0.62 Km", "Quattro Canti | Piazza Vigliena | 0.01 Km"),
				rows(list(home), R.id.txtTitle, R.id.txtPresso, R.id.txtDistante));
		ImageView image = (ImageView) list(home).getChildAt(1).findViewById(R.id.imgPlace);
		// Decodes the image file the server sends for this row, so Bitmap.sameAs can compare the
		// row's drawable with it pixel for pixel. The wait covers the download.
		Bitmap served = BitmapFactory.decodeFile("stubs/data/img/105.jpg");
		waitUntil(() -> shows(image.getDrawable(), served));
		tapRow(home, 1);
		assertEquals(Frag_Detail.class, body(home).getClass());
		Class<?>[] screens = { Frag_Comuni.class, Frag_Isole.class, Frag_Category6.class };
		for (int i = 0; i < screens.length; i++) {
			// Three back taps leave the place screen, the list and the category screen, ending on
			// home.
			for (int back = 0; back < 3; back++)
				tap(home, R.id.btn_back);
			tap(home, R.id.btn_discover);
			// Rows 1, 2 and 3 of the discover screen lead to Comuni, Isole and the port category,
			// in that order. The first place in each is opened.
			tapRow(home, i + 1);
			tapRow(home, 0);
			assertEquals(screens[i], body(home).getClass());
		}
	}

	/**
	 * False for anything but a BitmapDrawable, including null while the image is still loading.
	 */
	private static boolean shows(Drawable drawable, Bitmap bitmap) {
		return drawable instanceof BitmapDrawable && bitmap.sameAs(((BitmapDrawable) drawable).getBitmap());
	}
}
