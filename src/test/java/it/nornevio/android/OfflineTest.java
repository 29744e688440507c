/*
 * Checks the error dialogs shown with no network and with the test server stopped. Going offline
 * clears the active network in ConnectivityManager's shadow. Each test then polls for the latest
 * alert dialog and compares its message with a string resource. The server test reads the port
 * before stopping the server, so that finally can restart it on the same port for later tests.
 */
package it.nornevio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.net.ConnectivityManager;

import it.nornevio.android.palermotiguida.Frag_Cat;
import it.nornevio.android.palermotiguida.PTG_Extra;
import it.nornevio.android.palermotiguida.PTG_Home;
import it.nornevio.android.palermotiguida.PTG_News;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.WebServiceStub;

/** Offline, request 1 comes from the cached file and others show the network error; a failed request shows the server error. */
public class OfflineTest extends AppTestBase {

	private static void goOffline() {
		ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	private static String latestDialogMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Returns null until an alert dialog has been shown, so it also serves as the wait
		// condition.
		return dialog == null ? null : shadowOf(dialog).getMessage().toString();
	}

	@Test
	public void offlineCategoriesComeFromCacheOtherRequestsShowNetworkError() {
		PTG_Home home = startApp();
		goOffline();
		home.clickHandle(home.findViewById(R.id.btn_extra));
		PTG_Extra extra = next(home, PTG_Extra.class);
		// Even offline, Frag_Cat appears with the Extra title. The News request that follows ends
		// in the networkError dialog, and no fragment is left in the body.
		waitUntil(() -> body(extra) instanceof Frag_Cat);
		assertEquals("Extra", text(extra, R.id.catName2Txt));

		extra.clickHandle(extra.findViewById(R.id.btn_news));
		PTG_News news = next(extra, PTG_News.class);
		waitUntil(() -> latestDialogMessage() != null);
		assertEquals(news.getString(R.string.networkError), latestDialogMessage());
		assertEquals(null, body(news));
	}

	@Test
	public void offlineWithoutCacheShowsInvalidCache() {
		goOffline();
		// Built directly rather than through startApp, this activity ends in the invalidCache
		// message.
		PTG_Extra extra = Robolectric.buildActivity(PTG_Extra.class).setup().get();
		waitUntil(() -> latestDialogMessage() != null);
		assertEquals(extra.getString(R.string.invalidCache), latestDialogMessage());
	}

	@Test
	public void unreachableServerShowsServerError() throws Exception {
		int port = stub.getPort();
		stub.stop();
		try {
			PTG_News news = Robolectric.buildActivity(PTG_News.class).setup().get();
			waitUntil(() -> latestDialogMessage() != null);
			assertEquals(news.getString(R.string.serverError), latestDialogMessage());
			assertTrue(body(news) == null);
		} finally {
			// Serves stubs/data/guide.json again on the old port, so later tests reach the server
			// at the same address.
			stub = WebServiceStub.start(new File("stubs/data/guide.json"), port);
		}
	}
}
