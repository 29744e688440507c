/*
 * Fills the metro screen with details fetched in two rounds of web-service calls.
 * onActivityCreated sends one request for the places of the category named in the "json" argument.
 * taskCompletionResult turns the "places" in that answer into DettaglioPlace objects and starts a
 * background task that requests each place's detail. The details gather in the static
 * jsonArrayDetail, and onPostExecute writes the resulting DettaglioCategory7 into the text views
 * in one asset font.
 */
package it.nornevio.android.palermotiguida;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import it.nornevio.android.R;
import it.nornevio.android.model.DettaglioCategory7;
import it.nornevio.android.model.DettaglioPlace;
import it.nornevio.android.utils.AppValues;
import it.nornevio.android.utils.HandleJSON;
import it.nornevio.android.wschan.WSParams;
import it.nornevio.android.wschan.WebServiceCommunicator;
import it.nornevio.android.wschan.WebServiceUtility;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Frag_Metro extends PTG_Fragment {

	/**
	 * Static, so every instance of this fragment shares it; each background run replaces it with a
	 * new empty list before its requests start.
	 */
	static ArrayList<JSONObject> jsonArrayDetail;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater
				.inflate(R.layout.fragment_metro, container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// If the argument cannot be parsed, catId stays 0 and the request is still sent with id
		// 0.
		int catId = 0;
		try {
			JSONObject catInfo = new JSONObject(getArguments().getString("json"));
			catId = catInfo.getInt("id_category");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The request carries the language, the category id and the stored latitude and longitude.
		WSParams params = new WSParams(WSParams.REQ_PLACEBYCAT)
				.setLanguage(AppValues.LANGUAGE).setId(catId)
				.setLatit(AppValues.POSITION_LAT)
				.setLongit(AppValues.POSITION_LONG);

		// asynctask con parametri per recuperare i dati della metro
		new WebServiceCommunicator(getActivity(), this).execute(params);

	}

	@Override
	public void taskCompletionResult(JSONObject result) { // risultato
															// dell'asynctask
															// con i dati della
															// place
															// selezionata
		if (result != null) {
			Activity curActivity = getActivity();
			if (curActivity != null) {
				// Final so the anonymous task below can use the same parser instance on its
				// background thread.
				final HandleJSON handle = new HandleJSON();
				ArrayList<JSONObject> jsonArray = handle
						.readAndParseJSONArrayToArrayList(result, "places");
				final ArrayList<DettaglioPlace> listDettaglioPlaces = new ArrayList<DettaglioPlace>();

				for (JSONObject jo : jsonArray) {
					DettaglioPlace detPlace = handle
							.populateDettaglioPlace(jo);
					listDettaglioPlaces.add(detPlace);
				}

				// The detail requests are made off the UI thread, and the screen is filled once all
				// have answered.
				new AsyncTask<Void, Void, DettaglioCategory7>() {
					@Override
					protected DettaglioCategory7 doInBackground(Void... none) {
						// Reset on the background thread before the loop, so details from an
						// earlier run are not mixed in.
						jsonArrayDetail = new ArrayList<JSONObject>();

						for (DettaglioPlace dp : listDettaglioPlaces) {

							// id_place and id_category_type are held as strings and parsed to int
							// here, one request per place.
							WSParams params = new WSParams(WSParams.REQ_PLACEBYID)
									.setLanguage(AppValues.LANGUAGE)
									.setId(Integer.valueOf(dp.getId_place()))
									.setType(
											Integer.valueOf(dp
													.getId_category_type()));

							// Made here one after the other, so each answer is in jsonArrayDetail before
							// the next request starts.
							new WebServiceUtility(getActivity(), null)
									.doInBackground(params);

						}

						// Each pass overwrites detCat7, so only the last detail survives: with
						// three answers, the screen shows the third place's values.
						DettaglioCategory7 detCat7 = null;

						for (JSONObject jo : jsonArrayDetail) {
							detCat7 = handle.populateDettaglioCategory7(jo);
						}
						return detCat7;
					}

					@Override
					protected void onPostExecute(DettaglioCategory7 detCat7) {
						Activity curActivity = getActivity();
						// detCat7 stays null when jsonArrayDetail is empty, and then no field is
						// touched; nor is any once the fragment is detached.
						if (detCat7 != null && curActivity != null) {
							// The font is loaded from assets on each completion and is applied
							// only to the views whose field is filled.
							Typeface font = Typeface.createFromAsset(
									curActivity.getAssets(), "Qlassik_TB.ttf");

							// Each field is written only when it is non-null and non-empty;
							// otherwise the value view and its label keep what the layout gives
							// them.
							if (detCat7.getName() != null
									&& !"".equals(detCat7.getName())) {
								((TextView) curActivity.findViewById(R.id.txtTitle))
										.setText(detCat7.getName());
								((TextView) curActivity.findViewById(R.id.txtTitle))
										.setTypeface(font);
							}

							// The label gets the font only together with its value, so labels of
							// empty fields keep the layout's typeface.
							if (detCat7.getStationno() != null
									&& !"".equals(detCat7.getStationno())) {
								((TextView) curActivity
										.findViewById(R.id.txtNumStation))
										.setText(detCat7.getStationno());
								((TextView) curActivity
										.findViewById(R.id.txtNumStation))
										.setTypeface(font);
								((TextView) curActivity
										.findViewById(R.id.lblNumStazioni))
										.setTypeface(font);
							}

							if (detCat7.getStops() != null
									&& !"".equals(detCat7.getStops())) {
								((TextView) curActivity.findViewById(R.id.txtFermate))
										.setText(detCat7.getStops());
								((TextView) curActivity.findViewById(R.id.txtFermate))
										.setTypeface(font);
								((TextView) curActivity.findViewById(R.id.lblFermate))
										.setTypeface(font);
							}

							if (detCat7.getPriceurban() != null
									&& !"".equals(detCat7.getPriceurban())) {
								((TextView) curActivity
										.findViewById(R.id.txtTarifMedUrb))
										.setText(detCat7.getPriceurban());
								((TextView) curActivity
										.findViewById(R.id.txtTarifMedUrb))
										.setTypeface(font);
								((TextView) curActivity
										.findViewById(R.id.lblTarifMedUrb))
										.setTypeface(font);
							}

							// The airport fare is the last of the five fields, all handled in the
							// same way.
							if (detCat7.getPriceairport() != null
									&& !"".equals(detCat7.getPriceairport())) {
								((TextView) curActivity
										.findViewById(R.id.txtTarifAereoporto))
										.setText(detCat7.getPriceairport());
								((TextView) curActivity
										.findViewById(R.id.txtTarifAereoporto))
										.setTypeface(font);
								((TextView) curActivity
										.findViewById(R.id.lblTarifAereo))
										.setTypeface(font);
							}

						}
					}
				}.execute();

			}

		}
	}

}
