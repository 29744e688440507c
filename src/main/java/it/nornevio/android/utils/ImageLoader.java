/*
 * Displays remote images without blocking the main thread: a call shows the memory-cached bitmap
 * at once or else the loader drawable, and a pool thread then reads the file cache or downloads,
 * posting the result back. The static maps and the pool of three threads are shared by every
 * instance.
 */
package it.nornevio.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows a remote image in an ImageView: the loader drawable first, then the bitmap downloaded off
 * the main thread. Images are kept in a memory cache and in files of the app's cache folder. A url
 * that cannot be read leaves the loader.
 */
public class ImageLoader {

	private static final Map<String, Bitmap> memoryCache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	// The url each view waits for, so a recycled row shows only its latest image
	private static final Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	private static final ExecutorService executorService = Executors.newFixedThreadPool(3);
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Context context;

	public ImageLoader(Context context) {
		this.context = context;
	}

	public void DisplayImage(final String url, int loader, final ImageView imageView) {
		// Recorded first, so a later call for the same view replaces the url a running task
		// compares against. Example: a view asks for A then B; A arriving late is cached but not
		// shown.
		imageViews.put(imageView, url);
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		imageView.setImageResource(loader);
		executorService.submit(new Runnable() {
			@Override
			public void run() {
				final Bitmap loaded = getBitmap(url);
				if (loaded == null)
					return;
				memoryCache.put(url, loaded);
				// Views may only be changed on the main thread, hence the post through the
				// main-looper handler.
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (url.equals(imageViews.get(imageView)))
							imageView.setImageBitmap(loaded);
					}
				});
			}
		});
	}

	// From the file cache, else downloaded into it
	private Bitmap getBitmap(String url) {
		File f = new File(context.getCacheDir(), String.valueOf(url.hashCode()));
		if (!f.exists()) {
			try {
				InputStream is = new URL(url).openStream();
				OutputStream os = new FileOutputStream(f);
				Utils.CopyStream(is, os);
				os.close();
				is.close();
			} catch (Exception e) {
				// Removes a partial file, so the next call downloads again instead of decoding a
				// truncated one.
				f.delete();
				return null;
			}
		}
		return BitmapFactory.decodeFile(f.getPath());
	}
}
