/*
 * Builds the advanced-details form for one building type by inflating a layout and binding four
 * controls: a surface text field, an energy spinner, an extras multiselect and an industrial
 * check. Each control is configured from ParametersPTAShared for the building-type key "5". Values
 * come in from shared-preference drafts, from a Bundle on recreation, or from an ObjProperty in
 * edit mode. They go out either into the PTAShared singleton for insertion or into an
 * Advertisement for preview, and both outputs report failure only when surface is empty. As the
 * surface field's delegate, the view adds grouping marks and an " m2" suffix when the field loses
 * focus and strips them when it gains focus.
 */
package com.pelvoria.lantevex.v3.pta;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.Dialog;
import com.pelvoria.lantevex.v3.objects.PTAShared;
import com.pelvoria.lantevex.v3.objects.ParametersPTAShared;
import com.pelvoria.lantevex.v3.ws.objects.Advertisement;
import com.pelvoria.lantevex.v3.ws.objects.ObjProperty;
import com.pelvoria.lantevex.v3.ws.objects.ParametersBuildingTypePTA;

import java.text.DecimalFormat;

public class PTA_Adv_Local  extends LinearLayout implements ControlEditText.ControlEditTextDelegate{
	
	//---------------------------------------------------------
	//	  	Controles
	//---------------------------------------------------------
	private ControlEditText _surface;
	/**
	 * Energy certificate picker; optional on output, and its value is parsed as an int when
	 * present.
	 */
	private ControlSpinner _energy;
	/**
	 * Holds a ';'-separated value list and a ', '-separated visible description, which
	 * FillDataPreview reshapes separately.
	 */
	private ControlMuntiselect _extras;
	/**
	 * Ticked state stands for property subtype 16, both when loading for edit and when writing
	 * out.
	 */
	private ControlCheck _industrial;
	
	//---------------------------------------------------------
	//	  	Instancias Estandard View
	//---------------------------------------------------------
	public PTA_Adv_Local(Context context) {
		super(context);
		this.CreateLayout(context);		
	}
		
	public PTA_Adv_Local(Context context, AttributeSet attrs) {
		super(context, attrs);		
		this.CreateLayout(context);
	}	
	
	/**
	 * Releases each control and drops the reference; the other public methods dereference these
	 * fields unchecked, so this must be the last call.
	 */
	public void onDestroy(){
		if( _surface != null ) _surface.onDestroy();
		_surface = null;
		if( _extras != null ) _extras.onDestroy();
		_extras = null;
		if( _industrial != null ) _industrial.onDestroy();
		_industrial = null;
		if( _energy != null ) _energy.onDestroy();
		_energy = null;		
	}	
	
	/**
	 * All four controls write into the same Bundle, and Recovery_State reads them back from it
	 * through the same controls.
	 */
	public void Save_State(Bundle outState){
		_surface.Save_State(outState);
		_extras.Save_State(outState);
		_industrial.Save_State(outState);
		_energy.Save_State(outState);
	}
	
	public void Recovery_State(Bundle savedInstanceState){
		_surface.Recovery_State(savedInstanceState);
		_extras.Recovery_State(savedInstanceState);
		_industrial.Recovery_State(savedInstanceState);
		_energy.Recovery_State(savedInstanceState);
	}	
	
	//---------------------------------------------------------
	//	 	Persistencia Parcial
	//---------------------------------------------------------
	public void SaveDraft(){
		// Only controls visible on screen are written, so this call does not touch a hidden
		// control's stored draft.
		SharedPreferences settings = getContext().getSharedPreferences( "pta_shared_preferences", Context.MODE_PRIVATE ); 
		if( _surface.isShown() )_surface.Save_Draft(settings);
		if( _extras.isShown() )_extras.Save_Draft(settings);
		if( _industrial.isShown() )_industrial.Save_Draft(settings);
		if( _energy.isShown() ) _energy.Save_Draft(settings);
	}
	
	public void LoadDraft(){
		// Unlike SaveDraft, every control loads here whether shown or not.
		SharedPreferences settings = getContext().getSharedPreferences( "pta_shared_preferences", Context.MODE_PRIVATE );
		if( settings != null ){
			_surface.Load_Draft(settings);
			_extras.Load_Draft(settings);
			_industrial.Load_Draft(settings);
			_energy.Load_Draft(settings);
		}
	}
	
	/**
	 * Numbers are passed to the controls as strings, and subtype 16 on the property becomes a
	 * ticked industrial check.
	 */
	public void LoadDataEdit(ObjProperty property){

		_surface.Load_DataEdit(String.valueOf(property.getSurface()));
		_extras.Load_DataEdit(String.valueOf(property.getFeatures()));
		_industrial.Load_DataEdit(property.getPropertySubtypeId() == 16);
		_energy.Load_DataEdit(String.valueOf(property.getEnergyCertificateId()));
	}	
	
	//---------------------------------------------------------
	//	 	Others
	//---------------------------------------------------------
	public boolean SetInfoPropertyInsert(){
		// Only the surface check can turn this false; energy, extras and industrial are optional.
		boolean result = true;
		
		// Energy reaches the shared singleton only when a value is picked; an empty choice leaves
		// the previous shared value in place.
		if( (_energy.GetSelectedValue() != null) && (!_energy.GetSelectedValue().equals("")) ){
			_energy.StatusOk();
			PTAShared.getInstance().setEnergyCertificateId( Integer.parseInt( _energy.GetSelectedValue() ) );
		}
		
		// Surface is required: an empty value marks the field with StatusError and makes the
		// method return false, yet the remaining fields are still written.
		if( (_surface.GetSelectedValue() != null) && (!_surface.GetSelectedValue().equals("")) ){
			_surface.StatusOk();
			PTAShared.getInstance().setSurface( Integer.parseInt( _surface.GetSelectedValue() ) );
		}else{
			result = false;
			_surface.StatusError();
		}
		
		if( (_extras.GetSelectedValue() != null) && (!_extras.GetSelectedValue().equals("")) )
			PTAShared.getInstance().setFeatures( _extras.GetSelectedValue() );
		
		// Only a ticked box sets subtype 16; an unticked one leaves the shared subtype unchanged.
		if( _industrial.GetSelectedValue() ) 
			PTAShared.getInstance().setPropertySubtypeId(16);
			
		return result;
	}
	
