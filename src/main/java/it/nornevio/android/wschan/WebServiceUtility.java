package it.nornevio.android.wschan;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.http.AndroidHttpClient;
import android.os.AsyncTask;

import it.nornevio.android.palermotiguida.TaskDavide;
import it.nornevio.android.utils.AppValues;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * AsyncTask to perform the WebService operations asynchronously, without blocking
 * the UI.
 */
public class WebServiceUtility extends
		AsyncTask<WSParams, Void, JSONObject> {

	private Context parentContext;
	private TaskCompleteListener parent;

	public WebServiceUtility(Context mParentContext, TaskCompleteListener mParent) {
		parentContext = mParentContext;
		parent = mParent; /** Currently unused. **/
	}

	@Override
	public JSONObject doInBackground(WSParams... mToSend) {
		// Only the first parameter is read; calling with none throws.
		final WSParams toSend = mToSend[0];
		final StringBuilder builder = new StringBuilder();

		// Stays null when offline.
		JSONObject toReturn = null;

		/**
		 * If we are not connected to any network, we don't perform any
		 * WebService connection. So we need to manually check if a connection
		 * is active or not.
		 */
		if (!isOnline()) {
		} else {
			/** We have an active connection, so create a new HTTP client connection. */
			final AndroidHttpClient httpclient = AndroidHttpClient
					.newInstance("PalermoTiGuida Android");
			/** Define a new GET query with the WebServiceParameters object. */
			final HttpGet httpget = new HttpGet(toSend.toString());
			
			try {
				/** The response we get back from the server also has to be JSON. */
				final HttpResponse response = httpclient.execute(httpget);
				final HttpEntity entity = response.getEntity();

				final int status = response.getStatusLine().getStatusCode();

				if (status == HttpStatus.SC_OK) {
					final BufferedReader reader = new BufferedReader(
							new InputStreamReader(entity.getContent()));

					String line = "";
					while ((line = reader.readLine()) != null) {
						builder.append(line);
					}
					
					entity.consumeContent();
					String JSONValue = builder.toString();
					
					// A top-level array is wrapped in a new object under the key "", so the result
					// is always a JSONObject; an empty body makes charAt(0) throw, which ends in
					// null below.
					if(JSONValue.charAt(0)=='[') {
						JSONArray tmp = new JSONArray(builder.toString());	
						toReturn = new JSONObject();
						toReturn.put("", tmp);
					}
					else {
						toReturn = new JSONObject(builder.toString());
					}
				} else
					throw new RuntimeException(
							"Error communicating with the WebService");
			} catch (Exception e) {
				// A network error, a non-200 status or unparsable JSON all end as a null result,
				// not an exception.
				toReturn = null;
			} finally {
				// In finally so the client is closed on success and failure alike.
				httpclient.close();
			}
			
			// The TaskDavide handlers run here on the background thread, only for types 5 to 11;
			// other types are only returned.
			if(toReturn != null) {
				switch(toSend.getType()) {
				case AppValues.JSON_CAT_5:
					TaskDavide.workOnListFrag5(toReturn);
					break;
				case AppValues.JSON_CAT_6:
					TaskDavide.workOnListFrag6(toReturn);
					break;
				case AppValues.JSON_CAT_7:
					TaskDavide.workOnListFrag7(toReturn);
					break;
				case AppValues.JSON_CAT_8:
					TaskDavide.workOnListFrag8(toReturn);
					break;
				case AppValues.JSON_CAT_9:
					TaskDavide.workOnListFrag9(toReturn);
					break;
				case AppValues.JSON_CAT_10:
					TaskDavide.workOnListFrag10(toReturn);
					break;
				case AppValues.JSON_CAT_11:
					TaskDavide.workOnListFrag11(toReturn);
					break;
				default:
					break;
				}
			}		
			
		}

		return toReturn;

	}

	/**
	 * Check if there is any connectivity.
	 */
	private boolean isOnline() {
		boolean connected = false;

		try {
			final ConnectivityManager cm = (ConnectivityManager) parentContext
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			final NetworkInfo netInfo = cm.getActiveNetworkInfo();
			if (netInfo != null && netInfo.isConnected()) {
				connected = true;
			}
		} catch (NullPointerException e) {
			// A null context or missing service counts as offline.
			connected = false;
		}

		return connected;
	}
}
