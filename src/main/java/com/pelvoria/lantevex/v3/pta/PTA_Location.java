/*
 * Builds the address section of the property form: country, postal code, street type, street and
 * number controls, plus a GPS fill button and a server verification step. Editing any field or
 * changing a spinner clears the verified location and shows the verify button again. Verifying
 * first copies the fields into the shared insert state and, only when all five are valid, calls
 * the location web service. Its callbacks either store a location id or coordinates and mark the
 * location verified, or offer a list to pick from. The stored id, coordinates and description
 * later go to the insert state or the preview advertisement.
 */
package com.pelvoria.lantevex.v3.pta;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.os.Bundle;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.buttons.BtnGetLocationFromGPS;
import com.pelvoria.lantevex.v3.buttons.BtnVerifyLocation;
import com.pelvoria.lantevex.v3.commoncomponents.Dialog;
import com.pelvoria.lantevex.v3.commoncomponents.Spinner;
import com.pelvoria.lantevex.v3.commoncomponents.TextViewCustom;
import com.pelvoria.lantevex.v3.objects.PTAShared;
import com.pelvoria.lantevex.v3.objects.ParametersPTAShared;
import com.pelvoria.lantevex.v3.track.Track;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.calls.LocationVerify;
import com.pelvoria.lantevex.v3.ws.objects.Advertisement;
import com.pelvoria.lantevex.v3.ws.objects.ObjCheckLocation;
import com.pelvoria.lantevex.v3.ws.objects.ObjProperty;

