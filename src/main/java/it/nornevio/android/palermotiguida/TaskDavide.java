/*
 * Parses JSON results from finished web-service tasks and appends each parsed value to a static
 * jsonArrayDetail list held by a fragment class. The taskCompletionResult callback always writes
 * to Frag_Transport's list and hands the result to the parser as it arrives. Each static
 * workOnListFragN method writes to a different fragment's list and first skips a null result.
 * Every call builds a new HandleJSON and passes an empty string as the second argument to
 * readAndParseJSON.
 */
package it.nornevio.android.palermotiguida;

import it.nornevio.android.utils.HandleJSON;
import it.nornevio.android.wschan.TaskCompleteListener;

import org.json.JSONObject;

public class TaskDavide implements TaskCompleteListener {

	@Override
	public void taskCompletionResult(JSONObject result) {

		// Each completed task appends one more entry, so the list grows with every callback and
		// nothing here clears it.
		HandleJSON handle = new HandleJSON();
		Frag_Transport.jsonArrayDetail.add(handle.readAndParseJSON(result, ""));

	}

	/**
	 * The numbered variants differ only in their target list: 5 Transport, 6 Imbarchi, 7 Metro, 8
	 * ForzeOrdine, 9 Poste, 10 Consolati, 11 Banche.
	 */
	public static void workOnListFrag5(JSONObject result) {
		// A null result adds nothing, so the target list keeps its previous size.
		if (result != null) {
			HandleJSON handle = new HandleJSON();
			Frag_Transport.jsonArrayDetail
					.add(handle.readAndParseJSON(result, ""));
		}
	}

	public static void workOnListFrag6(JSONObject result) {
		if (result != null) {
			HandleJSON handle = new HandleJSON();
			Frag_Imbarchi.jsonArrayDetail
					.add(handle.readAndParseJSON(result, ""));
		}
	}

	public static void workOnListFrag7(JSONObject result) {
		if (result != null) {
			HandleJSON handle = new HandleJSON();
			Frag_Metro.jsonArrayDetail.add(handle.readAndParseJSON(result, ""));
		}
	}

	public static void workOnListFrag8(JSONObject result) {
		if (result != null) {
			HandleJSON handle = new HandleJSON();
			Frag_ForzeOrdine.jsonArrayDetail.add(handle.readAndParseJSON(
					result, ""));
		}
	}

	public static void workOnListFrag9(JSONObject result) {
		if (result != null) {
			HandleJSON handle = new HandleJSON();
			Frag_Poste.jsonArrayDetail.add(handle.readAndParseJSON(result, ""));
		}
	}

	public static void workOnListFrag10(JSONObject result) {
		if (result != null) {
			HandleJSON handle = new HandleJSON();
			Frag_Consolati.jsonArrayDetail.add(handle.readAndParseJSON(result,
					""));
		}
	}

	public static void workOnListFrag11(JSONObject result) {
		if (result != null) {
			HandleJSON handle = new HandleJSON();
			Frag_Banche.jsonArrayDetail
					.add(handle.readAndParseJSON(result, ""));
		}
	}

}
