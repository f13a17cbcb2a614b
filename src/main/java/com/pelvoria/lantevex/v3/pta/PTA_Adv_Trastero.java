/*
 * Builds the advanced-details form for building-type key "7", with a required surface field and an
 * optional extras multiselect. Both controls are configured from ParametersPTAShared. Data comes
 * in from drafts, a saved Bundle or an ObjProperty's features. It goes out to the PTAShared
 * singleton, or to an Advertisement as a space-separated value list plus an '&'-joined
 * description. As the surface delegate, the view shows the surface with grouping and " m2" when
 * not focused and as bare digits while editing.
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

public class PTA_Adv_Trastero extends LinearLayout implements ControlEditText.ControlEditTextDelegate{
	//---------------------------------------------------------
	//	  	Controles
	//---------------------------------------------------------
	private ControlEditText _surface;
	private ControlMuntiselect _extras;
	
	//---------------------------------------------------------
	//	  	Instancias Estandard View
	//---------------------------------------------------------
	public PTA_Adv_Trastero(Context context) {
		super(context);
		this.CreateLayout(context);		
	}
		
	public PTA_Adv_Trastero(Context context, AttributeSet attrs) {
		super(context, attrs);		
		this.CreateLayout(context);
	}	
	
	/**
	 * After this the fields are null, and the other methods would fail on them, so it must come
	 * last.
	 */
	public void onDestroy(){
		if( _surface != null ) _surface.onDestroy();
		_surface = null;
		if( _extras != null ) _extras.onDestroy();
		_extras = null;		
	}	
	
	/**
	 * Both controls write into one Bundle, which Recovery_State reads back in the same order.
	 */
	public void Save_State(Bundle outState){
		_surface.Save_State(outState);		
		_extras.Save_State(outState);
	}
	
	public void Recovery_State(Bundle savedInstanceState){
		_surface.Recovery_State(savedInstanceState);		
		_extras.Recovery_State(savedInstanceState);		
	}
	
	//---------------------------------------------------------
	//	 	Persistencia Parcial
	//---------------------------------------------------------
	public void SaveDraft(){
		// Hidden controls are not saved, so their stored drafts stay unchanged.
		SharedPreferences settings = getContext().getSharedPreferences( "pta_shared_preferences", Context.MODE_PRIVATE ); 
		if( _surface.isShown() )_surface.Save_Draft(settings);
		if( _extras.isShown() )_extras.Save_Draft(settings);		
	}
	
	public void LoadDraft(){
		// Every control loads its draft, visible or not.
		SharedPreferences settings = getContext().getSharedPreferences( "pta_shared_preferences", Context.MODE_PRIVATE );
		if( settings != null ){
			_surface.Load_Draft(settings);
			_extras.Load_Draft(settings);
		}
	}
	
	/**
	 * The property's surface and features are passed to the controls as strings.
	 */
	public void LoadDataEdit(ObjProperty property){

		_surface.Load_DataEdit(String.valueOf(property.getSurface()));
		_extras.Load_DataEdit(String.valueOf(property.getFeatures()));
	}
	
	//---------------------------------------------------------
	//	 	Others
	//---------------------------------------------------------
	public boolean SetInfoPropertyInsert(){
		// Only the surface check can make this false; extras are optional.
		boolean result = true;

		// An empty surface flags the field with StatusError and fails the method, but extras are
		// still written.
		if( (_surface.GetSelectedValue() != null) && (!_surface.GetSelectedValue().equals("")) ){
			_surface.StatusOk();
			PTAShared.getInstance().setSurface( Integer.parseInt( _surface.GetSelectedValue() ) );
		}else{
			result = false;
			_surface.StatusError();
		}
		
		// With no extras chosen, the shared features value is left as it was.
		if( (_extras.GetSelectedValue() != null) && (!_extras.GetSelectedValue().equals("")) )
			PTAShared.getInstance().setFeatures( _extras.GetSelectedValue() );
			
		return result;
	}
	
	/**
	 * Sets the extras from outside, description and value list given separately.
	 */
	public void SetExtrasSelected(String description, String values){
		_extras.SetSelectedValue(description, values);
	}
	
	/**
	 * Same checks as SetInfoPropertyInsert, but it fills the Advertisement, with surface as a
	 * string.
	 */
	public boolean FillDataPreview(Advertisement adv){
		boolean result = true;

		if( (_surface.GetSelectedValue() != null) && (!_surface.GetSelectedValue().equals("")) ){
			_surface.StatusOk();
			adv.setSurface( _surface.GetSelectedValue() );
		}else{
			result = false;
			_surface.StatusError();
		}			
		
		if( (_extras.GetSelectedValue() != null) && (!_extras.GetSelectedValue().equals("")) ){
			// Values become space-separated, "3;7" giving "3 7"; the description turns each ", "
			// into "&", so "a, b" gives "a&b".
			adv.setExtraList( _extras.GetSelectedValue().replace(";", " ") );
			adv.setExtraListDescription( _extras.getText().toString().replace(", ", "&").trim() );
		}
		
		return result;
	}
//---------------------------------------------------------
	//	 	Personalizacion
	//---------------------------------------------------------	
	private void CreateLayout(Context context){
		// Parametros PTA
		ParametersBuildingTypePTA buildingTypeSelected = ParametersPTAShared.getInstance().GetParametersBuildingTypePTA("7");
		
		// The layout must be inflated into this view before its children are looked up.
		LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		vi.inflate(R.layout.pta_adv_trastero, this, true);	

		_surface = (ControlEditText) findViewById(R.id.pta_adv_surface);
		// Routes the surface field's focus and typing callbacks to this view.
		_surface.delegate = this;
		_surface.InitializeValues( ParametersPTAShared.getInstance().GetParameterPTA("Surface",buildingTypeSelected), false);		

		_extras = (ControlMuntiselect) findViewById(R.id.pta_adv_extras);		
		_extras.InitializeValues( ParametersPTAShared.getInstance().GetParameterPTA("Extras",buildingTypeSelected));
	}
	
	@Override
	public void LostFocus(String parameterName) {
		// Empty text is skipped since it would not parse. Otherwise the digits are regrouped by
		// the default locale and " m2" is appended, e.g. "12000" becomes "12,000 m2" with a comma
		// separator.
		if (parameterName.equals("Surface") && !_surface.getText().toString().equals("")){
			String format = " m2";
			int digits = Integer.parseInt(_surface.getText().toString().replaceAll("[.,]", "").replace(format, "").trim());
			DecimalFormat formatNumber = new DecimalFormat("#,##0");
			_surface.setText(formatNumber.format(digits) + format);
		}
	}

	@Override
	public void GetFocus(String parameterName) {
		// Reverses LostFocus, e.g. "12,000 m2" back to "12000".
		if (parameterName.equals("Surface"))
			_surface.setText(_surface.getText().toString().replaceAll("[.,]", "").replace(" m2", ""));
	}

	@Override
	public void ChangingText(String parameterName, CharSequence text) {
		
		// Past eight digits, not counting grouping marks and the unit, the numeric error is shown,
		// and the surface keeps one character fewer than the typed text, so nine become eight.
		if (text.toString().replaceAll("[.,]", "").replace(" m2", "").length() > 8){
			Dialog objDialog = new Dialog(getContext());
	    	objDialog.EstablecerTetxoDialog(getContext().getString(R.string.PtaErrorNumeric));
	        objDialog.show();
	        
	        // Every parameter triggers the dialog, but only the surface text is trimmed.
	        if (parameterName.equals("Surface"))
	        	_surface.setText(_surface.getText().subSequence(0, text.length()-1));
		}
	}

}