public class PTA_Location extends LinearLayout 
							implements BtnGetLocationFromGPS.BtnGetLocationFromGPSDelegate, BtnVerifyLocation.BtnVerifyLocationDelegate, LocationVerify.LocationVerifyCallDelegate, 
										ListVerifyLocations.ListVerifyLocationsDelegate, ControlSpinner.ControlSpinnerDelegate, ControlEditText.ControlEditTextDelegate{
	
	private ControlSpinner _country;
	private ControlEditText _cp, _street, _number;
	private ControlSpinner _streetType;
	private BtnVerifyLocation _btnVerification; 
	private Spinner _spinner;
	private TextViewCustom _locationSelectedVerify;
	
	/**
	 * Full text of the verified location, set by LoadDataEdit, by a successful verification or by
	 * a list pick; FillDataPreview builds the title from it, so one of these must happen first.
	 */
	String _locationSelectedDescriptionVerify;
	/**
	 * Holds a location id from verification or a list pick; an empty string means there is none,
	 * and an empty value is never copied into the insert state.
	 */
	String _location="";	//Se guarda el valor que se puede modificar
	/**
	 * Coordinates kept as strings, taken from the server or from edit data; an empty string means
	 * they are not known.
	 */
	String _lat="", _lng="";
	/**
	 * Becomes true after LoadDataEdit, a successful verification or a list pick, and goes back to
	 * false when any field changes.
	 */
	Boolean _locationIsVerify=false;
	
	/////////////////////////////
	// CONSTRUCTORES
	/////////////////////////////
	
    public PTA_Location(Context context) {
        super(context);
        CreateLayout(context);
    }
    public PTA_Location(Context context, AttributeSet attrs) {
        super(context, attrs);
        CreateLayout(context);
    }
    
    /////////////////////////////
    // FUNCIONES
    /////////////////////////////
    
    public void onDestroy() {
    	
    	
    	// Stops a progress spinner that an unfinished verification may have left running before
    	// the references are dropped.
    	if (_spinner!=null) _spinner.DesactivarSpinner();
    	_spinner=null;
    	_locationSelectedVerify=null;
    	
    	if (_country!=null) _country.onDestroy();
    	_country=null;
    	
    	if (_streetType!=null) _streetType.onDestroy();
    	_streetType=null;
    	
    	if (_cp!=null) _cp.onDestroy();
    	_cp=null;
    	
    	if (_street!=null) _street.onDestroy();
    	_street=null;
    	
    	if (_number!=null) _number.onDestroy();
    	_number=null;
    	
    }
    
    public boolean IsLocationVerify(){
    	return _locationIsVerify;
    	
    }
    
    /**
     * The five controls are saved and restored in the same order; the verification state (location
     * id, coordinates and flag) is not stored in the bundle.
     */
    public void Save_State(Bundle outState) {
    	_country.Save_State(outState);	
    	_cp.Save_State(outState);
    	_streetType.Save_State(outState);
    	_street.Save_State(outState);
    	_number.Save_State(outState);
    	
    }

    public void Recovery_State(Bundle savedInstanceState) {
    	_country.Recovery_State(savedInstanceState);
    	_cp.Recovery_State(savedInstanceState);
    	_streetType.Recovery_State(savedInstanceState);
    	_street.Recovery_State(savedInstanceState);
    	_number.Recovery_State(savedInstanceState);
    }
    
    /**
     * Only controls currently on screen are written. The country spinner is hidden at creation, so
     * it is skipped unless something makes it visible.
     */
    public void SaveDraft(){
		SharedPreferences settings = getContext().getSharedPreferences ("pta_shared_preferences", 0);
		
		if (_country.isShown()) _country.Save_Draft(settings);
		if (_cp.isShown()) _cp.Save_Draft(settings);
		if (_streetType.isShown()) _streetType.Save_Draft(settings);
		if (_street.isShown()) _street.Save_Draft(settings);
		if (_number.isShown()) _number.Save_Draft(settings);
		
	}
	
	public void LoadDraft(){
		SharedPreferences settings = getContext().getSharedPreferences ("pta_shared_preferences", 0);
		
		if (settings!=null){
			_country.Load_Draft(settings);
			_cp.Load_Draft(settings);
			_streetType.Load_Draft(settings);
			_street.Load_Draft(settings);
			_number.Load_Draft(settings);
		}			
	}
	
	public void LoadDataEdit(ObjProperty drop){
		
		// The numeric ids are turned into strings because the controls hold string values.
		_country.Load_DataEdit(String.valueOf(drop.getCountryId()));
		_cp.Load_DataEdit(drop.getZipcode());
		_streetType.Load_DataEdit(String.valueOf(drop.getStreetTypeId()));
		_street.Load_DataEdit(drop.getStreet());
		_number.Load_DataEdit(drop.getNumber());
		
		_lat=drop.getLat();
		_lng=drop.getLng();
		_locationSelectedDescriptionVerify=drop.getLocationDescription();
		// Data loaded from an existing property counts as already verified, so IsLocationVerify
		// reports true until a field changes.
		_locationIsVerify=true;
		
	}
	
	public boolean SetInfoPropertyInsert(){
	
		// Each of the five fields is checked on its own and marked ok or in error, so every bad
		// field is highlighted at once instead of stopping at the first.
		boolean ok=true;
		//1º recoger valores
		if (_country.GetSelectedValue()!=null && !_country.GetSelectedValue().equals("")){
			_country.StatusOk();
			// Integer.parseInt throws NumberFormatException if the spinner value is not numeric;
			// the same holds for the street type below.
			PTAShared.getInstance().setCountryId(Integer.parseInt(_country.GetSelectedValue()));
		}
		else {
			_country.StatusError();
			ok=false;
		}
		
		if (_cp.GetSelectedValue()!=null && !_cp.GetSelectedValue().equals("")){
			_cp.StatusOk();
			PTAShared.getInstance().setZipcode(_cp.GetSelectedValue());
		}
		else {
			_cp.StatusError();
			ok=false;
		}
		
		
		if (_streetType.GetSelectedValue()!=null && !_streetType.GetSelectedValue().equals("")){
			_streetType.StatusOk();
			PTAShared.getInstance().setStreetTypeId(Integer.parseInt(_streetType.GetSelectedValue()));
		}
		else {
			_streetType.StatusError();
			ok=false;
		}
		
		if (_street.GetSelectedValue()!=null && !_street.GetSelectedValue().equals("")){
			_street.StatusOk();
			PTAShared.getInstance().setStreet(_street.GetSelectedValue());
		}
		else{
			ok=false;
			_street.StatusError();
		}
			
		
		if (_number.GetSelectedValue()!=null && !_number.GetSelectedValue().equals("")){
			_number.StatusOk();
			PTAShared.getInstance().setNumber(_number.GetSelectedValue());
		}
		else{
			ok=false;
			_number.StatusError();
		}
		
		// The location id and coordinates are optional; an empty string leaves the shared value as
		// it was.
		if (!_location.equals("")){
			PTAShared.getInstance().setLocation(_location);
		}
		if (!_lng.equals("")){
			PTAShared.getInstance().setLng(_lng);
		}
		if (!_lat.equals("")){
			PTAShared.getInstance().setLat(_lat);
		}
		
		return ok;
	}
	
	public boolean FillDataPreview(Advertisement adv){
		// Uses the same per-field checks and error marking as SetInfoPropertyInsert, but fills the
		// preview advertisement.
		boolean ok=true;
		//1º recoger valores
		if (_country.GetSelectedValue()!=null && !_country.GetSelectedValue().equals("")){
			_country.StatusOk();
			adv.setLocationLevel1("");
			
		}
		else{
			_country.StatusError();
			ok=false;
		}
		if (_cp.GetSelectedValue()!=null && !_cp.GetSelectedValue().equals("")){
			_cp.StatusOk();
			adv.setZipCode(_cp.GetSelectedValue());
		}
		else{
			_cp.StatusError();
			ok=false;
		}		
		if (_streetType.GetSelectedValue()!=null && !_streetType.GetSelectedValue().equals("")){
			_streetType.StatusOk();
		}
		else {
			_streetType.StatusError();
			ok=false;
		}
		if (_street.GetSelectedValue()!=null && !_street.GetSelectedValue().equals("")){
			_street.StatusOk();
			PTAShared.getInstance().setStreet(_street.GetSelectedValue());
		}
		else{
			ok=false;
			_street.StatusError();
		}
			
		if (_number.GetSelectedValue()!=null && !_number.GetSelectedValue().equals("")){
			_number.StatusOk();
			PTAShared.getInstance().setNumber(_number.GetSelectedValue());
		}
		else{
			ok=false;
			_number.StatusError();
		}
		
		// If the verified description does not already contain the current title, " en " and the
		// description are appended; for example, title "Flat" with description "Centre" gives
		// "Flat en Centre". Otherwise the title is replaced by the description.
		if (!_locationSelectedDescriptionVerify.contains(adv.getTitleDescription())) {
			adv.setTitleDescription(adv.getTitleDescription() + " en "
					+ _locationSelectedDescriptionVerify);
		} else {
			adv.setTitleDescription(_locationSelectedDescriptionVerify);
		}
		
		
		// Longitude goes to X and latitude to Y; when no coordinates are known, the empty strings
		// are passed through.
		adv.setX(_lng);
		adv.setY(_lat);

		return ok;
	}
	
	private void CreateLayout(Context context){
    	
		//Load the PTA parameters if they are not loaded yet
		if (ParametersPTAShared.getInstance().getParameters().getLocations()==null){
			Utilities.FillParametersPTA(getContext());
		}
		
		LayoutInflater LI = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LI.inflate(R.layout.pta_location, this,true);
		
		//Link with controls
		BtnGetLocationFromGPS btnGPS=(BtnGetLocationFromGPS)findViewById(R.id.pta_adv_gpslocation);
		btnGPS.delegate=this;
		
		_btnVerification=(BtnVerifyLocation) findViewById(R.id.pta_adv_verifylocation);
		_btnVerification.delegate=this;
		
		_country= (ControlSpinner)findViewById(R.id.pta_adv_country);
    	// The country spinner is filled but hidden; its value can still be set from GPS, drafts or
    	// edit data.
    	_country.InitializeValues(ParametersPTAShared.getInstance().GetLocationPTA("Country"),false);
    	_country.setVisibility(View.GONE);
    	_country.delegate=this;
    	
    	_cp= (ControlEditText)findViewById(R.id.pta_adv_cp);
    	_cp.InitializeValues(ParametersPTAShared.getInstance().GetLocationPTA("CP"),false);
    	_cp.delegate=this;
		
    	_streetType= (ControlSpinner)findViewById(R.id.pta_adv_streettye);
    	_streetType.InitializeValues(ParametersPTAShared.getInstance().GetLocationPTA("StreetType"), false);
    	_streetType.delegate=this;
    	
    	_street= (ControlEditText)findViewById(R.id.pta_adv_street);
    	_street.InitializeValues(ParametersPTAShared.getInstance().GetLocationPTA("Street"), false);
    	_street.delegate=this;
    	
    	_number= (ControlEditText)findViewById(R.id.pta_adv_number);
    	_number.InitializeValues(ParametersPTAShared.getInstance().GetLocationPTA("Number"), false);
    	_number.delegate=this;
    	
    	
    	// Shown only after a location has been picked from the verification list.
    	_locationSelectedVerify= (TextViewCustom)findViewById(R.id.pta_adv_location_verify);
    	
    	
    	
	}
	
	
	@Override
	public void ExecuteActionBtnGetLocationFromGPSDelegate(Address address) {
		
		// A null address does nothing, and each field is set only when the geocoder returned a
		// non-empty value for it.
		if (address!=null){
			String countryId="";
			if (address.getCountryName()!=null && !address.getCountryName().equals("")){
				
				// Si el código de pais es España
				if (address.getCountryCode().equals("ES")) countryId="724";
				else if (address.getCountryCode().equals("PT")) countryId="620";
				else if (address.getCountryCode().equals("AD")) countryId="20";
				else if (address.getCountryCode().equals("FR")) countryId="250";
				
				// Only the four country codes above map to spinner ids; any other code leaves the
				// country spinner unchanged.
				if (!countryId.equals("")) _country.InitializeValue(countryId);	
			}
			
			if (address.getPostalCode()!=null && !address.getPostalCode().equals("")){
				// Both the visible text and the control's selected value are set, because
				// SetInfoPropertyInsert reads GetSelectedValue.
				_cp.setText(address.getPostalCode());
				_cp.SetSelectedValue(address.getPostalCode());
			}
			
			if (address.getThoroughfare()!=null && !address.getThoroughfare().equals("")){
				_street.setText(address.getThoroughfare());
				_street.SetSelectedValue(address.getThoroughfare());
			}
		}
	}
	
	
	@Override
	public void ExecuteBtnVerifyLocation() {
		// SetInfoPropertyInsert both validates the fields and copies them into the shared insert
		// state. The web call starts only when all five fields are valid; otherwise the bad fields
		// are already marked and a tracking event is sent.
		if (SetInfoPropertyInsert()){
			LocationVerify verify=new LocationVerify(getContext());
			verify.delegate=this;
			verify.Start();
		}
		else{
			Track.SendTrackerClick(getContext(), "1-PTA_LocationFieldErr");
		}
		
	}

	@Override
	public void BeforeLocationVerify() {
		// A new spinner is created for each verification; the result callbacks and onDestroy stop
		// it.
		_spinner=new Spinner( getContext(), getContext().getString(R.string.PtaBtnVerifyLocationMsg));
		_spinner.ActivarSpinner();
	}

	@Override
	public void LocationVerifing() {
		
	}

	@Override
	public void LocationVerifyOk(ObjCheckLocation objVerify) {
		if (_spinner!=null) _spinner.DesactivarSpinner();
		
		// A non-empty error text from the server is shown as it is and leaves the location
		// unverified.
		if (objVerify.getError()!=null && !objVerify.getError().equals("")){
			Track.SendTrackerClick(getContext(), "1-PTA_LocationKO");
			Dialog d=new Dialog(getContext());
			d.EstablecerTetxoDialog(objVerify.getError());// Mensaje de error
			d.show();
		}
		else{
			if (objVerify.isLocationOk()){
				Track.SendTrackerClick(getContext(), "1-PTA_LocationOK");
				
				// A missing latitude, an empty one or "0" means the server sent a location id
				// rather than coordinates. In both branches the description is stored for the
				// preview title.
				if (objVerify.getLat()==null || objVerify.getLat().equals("") || objVerify.getLat().equals("0")){
					_location=objVerify.getLocations();
					_locationSelectedDescriptionVerify=objVerify.getLocationDescription();
				}
				else{					
					_lat=objVerify.getLat();
					_lng=objVerify.getLng();
					_locationSelectedDescriptionVerify=objVerify.getLocationDescription();
				}
				
				Dialog d=new Dialog(getContext());
				d.EstablecerTetxoDialog(getContext().getString(R.string.PtaBtnVerifyLocationOk));// Mensaje de correcto
				d.show();
				// Hiding the verify button and setting the flag keep the location verified until a
				// field changes.
				_btnVerification.setVisibility(View.GONE);
				_locationIsVerify=true;
			}
			else{
				
				// Se muestra el listado de ubicaciones para escoger una
				ControlDialog.CreateDialogVerifyLocationsList(getContext(), objVerify.getLocations(), objVerify.getLocationDescription(), this).show();
			}
		}		
	}

	@Override
	public void LocationVerifyError() {
		// A failed call only reports the failure; the stored location and the verified flag stay
		// as they were.
		Track.SendTrackerClick(getContext(), "1-PTA_LocationKO");
		if (_spinner!=null) _spinner.DesactivarSpinner();
		Dialog d=new Dialog(getContext());
		d.EstablecerTetxoDialog(getContext().getString(R.string.PtaBtnVerifyLocationERROR));// Mensaje de error
		d.show();
	}
	
	
	@Override
	public void LocaltionSelected(String locationId, String description, String fullDescripction) {
		// Se desactiva el botón, se muestra el texto, y asignará el id, el description
		_location=locationId;
		// The short description is shown to the user, while the full one is kept for the preview
		// title.
		_locationSelectedVerify.setVisibility(View.VISIBLE);
		_locationSelectedVerify.setText(description);
		_locationSelectedDescriptionVerify=fullDescripction;
		_btnVerification.setVisibility(View.GONE);
		_locationIsVerify=true;
	}
	@Override
	public void SelectedItem(String cInConstruction, String value) {
		
		// Any spinner change, including a country change, clears the verification.
		_location="";//Borra la ubicación que se verificó anteriormente
		_lat="";
		_lng="";
		_locationSelectedVerify.setVisibility(View.GONE);
		_locationSelectedVerify.setText("");
		_btnVerification.setVisibility(View.VISIBLE);
		_locationIsVerify=false;
		
		// The postal code keyboard switches to text for country value "20", the id the GPS handler
		// assigns for code AD, and to numbers for any other country.
		if (cInConstruction.equals("Country") && value.equals("20")){
			_cp.setInputType(InputType.TYPE_CLASS_TEXT);
		}else if (cInConstruction.equals("Country") && !value.equals("20")){
			_cp.setInputType(InputType.TYPE_CLASS_NUMBER);
		}
		
	}
	
	@Override
	public void LostFocus(String cInConstruction) {
		
	}
	@Override
	public void GetFocus(String cInConstruction) {
		
	}
	@Override
	public void ChangingText(String cInConstruction, CharSequence value) {
		// Se ha introducido una nueva ubicación por lo que se cancela la ubicación escogida
		_location="";	//Se guarda el valor que se puede modificar
		_lat="";
		_lng="";
		_locationSelectedVerify.setVisibility(View.GONE);
		_locationSelectedVerify.setText("");
		_btnVerification.setVisibility(View.VISIBLE);
		_locationIsVerify=false;
	}


}
