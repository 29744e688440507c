/*
 * Reaches each kind of place screen from home and checks its text, its visibility and the intents
 * its buttons fire, which Robolectric records instead of launching. Share targets are registered
 * in the shadow PackageManager first, so that an activity exists for a text/plain ACTION_SEND to
 * resolve to. The last two tests use the server's delay so that a reply arrives after the user has
 * left the screen or paused the activity. Each delay is set back to 0 so later requests are not
 * slowed.
 */
package it.nornevio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.ListView;

import it.nornevio.android.palermotiguida.Frag_Category6;
import it.nornevio.android.palermotiguida.Frag_Comuni;
import it.nornevio.android.palermotiguida.Frag_Detail;
import it.nornevio.android.palermotiguida.Frag_Imbarchi_Detail;
import it.nornevio.android.palermotiguida.Frag_Isole;
import it.nornevio.android.palermotiguida.Frag_PalermoInfo;
import it.nornevio.android.palermotiguida.PTG_Home;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The place screens, reached from home through the category screens and place lists. */
public class PlaceScreensTest extends AppTestBase {

	// Frag_Detail: details, read more / less, slides, website, shares and map of the cathedral.
	@Test
	public void detailShowsPlaceAndItsActions() throws Exception {
		// Both share targets live in the package example.social. The Facebook intent is checked
		// against that package, the Twitter one against its activity class.
		addShareTarget("example.social.facebook.ShareActivity");
		addShareTarget("example.social.twitter.ComposeActivity");
		PTG_Home home = startApp();
		open(home, R.id.btn_seeing, "Chiese e cattedrali", "Cattedrale di Palermo");
		assertTrue(body(home) instanceof Frag_Detail);
		assertEquals("Cattedrale di Palermo", text(home, R.id.txtTitle));
		// Only the format of the distance is fixed (digits, a point, two digits, then Km), because
		// the value depends on the stored position.
		assertTrue(text(home, R.id.txtDistance).matches("\\d+\\.\\d\\d Km"));
		assertEquals("Corso Vittorio Emanuele, 490 - 90134 - PA", text(home, R.id.txtStreet));
		assertEquals("Telefono: 091 000 1201", text(home, R.id.txtPhone));
		// isShown is false when the view or any of its parents is not visible, so the hidden fax
		// row fails it.
		assertFalse(home.findViewById(R.id.layoutFax).isShown());
		assertEquals("Lunedì - Domenica 07:00/13:00 - 16:00/19:00", text(home, R.id.txtClock));
		assertEquals("www.cattedrale.example\ninfo@cattedrale.example", text(home, R.id.txtWebsite));

		// The short description is 753 characters: the first 750 characters of the full text plus
		// "...". Read more swaps in the full text and relabels the button riduci. A second tap
		// restores the exact short text and the label leggi ancora.
		String cut = text(home, R.id.txtDescription);
		assertEquals(753, cut.length());
		assertTrue(cut.endsWith("..."));
		home.findViewById(R.id.btnReadMore).performClick();
		assertTrue(text(home, R.id.txtDescription).startsWith(cut.substring(0, 750)));
		assertTrue(text(home, R.id.txtDescription).length() > 753);
		assertEquals("riduci", text(home, R.id.btnReadMore));
		home.findViewById(R.id.btnReadMore).performClick();
		assertEquals(cut, text(home, R.id.txtDescription));
		assertEquals("leggi ancora", text(home, R.id.btnReadMore));

		// When there are slides, the pager shows and the single image is hidden; 3 is the number
		// of slides for this place. The wait ends once the first page's image holds a bitmap, and
		// by then no toast may have been shown.
		ViewPager pager = (ViewPager) home.findViewById(R.id.slide);
		assertTrue(pager.isShown());
		assertFalse(home.findViewById(R.id.imgDetails).isShown());
		assertEquals(3, pager.getAdapter().getCount());
		waitUntil(() -> pager.getChildCount() > 0 && ((ImageView) pager.getChildAt(0).findViewById(R.id.image)).getDrawable() instanceof BitmapDrawable);
		assertEquals(0, ShadowToast.shownToastCount());

		home.findViewById(R.id.txtWebsite).performClick();
		Intent web = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://www.cattedrale.example", web.getDataString());

		// getNextStartedActivity removes the intent it returns, so each click's intent is read
		// before the next click.
		home.findViewById(R.id.btnShareFacebook).performClick();
		Intent facebook = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, facebook.getAction());
		assertEquals("example.social", facebook.getPackage());
		// The Facebook share carries only a fixed link as its text, while the Twitter share
		// carries a phrase with the place name in it.
		assertEquals("http://tourguide.example/", facebook.getStringExtra(Intent.EXTRA_TEXT));

