/*
 * Opens PTG_Info from the home bar and counts logo taps against ShadowToast, checking that the
 * seventh tap shows a toast whose view is layoutToast.
 */
package it.nornevio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import it.nornevio.android.palermotiguida.PTG_Info;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The info screen opened from the home bar. */
public class InfoTest extends AppTestBase {

	// Six taps on the logo show nothing, the seventh shows the custom toast.
	@Test
	public void seventhLogoTapShowsCustomToast() {
		PTG_Info info = next(startApp(), R.id.btn_info, PTG_Info.class);
		// The logo is looked up only after it exists, since a click on a missing view would fail
		// with a null view.
		waitUntil(() -> info.findViewById(R.id.logoPalermo) != null);
		View logo = info.findViewById(R.id.logoPalermo);
		for (int i = 0; i < 6; i++)
			logo.performClick();
		assertNull(ShadowToast.getLatestToast());
		logo.performClick();
		// Matching the toast view's id to layoutToast shows a custom layout was used, not a plain
		// text toast.
		assertEquals(R.id.layoutToast, ShadowToast.getLatestToast().getView().getId());
	}
}
