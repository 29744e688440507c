/*
 * Maps an integer category id to the drawable resource used as its map marker through a single
 * switch, so the result is always a drawable id: any id without its own case gets marker_0.
 */
package it.nornevio.android.utils;

import it.nornevio.android.R;

public class MarkerUtils {
	
	// Convert a category id into the matching marker resource
	public static int convertIntToResource(int id_category) {
		int imgResId;
		// The cases are not contiguous. Ids 0, 1, 2, 12, 19, 27, 30 to 34, 36 to 39, any id above
		// 65 and any negative id have no case and fall to the default. For example, 12 gives
		// marker_0 while 13 gives marker_13.
		switch (id_category) {


		case 3:
			imgResId = R.drawable.marker_3; 
			break;
		case 4:
			imgResId = R.drawable.marker_4; 
			break;
		case 5:
			imgResId = R.drawable.marker_5; 
			break;
		case 6:
			imgResId = R.drawable.marker_6; 
			break;
		case 7:
			imgResId = R.drawable.marker_7; 
			break;
		case 8:
			imgResId = R.drawable.marker_8; 
			break;
		case 9:
			imgResId = R.drawable.marker_9; 
			break;
		case 10:
			imgResId = R.drawable.marker_10; 
			break;
		case 11:
			imgResId = R.drawable.marker_11; 
			break;
		case 13:
			imgResId = R.drawable.marker_13; 
			break;
		case 14:
			imgResId = R.drawable.marker_14; 
			break;
		case 15:
			imgResId = R.drawable.marker_15; 
			break;
		case 16:
			imgResId = R.drawable.marker_16; 
			break;
		case 17:
			imgResId = R.drawable.marker_17; 
			break;
		case 18:
			imgResId = R.drawable.marker_18; 
			break;
		case 20:
			imgResId = R.drawable.marker_20; 
			break;
		case 21:
			imgResId = R.drawable.marker_21; 
			break;
		case 22:
			imgResId = R.drawable.marker_22; 
			break;
		case 23:
			imgResId = R.drawable.marker_23; 
			break;
		case 24:
			imgResId = R.drawable.marker_24; 
			break;
		case 25:
			imgResId = R.drawable.marker_25; 
			break;
		case 26:
			imgResId = R.drawable.marker_26; 
			break;
		case 28:
			imgResId = R.drawable.marker_28; 
			break;
		case 29:
			imgResId = R.drawable.marker_29; 
			break;
		case 35:
			imgResId = R.drawable.marker_35; 
			break;
		case 40:
			imgResId = R.drawable.marker_40; 
			break;
		case 41:
			imgResId = R.drawable.marker_41; 
			break;
		case 42:
			imgResId = R.drawable.marker_42; 
			break;
		case 43:
			imgResId = R.drawable.marker_43; 
			break;
		case 44:
			imgResId = R.drawable.marker_44; 
			break;
		case 45:
			imgResId = R.drawable.marker_45; 
			break;
		case 46:
			imgResId = R.drawable.marker_46; 
			break;
		case 47:
			imgResId = R.drawable.marker_47; 
			break;
		case 48:
			imgResId = R.drawable.marker_48; 
			break;
		case 49:
			imgResId = R.drawable.marker_49; 
			break;
		case 50:
			imgResId = R.drawable.marker_50; 
			break;
		case 51:
			imgResId = R.drawable.marker_51; 
			break;
		case 52:
			imgResId = R.drawable.marker_52; 
			break;
		case 53:
			imgResId = R.drawable.marker_53; 
			break;
		case 54:
			imgResId = R.drawable.marker_54; 
			break;
		case 55:
			imgResId = R.drawable.marker_55; 
			break;
		case 56:
			imgResId = R.drawable.marker_56; 
			break;
		case 57:
			imgResId = R.drawable.marker_57; 
			break;
		case 58:
			imgResId = R.drawable.marker_58; 
			break;
		case 59:
			imgResId = R.drawable.marker_59; 
			break;
		case 60:
			imgResId = R.drawable.marker_60; 
			break;
		case 61:
			imgResId = R.drawable.marker_61; 
			break;
		case 62:
			imgResId = R.drawable.marker_62; 
			break;
		case 63:
			imgResId = R.drawable.marker_63; 
			break;
		case 64:
			imgResId = R.drawable.marker_64; 
			break;
		case 65:
			imgResId = R.drawable.marker_65; 
			break;
		// Fallback for every unlisted id, so callers never need to handle a missing resource; a
		// new category shows marker_0 until a case is added here.
		default:
			imgResId = R.drawable.marker_0; 
			break;
		}
		// The value is an R.drawable id, not a Drawable, so callers resolve it themselves through
		// Resources or a marker API.
		return imgResId;
	}
}
