/*
 * Pins down when HandleJSON returns null instead of an object: a place without distance, a
 * category holding only its id, a null input, and wrapped arrays that are empty, hold non-objects
 * or sit under a different key.
 */
package it.nornevio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import it.nornevio.android.utils.HandleJSON;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** The null results that every screen's parsing rests on. */
public class HandleJSONTest extends AppTestBase {

	private final HandleJSON handle = new HandleJSON();

	@Test
	public void missingOrBadDataGivesNull() throws Exception {
		JSONObject place = new JSONObject("{\"id_place\":\"201\",\"id_category\":\"3\",\"id_category_type\":\"1\",\"name\":\"Cattedrale\","
				+ "\"street\":\"Corso\",\"lat\":\"38.1\",\"longit\":\"13.3\",\"mainimage\":null,\"distance\":\"1.20\"}");
		assertEquals("Cattedrale", handle.populateDettaglioPlace(place).getName());
		// A JSON null mainimage comes back as the four-letter text "null", not as a null
		// reference.
		assertEquals("null", handle.populateDettaglioPlace(place).getMainimage());
		place.remove("distance");
		// Removing only distance makes the whole place parse give null.
		assertNull(handle.populateDettaglioPlace(place));
		assertNull(handle.populateDettaglioCategory(new JSONObject("{\"id_category\":\"2\"}")));
		assertNull(handle.populateDettaglioPlace(null));
	}

	@Test
	public void wrappedArraysAreReadOnlyWhenWellFormed() throws Exception {
		// The array is stored under the empty-string key, and that same key is passed to read it
		// back.
		JSONObject answer = new JSONObject().put("", new JSONArray("[{\"a\":1},{\"a\":2}]"));
		// readAndParseJSON yields the first element, whose a is 1.
		assertEquals(1, handle.readAndParseJSON(answer, "").getInt("a"));
		assertNull(handle.readAndParseJSON(new JSONObject().put("", new JSONArray()), ""));
		// Asking for a key the object lacks gives null, not an exception.
		assertNull(handle.readAndParseJSON(answer, "places"));
		assertEquals(2, handle.readAndParseJSONArrayToArrayList(answer, "").size());
		assertEquals(0, handle.readAndParseJSONArrayToArrayList(new JSONObject().put("places", new JSONArray()), "places").size());
		// An array holding the number 1 instead of objects gives null, not a partial list.
		assertNull(handle.readAndParseJSONArrayToArrayList(new JSONObject().put("places", new JSONArray("[1]")), "places"));
		assertNull(handle.readAndParseJSONArrayToArrayList(answer, "places"));
	}
}
