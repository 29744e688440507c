/*
 * Chooses an image-size name from the default display's width in pixels. getFormat first calls
 * getSize to store the default Display in a static field. It then compares the width against
 * thresholds in ascending order and returns the name of the first band that fits.
 */
package it.nornevio.android.utils;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

public class DisplayUtils {
	
/**
 * Set by getSize and read by getFormat, so it holds the last display looked up.
 */
private static Display display;
	
	public static void getSize(Context ctx){
		WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
		display = wm.getDefaultDisplay();
	}
	
	public static String getFormat(Context ctx){
		DisplayUtils.getSize(ctx);
		String displaySize = "";
		// Widths up to 288 give MainPictureAndroid names and widths from 289 to 1200 give Slide1
		// names; for example 720 falls in the 601 to 900 band and gives Slide1Hdpi.
		if (display.getWidth()<=108){ //ldpi 0,75
			displaySize = "MainPictureAndroidLdpi";
		}
		else if (display.getWidth()<=144){ //mdpi 1
			displaySize = "MainPictureAndroidMdpi";
		}
		else if (display.getWidth()<=216){ //hdpi 1.5
			displaySize = "MainPictureAndroidHdpi";
		}
		else if (display.getWidth()<=288){ //xhdpi 2
			displaySize = "MainPictureAndroidXhdpi";
		}
		
		else if (display.getWidth()<=450){ //ldpi 0,75
			displaySize = "Slide1Ldpi";	
		}
		else if (display.getWidth()<=600){ //mdpi 1
			displaySize = "Slide1Mdpi";
		}
		else if (display.getWidth()<=900){ //hdpi 1.5
			displaySize = "Slide1Hdpi";
		}
		else if (display.getWidth()<=1200){ //xhdpi 2
			displaySize = "Slide1Xhdpi";
		}
		
		// A width above 1200 matches no band and returns the empty string.
		return displaySize;
	} 

}
