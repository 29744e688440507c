package it.nornevio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import it.nornevio.android.palermotiguida.Frag_Cat;
import it.nornevio.android.palermotiguida.Frag_Home_Main;
import it.nornevio.android.palermotiguida.PTG_Around;
import it.nornevio.android.palermotiguida.PTG_Extra;
import it.nornevio.android.palermotiguida.PTG_Home;
import it.nornevio.android.palermotiguida.PTG_Info;
import it.nornevio.android.palermotiguida.PTG_News;
import it.nornevio.android.palermotiguida.PTG_Search;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/** Job 12: the bottom bar of every activity and the back button. */
@Config(shadows = NavigationTest.ShadowBackActivity.class)
public class NavigationTest extends AppTestBase {

	/** Every bar button of every activity starts its activity with FLAG_ACTIVITY_CLEAR_TOP, Extra's also from an Extra sub-screen. */
	@Test
	public void bottomBarStartsEachActivity() {
		int[] buttons = { R.id.btn_home, R.id.btn_info, R.id.btn_around, R.id.btn_search, R.id.btn_extra, R.id.btn_news };
		Class<?>[] targets = { PTG_Home.class, PTG_Info.class, PTG_Around.class, PTG_Search.class, PTG_Extra.class, PTG_News.class };
		Activity[] screens = new Activity[targets.length];
		screens[0] = startApp();
		for (int i = 1; i < targets.length; i++) {
			screens[0].findViewById(buttons[i]).performClick();
			screens[i] = next(screens[0], targets[i].asSubclass(Activity.class));
		}
		for (Activity screen : screens)
			for (int i = 0; i < buttons.length; i++)
				if (targets[i] != screen.getClass())
					assertStarts(screen, buttons[i], targets[i]);
		PTG_Extra extra = (PTG_Extra) screens[4];
		waitUntil(() -> body(extra) instanceof Frag_Cat);
		tapRow(extra, 0);
		assertStarts(extra, R.id.btn_extra, PTG_Extra.class);
	}

	/** btn_back appears when a screen leaves home, pops one screen per tap and hides again on home. */
	@Test
	public void backButtonPopsScreensAndHidesOnHome() {
		PTG_Home home = loadedHome();
		View back = home.findViewById(R.id.btn_back);
		assertEquals(View.GONE, back.getVisibility());
		tap(home, R.id.btn_seeing);
		tapRow(home, 2);
		assertEquals(View.VISIBLE, back.getVisibility());
		tap(home, R.id.btn_back);
		assertEquals("Cosa vedere", ((TextView) home.findViewById(R.id.catNameTxt)).getText().toString());
		assertEquals(View.VISIBLE, back.getVisibility());
		tap(home, R.id.btn_back);
		assertTrue(body(home) instanceof Frag_Home_Main);
		assertEquals(View.GONE, back.getVisibility());
	}

	private static void assertStarts(Activity screen, int button, Class<?> target) {
		screen.findViewById(button).performClick();
		Intent started = shadowOf(screen).getNextStartedActivity();
		assertEquals(screen.getClass().getSimpleName(), target.getName(), started.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
	}

	/** The app started and its home loaded. */
	static PTG_Home loadedHome() {
		PTG_Home home = startApp();
		waitUntil(() -> home.findViewById(R.id.progressBar).getVisibility() == View.GONE);
		return home;
	}

	/** Taps a view, then waits for the requests it started (the activity's loader hidden). */
	static void tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
		waitUntil(() -> activity.findViewById(R.id.progressBar).getVisibility() == View.GONE);
	}

	/** Taps row `pos` of the screen's list, then waits as tap does. */
	static void tapRow(Activity activity, int pos) {
		ListView list = (ListView) activity.findViewById(R.id.listItems);
		waitUntil(() -> list.getChildCount() > pos);
		shadowOf(list).performItemClick(pos);
		waitUntil(() -> activity.findViewById(R.id.progressBar).getVisibility() == View.GONE);
	}

	/** The texts of the given views in each row of the screen's list, joined by " | ". */
	static List<String> rows(Activity activity, int... ids) {
		ListView list = (ListView) activity.findViewById(R.id.listItems);
		waitUntil(() -> list.getAdapter() != null && list.getChildCount() == list.getAdapter().getCount());
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			StringBuilder row = new StringBuilder();
			for (int id : ids)
				row.append(row.length() > 0 ? " | " : "").append(((TextView) list.getChildAt(i).findViewById(id)).getText());
			rows.add(row.toString());
		}
		return rows;
	}

	static Fragment body(Activity activity) {
		return activity.getFragmentManager().findFragmentById(R.id.frag_body);
	}

	/** Back as on a device: Robolectric's own onBackPressed finishes the activity without popping fragments. */
	@Implements(Activity.class)
	public static class ShadowBackActivity extends ShadowActivity {
		@Implementation
		protected void onBackPressed() {
			reflector(ActivityBack.class, realActivity).onBackPressed();
		}
	}

	@ForType(Activity.class)
	interface ActivityBack {
		@Direct
		void onBackPressed();
	}
}
