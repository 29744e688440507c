/*
 * Gives screen fragments a callback to override, a one-button modal error dialog and the
 * process-wide image loader, configured once by whichever fragment is created first.
 */
package it.nornevio.android.palermotiguida;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import it.nornevio.android.wschan.TaskCompleteListener;

import org.json.JSONObject;

/**
 * Base of every Frag_* screen: it keeps the last web service task, shows the error dialogs and
 * holds the Universal Image Loader used by the image pagers.
 */
public class PTG_Fragment extends Fragment implements TaskCompleteListener {

	// Ultimo task di comunicazione con il web service avviato
	protected AsyncTask aTask;

	/**
	 * getInstance returns one loader for the whole process, so the check in onCreate sees a
	 * configuration set by any earlier fragment.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The loader refuses to display before it has a configuration, so the first screen sets it
		if (!imageLoader.isInited()) {
			// The application context outlives the activity, so the shared loader holds no
			// reference to a screen that closes.
			imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity().getApplicationContext()));
		}
	}

	// Screens that start no request keep this empty handler
	@Override
	public void taskCompletionResult(JSONObject result) {
	}

	// Show a error message
	protected void showErrorDialog(int errorMsg) {
		// errorMsg is a string resource id; with cancel off only OK closes the dialog, and its
		// empty handler still lets the button dismiss it.
		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity());
		alertBuilder.setMessage(errorMsg)
		.setCancelable(false)
		.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
			}
		});
		alertBuilder.create().show();
	}
}
