/*
 * Drives the search activity, where a text query or the category and type pickers lead to a result
 * list or straight to a place screen. Helpers return the same PTG_Search so calls can be chained,
 * as in searchFor(backToSearch(search), ...). Results arrive asynchronously, so the waits check
 * both the fragment class and the title. Picker choices are made by their visible label in the
 * latest alert dialog.
 */
package it.nornevio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Fragment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import it.nornevio.android.palermotiguida.Frag_Category6;
import it.nornevio.android.palermotiguida.Frag_Comuni;
import it.nornevio.android.palermotiguida.Frag_Detail;
import it.nornevio.android.palermotiguida.Frag_Imbarchi_Detail;
import it.nornevio.android.palermotiguida.Frag_Isole;
import it.nornevio.android.palermotiguida.Frag_List;
import it.nornevio.android.palermotiguida.Frag_PalermoInfo;
import it.nornevio.android.palermotiguida.Frag_Search;
import it.nornevio.android.palermotiguida.PTG_Search;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The search screen opened from the home bar. */
public class SearchTest extends AppTestBase {

	// Text search lists the matching places under "Cerca > text"; a tap opens the place.
	@Test
	public void textSearchListsMatchesAndOpensPlace() {
		PTG_Search search = openSearch();
		ListView list = searchFor(search, "Cattedrale");
		assertEquals("Cerca > Cattedrale", text(search, R.id.pathNameTxt));
		assertEquals(1, list.getCount());
		assertEquals("Cattedrale di Palermo", text(list.getChildAt(0), R.id.txtTitle));
		tapRow(list, 0);
		waitForPlace(search, Frag_Detail.class, "Cattedrale di Palermo");
	}

	// The category and type pickers open the chosen sub-category: a place list, or the Palermo screen for type 2.
	@Test
	public void pickersOpenChosenSubCategory() {
		PTG_Search search = openSearch();
		pick(search, "Cosa vedere", "Chiese e cattedrali");
		assertTrue(body(search) instanceof Frag_List);
		// The list fills asynchronously, so the test waits for its two places rather than
		// asserting at once.
		waitUntil(() -> list(search).getCount() == 2);
		// Palermo in breve opens the city page instead of a place list.
		pick(backToSearch(search), "Scopri Palermo", "Palermo in breve");
		waitForPlace(search, Frag_PalermoInfo.class, "Palermo");
	}

	// Names match by substring with ASCII case ignored; no match gives an empty list.
	@Test
	public void textSearchMatchesSubstringIgnoringCase() {
		PTG_Search search = openSearch();
		// "aTTEDr" matches "Cattedrale" only when case is ignored. "Siracusa" matches no stored
		// name and gives a list with no rows.
		ListView list = searchFor(search, "aTTEDr");
		assertEquals(1, list.getCount());
		assertEquals("Cattedrale di Palermo", text(list.getChildAt(0), R.id.txtTitle));
		assertEquals(0, searchFor(backToSearch(search), "Siracusa").getCount());
	}

	// A found Comune, island (and its boardings) or port opens its own place screen.
	@Test
	public void foundComuneIslandAndPortOpenTheirScreens() {
		PTG_Search search = openSearch();
		tapRow(searchFor(search, "Monreale"), 0);
		waitForPlace(search, Frag_Comuni.class, "Monreale");
		tapRow(searchFor(backToSearch(search), "Ustica"), 0);
		waitForPlace(search, Frag_Isole.class, "Ustica");
		// The island's boardings button also works when the island was reached from search,
		// opening the pier's screen.
		search.findViewById(R.id.imgBtnImbarchi).performClick();
		waitForPlace(search, Frag_Imbarchi_Detail.class, "Molo Vittorio Veneto - aliscafi");
		// "Porto di" is only a prefix of the name, and the result opens the port screen.
		tapRow(searchFor(backToSearch(search), "Porto di"), 0);
		waitForPlace(search, Frag_Category6.class, "Porto di Palermo");
	}

	private static PTG_Search openSearch() {
		PTG_Search search = next(startApp(), R.id.btn_search, PTG_Search.class);
		// Also waits for btnSearchText, because searchFor clicks it right after.
		waitUntil(() -> body(search) instanceof Frag_Search && search.findViewById(R.id.btnSearchText) != null);
		return search;
	}

	// Back keys up to the search screen
	private static PTG_Search backToSearch(PTG_Search search) {
		// Pops one screen per pass, however many there are, until the search form is back.
		while (!(body(search) instanceof Frag_Search))
			back(search);
		return search;
	}

	private static void waitForPlace(PTG_Search search, Class<? extends Fragment> screen, String name) {
		// Checks the title as well as the class, so an earlier screen of the same class does not
		// end the wait.
		waitUntil(() -> screen.isInstance(body(search)) && name.equals(text(body(search).getView(), R.id.txtTitle)));
	}

	private static ListView searchFor(PTG_Search search, String text) {
		((EditText) search.findViewById(R.id.searchText)).setText(text);
		search.findViewById(R.id.btnSearchText).performClick();
		// Idling the main looper lets the work posted by the click finish before the list is read.
		shadowOf(Looper.getMainLooper()).idle();
		return list(search);
	}

	private static void pick(PTG_Search search, String category, String type) {
		// The category is picked before the type. Each button opens a dialog, and choose answers
		// the latest one shown.
		search.findViewById(R.id.btnCategoria).performClick();
		choose(category);
		search.findViewById(R.id.btnTipologia).performClick();
		choose(type);
		search.findViewById(R.id.btnSearchType).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void choose(String item) {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		// The label must match a dialog item exactly, since its index in getItems is the position
		// that gets clicked.
		shadowOf(dialog).clickOnItem(Arrays.asList(shadowOf(dialog).getItems()).indexOf(item));
	}
}
