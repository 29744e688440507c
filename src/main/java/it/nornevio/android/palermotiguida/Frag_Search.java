/*
 * A search screen with two routes to results: a free-text lookup in the local place database, and
 * a category-then-type picker built from the categories JSON passed in the "json" argument.
 * onActivityCreated parses that argument and wires four buttons. A category pick fills tipologia
 * and listDettaglioTipologia through setTipologia and clears any earlier type choice. The type
 * search finds the raw child object through getJsonByCategory and routes it by id_category_type
 * through the host's FragmentHandler. The data source is opened in onCreateView and closed in
 * onDestroyView, so the text search only works while the view exists.
 */
package it.nornevio.android.palermotiguida;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import it.nornevio.android.R;
import it.nornevio.android.dao.PlacesDataSource;
import it.nornevio.android.model.DettaglioCategory;
import it.nornevio.android.model.DettaglioCategoryChild;
import it.nornevio.android.model.DettaglioPlace;
import it.nornevio.android.model.PlacesObject;
import it.nornevio.android.utils.AppValues;
import it.nornevio.android.utils.HandleJSON;
import it.nornevio.android.wschan.TaskCompleteListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Frag_Search extends PTG_Fragment implements TaskCompleteListener {
	/**
	 * Parsed "categorys" entries, kept in array order so they line up with the items of the
	 * category dialog.
	 */
	private ArrayList<DettaglioCategory> listDettaglioCategories;	
	/**
	 * Type names of the category picked last, rebuilt by setTipologia on every category pick; null
	 * until the first pick.
	 */
	private String[] tipologia;
	/**
	 * Index into both tipologia and listDettaglioTipologia; it only has meaning while
	 * isTipologiaSelected is true.
	 */
	private int tipologia_selected;
	HandleJSON handle;
	/**
	 * The whole argument object, kept so getJsonByCategory can walk "categorys" again and hand on
	 * the raw child JSON rather than a parsed model.
	 */
	private JSONObject mainData = null;
	/**
	 * Gates the type dialog: until a category is picked, tipologia has nothing to show.
	 */
	private boolean isCategorySelected = false;
	/**
	 * Gates the type search; it is cleared on each category pick because the old index would point
	 * into a list that has since been replaced.
	 */
	private boolean isTipologiaSelected = false;
	private String category_selected;
	private int pos_category_selected;
	/**
	 * Parallel to tipologia, so dialog position j and listDettaglioTipologia.get(j) are the same
	 * type.
	 */
	private ArrayList<DettaglioCategoryChild> listDettaglioTipologia;
	private PlacesDataSource dataSource; 
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater
				.inflate(R.layout.fragment_search, container, false);
		// Opened here and closed in onDestroyView, so its lifetime follows the fragment's view;
		// the text search listener is its user.
		dataSource = new PlacesDataSource(getActivity());
		dataSource.open();
		return rootView;
	}

	@Override
	public void onDestroyView() {
		// Closed before the view is torn down, pairing with the open in onCreateView.
		dataSource.close();
		super.onDestroyView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The custom asset font is applied to both picker labels before any text is set on them.
		Typeface font = Typeface.createFromAsset(getActivity().getAssets(),"Qlassik_TB.ttf");
		((TextView) getActivity().findViewById(R.id.txtBtnCategoria)).setTypeface(font);
		((TextView) getActivity().findViewById(R.id.txtBtnTipologia)).setTypeface(font);
		handle=new HandleJSON();
		ArrayList<JSONObject> jsonArray;
		try {
			// If this argument doesn't parse, control jumps to the final catch: the corruptedData
			// dialog is shown and none of the four buttons get a listener.
			JSONObject result = new JSONObject(this.getArguments().getString("json"));
			mainData=result;
			// Each element of the "categorys" array becomes one DettaglioCategory, in array order.
			jsonArray = handle.readAndParseJSONArrayToArrayList(result,"categorys");
			listDettaglioCategories= new ArrayList<DettaglioCategory>();

			for (final JSONObject jo : jsonArray) {
				listDettaglioCategories.add(handle.populateDettaglioCategory(jo));
			}
			// categories[i] matches listDettaglioCategories index i, so the dialog position can go
			// straight to setTipologia(i).
			final String[] categories = new String[listDettaglioCategories.size()];
			for (int i = 0; i < listDettaglioCategories.size(); i++) {
				categories[i] = listDettaglioCategories.get(i).getName();
			}

			((ImageButton) getActivity().findViewById(R.id.btnCategoria)).setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
					builder.setTitle("Categoria").setItems(categories, new DialogInterface.OnClickListener() {
						// i is the position in categories, and therefore also in
						// listDettaglioCategories.
						public void onClick(DialogInterface arg0, int i) {
							isCategorySelected = true;
							pos_category_selected = i;
							category_selected=categories[i];

							((TextView) getActivity().findViewById(R.id.txtBtnCategoria)).setText(category_selected);

							// The type list is rebuilt for the new category, and the type label
							// and flag are reset so a type from the previous category can't be
							// searched.
							tipologia = setTipologia(i);
							((TextView) getActivity().findViewById(R.id.txtBtnTipologia)).setText("");
							isTipologiaSelected=false;
						}
					});
					AlertDialog dialog = builder.create();
					dialog.show();
				}

			});

			((ImageButton) getActivity().findViewById(R.id.btnTipologia)).setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
					// With no category chosen yet, the tap does nothing and no dialog opens.
					if(isCategorySelected){
						builder.setTitle("Tipologia");
						builder.setItems(tipologia, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface arg0, int i) {
								((TextView) getActivity().findViewById(R.id.txtBtnTipologia)).setText(tipologia[i]);
								// Only the index is stored; the type object is looked up again
								// when the search button is pressed.
								tipologia_selected=i;
								isTipologiaSelected=true;
							}
						});
						AlertDialog dialog = builder.create();
						dialog.show();
					}
				}
			});
			
			((ImageButton) getActivity().findViewById(R.id.btnSearchText)).setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					//Prendo la stringa contenuta nella edittext 
					String textToSearch = ((EditText)Frag_Search.this.getActivity().findViewById(R.id.searchText)).getText().toString();
					//faccio una query nel database collegato ai marker che cerchi il campo nome uguale alla stringa scelta 
					List<PlacesObject> listPlace = dataSource.getPlacesObjectName(textToSearch);
					//se la query non restituisce null entra nel blocco
					if (listPlace != null)  {
						//uso un array Json per accorpare tutti i suoi risultati
						JSONArray jsonArrayPlaces = new JSONArray();
						for (PlacesObject p: listPlace) {
							
							// Each place is serialized with toJSON and parsed back so it can go
							// into the array; a place whose string fails to parse is left out.
							String jString = p.toJSON();
							try {
								JSONObject json = new JSONObject(jString);
								jsonArrayPlaces.put(json);
							} catch (JSONException e1) {
								new JSONObject();
							};
						}
						try {
							JSONObject json = new JSONObject();
							// The result has the shape {"places": [...]}, and prevName carries the
							// typed text, so the list fragment gets both the matches and the
							// query.
							json.put("places", jsonArrayPlaces);
							ArrayList<String> prevName = new ArrayList<String>();
							prevName.add(textToSearch);
							((FragmentHandler) getActivity()).fragmentChangeHandler(AppValues.TYPES_FRAG_LISTSEARCH, json, prevName);
						} catch (JSONException e) {
							e.printStackTrace();
							// Reached only if building the wrapper object fails; no navigation
							// happens then.
							showErrorDialog(R.string.corruptedData);
						}

					}
				}
			});
			
			((ImageButton) getActivity().findViewById(R.id.btnSearchType)).setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					// Nothing happens until a type has been picked in the type dialog.
					if(isTipologiaSelected){
						// The chosen type's id_category string is turned into an int, and the raw
						// child object with that id is fetched from mainData and passed on
						// unchanged.
						JSONObject jo = getJsonByCategory(Integer.valueOf(listDettaglioTipologia.get(tipologia_selected).getId_category()));
						try {
							// The child's id_category_type picks the target fragment; any value
							// not listed goes to the generic list fragment, and no path names are
							// passed.
							switch (jo.getInt("id_category_type")) {
							case AppValues.JSON_CAT_0:
								((FragmentHandler) getActivity()).fragmentChangeHandler(AppValues.TYPES_FRAG_CAT, jo, null);
								break;
							case AppValues.JSON_CAT_2:
								((FragmentHandler) getActivity()).fragmentChangeHandler(AppValues.TYPES_FRAG_PALERMOINFO, jo, null);
								break;
							case AppValues.JSON_CAT_5:
								((FragmentHandler) getActivity()).fragmentChangeHandler(AppValues.TYPES_FRAG_TRANSP, jo, null);
								break;
							case AppValues.JSON_CAT_6:
								((FragmentHandler) getActivity()).fragmentChangeHandler(AppValues.TYPES_FRAG_PORTI, jo, null);
								break;
							case AppValues.JSON_CAT_7:
								((FragmentHandler) getActivity()).fragmentChangeHandler(AppValues.TYPES_FRAG_METRO, jo, null);
								break;
							case AppValues.JSON_CAT_8:
								((FragmentHandler) getActivity()).fragmentChangeHandler(AppValues.TYPES_FRAG_FORZEORDINE, jo, null);
								break;
							case AppValues.JSON_CAT_9:
								((FragmentHandler) getActivity()).fragmentChangeHandler(AppValues.TYPES_FRAG_POSTE, jo, null);
								break;
							case AppValues.JSON_CAT_10:
								((FragmentHandler) getActivity()).fragmentChangeHandler(AppValues.TYPES_FRAG_CONSOLATI, jo, null);
								break;
							case AppValues.JSON_CAT_11:
								((FragmentHandler) getActivity()).fragmentChangeHandler(AppValues.TYPES_FRAG_BANCHE, jo, null);
								break;
							default:
								((FragmentHandler) getActivity()).fragmentChangeHandler(AppValues.TYPES_FRAG_LIST, jo, null);
								break;
							}
						} catch (JSONException e) {
							e.printStackTrace();
							showErrorDialog(R.string.corruptedData);
						}
					}
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
			showErrorDialog(R.string.corruptedData);
		}
	}

	@Override
	public void taskCompletionResult(JSONObject jObj) {
		HandleJSON handle=new HandleJSON();
		ArrayList<JSONObject> jsonArray;
		int categoryType=0;
		try {
			if(jObj.getJSONArray("places")!=null){
				jsonArray = handle.readAndParseJSONArrayToArrayList(jObj,"places");
				ArrayList<DettaglioPlace> listDettaglioPlaces= new ArrayList<DettaglioPlace>();

				for (final JSONObject jo : jsonArray) {
					listDettaglioPlaces.add(handle.populateDettaglioPlace(jo));
				}
				
				if(listDettaglioPlaces!=null)
				{
					if(listDettaglioPlaces.size()>0){
						// id_category_type comes as a string and is parsed here; only the first
						// place decides the target for the whole list.
						categoryType=Integer.valueOf(listDettaglioPlaces.get(0).getId_category_type());
					}
				}
				switch (categoryType) {
				case AppValues.JSON_CAT_0:
					((FragmentHandler) getActivity()).fragmentChangeHandler(AppValues.TYPES_FRAG_CAT, jObj, null);
					break;
				case AppValues.JSON_CAT_2:
					((FragmentHandler) getActivity()).fragmentChangeHandler(AppValues.TYPES_FRAG_PALERMOINFO, jObj, null);
					break;
				case AppValues.JSON_CAT_5:
					((FragmentHandler) getActivity()).fragmentChangeHandler(AppValues.TYPES_FRAG_TRANSP, jObj, null);
					break;
				case AppValues.JSON_CAT_6:
					((FragmentHandler) getActivity()).fragmentChangeHandler(AppValues.TYPES_FRAG_PORTI, jObj, null);
					break;
				case AppValues.JSON_CAT_7:
					((FragmentHandler) getActivity()).fragmentChangeHandler(AppValues.TYPES_FRAG_METRO, jObj, null);
					break;
				case AppValues.JSON_CAT_8:
					((FragmentHandler) getActivity()).fragmentChangeHandler(AppValues.TYPES_FRAG_FORZEORDINE, jObj, null);
					break;
				case AppValues.JSON_CAT_9:
					((FragmentHandler) getActivity()).fragmentChangeHandler(AppValues.TYPES_FRAG_POSTE, jObj, null);
					break;
				case AppValues.JSON_CAT_10:
					((FragmentHandler) getActivity()).fragmentChangeHandler(AppValues.TYPES_FRAG_CONSOLATI, jObj, null);
					break;
				case AppValues.JSON_CAT_11:
					((FragmentHandler) getActivity()).fragmentChangeHandler(AppValues.TYPES_FRAG_BANCHE, jObj, null);
					break;
				default:
					((FragmentHandler) getActivity()).fragmentChangeHandler(AppValues.TYPES_FRAG_LIST, jObj, null);
					break;
				}
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}


	}

	/**
	 * Linear scan over every category's "child" array that returns the first child whose
	 * id_category equals cat; categories with a null or absent "child" are skipped. Example: cat
	 * 12, categorys[0].child ids 10 and 11, categorys[1].child ids 12 and 13 gives
	 * categorys[1].child[0]. It returns null when nothing matches or when reading throws.
	 */
	private JSONObject getJsonByCategory(int cat)
	{
		try
		{
			JSONArray tmpArr = this.mainData.getJSONArray("categorys");
			int len = tmpArr.length();
			for (int i = 0; i < len; i++)
			{
				JSONObject tmpObj = tmpArr.getJSONObject(i);
				if(!tmpObj.isNull("child")){
					JSONArray tmpTipos = (JSONArray)tmpObj.get("child");
					if ((tmpTipos != null) && (tmpTipos.length() > 0))
					{
						int lenTipos = tmpTipos.length();
						for (int j = 0; j < lenTipos; j++)
						{
							JSONObject jsonObject = tmpTipos.getJSONObject(j);
							if (jsonObject.getInt("id_category") == cat) {
								return jsonObject;

							}
						}
					}
				}
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Parses the child JSON string of category i, replaces listDettaglioTipologia with its entries
	 * and returns their names in the same order for the type dialog. If the string isn't a valid
	 * JSON array, the exception is printed and null is returned.
	 */
	private String[] setTipologia(int i) {
		HandleJSON handle=new HandleJSON();
		ArrayList<JSONObject> jsonArray;
		String[] s=null;
		try {
			jsonArray = handle.readAndParseJSONArrayToArrayList(new JSONArray(listDettaglioCategories.get(i).getChild()));
			listDettaglioTipologia= new ArrayList<DettaglioCategoryChild>();

			for (final JSONObject jo : jsonArray) {
				listDettaglioTipologia.add(handle.populateDettaglioCategoryChild(jo));
			}
			s = new String[listDettaglioTipologia.size()];
			for (int j = 0; j < listDettaglioTipologia.size(); j++) {
				s[j] = listDettaglioTipologia.get(j).getName();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return s;
	}
}
