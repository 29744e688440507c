/*
 * Copies places received from a web service into the local database. On task completion it opens a
 * PlacesDataSource with the splash screen's static context and converts the result's places array
 * into DettaglioPlace objects through getWSPlaces. It then writes one record per place with
 * createPlacesObject and closes the source. The database is opened before parsing and closed
 * whether or not any places were found.
 */
package it.nornevio.android.palermotiguida;

import android.util.Log;

import it.nornevio.android.dao.PlacesDataSource;
import it.nornevio.android.model.DettaglioPlace;
import it.nornevio.android.utils.AppValues;
import it.nornevio.android.utils.HandleJSON;
import it.nornevio.android.wschan.TaskCompleteListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskStoreWSData implements TaskCompleteListener {

	@Override
	public void taskCompletionResult(JSONObject result) {
		PlacesDataSource gDB = new PlacesDataSource(
				PTG_Splashscreen.ctx);
		gDB.open();
		List<DettaglioPlace> listPl = this.getWSPlaces(result);
		// getWSPlaces returns null for a null result or a missing places array, and an empty list
		// for an empty array; both cases skip the insert loop.
		if (listPl != null && listPl.size() > 0) {
			for (DettaglioPlace dp : listPl) {
				gDB.createPlacesObject(dp.getId_place(), dp.getId_category(),
						dp.getName(), dp.getStreet(), dp.getLat(),
						dp.getLongit(), dp.getMainimage(),
						dp.getId_category_type(), dp.getDistance());
			}
			// Logs only the category id of the first stored place.
			Log.e("store","HO FINITO DI STORARE"+listPl.get(0).getId_category());
		}
		gDB.close();
		
		
	}

	private List<DettaglioPlace> getWSPlaces(JSONObject result) {
		JSONArray tmpArr;
		List<DettaglioPlace> listPlace = null;
		if (result != null) {
			try {
				tmpArr = result.getJSONArray(AppValues.JSON_NAME_PLACES);
				int len = tmpArr.length();
				// The list is created only after the places array has been found, so a missing key
				// leaves the method returning null.
				listPlace = new ArrayList<DettaglioPlace>();
				HandleJSON handle = new HandleJSON();
				for (int i = 0; i < len; i++) {
					JSONObject tmpObj = tmpArr.getJSONObject(i);
					listPlace.add(handle.populateDettaglioPlace(tmpObj));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return listPlace;
	}

}