		home.findViewById(R.id.btnShareTwitter).performClick();
		Intent twitter = shadowOf(home).getNextStartedActivity();
		assertEquals("example.social.twitter.ComposeActivity", twitter.getComponent().getClassName());
		assertTrue(twitter.getStringExtra(Intent.EXTRA_TEXT).contains("ho scoperto: Cattedrale di Palermo "));

		assertOpensMap(home, home.findViewById(R.id.layoutLocalizza), 38.11434, 13.35604);
	}

	// Frag_Detail without slides shows the main image instead of the pager.
	@Test
	public void detailWithoutSlidesShowsMainImage() {
		PTG_Home home = startApp();
		// The row title is the truncated name ending in three dots, while the place screen shows
		// the name in full.
		open(home, R.id.btn_seeing, "Chiese e cattedrali", "San Giovanni degli Ere...");
		assertEquals("San Giovanni degli Eremiti", text(home, R.id.txtTitle));
		assertFalse(home.findViewById(R.id.slide).isShown());
		assertTrue(home.findViewById(R.id.imgDetails).isShown());
		assertFalse(home.findViewById(R.id.layoutWebsite).isShown());
		assertFalse(home.findViewById(R.id.btnReadMore).isShown());
	}

	// Frag_Comuni: a town of the province with its description, main image and map.
	@Test
	public void comuniShowsTown() {
		PTG_Home home = startApp();
		open(home, R.id.btn_discover, "Comuni della provincia", "Monreale");
		assertTrue(body(home) instanceof Frag_Comuni);
		assertEquals("Monreale", text(home, R.id.txtTitle));
		assertTrue(text(home, R.id.txtDescription).startsWith("Cittadina sulle colline"));
		assertTrue(home.findViewById(R.id.imgDetails).isShown());
		assertOpensMap(home, home.findViewById(R.id.layoutLocalizza), 38.08163, 13.29222);
	}

	// Frag_PalermoInfo: the city page (place 222) with read more.
	@Test
	public void palermoInfoShowsCityPage() {
		PTG_Home home = startApp();
		// Palermo in breve opens the city page directly, with no place list in between, so open is
		// given only one name.
		open(home, R.id.btn_discover, "Palermo in breve");
		assertTrue(body(home) instanceof Frag_PalermoInfo);
		assertEquals("Palermo", text(home, R.id.txtTitle));
		// The same 753-character cut as on the detail screen applies here.
		assertEquals(753, text(home, R.id.txtDescription).length());
		home.findViewById(R.id.btnReadMore).performClick();
		assertTrue(text(home, R.id.txtDescription).length() > 753);
	}

	// Frag_Isole: Ustica; its port button opens Frag_Category6, its boardings button Frag_Imbarchi_Detail.
	@Test
	public void islandOpensPortAndBoardings() {
		PTG_Home home = startApp();
		open(home, R.id.btn_discover, "Isole", "Ustica");
		assertTrue(body(home) instanceof Frag_Isole);
		assertEquals("Ustica", text(home, R.id.txtTitle));

		// The island's port button opens a separate place, Porto di Palermo, on the Frag_Category6
		// screen.
		tap(home, R.id.imgBtnPorto);
		assertTrue(body(home) instanceof Frag_Category6);
		assertEquals("Porto di Palermo", text(home, R.id.txtTitle));
		assertEquals("Telefono: 091 000 1225", text(home, R.id.txtPhone));
		home.findViewById(R.id.txtWebsite).performClick();
		assertEquals("http://www.portodipalermo.example", shadowOf(home).getNextStartedActivity().getDataString());

		// After going back, the island screen must show Ustica again before the boardings button
		// is used.
		loaded(back(home));
		assertEquals("Ustica", text(home, R.id.txtTitle));
		tap(home, R.id.imgBtnImbarchi);
		assertTrue(body(home) instanceof Frag_Imbarchi_Detail);
		assertEquals("Molo Vittorio Veneto - aliscafi", text(home, R.id.txtTitle));
		assertEquals("Palermo", text(home, R.id.txtPresso));
		// The boardings distance uses lower-case km and any number of decimals, unlike the place
		// screens.
		assertTrue(text(home, R.id.txtDistante).matches("\\d+\\.\\d+ km"));
		assertEquals("Telefono: 091 000 1230", text(home, R.id.txtPhone));
		// btnMoreInfo toggles layoutInfo: the first tap hides it and shows the label Più
		// informazioni, and the second shows it again.
		home.findViewById(R.id.btnMoreInfo).performClick();
		assertFalse(home.findViewById(R.id.layoutInfo).isShown());
		assertEquals("Più informazioni", text(home, R.id.lblMoreInfo));
		home.findViewById(R.id.btnMoreInfo).performClick();
		assertTrue(home.findViewById(R.id.layoutInfo).isShown());
		assertOpensMap(home, home.findViewById(R.id.imgCall), 38.12571, 13.37052);

		// back before the boardings' reply has come: the reply finds no screen to fill
		loaded(back(home));
		// With a 500 ms delay, the boardings reply comes after back has been pressed. The test
		// passes if the app then stays on the Ustica island screen.
		stub.setDelay(500);
		home.findViewById(R.id.imgBtnImbarchi).performClick();
		back(home);
		stub.setDelay(0);
		waitUntil(() -> body(home) instanceof Frag_Isole && "Ustica".equals(text(home, R.id.txtTitle)));
	}

	// A place whose details come while the app is in the background is shown when it comes back.
	@Test
	public void placeLoadedInTheBackground() {
		PTG_Home home = startApp();
		open(home, R.id.btn_seeing, "Chiese e cattedrali");
		ListView places = list(home);
		// The list fills asynchronously, so the cathedral row's position is looked up only once
		// that row is there.
		waitUntil(() -> position(places, "Cattedrale di Palermo") >= 0);
		stub.setDelay(500);
		tapRow(places, position(places, "Cattedrale di Palermo"));
		// Idling runs the tap's main-thread work before the pause. The 500 ms delay keeps the
		// reply from arriving until after onPause.
		shadowOf(Looper.getMainLooper()).idle();
		// The activity's private mInstrumentation field is read by reflection, so onPause and
		// onResume can be called directly without a lifecycle controller.
		Instrumentation system = ReflectionHelpers.getField(home, "mInstrumentation");
		system.callActivityOnPause(home);
		stub.setDelay(0);
		loaded(home);
		system.callActivityOnResume(home);
		// The details arrived while the activity was paused, and after onResume the screen must
		// show them.
		assertEquals("Cattedrale di Palermo", text(home, R.id.txtTitle));
	}

	/** Makes an activity that takes plain-text shares exist on the device. */
	private static void addShareTarget(String activityClass) throws Exception {
		// addActivityIfNotPresent registers the component. The filter for ACTION_SEND with
		// CATEGORY_DEFAULT and text/plain is what lets a share intent resolve to it.
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		ComponentName target = new ComponentName("example.social", activityClass);
		shadowOf(pm).addActivityIfNotPresent(target);
		IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataType("text/plain");
		shadowOf(pm).addIntentFilterForActivity(target, filter);
	}
}
