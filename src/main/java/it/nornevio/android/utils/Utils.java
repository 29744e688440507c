/*
 * Static helpers shared by the app: a stream copy, a distance label formatter, and builders for
 * image URLs under WSParams.WEBSERVICE_IMG_URL.
 */
package it.nornevio.android.utils;

import android.content.Context;

import it.nornevio.android.wschan.WSParams;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Utils {
	
	// Common Utils used troughout the project
	public static void CopyStream(InputStream is, OutputStream os) throws IOException
	{
		final int buffer_size=1024;
		byte[] bytes=new byte[buffer_size];
		// Copies until read returns -1. Neither stream is flushed or closed here, so the caller
		// owns both.
		for(;;)
		{
			int count=is.read(bytes, 0, buffer_size);
			if(count==-1)
				break;
			os.write(bytes, 0, count);
		}
	}
	
	// Truncate the distance to 2 decimal places, if it has more
	public static String formatDistance(String s) {
		// Truncates rather than rounds, keeping at most two digits after the dot. For example,
		// "3.14159" becomes "3.14", "3.1" stays "3.1" because min(3, 4) = 3, and "12" has no dot
		// and is left whole. A null argument throws.
		String distance = s.indexOf(".") < 0 ? s : s.substring(0, Math.min(s.length(), s.indexOf(".") + 3));
		distance += " Km";
		return distance;
	}
	
	// Build the image URLs, optionally for the current display format
	public static String formatStringMainImg(String object, Context context){
		// Main-category pictures live under the /maincategory path; the size suffix comes from
		// DisplayUtils.getFormat.
		return WSParams.WEBSERVICE_IMG_URL+WSParams.STR_REQ_IMG_MAINCATEGORY+"/"+object+"-"+DisplayUtils.getFormat(context)+".jpg";
	}

	public static String formatStringMainImgFormat(String object, String format){
		return WSParams.WEBSERVICE_IMG_URL+WSParams.STR_REQ_IMG_MAINCATEGORY+"/"+object+"-"+format+".jpg";
	}
	
	public static String formatStringImg(String object, Context context){
		return WSParams.WEBSERVICE_IMG_URL+"/"+object+"-"+DisplayUtils.getFormat(context)+".jpg";
	}

	public static String formatStringImgFormat(String object, String format){
		return WSParams.WEBSERVICE_IMG_URL+"/"+object+"-"+format+".jpg";
	}

	/**
	 * Pin images are PNG files under /pinpoint and carry no size suffix.
	 */
	public static String formatStringPinImg(String object){
		return WSParams.WEBSERVICE_IMG_URL+"/pinpoint/"+object+".png";
	}
	 
	 
}
