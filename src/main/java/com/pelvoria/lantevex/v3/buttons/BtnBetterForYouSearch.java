/*
 * Button that, when pressed, turns one of four preset search profiles into a filled set of search
 * parameters and opens the results list. executeAction keeps the preset from setParametersSearch
 * in _parameters and saves it. It then picks a location: the province of the previous search, the
 * place found by reverse-geocoding the current GPS position, or no location at all. The geocoding
 * path is asynchronous, so there the list is opened from GeoCodeInverseOk or GeoCodeInverseError,
 * which read _parameters. Search state is shared through the ParametersSearch and
 * ParametersSearchShared singletons, and SetTypeOfSearch must run before any click because
 * setParametersSearch reads _type.
 */
package com.pelvoria.lantevex.v3.buttons;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.constants.ConstantsGPS;
import com.pelvoria.lantevex.v3.constants.Enums;
import com.pelvoria.lantevex.v3.objects.ParametersSearchShared;
import com.pelvoria.lantevex.v3.search.ParametersSearch;
import com.pelvoria.lantevex.v3.suggest.SuggestValuesSelected;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.calls.GeoCodeInverse;
import com.pelvoria.lantevex.v3.ws.objects.ItemLocation;
import com.pelvoria.lantevex.v3.ws.objects.Parameter;
import com.pelvoria.lantevex.v3.ws.objects.ParametersBuildingTypeOfferType;
import com.pelvoria.lantevex.v3.ws.objects.Value;

import java.util.List;

public class BtnBetterForYouSearch extends BtnTextImage implements GeoCodeInverse.GeoCodeInverseDelegate{
	//Atributos locales
	private Enums.BetterForYouType _type;
	/**
	 * Preset built on the last click, kept in a field so the asynchronous geocoding callbacks can
	 * fill the search with it.
	 */
	private ParametersBuildingTypeOfferType _parameters;
	
	//Constructores
	public BtnBetterForYouSearch(Context ctx) {
		super(ctx);
	}
	public BtnBetterForYouSearch(Context ctx,AttributeSet attrs) {
		super(ctx,attrs);
	}
	
	//Methods privates
	/**
	 * Get parameter by value
	 */
	private Value GetValueParameterSearch(List<Value> arr,String value){
		// The loop never stops early, so if several entries share the ID the last one wins; null
		// comes back when none matches. Callers read getId() and getName() from the result
		// straight away, so every ID they ask for must be present in the list.
		Value result = null;
		for(Value val : arr){
			if(val.getId().equals(value)){
				result = val;
			}
		}
		return result;
	}

	private ParametersBuildingTypeOfferType LoadBuildingTypeOfferType(String CategoryId, String OfferTypeId) {
		boolean found = false;
		int i = 0;
		// The default entry is the first one in the shared list, or null if the list has not been
		// built yet.
		ParametersBuildingTypeOfferType _paramOption = ParametersSearchShared.getInstance().getParameters().getParameters() == null ? null : ParametersSearchShared.getInstance().getParameters().getParameters().get(0);

		if (_paramOption == null) {
			// The shared structure is rebuilt only when the list itself is missing; if the list
			// exists but its first entry is null, that null entry is read again as is.
			if (ParametersSearchShared.getInstance().getParameters().getParameters() == null){
				Utilities.FillParametersStructure(getContext());
			}
			_paramOption = ParametersSearchShared.getInstance().getParameters().getParameters().get(0);
		}
		// Linear search for the entry whose building type and offer type both match. When none
		// matches, the first entry chosen above is returned instead, still with the requested IDs
		// written into it below.
		while (!found && i < ParametersSearchShared.getInstance().getParameters().getParameters().size()) {
			ParametersBuildingTypeOfferType _option = ParametersSearchShared.getInstance().getParameters().getParameters().get(i);
			if (_option.getBuildingTypeId().equals(CategoryId) && _option.getOfferTypeId().equals(OfferTypeId)) {
				_paramOption = _option;
				found = true;
			}
			i++;
		}
		//Se rellenan los parámetros Oferta y Tipo de inmueble
		for(i=0;i < _paramOption.getListParameters().size();i++){
			Value val;
			if(_paramOption.getListParameters().get(i).getParameterName().equals("Oferta")){
				val = GetValueParameterSearch(_paramOption.getListParameters().get(i).getValues(),OfferTypeId);
				_paramOption.getListParameters().get(i).setValueSelected(val.getId());
				_paramOption.getListParameters().get(i).setValueDescriptionSelected(val.getName());
			}else{
				if(_paramOption.getListParameters().get(i).getParameterName().equals("Tipo de inmueble")){
					val = GetValueParameterSearch(_paramOption.getListParameters().get(i).getValues(),CategoryId);
					_paramOption.getListParameters().get(i).setValueSelected(val.getId());
					_paramOption.getListParameters().get(i).setValueDescriptionSelected(val.getName());
				}
			}
		}

		return _paramOption;
	}
	
