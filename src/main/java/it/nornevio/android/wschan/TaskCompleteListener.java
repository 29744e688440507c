/*
 * Callback through which WebServiceCommunicator hands its parsed JSON, or null on any failure,
 * back to the caller.
 */
package it.nornevio.android.wschan;

import org.json.JSONObject;

public interface TaskCompleteListener {

	public void taskCompletionResult(JSONObject result);
	
}
