/*
 * Turns day and month numbers and opening hours into Italian text. formatDate copies a
 * DettaglioCategory1's opening days into an OrariApertura, converting them to weekday names
 * through convertDayIntToString. It also copies the morning and afternoon times and returns that
 * object's toString. Both converters map 1-based numbers to names and return an empty string
 * outside their range.
 */
package it.nornevio.android.utils;

import it.nornevio.android.model.DettaglioCategory1;
import it.nornevio.android.model.OrariApertura;

public class DateUtils {

	public static String formatDate(DettaglioCategory1 dett) {
		OrariApertura o = new OrariApertura();

		// Integer.valueOf turns the stored day into a number; for example a day of 3 becomes
		// Mercoledì.
		o.setDayOpenFrom(DateUtils.convertDayIntToString(Integer.valueOf(dett
				.getOpendayfrom())));
		o.setDayOpenTo(DateUtils.convertDayIntToString(Integer.valueOf(dett
				.getOpendayto())));
		o.setOpentimeamfrom(dett.getOpentimeamfrom());
		o.setOpentimeamto(dett.getOpentimeamto());
		o.setOpentimepmfrom(dett.getOpentimepmfrom());
		o.setOpentimepmto(dett.getOpentimepmto());

		// The final text layout is decided by OrariApertura.toString.
		return o.toString();
	}

	public static String convertDayIntToString(int dayInt) {
		// Monday is 1 and Sunday is 7; 0, 8 or any other value leaves the empty string.
		String dayString = "";

		switch (dayInt) {
		case 1:
			dayString = "Lunedì";
			break;
		case 2:
			dayString = "Martedì";
			break;
		case 3:
			dayString = "Mercoledì";
			break;
		case 4:
			dayString = "Giovedì";
			break;
		case 5:
			dayString = "Venerdì";
			break;
		case 6:
			dayString = "Sabato";
			break;
		case 7:
			dayString = "Domenica";
			break;

		default:
			break;
		}

		return dayString;
	}

	public static String convertMonthIntToString(int monthInt) {
		// Months 1 to 12 map to Italian three-letter abbreviations, for example 8 gives AGO; other
		// values give an empty string.
		String monthString = "";

		switch (monthInt) {
		case 1:
			monthString = "GEN";
			break;
		case 2:
			monthString = "FEB";
			break;
		case 3:
			monthString = "MAR";
			break;
		case 4:
			monthString = "APR";
			break;
		case 5:
			monthString = "MAG";
			break;
		case 6:
			monthString = "GIU";
			break;
		case 7:
			monthString = "LUG";
			break;
		case 8:
			monthString = "AGO";
			break;
		case 9:
			monthString = "SET";
			break;
		case 10:
			monthString = "OTT";
			break;
		case 11:
			monthString = "NOV";
			break;
		case 12:
			// Control falls through into default, which only breaks, so 12 still returns DIC.
			monthString = "DIC";

		default:
			break;
		}

		return monthString;
	}

}