	//Get Methods
	
	/**
	 * Get provincia id from LocationsCode parameter
	 */
	public int getProvinciaId(String locationsCode){
		// The second comma-separated field is taken as the province, e.g. "724,7,0,0,0" gives 7.
		// Fewer than two fields throws ArrayIndexOutOfBoundsException, and a non-numeric field
		// throws NumberFormatException.
		String locations[] = locationsCode.split("\\,");
		return Integer.parseInt(locations[1]);
	}
	
	/**
	 * get Provincia name from id Provincia
	 */
	public String getProvinciaNameById(int idProvincia){
        String result = "";
        boolean found = false;
        
        int i=0;
        // Each entry of R.array.Provincias has the form id|name, and the first entry whose id
        // equals the given number yields its name, e.g. 7 against "7|Name" gives "Name". An
        // unmatched id leaves the empty string. The array is fetched again on every pass.
        while(!found && i < getContext().getResources().getStringArray(R.array.Provincias).length){
                String provincia = getContext().getResources().getStringArray(R.array.Provincias)[i];
                if(provincia.split("\\|")[0].equals(String.valueOf(idProvincia))){
                        result = provincia.split("\\|")[1];
                        found = true;
                }
                i++;
        }
        return result;
	}
	
	//Methods publics
	public ParametersBuildingTypeOfferType setParametersSearch(){
		// Stays null, and null is returned, when _type matches none of the four profiles;
		// executeAction then does nothing further.
		ParametersBuildingTypeOfferType parameters = null;
		// Profiles are compared by their getBetterForYouType() value. Each branch loads the entry
		// for a fixed building-type and offer-type pair, then presets further parameters by name.
		// Parameters not named keep whatever selection they already held.
		if(_type.getBetterForYouType() == Enums.BetterForYouType.Friends.getBetterForYouType()){
			parameters = LoadBuildingTypeOfferType("2_2", "5");
			Value val;
			for(int i=0; i < parameters.getListParameters().size(); i++){
				// Only the sort order is preset for this profile, to the value with ID 1.
				if(parameters.getListParameters().get(i).getParameterName().equals("Ordenar por")){
					val = GetValueParameterSearch(parameters.getListParameters().get(i).getValues(),"1");
					parameters.getListParameters().get(i).setValueSelected(val.getId());
					parameters.getListParameters().get(i).setValueDescriptionSelected(val.getName());
				}
			}
		}else if(_type.getBetterForYouType() == Enums.BetterForYouType.OnYourOwn.getBetterForYouType()){
			parameters = LoadBuildingTypeOfferType("2_2", "3");
			Value val;
			for(int i=0; i < parameters.getListParameters().size(); i++){
				// Multi-select parameters store IDs joined by ';' and display names joined by ','.
				// For example, this branch builds ids "1;8;54;2;" when each looked-up value's ID
				// equals the requested one.
				if(parameters.getListParameters().get(i).getParameterName().equals("Tipo de vivienda")){
					val = GetValueParameterSearch(parameters.getListParameters().get(i).getValues(),"1");
					String ids = val.getId();
					String description = val.getName();
					val = GetValueParameterSearch(parameters.getListParameters().get(i).getValues(),"8");
					ids = ids + ";" + val.getId();
					description = description + "," + val.getName();
					val = GetValueParameterSearch(parameters.getListParameters().get(i).getValues(),"54");
					ids = ids + ";" + val.getId();
					description = description + "," + val.getName();
					val = GetValueParameterSearch(parameters.getListParameters().get(i).getValues(),"2");
					ids = ids + ";" + val.getId();
					description = description + "," + val.getName();
					
					// The closing separator on both strings is part of the stored multi-select
					// format.
					ids = ids + ";";
					description = description + ",";
					
					parameters.getListParameters().get(i).setValueSelected(ids);
					parameters.getListParameters().get(i).setValueDescriptionSelected(description);
				}else if(parameters.getListParameters().get(i).getParameterName().equals("Superficie")){
					val = GetValueParameterSearch(parameters.getListParameters().get(i).getValues(),"80");
					parameters.getListParameters().get(i).setValueSelected("|" + val.getId());
					parameters.getListParameters().get(i).setValueDescriptionSelected("hasta <b>" + val.getName() + " "+ parameters.getListParameters().get(i).getSufix() + "</b>");
				}else if(parameters.getListParameters().get(i).getParameterName().equals("Habitaciones")){
					val = GetValueParameterSearch(parameters.getListParameters().get(i).getValues(),"2");
					// Rooms write the lower side as 0 rather than leaving it empty, e.g. "0|2" for
					// an upper bound of 2.
					parameters.getListParameters().get(i).setValueSelected("0|" + val.getId());
					parameters.getListParameters().get(i).setValueDescriptionSelected("hasta <b>" + val.getName() + "</b>");
				}else if(parameters.getListParameters().get(i).getParameterName().equals("Ordenar por")){
					val = GetValueParameterSearch(parameters.getListParameters().get(i).getValues(),"1");
					parameters.getListParameters().get(i).setValueSelected(val.getId());
					parameters.getListParameters().get(i).setValueDescriptionSelected(val.getName());
				}
			}
		}else if(_type.getBetterForYouType() == Enums.BetterForYouType.InCouple.getBetterForYouType()){
			parameters = LoadBuildingTypeOfferType("2_2", "1");
			Value val;
			for(int i=0; i < parameters.getListParameters().size(); i++){
				if(parameters.getListParameters().get(i).getParameterName().equals("Superficie")){
					// Both bounds are set, e.g. "60|100", with a "desde … hasta" description that
					// carries the suffix after each number.
					Value from,to;
					from = GetValueParameterSearch(parameters.getListParameters().get(i).getValues(),"60");
					to = GetValueParameterSearch(parameters.getListParameters().get(i).getValues(),"100");
					parameters.getListParameters().get(i).setValueSelected(from.getId() + "|" + to.getId());
					parameters.getListParameters().get(i).setValueDescriptionSelected("desde <b>" + from.getName() + " " + parameters.getListParameters().get(i).getSufix() + "</b> hasta <b>" + to.getName() +" "+parameters.getListParameters().get(i).getSufix() + "</b>");
				}else if(parameters.getListParameters().get(i).getParameterName().equals("Habitaciones")){
					val = GetValueParameterSearch(parameters.getListParameters().get(i).getValues(),"2");
					// Lower bound only: the upper side is written as 0, giving "2|0" and a "desde"
					// description.
					parameters.getListParameters().get(i).setValueSelected(val.getId() + "|0");
					parameters.getListParameters().get(i).setValueDescriptionSelected("desde <b>" + val.getName() + "</b>");
				}else if(parameters.getListParameters().get(i).getParameterName().equals("Ordenar por")){
					val = GetValueParameterSearch(parameters.getListParameters().get(i).getValues(),"1");
					parameters.getListParameters().get(i).setValueSelected(val.getId());
					parameters.getListParameters().get(i).setValueDescriptionSelected(val.getName());
				}
			}
		}else if(_type.getBetterForYouType() == Enums.BetterForYouType.Family.getBetterForYouType()){
			// Same building-type and offer-type pair as the InCouple branch; the two profiles
			// differ only in the presets set below.
			parameters = LoadBuildingTypeOfferType("2_2", "1");
			Value val;
			for(int i=0; i < parameters.getListParameters().size(); i++){
				// Same ';' and ',' list format as the OnYourOwn branch, here with six value IDs,
				// giving "1;6;5;3;7;52;" when the IDs match.
				if(parameters.getListParameters().get(i).getParameterName().equals("Tipo de vivienda")){
					val = GetValueParameterSearch(parameters.getListParameters().get(i).getValues(),"1");
					String ids = val.getId();
					String description = val.getName();
					val = GetValueParameterSearch(parameters.getListParameters().get(i).getValues(),"6");
					ids = ids + ";" + val.getId();
					description = description + "," + val.getName();
					val = GetValueParameterSearch(parameters.getListParameters().get(i).getValues(),"5");
					ids = ids + ";" + val.getId();
					description = description + "," + val.getName();
					val = GetValueParameterSearch(parameters.getListParameters().get(i).getValues(),"3");
					ids = ids + ";" + val.getId();
					description = description + "," + val.getName();
					val = GetValueParameterSearch(parameters.getListParameters().get(i).getValues(),"7");
					ids = ids + ";" + val.getId();
					description = description + "," + val.getName();
					val = GetValueParameterSearch(parameters.getListParameters().get(i).getValues(),"52");
					ids = ids + ";" + val.getId();
					description = description + "," + val.getName();
					
					
					ids = ids + ";";
					description = description + ",";
					
					parameters.getListParameters().get(i).setValueSelected(ids);
					parameters.getListParameters().get(i).setValueDescriptionSelected(description);
				}else if(parameters.getListParameters().get(i).getParameterName().equals("Superficie")){
					val = GetValueParameterSearch(parameters.getListParameters().get(i).getValues(),"60");
					// Lower bound only, stored as "60|0".
					parameters.getListParameters().get(i).setValueSelected(val.getId() + "|0");
					parameters.getListParameters().get(i).setValueDescriptionSelected("desde <b>" + val.getName() + parameters.getListParameters().get(i).getSufix() + "</b> ");
				}else if(parameters.getListParameters().get(i).getParameterName().equals("Habitaciones")){
					val = GetValueParameterSearch(parameters.getListParameters().get(i).getValues(),"3");
					parameters.getListParameters().get(i).setValueSelected(val.getId() + "|0");
					parameters.getListParameters().get(i).setValueDescriptionSelected("desde <b>" + val.getName() + "</b>");
				}else if(parameters.getListParameters().get(i).getParameterName().equals("Ordenar por")){
					val = GetValueParameterSearch(parameters.getListParameters().get(i).getValues(),"1");
					parameters.getListParameters().get(i).setValueSelected(val.getId());
					parameters.getListParameters().get(i).setValueDescriptionSelected(val.getName());
				}
			}
		}
		
		return parameters;
	}
	public void GetLocationLastSearch(){
		// Rebuilds the location part of the search from the province of the current one. The
		// province must be read before set_SuggestValuesSelect replaces the current values,
		// because getProvinciaId parses the old location code.
		SuggestValuesSelected _values = new SuggestValuesSelected();
		_values.initializeValuesSelected();
		int provinciaId = getProvinciaId(ParametersSearch.getInstance().get_SuggestValuesSelect().SuggestLocationsCode);
		String textVisualize = getProvinciaNameById(provinciaId);
		//Se rellena el LocationsCode: país 724, la provincia anterior y el resto a 0
		String textLocationsCode = "724," + provinciaId + ",0,0,0";
		// The new values carry no coordinates or radius, only the province-level code and its
		// display name, with zoom 9 and clustering disabled.
		_values.SuggestX = 0.0;
		_values.SuggestY = 0.0;
		_values.SuggestZoom = 9;
		_values.SuggestRadius = 0;
		_values.SuggestLocationsCode = textLocationsCode;
		_values.SuggestText = "";
		_values.SuggestTextVisualize = textVisualize;
		_values.SuggestIsPoi = false;
		_values.SuggestMapBoundingBox = "";
		_values.SuggestDisableClustering = true;
		ParametersSearch.getInstance().set_SuggestValuesSelect(_values);
		// Written to the same file as GetLocationAllSearch and GeoCodeInverseOk, so whichever path
		// runs last is what is stored.
		ParametersSearch.getInstance().SaveSuggestLastSearch(getContext(),"lastSearchSuggest.srv");
		
	}
	public void GetLocationAllSearch(){
		// Freshly initialized values with no field set afterwards make up the search without a
		// location.
		SuggestValuesSelected _values = new SuggestValuesSelected();
		_values.initializeValuesSelected();
		ParametersSearch.getInstance().set_SuggestValuesSelect(_values);
		ParametersSearch.getInstance().SaveSuggestLastSearch(getContext(),"lastSearchSuggest.srv");
	}
	public void GetLocationGeoCoderSearch(){
		// Longitude is passed before latitude. The result comes back through GeoCodeInverseOk or
		// GeoCodeInverseError on this object, registered as delegate before Start().
		GeoCodeInverse _geocode = new GeoCodeInverse(getContext(),String.valueOf(ConstantsGPS.getLongitude()),String.valueOf(ConstantsGPS.getLatitude()),2);
		_geocode.delegate = this;
		_geocode.Start();
	}
	public void SetTypeOfSearch(Enums.BetterForYouType type){
		_type = type;
	}
	
