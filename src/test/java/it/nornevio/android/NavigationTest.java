/*
 * Drives the six bottom-bar buttons and the back button across activities. Robolectric records
 * each intent a tap would start instead of launching it. assertStarts is the shared check: it
 * clicks a button and takes the next recorded intent from the activity's shadow, so each call uses
 * up one intent. The last test rebuilds each section activity through an ActivityController, as a
 * configuration change would.
 */
package it.nornevio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import it.nornevio.android.palermotiguida.Frag_Cat;
import it.nornevio.android.palermotiguida.Frag_Home_Main;
import it.nornevio.android.palermotiguida.PTG_Around;
import it.nornevio.android.palermotiguida.PTG_Extra;
import it.nornevio.android.palermotiguida.PTG_Home;
import it.nornevio.android.palermotiguida.PTG_Info;
import it.nornevio.android.palermotiguida.PTG_News;
import it.nornevio.android.palermotiguida.PTG_Search;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The bottom bar of every activity and the back button. */
public class NavigationTest extends AppTestBase {

	/** Every bar button of every activity starts its activity with FLAG_ACTIVITY_CLEAR_TOP, Extra's also from an Extra sub-screen. */
	@Test
	public void bottomBarStartsEachActivity() {
		// buttons and targets are parallel arrays, where index i of one pairs with index i of the
		// other. Index 0 is home, which startApp supplies, so the loop below begins at 1.
		int[] buttons = { R.id.btn_home, R.id.btn_info, R.id.btn_around, R.id.btn_search, R.id.btn_extra, R.id.btn_news };
		Class<?>[] targets = { PTG_Home.class, PTG_Info.class, PTG_Around.class, PTG_Search.class, PTG_Extra.class, PTG_News.class };
		Activity[] screens = new Activity[targets.length];
		screens[0] = startApp();
		for (int i = 1; i < targets.length; i++)
			screens[i] = next(screens[0], buttons[i], targets[i].asSubclass(Activity.class));
		// Each screen is checked against every button except its own: with six screens that is 6 ×
		// 5 = 30 checks.
		for (Activity screen : screens)
			for (int i = 0; i < buttons.length; i++)
				if (targets[i] != screen.getClass())
					assertStarts(screen, buttons[i], targets[i]);
		// Index 4 of targets is PTG_Extra. Its bar button is checked again after the first row is
		// tapped, so the check also runs from an Extra sub-screen.
		PTG_Extra extra = (PTG_Extra) screens[4];
		waitUntil(() -> body(extra) instanceof Frag_Cat);
		tapRow(extra, 0);
		assertStarts(extra, R.id.btn_extra, PTG_Extra.class);
	}

	/** btn_back appears when a screen leaves home, pops one screen per tap and hides again on home. */
	@Test
	public void backButtonPopsScreensAndHidesOnHome() {
		PTG_Home home = loaded(startApp());
		View back = home.findViewById(R.id.btn_back);
		assertEquals(View.GONE, back.getVisibility());
		// Cosa vedere and then row 2 put two screens above home, so two back taps are needed. The
		// first returns to the category titled Cosa vedere with back still visible; the second
		// returns to Frag_Home_Main with back gone.
		tap(home, R.id.btn_seeing);
		tapRow(home, 2);
		assertEquals(View.VISIBLE, back.getVisibility());
		tap(home, R.id.btn_back);
		assertEquals("Cosa vedere", text(home, R.id.catNameTxt));
		assertEquals(View.VISIBLE, back.getVisibility());
		tap(home, R.id.btn_back);
		assertTrue(body(home) instanceof Frag_Home_Main);
		assertEquals(View.GONE, back.getVisibility());
	}

	/** Search, Extra and News recreated with their screen, as on a rotation, keep that one screen when their data comes again. */
	@Test
	public void recreatedSectionsKeepOneScreen() {
		startApp();
		for (Class<? extends Activity> section : List.of(PTG_Search.class, PTG_Extra.class, PTG_News.class)) {
			// setup() takes the activity through create, start and resume. recreate() destroys it
			// and builds a new one on the same controller, which is why controller.get()
			// afterwards returns the new instance.
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(section).setup();
			loaded(controller.get());
			loaded(controller.recreate().get());
			// One fragment means the data arriving again did not add a second screen over the
			// restored one. The section's simple name labels the failure.
			assertEquals(section.getSimpleName(), 1, controller.get().getFragmentManager().getFragments().size());
		}
	}

	private static void assertStarts(Activity screen, int button, Class<?> target) {
		screen.findViewById(button).performClick();
		Intent started = shadowOf(screen).getNextStartedActivity();
		assertEquals(screen.getClass().getSimpleName(), target.getName(), started.getComponent().getClassName());
		// The flags must equal FLAG_ACTIVITY_CLEAR_TOP exactly, so any extra flag fails the check.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
	}
}
