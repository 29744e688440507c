/*
 * Base class of the app's UI tests: helpers start the app through its splash screen, follow
 * started intents to the next activity and tap buttons and list rows, each step polling the main
 * looper until the screen has loaded, because requests run on background threads.
 */
package it.nornevio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import it.nornevio.android.dao.PlacesDataSource;
import it.nornevio.android.model.ListViewItem;
import it.nornevio.android.palermotiguida.PTG_Around;
import it.nornevio.android.palermotiguida.PTG_Home;
import it.nornevio.android.palermotiguida.PTG_Splashscreen;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import stub.WebServiceStub;

/**
 * Runs the app under Robolectric against the stub web service, started once per JVM on a free port
 * of this machine with the sample data; the back key runs the activity's own onBackPressed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTestBase.ShadowBackActivity.class)
public abstract class AppTestBase {

	/**
	 * Null when ws.host was already set, since then no stub is started.
	 */
	protected static WebServiceStub stub;

	/**
	 * Read when each test instance is built, before the test body can change them.
	 */
	private final LatLng mapStart = PTG_Around.placeStart;
	private final float mapZoom = PTG_Around.zoom;

	static {
		if (System.getProperty("ws.host") == null) {
			try {
				stub = WebServiceStub.start(new File("stubs/data/guide.json"), 0);
				// Port 0 asked for any free port, so the one actually bound is read back from the
				// stub.
				System.setProperty("ws.host", "127.0.0.1:" + stub.getPort());
			} catch (IOException e) {
				throw new ExceptionInInitializerError(e);
			}
		}
	}

	/** Puts back the map start that place screens set (Robolectric keeps static fields between tests). */
	@After
	public void restoreMapStart() {
		PTG_Around.placeStart = mapStart;
		PTG_Around.zoom = mapZoom;
	}

	/** Runs the main looper until the condition holds, while the background requests go on. */
	protected static void waitUntil(BooleanSupplier condition) {
		// The deadline is 20 s away; the condition is checked before the deadline, so one that
		// holds on the last pass still succeeds.
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			// Runs main-thread work already posted, such as results that finished background tasks
			// delivered.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Gives the device a position, as its network provider would. */
	protected static void setPosition(double lat, double lon) {
		LocationManager lm = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
		Location location = new Location(LocationManager.NETWORK_PROVIDER);
		location.setLatitude(lat);
		location.setLongitude(lon);
		// GPSTracker asks the network provider first, so an enabled provider with this last known
		// location decides the position the app reads.
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
	}

	/**
	 * Starts the app as its launcher does: the splash screen stores the web service data, and after
	 * its 3 s timer the activity it opens, PTG_Home, is started.
	 */
	protected static PTG_Home startApp() {
		setPosition(38.1157, 13.3613);
		PTG_Splashscreen splash = Robolectric.buildActivity(PTG_Splashscreen.class).setup().get();
		// Opened on the splash's context to watch the places table fill.
		PlacesDataSource places = new PlacesDataSource(splash);
		places.open();
		// The splash keeps its last started request; the requests run one after the other
		waitUntil(() -> !places.getAllPlacesObject().isEmpty()
				&& ((AsyncTask<?, ?, ?>) ReflectionHelpers.getField(splash, "aTask")).getStatus() == AsyncTask.Status.FINISHED);
		// With the data stored, the looper clock moves past the splash's 3 s timer, so the
		// activity it starts is queued.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// The intent the splash started; PTG_Home is built from it, so it gets exactly what the
		// splash passed.
		Intent next = shadowOf(splash).getNextStartedActivity();
		return Robolectric.buildActivity(PTG_Home.class, next).setup().get();
	}

	/** The activity that the given one started last, brought up. */
	protected static <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// With no activity started, intent is null and this throws NullPointerException instead of
		// failing the assertion.
		assertTrue(intent.getComponent().getClassName().equals(cls.getName()));
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Taps the button and brings up the activity it started. */
	protected static <T extends Activity> T next(Activity from, int button, Class<T> cls) {
		from.findViewById(button).performClick();
		return next(from, cls);
	}

	/** Waits until no request is running: the activity's progress bar is hidden again. */
	protected static <T extends Activity> T loaded(T activity) {
		// R.id.progressBar must exist in the activity; otherwise findViewById returns null and
		// this throws.
		waitUntil(() -> activity.findViewById(R.id.progressBar).getVisibility() == View.GONE);
		return activity;
	}

	/** Taps a view, then waits as loaded does. */
	protected static void tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
		loaded(activity);
	}

	/** The back key as on a device, then the work it posted. */
	protected static <T extends Activity> T back(T activity) {
		activity.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	protected static Fragment body(Activity activity) {
		return activity.getFragmentManager().findFragmentById(R.id.frag_body);
	}

	/** The texts of the given views in parent, joined by " | ". */
	protected static String text(View parent, int... ids) {
		StringBuilder b = new StringBuilder();
		// The separator goes in only once the builder has text, so an empty first text adds no
		// leading separator; texts A and B give "A | B". A view that is not a TextView throws
		// ClassCastException.
		for (int id : ids)
			b.append(b.length() > 0 ? " | " : "").append(((TextView) parent.findViewById(id)).getText());
		return b.toString();
	}

	protected static String text(Activity activity, int... ids) {
		return text(activity.getWindow().getDecorView(), ids);
	}

	protected static ListView list(Activity activity) {
		return list(activity, R.id.listItems);
	}

	/** The list of the body's screen, null while it has none. */
	protected static ListView list(Activity activity, int id) {
		// Null until the body fragment and its view exist, so callers can poll it.
		View root = body(activity) == null ? null : body(activity).getView();
		return root == null ? null : (ListView) root.findViewById(id);
	}

	/** The texts of the given views in each row of the list, joined as text does, once all rows are laid out. */
	protected static List<String> rows(ListView list, int... ids) {
		// Laid-out rows are the children, so the counts match only when every row is on screen; a
		// list longer than the visible area never matches and the wait times out.
		waitUntil(() -> list.getAdapter() != null && list.getChildCount() == list.getAdapter().getCount());
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++)
			rows.add(text(list.getChildAt(i), ids));
		return rows;
	}

	/** Position of the row with this name in a category list or a place list, or -1. */
	protected static int position(ListView list, String name) {
		ListAdapter adapter = list == null ? null : list.getAdapter();
		// A null list or one without an adapter gives -1, so callers can poll until the row
		// appears.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			Object item = adapter.getItem(i);
			// Category lists hold maps keyed by catName, place lists hold ListViewItem rows; any
			// other item type throws ClassCastException.
			Object title = item instanceof Map ? ((Map<?, ?>) item).get("catName") : ((ListViewItem) item).getTitle();
			if (name.equals(title))
				return i;
		}
		return -1;
	}

	/** Taps row `position` of the list once it is there, scrolled into view. */
	protected static void tapRow(ListView list, int position) {
		waitUntil(() -> list.getCount() > position);
		// Scrolls the row into the laid-out part, where children are indexed from the first
		// visible position.
		list.setSelection(position);
		// Example: position 12 with first visible 10 is child 2.
		waitUntil(() -> list.getChildAt(position - list.getFirstVisiblePosition()) != null);
		// Calls the item click listener with the row's view, position and id, as a tap would.
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
	}

	/** Taps row `position` of the body's list, then waits as loaded does. */
	protected static void tapRow(Activity activity, int position) {
		waitUntil(() -> list(activity) != null);
		tapRow(list(activity), position);
		loaded(activity);
	}

	/** Taps the row with this name of the body's list once it is there, then waits as loaded does. */
	protected static void tapRow(Activity activity, String name) {
		waitUntil(() -> position(list(activity), name) >= 0);
		// Looked up again because the waited value is not kept; after the wait it is at least 0.
		tapRow(activity, position(list(activity), name));
	}

	/** Taps a button, then the list rows named, one screen after the other. */
	protected static void open(Activity activity, int button, String... rows) {
		// Waits for the current screen before the first tap, and each row tap waits again.
		// Example: open(a, b, "X", "Y") taps b, then row X of the list shown, then row Y of the
		// list that follows.
		tap(loaded(activity), button);
		for (String row : rows)
			tapRow(activity, row);
	}

	/** Taps the button and checks that it opens the map at this place, zoomed in. */
	protected static void assertOpensMap(Activity from, View button, double lat, double lon) {
		button.performClick();
		// Checks the static start and zoom of PTG_Around rather than the intent; restoreMapStart
		// puts them back after the test.
		assertEquals(PTG_Around.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
		assertEquals(lat, PTG_Around.placeStart.latitude, 1e-9);
		assertEquals(lon, PTG_Around.placeStart.longitude, 1e-9);
		// Zoom must be exactly 18; the coordinates allow only rounding error.
		assertEquals(18f, PTG_Around.zoom, 0);
	}

	/** Back as on a device: Robolectric's own onBackPressed finishes the activity without popping fragments. */
	@Implements(Activity.class)
	public static class ShadowBackActivity extends ShadowActivity {
		@Implementation
		protected void onBackPressed() {
			// @Direct makes this call reach Activity's own onBackPressed rather than this shadow,
			// so the method does not call itself.
			reflector(ActivityBack.class, realActivity).onBackPressed();
		}
	}

	@ForType(Activity.class)
	interface ActivityBack {
		@Direct
		void onBackPressed();
	}
}