	//Methods overrides
	@Override
    public void executeAction(View v){
        // The base button action runs first, then the preset is built; a null preset from an
        // unmatched profile ends the click here.
        super.executeAction(v);
        
        _parameters = setParametersSearch();
        
        if(_parameters != null){
        	// The preset is saved before any location is chosen, so it is stored even when the
        	// geocoding path later fails.
        	ParametersSearch.getInstance().SaveParametersLastSearch(getContext(), _parameters, "lastSearch.srv");
        	// A non-empty location code from the previous search selects the province path.
        	if(!ParametersSearch.getInstance().get_SuggestValuesSelect().SuggestLocationsCode.equals("")){
        		GetLocationLastSearch();
        		// The search is filled after the location is stored and before the list starts,
        		// the same order the other paths use.
        		ParametersSearch.getInstance().FillParametersSearch(_parameters);
        		Intent intent = new Intent(getContext(),com.pelvoria.lantevex.v3.list.List.class);
        		getContext().startActivity(intent);
        		// The current screen is closed only when the context is an Activity. The geocoding
        		// callbacks start the list without closing it.
        		if(getContext() instanceof Activity){
        			((Activity) getContext()).finish();
        		}
        	}else{
        		// Only positions with a latitude above 0 and a non-zero longitude are geocoded. Any other
        		// position falls back to a search with no location.
        		if(ConstantsGPS.getLatitude() > 0 && ConstantsGPS.getLongitude() != 0){
        			GetLocationGeoCoderSearch();
        		}else{
        			GetLocationAllSearch();
            		ParametersSearch.getInstance().FillParametersSearch(_parameters);
            		Intent intent = new Intent(getContext(),com.pelvoria.lantevex.v3.list.List.class);
					getContext().startActivity(intent);
					if(getContext() instanceof Activity){
	        			((Activity) getContext()).finish();
	        		}
        		}
        	}
        }
    }
    @Override
    public void destroy(){
    	super.destroy();
    }
    
