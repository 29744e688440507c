/*
 * AsyncTask that performs one GET described by a WSParams and delivers the parsed JSON to a
 * TaskCompleteListener. onPreExecute shows a progress bar on the UI thread. doInBackground checks
 * connectivity, then downloads and parses on a worker thread. onPostExecute hides the bar and
 * passes the result, or null, to the listener. The full category list (REQ_CATALL) is saved to a
 * private file after a successful fetch and read back when offline; other requests made offline
 * only show an error dialog.
 */
package it.nornevio.android.wschan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.http.AndroidHttpClient;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import it.nornevio.android.R;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.json.JSONArray;
import org.json.JSONObject;

// Communicate with the web service - AsyncTask 
public class WebServiceCommunicator extends AsyncTask<WSParams,Void,JSONObject> {

	/**
	 * App-private file name shared by saveJsonToCache and readJsonFromCache.
	 */
	public static final String CACHE_FILE = "jsonCache";
	/**
	 * Must be an Activity: the progress bar lookup and runOnUiThread cast it.
	 */
	private Context parentContext;
	private TaskCompleteListener parent;

	public WebServiceCommunicator (Context mParentContext, TaskCompleteListener mParent){
		this.parentContext = mParentContext;
		this.parent = mParent;
	}

	@Override
	protected void onPreExecute(){
		super.onPreExecute();
		//Show a loading Bar
		try{
			((ProgressBar)((Activity) parentContext).findViewById(R.id.progressBar)).setVisibility(View.VISIBLE);
		}catch(final NullPointerException ex){}
	}

	@Override
	protected JSONObject doInBackground(WSParams ... mToSend) {

		// Only the first WSParams is used; any further arguments are ignored.
		WSParams toSend = mToSend[0];
		StringBuilder builder = new StringBuilder();

		// Stays null on every failure path, which is how the listener learns the request failed.
		JSONObject toReturn=null;

		// Check the internet connection
		if(!isOnline()){

			if(toSend.getRequestType()==WSParams.REQ_CATALL){
				// Get the local cache
				toReturn = readJsonFromCache();
			}else{
				// This runs on the worker thread, so showErrorDialog posts the dialog to the UI
				// thread.
				showErrorDialog(R.string.networkError);
			}

		}else{

			// Create a new Android HTTP Client
			AndroidHttpClient httpclient = AndroidHttpClient.newInstance(WSParams.USERAGENT);
			HttpGet httpget = new HttpGet(toSend.toString());
			try{
				// Execute the request
				HttpResponse response = httpclient.execute(httpget);
				// Get hold of the response entity 
				HttpEntity entity = response.getEntity();
				// Check status
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					// A Simple JSON Response Read
					BufferedReader reader = new BufferedReader(
							new InputStreamReader(entity.getContent()));
					String line = null;
					// readLine drops line breaks, so the body is joined into one line; this does
					// not change what the JSON parses to.
					while ((line = reader.readLine()) != null) {
						builder.append(line);
					}
					// Closing the input stream will trigger connection release
					entity.consumeContent();
					// A Simple JSONObject Creation
					String toParse = builder.toString();
					// A top-level JSON array is wrapped in an object under an empty key
					if(toParse.charAt(0)=='['){
						// An empty body makes charAt(0) throw, which the catch below turns into
						// the server error dialog.
						JSONArray tmp = new JSONArray(toParse);
						toReturn = new JSONObject();
						toReturn.put("", tmp);
					}else{
						toReturn = new JSONObject(toParse);
					}
					// The full category list is cached locally
					if(toSend.getRequestType()==WSParams.REQ_CATALL){
						// Saved only after parsing succeeds, so the file holds valid JSON. What is
						// written is the re-serialised object, including the wrapper when the
						// response was an array.
						saveJsonToCache(toReturn);
					}	
				} else {
					// A non-200 status is thrown so that it shares the catch block's null result
					// and dialog.
					throw new RuntimeException("Error communicating with the WebService");
				}

			} catch (Exception e) {
				// Any failure, whether network, status, parse or cache-write, ends here with a
				// null result.
				toReturn = null;
				showErrorDialog(R.string.serverError);
			} finally {
				// When HttpClient instance is no longer needed,
				// shut down the connection manager to ensure
				// immediate deallocation of all system resources
				httpclient.close();
			}

		}

