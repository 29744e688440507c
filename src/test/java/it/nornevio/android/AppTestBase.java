package it.nornevio.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Looper;

import it.nornevio.android.dao.PlacesDataSource;
import it.nornevio.android.palermotiguida.PTG_Home;
import it.nornevio.android.palermotiguida.PTG_Splashscreen;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import stub.WebServiceStub;

/**
 * Runs the app under Robolectric against the stub web service, started once per JVM on a free port
 * of this machine with the sample data.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	protected static WebServiceStub stub;

	static {
		if (System.getProperty("ws.host") == null) {
			try {
				stub = WebServiceStub.start(new File("stubs/data/guide.json"), 0);
				System.setProperty("ws.host", "127.0.0.1:" + stub.getPort());
			} catch (IOException e) {
				throw new ExceptionInInitializerError(e);
			}
		}
	}

	/** Runs the main looper until the condition holds, while the background requests go on. */
	protected static void waitUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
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
		PlacesDataSource places = new PlacesDataSource(splash);
		places.open();
		// The splash keeps its last started request; the requests run one after the other
		waitUntil(() -> !places.getAllPlacesObject().isEmpty()
				&& ((AsyncTask<?, ?, ?>) ReflectionHelpers.getField(splash, "aTask")).getStatus() == AsyncTask.Status.FINISHED);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent next = shadowOf(splash).getNextStartedActivity();
		return Robolectric.buildActivity(PTG_Home.class, next).setup().get();
	}

	/** The activity that the given one started last, brought up. */
	protected static <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertTrue(intent.getComponent().getClassName().equals(cls.getName()));
		return Robolectric.buildActivity(cls, intent).setup().get();
	}
}
