package it.nornevio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Fragment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import it.nornevio.android.dao.PlacesDataSource;
import it.nornevio.android.palermotiguida.Frag_Category6;
import it.nornevio.android.palermotiguida.Frag_Comuni;
import it.nornevio.android.palermotiguida.Frag_Detail;
import it.nornevio.android.palermotiguida.Frag_Imbarchi_Detail;
import it.nornevio.android.palermotiguida.Frag_Isole;
import it.nornevio.android.palermotiguida.Frag_List;
import it.nornevio.android.palermotiguida.Frag_PalermoInfo;
import it.nornevio.android.palermotiguida.Frag_Search;
import it.nornevio.android.palermotiguida.PTG_Home;
import it.nornevio.android.palermotiguida.PTG_Search;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 8: the search screen opened from the home bar. */
public class SearchTest extends AppTestBase {

	// Text search lists the matching places under "Cerca > text"; a tap opens the place.
	@Test
	public void textSearchListsMatchesAndOpensPlace() {
		PTG_Search search = openSearch();
		ListView list = searchFor(search, "Cattedrale");
		assertEquals("Cerca > Cattedrale", ((TextView) search.findViewById(R.id.pathNameTxt)).getText().toString());
		assertEquals(1, list.getCount());
		assertEquals("Cattedrale di Palermo", title(list.getChildAt(0)));
		shadowOf(list).performItemClick(0);
		waitForPlace(search, Frag_Detail.class, "Cattedrale di Palermo");
	}

	// The category and type pickers open the chosen sub-category: a place list, or the Palermo screen for type 2.
	@Test
	public void pickersOpenChosenSubCategory() {
		PTG_Search search = openSearch();
		pick(search, "Cosa vedere", "Chiese e cattedrali");
		assertTrue(body(search) instanceof Frag_List);
		waitUntil(() -> ((ListView) search.findViewById(R.id.listItems)).getCount() == 2);
		pick(back(search), "Scopri Palermo", "Palermo in breve");
		waitForPlace(search, Frag_PalermoInfo.class, "Palermo");
	}

	// Names match by substring with ASCII case ignored; no match gives an empty list.
	@Test
	public void textSearchMatchesSubstringIgnoringCase() {
		PTG_Search search = openSearch();
		ListView list = searchFor(search, "aTTEDr");
		assertEquals(1, list.getCount());
		assertEquals("Cattedrale di Palermo", title(list.getChildAt(0)));
		assertEquals(0, searchFor(back(search), "Siracusa").getCount());
	}

	// A found Comune, island (and its boardings) or port opens its own place screen.
	@Test
	public void foundComuneIslandAndPortOpenTheirScreens() {
		PTG_Search search = openSearch();
		shadowOf(searchFor(search, "Monreale")).performItemClick(0);
		waitForPlace(search, Frag_Comuni.class, "Monreale");
		shadowOf(searchFor(back(search), "Ustica")).performItemClick(0);
		waitForPlace(search, Frag_Isole.class, "Ustica");
		search.findViewById(R.id.imgBtnImbarchi).performClick();
		waitForPlace(search, Frag_Imbarchi_Detail.class, "Molo Vittorio Veneto - aliscafi");
		shadowOf(searchFor(back(search), "Porto di")).performItemClick(0);
		waitForPlace(search, Frag_Category6.class, "Porto di Palermo");
	}

	private static PTG_Search openSearch() {
		PTG_Home home = startApp();
		home.findViewById(R.id.btn_search).performClick();
		PTG_Search search = next(home, PTG_Search.class);
		waitUntil(() -> body(search) instanceof Frag_Search && search.findViewById(R.id.btnSearchText) != null);
		return search;
	}

	private static Fragment body(PTG_Search search) {
		return search.getFragmentManager().findFragmentById(R.id.frag_body);
	}

	// Back keys up to the search screen, popped as the platform does (Robolectric's Activity.onBackPressed only finishes)
	private static PTG_Search back(PTG_Search search) {
		while (!(body(search) instanceof Frag_Search))
			search.getFragmentManager().popBackStackImmediate();
		return search;
	}

	private static void waitForPlace(PTG_Search search, Class<? extends Fragment> screen, String name) {
		waitUntil(() -> screen.isInstance(body(search)) && name.equals(title(body(search).getView())));
	}

	private static String title(View view) {
		return ((TextView) view.findViewById(R.id.txtTitle)).getText().toString();
	}

	private static ListView searchFor(PTG_Search search, String text) {
		((EditText) search.findViewById(R.id.searchText)).setText(text);
		search.findViewById(R.id.btnSearchText).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return (ListView) search.findViewById(R.id.listItems);
	}

	private static void pick(PTG_Search search, String category, String type) {
		search.findViewById(R.id.btnCategoria).performClick();
		choose(category);
		search.findViewById(R.id.btnTipologia).performClick();
		choose(type);
		search.findViewById(R.id.btnSearchType).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void choose(String item) {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(dialog).clickOnItem(Arrays.asList(shadowOf(dialog).getItems()).indexOf(item));
	}
}