		return toReturn;
	}

	// Read the local cache
	private JSONObject readJsonFromCache(){

		String toParse;
		JSONObject toReturn  = null;
		// If no online fetch has ever saved the file, openFileInput throws, and the user sees the
		// invalid-cache dialog and gets null.
		try {
			FileInputStream fis = parentContext.openFileInput(CACHE_FILE);
			ByteArrayOutputStream content = new ByteArrayOutputStream();
			byte[] readed = new byte[1024];
			int count;
			while ((count = fis.read(readed)) != -1) {
				content.write(readed, 0, count);
			}
			fis.close();
			// Decodes with the platform default charset, matching getBytes() in saveJsonToCache.
			toParse = content.toString();
			// Parsing as an object always matches what was saved, because array responses were
			// already wrapped before saving.
			toReturn = new JSONObject(toParse);
		}catch (Exception e) {
			toReturn=null;
			showErrorDialog(R.string.invalidCache);
		}
		return toReturn;
	}

	// Write the JSONObject on a file for a cache
	private void saveJsonToCache(JSONObject toSave){

		// Save the JSON response to a file
		FileOutputStream fos = null;
		try {
			// MODE_PRIVATE replaces any earlier cache rather than appending to it.
			fos = parentContext.openFileOutput(CACHE_FILE, Context.MODE_PRIVATE);
			fos.write(toSave.toString().getBytes());
			fos.close();
		} catch (Exception e) {
			// A partly written cache would not parse later, so it is not kept
			try { if (fos != null) fos.close(); } catch (Exception e2) {}
			parentContext.deleteFile(CACHE_FILE);
		}
	}

	// Show a error message
	private void showErrorDialog(final int errorMsg){
		// May be called from the worker thread, so the dialog is built inside a Runnable run
		// through runOnUiThread.
		Runnable showDiag = new Runnable() {
			@Override
			public void run() {
				android.app.AlertDialog.Builder alertBuilder = new android.app.AlertDialog.Builder(parentContext);  
				alertBuilder.setMessage(errorMsg)  
				.setCancelable(false)  
				.setPositiveButton("OK", new DialogInterface.OnClickListener(){  
					// Does nothing else. Because setCancelable(false) blocks back and outside
					// touches, this button is the only way to close the dialog.
					public void onClick(DialogInterface dialog, int id){ 
					}  
				});
				android.app.AlertDialog alert = alertBuilder.create();  
				alert.show();
			}};
			((Activity) parentContext).runOnUiThread(showDiag);
	}

	// Check internet status
	private boolean isOnline() {
		// Reports offline when there is no active network, or when the system service or context
		// is null.
		boolean online=false;
		try{
			ConnectivityManager cm = (ConnectivityManager) parentContext.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = cm.getActiveNetworkInfo();
			if (netInfo != null && netInfo.isConnected()) {
				online=true;
			}	
		}catch(NullPointerException e){
		}
		return online;
	}

	
	/**
	 * Runs on the UI thread after doInBackground, with its return value.
	 */
	@Override
	protected void onPostExecute(final JSONObject result) {
		// Remove the loader and return the result to the parent Activity/Fragment
		try{
			((ProgressBar)((Activity) parentContext).findViewById(R.id.progressBar)).setVisibility(View.GONE);
		}catch(NullPointerException ex){}
		// Called even when result is null, so listeners must check for null.
		parent.taskCompletionResult(result);

	}

	/**
	 * Fetches synchronously, so it must run off the main thread. Any failure is swallowed and
	 * returns null.
	 */
	public static Drawable loadImageFromWebOperations(String code) { 
		Drawable d = null;

		try { 
			// The size suffix is fixed here, unlike Utils.formatStringImg, which asks DisplayUtils
			// for the current format.
			InputStream is = (InputStream) new URL(WSParams.WEBSERVICE_IMG_URL+"/"+code+"-MainPictureAndroidXhdpi.jpg").getContent();

			d = Drawable.createFromStream(is, code);
			is.close();

		} catch (Exception e) { 
		} 
		return d; 
	} 


}