    /**
	 * Implementaciones GeoCodeInverse
	 */
	@Override
	public void GeoCodeInverseOk(ItemLocation itemLocation) {
		
		//Seteamos los nuevos parametros de busqueda
		SuggestValuesSelected _values = new SuggestValuesSelected();
		_values.initializeValuesSelected();
		_values.SuggestX = 0.0;
		_values.SuggestY = 0.0;
		_values.SuggestZoom = 9;
		_values.SuggestRadius = 0;
		// The geocoder's key becomes the location code and its value the display text; the other
		// fields are set as in GetLocationLastSearch.
		_values.SuggestLocationsCode = itemLocation.getKey();
		_values.SuggestText = "";
		_values.SuggestTextVisualize = itemLocation.getValue();
		_values.SuggestIsPoi = false;
		_values.SuggestMapBoundingBox = "";
		_values.SuggestDisableClustering = true;
		ParametersSearch.getInstance().set_SuggestValuesSelect(_values);
		ParametersSearch.getInstance().SaveSuggestLastSearch(getContext(),"lastSearchSuggest.srv");
		
		// The search is filled only when a preset exists; the list opens either way.
		if(_parameters != null){
    		ParametersSearch.getInstance().FillParametersSearch(_parameters);
    	}
		
		Intent intent = new Intent(getContext(),com.pelvoria.lantevex.v3.list.List.class);
		getContext().startActivity(intent);
	}

	@Override
	public void GeoCodeInverseError(Boolean internetError) {
		// Any geocoding failure, whether or not internetError is set, falls back to the search
		// without a location.
		GetLocationAllSearch();
		ParametersSearch.getInstance().FillParametersSearch(_parameters);
		Intent intent = new Intent(getContext(),com.pelvoria.lantevex.v3.list.List.class);
		getContext().startActivity(intent);
	}

	@Override
	public void BeforeGeoCodeInverse() {}

	@Override
	public void GettingGeoCodeInverse() {}
}
