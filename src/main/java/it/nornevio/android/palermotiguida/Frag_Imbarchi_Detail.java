/*
 * Detail view of one place. The id_category of the "json" argument is sent as the id of a
 * REQ_PLACEBYID request with type JSON_CAT_6. The reply is parsed into a DettaglioCategory6, whose
 * fields fill the text views, along with the distance from the stored position in km. Two handlers
 * are then set: btnMoreInfo toggles the extra-info panel with its label and icon, and imgCall
 * opens PTG_Around centred on the place. Both handlers read curActivity, which is set when the
 * reply arrives.
 */
package it.nornevio.android.palermotiguida;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import it.nornevio.android.R;
import it.nornevio.android.model.DettaglioCategory6;
import it.nornevio.android.utils.AppValues;
import it.nornevio.android.utils.HandleJSON;
import it.nornevio.android.wschan.WSParams;
import it.nornevio.android.wschan.WebServiceCommunicator;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Detail screen for one place. It sends request REQ_PLACEBYID with category type 6, fills the text
 * views and wires the more-info and map buttons.
 */
public class Frag_Imbarchi_Detail extends PTG_Fragment {
	
	String catName = null;
	ArrayList<String> prevNames = null;
	static ArrayList<JSONObject> jsonArrayDetail;
	/**
	 * Tells whether layoutInfo is shown. It is set true when the reply is handled, so the first
	 * tap on btnMoreInfo hides the panel.
	 */
	private boolean showedAll;
	/**
	 * Activity captured when the reply arrived, used by the click handlers.
	 */
	private Activity curActivity;

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, 
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_imbarchi_detail, 
				container, false);		
		
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		int id = 0;
		
		try {
			
			JSONObject json = new JSONObject(getArguments().getString("json"));
			// If the argument cannot be parsed, id stays 0 and the request is still sent.
			id = json.getInt("id_category");
			prevNames = getArguments().getStringArrayList("prevName");
			catName = json.getString("name");
			
			Typeface.createFromAsset(getActivity().getAssets(), 
					"Qlassik_TB.ttf");
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
				
		WSParams params = new WSParams(WSParams.REQ_PLACEBYID)
								.setLanguage(AppValues.LANGUAGE)
								.setId(id)
								.setType(AppValues.JSON_CAT_6);
			
		WebServiceCommunicator wsCommunicator = new WebServiceCommunicator(getActivity(), this);
		wsCommunicator.execute(params);				
		
	}

	@Override
	public void taskCompletionResult(JSONObject result) {
		
		if(result != null) {
			
			curActivity = getActivity();
			// Detached before the reply came: there are no views to fill.
			if(curActivity == null) return;
			HandleJSON handle = new HandleJSON();
			JSONObject json = handle.readAndParseJSON(result, "");
			final DettaglioCategory6 dett = handle.populateDettaglioCategory6(json);

			
			Typeface customFont = Typeface.createFromAsset(curActivity.getAssets(), 
					"Qlassik_TB.ttf");
			
			TextView txtTitle = (TextView) curActivity.findViewById(R.id.txtTitle);
			TextView txtPresso = (TextView) curActivity.findViewById(R.id.txtPresso);
			TextView txtDistante = (TextView) curActivity.findViewById(R.id.txtDistante);
			TextView txtStreet = (TextView) curActivity.findViewById(R.id.txtStreet);
			TextView txtPhone = (TextView) curActivity.findViewById(R.id.txtPhone);
			TextView txtWebsite = (TextView) curActivity.findViewById(R.id.txtWebsite);
			TextView txtOtherInfo = (TextView) curActivity.findViewById(R.id.txtOtherInfo);
			
			// Commas are turned into dots before parsing, because Double.valueOf rejects a decimal
			// comma; "38,12" reads as 38.12.
			double lat = Double.valueOf(dett.getLat().replaceAll(",", "."));
			double longit = Double.valueOf(dett.getLongit().replaceAll(",", "."));
			Location place = new Location("");
			place.setLatitude(lat);
			place.setLongitude(longit);
			
			Location myPosition = new Location("");
			myPosition.setLatitude(AppValues.POSITION_LAT);
			myPosition.setLongitude(AppValues.POSITION_LONG);
			
			// distance in km, truncated to at most two decimals
			String km = String.valueOf(place.distanceTo(myPosition) / 1000f);
			// distanceTo gives metres, so 1234.56 m becomes "1.23456". Then indexOf(".") is 1 and
			// the end is 4, which gives "1.23". A shorter value such as "0.5" is kept whole by
			// Math.min.
			String distance = km.substring(0, Math.min(km.length(), km.indexOf(".") + 3));
			
			txtTitle.setText(dett.getName());
			txtPresso.setText(dett.getCity());
			txtDistante.setText(distance + " km");
			txtStreet.setText(dett.getStreet());
			txtPhone.setText("Telefono: " + dett.getPhone1());
			txtWebsite.setText(dett.getWebsite());
			txtOtherInfo.setText(dett.getDescription());
			
			txtTitle.setTypeface(customFont);
			txtPresso.setTypeface(customFont);
			txtDistante.setTypeface(customFont);
			txtStreet.setTypeface(customFont);
			txtPhone.setTypeface(customFont);
			txtWebsite.setTypeface(customFont);
			
			((TextView) curActivity.findViewById(R.id.lblMoreInfo)).setTypeface(customFont);
			((TextView) curActivity.findViewById(R.id.lblOtherInfo)).setTypeface(customFont);
			
			showedAll = true;
			
			((ImageButton) curActivity.findViewById(R.id.btnMoreInfo)).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Each tap flips the panel. Visible becomes GONE with the plus icon and "Più
					// informazioni"; hidden becomes VISIBLE with the minus icon and "Meno
					// informazioni".
					if(showedAll) {
						((LinearLayout) curActivity.findViewById(R.id.layoutInfo)).setVisibility(View.GONE);
						((TextView) curActivity.findViewById(R.id.lblMoreInfo)).setText("Più informazioni");
						((ImageView) curActivity.findViewById(R.id.imgMoreInfo)).setImageResource(R.drawable.xx_btn_plus);
						showedAll = false;
					} else {
						((LinearLayout) curActivity.findViewById(R.id.layoutInfo)).setVisibility(View.VISIBLE);
						((TextView) curActivity.findViewById(R.id.lblMoreInfo)).setText("Meno informazioni");
						((ImageView) curActivity.findViewById(R.id.imgMoreInfo)).setImageResource(R.drawable.xx_btn_minus);
						showedAll = true;
					}
				}
			});
			
			((ImageButton) curActivity.findViewById(R.id.imgCall)).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// The target and zoom reach PTG_Around through its static fields rather than
					// Intent extras, and they are set before the activity is started. lat and
					// longit are the values parsed above.
					PTG_Around.placeStart = new LatLng(lat, longit);
					PTG_Around.zoom = 18f;
					startActivity(new Intent(curActivity, PTG_Around.class));
				}
			});
		}
		
	}
	
	/**
	 * Same joining as in the list screen. A null, empty or "null" part is dropped, but both " - "
	 * separators stay, so street "Via X", number "5", no zip and province "PA" give "Via X, 5 -  -
	 * PA".
	 */
	private String formatStreet(DettaglioCategory6 d) {
		String street = "";
		
		if(d.getStreet() != null && !"null".equals(d.getStreet().trim()) && !"".equals(d.getStreet())) {
			street += d.getStreet();
		}
		
		if(d.getStreetno() != null && !"null".equals(d.getStreetno().trim()) && !"".equals(d.getStreetno())) {
			street += ", " + d.getStreetno();
		}
		
		street += " - ";
		if(d.getZip() != null && !"null".equals(d.getZip().trim()) && !"".equals(d.getZip())) {
			street += d.getZip();
		}
		
		street += " - ";
		if(d.getProvince() != null && !"null".equals(d.getProvince().trim()) && !"".equals(d.getProvince())) {
			street += d.getProvince();
		}
		
		return street;
	}
	
	/**
	 * Breadcrumb text: each earlier name followed by " > ", then catName, so ["A", "B"] and "C"
	 * give "A > B > C".
	 */
	private String pathStringBuilder() {
		StringBuilder builder = new StringBuilder();
		
		for(String tmpName : prevNames) {
			builder.append(tmpName + " > ");
		}
		
		builder.append(catName);
		
		return builder.toString();
	}

}