	/**
	 * Sets the extras from outside, passing the visible description and the value list separately.
	 */
	public void SetExtrasSelected(String description, String values){
		_extras.SetSelectedValue(description, values);
	}
	
	/**
	 * Mirrors SetInfoPropertyInsert but fills the given Advertisement. Surface is kept as a string
	 * here, and the subcategory is set to the string "16".
	 */
	public boolean FillDataPreview(Advertisement adv){
		boolean result = true;

		if( (_energy.GetSelectedValue() != null) && (!_energy.GetSelectedValue().equals("")) ){
			_energy.StatusOk();
			adv.setEnergyCertificateId( Integer.parseInt( _energy.GetSelectedValue() ) );
		}
			
		if( (_surface.GetSelectedValue() != null) && (!_surface.GetSelectedValue().equals("")) ){
			_surface.StatusOk();
			adv.setSurface( _surface.GetSelectedValue() );
		}else{
			result = false;
			_surface.StatusError();
		}			
		
		if( (_extras.GetSelectedValue() != null) && (!_extras.GetSelectedValue().equals("")) ){
			// Values become space-separated, e.g. "3;7" turns into "3 7"; the description swaps
			// each ", " for "&", so "a, b" gives "a&b".
			adv.setExtraList( _extras.GetSelectedValue().replace(";", " ") );
			adv.setExtraListDescription( _extras.getText().toString().replace(", ", "&").trim() );
		}

		if( _industrial.GetSelectedValue() ) adv.setSubcategoryId("16");
		
		return result;
	}
//---------------------------------------------------------
	//	 	Personalizacion
	//---------------------------------------------------------	
	private void CreateLayout(Context context){
		// Parametros PTA
		ParametersBuildingTypePTA buildingTypeSelected = ParametersPTAShared.getInstance().GetParametersBuildingTypePTA("5");
		
		// Inflating into this view must come before the findViewById calls, which search this
		// view's children.
		LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		vi.inflate(R.layout.pta_adv_local, this, true);	

		_surface = (ControlEditText) findViewById(R.id.pta_adv_surface);
		// Registering as delegate lets the surface field call LostFocus, GetFocus and ChangingText
		// below.
		_surface.delegate = this;
		// Each control takes its parameter definition by name from the building type fetched
		// above.
		_surface.InitializeValues( ParametersPTAShared.getInstance().GetParameterPTA("Surface",buildingTypeSelected), false);
		
		_energy = (ControlSpinner) findViewById(R.id.pta_adv_energy);
		_energy.InitializeValues( ParametersPTAShared.getInstance().GetParameterPTA("EnergyCertificateId",buildingTypeSelected), false);

		_extras = (ControlMuntiselect) findViewById(R.id.pta_adv_extras);		
		_extras.InitializeValues( ParametersPTAShared.getInstance().GetParameterPTA("Extras",buildingTypeSelected));
		
		_industrial = (ControlCheck) findViewById(R.id.pta_adv_industrial);		
		_industrial.InitializeValues( ParametersPTAShared.getInstance().GetParameterPTA("Industrial",buildingTypeSelected));
	}
	
	@Override
	public void LostFocus(String parameterName) {
		// Empty text is skipped because it would not parse. Otherwise grouping marks and the unit
		// are removed, the digits are parsed, and the number is reformatted with the default
		// locale's grouping plus " m2", e.g. "1500" becomes "1,500 m2" where the separator is a
		// comma.
		if (parameterName.equals("Surface") && !_surface.getText().toString().equals("")){
			String format = " m2";
			int digits = Integer.parseInt(_surface.getText().toString().replaceAll("[.,]", "").replace(format, "").trim());
			DecimalFormat formatNumber = new DecimalFormat("#,##0");
			_surface.setText(formatNumber.format(digits) + format);
		}
	}

	@Override
	public void GetFocus(String parameterName) {
		// Reverses LostFocus so the user edits bare digits, e.g. "1,500 m2" back to "1500".
		if (parameterName.equals("Surface"))
			_surface.setText(_surface.getText().toString().replaceAll("[.,]", "").replace(" m2", ""));
	}

	@Override
	public void ChangingText(String parameterName, CharSequence text) {
		
		// Past eight characters, not counting grouping marks and the unit, the numeric error is
		// shown. For the surface the text is also cut
		// to one character fewer than the typed text, so nine characters keep the first eight.
		if (text.toString().replaceAll("[.,]", "").replace(" m2", "").length() > 8){
			Dialog objDialog = new Dialog(getContext());
	    	objDialog.EstablecerTetxoDialog(getContext().getString(R.string.PtaErrorNumeric));
	        objDialog.show();
	        
	        // The dialog appears for any parameter reaching this delegate, but only the surface
	        // text is cut back.
	        if (parameterName.equals("Surface"))
	        	_surface.setText(_surface.getText().subSequence(0, text.length()-1));
		}
	}

}
