/*
 * Drives the category screen through PTG_Home on Robolectric's paused main looper. A home button,
 * or a direct fragmentChangeHandler call, opens Frag_Cat. Its rows are read as "name | count"
 * strings, and tapping rows walks down to nested categories, lists or the info screen while the
 * breadcrumb text grows by one level per step. The header-image test first empties ImageLoader's
 * static memoryCache so the loader drawable can be seen before the downloaded bitmap. The
 * long-name test builds its own category JSON with the child helper instead of using the stored
 * data.
 */
package it.nornevio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import it.nornevio.android.palermotiguida.Frag_Cat;
import it.nornevio.android.palermotiguida.Frag_List;
import it.nornevio.android.palermotiguida.Frag_PalermoInfo;
import it.nornevio.android.palermotiguida.PTG_Home;
import it.nornevio.android.utils.ImageLoader;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** The category screen. */
public class CategoryTest extends AppTestBase {

	/** Header image (loader, then the downloaded one), sub-categories with counts, nested categories with breadcrumb. */
	@Test
	public void categoryShowsHeaderSubCategoriesAndNestedBreadcrumb() throws Exception {
		PTG_Home home = loaded(startApp());
		// A bitmap left in the static cache by an earlier load could be shown at once, skipping
		// the loader drawable that the next assertion expects.
		forgetLoadedImages();
		home.findViewById(R.id.btn_seeing).performClick();
		// Runs main-looper tasks one at a time, at most ten, stopping as soon as Frag_Cat is the
		// body, so the header can be checked before the image download has replaced the loader.
		for (int i = 0; i < 10 && !(body(home) instanceof Frag_Cat); i++)
			shadowOf(Looper.getMainLooper()).runOneTask();
		ImageView header = (ImageView) home.findViewById(R.id.catImg);
		assertEquals(R.drawable.circle_loader, shadowOf(header.getDrawable()).getCreatedFromResId());
		Bitmap image = BitmapFactory.decodeFile("stubs/data/img/maincategory/2.jpg");
		// Compared with sameAs, that is pixel by pixel, because the decoded file is a separate
		// Bitmap object from the one the header holds.
		waitUntil(() -> image.sameAs(((BitmapDrawable) header.getDrawable()).getBitmap()));
		assertEquals("Cosa vedere", text(home, R.id.catNameTxt));
		assertEquals(Arrays.asList("Chiese e cattedrali | 2", "Monumenti e palazzi | 3", "Musei e oratori | 2"),
				rows(list(home), R.id.catName, R.id.numItemTxt));
		// Row 2 is "Musei e oratori", a category with children, so another Frag_Cat opens; at that
		// depth the header image is gone and the breadcrumb shows both levels.
		tapRow(home, 2);
		assertTrue(body(home) instanceof Frag_Cat);
		assertEquals(View.GONE, home.findViewById(R.id.catImg).getVisibility());
		assertEquals("Cosa vedere > Musei e oratori", text(home, R.id.pathNameTxt));
		assertEquals(Arrays.asList("Musei | 1", "Oratori | 1"), rows(list(home), R.id.catName, R.id.numItemTxt));
		tapRow(home, 0);
		assertTrue(body(home) instanceof Frag_List);
		assertEquals("Cosa vedere > Musei e oratori > Musei", text(home, R.id.pathNameTxt));
	}

	/** A row opens the screen of its id_category_type (here 2, 3, 4, 6), lists with their breadcrumb. */
	@Test
	public void rowsRouteByCategoryType() {
		PTG_Home home = loaded(startApp());
		tap(home, R.id.btn_discover);
		assertEquals(Arrays.asList("Palermo in breve | 1", "Comuni della provincia | 3", "Isole | 2", "Porti | 2"),
				rows(list(home), R.id.catName, R.id.numItemTxt));
		Class<?>[] screens = { Frag_PalermoInfo.class, Frag_List.class, Frag_List.class, Frag_List.class };
		String[] paths = { null, "Scopri Palermo > Comuni della provincia", "Scopri Palermo > Isole", "Scopri Palermo > Porti" };
		for (int i = 0; i < screens.length; i++) {
			tapRow(home, i);
			assertEquals(screens[i], body(home).getClass());
			if (paths[i] != null)
				assertEquals(paths[i], text(home, R.id.pathNameTxt));
			tap(home, R.id.btn_back);
			assertTrue(body(home) instanceof Frag_Cat);
		}
	}

	/** Row names over 22 characters are cut (category and place rows); the count is cate_places unless it is "0". */
	@Test
	public void longNamesCutAndCountColumn() throws Exception {
		PTG_Home home = loaded(startApp());
		JSONObject cat = new JSONObject().put("id_category", 2).put("name", "Cosa vedere").put("parent_id", 1)
				.put("child", new JSONArray()
						.put(child(5, 1, "Musei archeologici e gallerie", "0", "1"))
						.put(child(7, 0, "Comuni della provincia", "3", "0"))
						.put(child(4, 1, "Monumenti", "2", "4")));
		// Screen code 1 with an empty path list shows cat as a Frag_Cat, as the waitUntil below
		// confirms.
		home.fragmentChangeHandler(1, cat, new ArrayList<String>());
		waitUntil(() -> body(home) instanceof Frag_Cat);
		// Worked example: "Musei archeologici e gallerie" has 29 characters, so it is cut to its
		// first 22 plus "...". Its cate_places "1" is the count. "Comuni della provincia" has
		// exactly 22 characters and is not cut; its cate_places is "0", so the count shown is
		// cate_cat, "3".
		assertEquals(Arrays.asList("Musei archeologici e g... | 1", "Comuni della provincia | 3", "Monumenti | 4"),
				rows(list(home), R.id.catName, R.id.numItemTxt));
		tapRow(home, 0);
		// The breadcrumb keeps the full category name; only the row text is shortened.
		assertEquals("Cosa vedere > Musei archeologici e gallerie", text(home, R.id.pathNameTxt));
		assertEquals(Arrays.asList("Museo archeologico reg..."), rows(list(home), R.id.txtTitle));
	}

	/**
	 * Every child gets parent_id 2, matching the id_category of the parent built in the test, and
	 * keeps both counts as strings.
	 */
	private static JSONObject child(int id, int type, String name, String cateCat, String catePlaces) throws Exception {
		return new JSONObject().put("id_category", id).put("id_category_type", type).put("name", name)
				.put("parent_id", 2).put("cate_cat", cateCat).put("cate_places", catePlaces);
	}

	private static void forgetLoadedImages() throws Exception {
		// memoryCache is static, so get(null) reads it without an instance, and clearing the map
		// affects every later load in this JVM.
		Field cache = ImageLoader.class.getDeclaredField("memoryCache");
		cache.setAccessible(true);
		((Map<?, ?>) cache.get(null)).clear();
	}
}
