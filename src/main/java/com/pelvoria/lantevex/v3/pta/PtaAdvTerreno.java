/*
 * Builds the advanced-details form for parameter set "4" from a required surface field and a
 * land-type spinner that is visible only in edit mode. Values travel between these controls and a
 * Bundle, drafts in "pta_shared_preferences", an ObjProperty being edited, the PTAShared singleton
 * on insert and a Property for preview. The land type is held as the property subtype id:
 * loadDataEdit reads it from getPropertySubtypeId, and setInfoPropertyInsert writes it back as an
 * int. As the surface field's delegate, the form handles the field's formatting and length, and
 * the context must be a PTA.
 */
package com.pelvoria.lantevex.v3.pta;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.Dialog;
import com.pelvoria.lantevex.v3.objects.PTAShared;
import com.pelvoria.lantevex.v3.objects.ParametersPTAShared;
import com.pelvoria.lantevex.v3.ws.objects.ObjProperty;
import com.pelvoria.lantevex.v3.ws.objects.ParametersBuildingTypePTA;
import com.zalsafen.lantevex.core.base.domain.model.Property;

import java.text.DecimalFormat;

public class PtaAdvTerreno extends LinearLayout implements ControlEditText.ControlEditTextDelegate {
	private ControlEditText surface;
	private ControlSpinner landType;
		
	public PtaAdvTerreno(Context context) {
		super(context);
		createLayout(context);
	}
	
	public PtaAdvTerreno(Context context, AttributeSet attrs) {
		super(context, attrs);
		createLayout(context);
	}
	
	public void onDestroy() {
		if (surface != null) {
			surface.onDestroy();
		}
		surface = null;
		
		if (landType != null) {
			landType.onDestroy();
		}
		landType=null;
	}
	
	public void saveState(Bundle outState) {
		surface.saveState(outState);
		landType.saveState(outState);
	}
	
	public void recoveryState(Bundle savedInstanceState){	
		surface.recoveryState(savedInstanceState);
		landType.recoveryState(savedInstanceState);
	}
	
	/**
	 * A GONE land-type spinner is not shown, so outside edit mode only the surface is drafted,
	 * while loadDraft fills both controls.
	 */
	public void saveDraft() {
		SharedPreferences settings = getContext().getSharedPreferences("pta_shared_preferences", Context.MODE_PRIVATE);	
		if (surface.isShown()) surface.saveDraft(settings);
		if (landType.isShown()) landType.saveDraft(settings);		
	}
	
	public void loadDraft() {
		SharedPreferences settings = getContext().getSharedPreferences("pta_shared_preferences", Context.MODE_PRIVATE);
		if (settings != null) {
			surface.loadDraft(settings);
			landType.loadDraft(settings);
		}
	}
	
	public void loadDataEdit (ObjProperty objProperty) {
		surface.loadDataEdit(String.valueOf(objProperty.getSurface()));
		landType.loadDataEdit(String.valueOf(objProperty.getPropertySubtypeId()));
	}
	
	public boolean setInfoPropertyInsert() {
		boolean retval = true;
		
		if (surface.itContainsValue()) {
			surface.statusOk();
			PTAShared.getInstance().setSurface(Integer.parseInt(surface.getSelectedValue()));
		}else {
			retval = false;
			surface.statusError();
		}
		
		// Land type is optional, so an empty spinner is not flagged and leaves PTAShared's subtype
		// id unchanged.
		if (landType.itContainsValue()) {
			landType.statusOk();
			PTAShared.getInstance().setPropertySubtypeId(Integer.parseInt(landType.getSelectedValue()));
		}
		
		return retval;
	}
	
	public boolean fillDataPreview(Property property) {
		boolean retval = true;
		
		if (surface.itContainsValue()) {
			surface.statusOk();
			property.setSurface(surface.getSelectedValue());
		}else {
			retval = false;
			surface.statusError();
		}
		
		if (landType.itContainsValue()) {
			landType.statusOk();
			// Preview passes the raw selected string to setTerrain, while insert parses the same
			// value to an int.
			property.setTerrain(landType.getSelectedValue());
		}
		
		return retval;		
	}
	
	private void createLayout(Context context ) {	
		ParametersBuildingTypePTA parameters = ParametersPTAShared.getInstance().GetParametersBuildingTypePTA("4");
				
		String infService = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater li = (LayoutInflater)context.getSystemService(infService);
        li.inflate(R.layout.pta_adv_terreno, this, true);
        
        surface = (ControlEditText)findViewById(R.id.pta_adv_surface);
        // Sends this field's focus and text events to the three callbacks below.
        surface.delegate=this;
		surface.initializeValues(ParametersPTAShared.getInstance().GetParameterPTA("Surface", parameters), false);

		landType=(ControlSpinner)findViewById(R.id.pta_adv_landtype);
		landType.initializeValues(ParametersPTAShared.getInstance().GetParameterPTA("LandType", parameters), true);
		// Edit mode alone decides whether the land type is shown, and so whether saveDraft writes
		// it.
		landType.setVisibility(((PTA) context).isEditMode() ? View.VISIBLE : View.GONE);
	}
	
	@Override
	public void lostFocus(String parameterName) {
		if (parameterName.equals("Surface")) {
			if (!surface.getText().toString().equals("")) {
				String areaString = " m2";
				// "1.250 m2" becomes "1250 m2", then "1250", which parses as 1250 and is shown as
				// "1,250 m2" with the default locale's grouping mark. Stripping both '.' and ','
				// undoes either mark.
				int figure = Integer.parseInt(surface.getText().toString().replaceAll("[.,]", "").replace(areaString, "").trim());
				DecimalFormat format = new DecimalFormat("#,##0");			
				surface.setText(format.format(figure) + areaString);
			}	
		}
	}
	
	@Override
	public void getFocus(String parameterName) {
		if (parameterName.equals("Surface")) {		
			// Undoes lostFocus so the user edits bare digits, and "1,250 m2" becomes "1250".
			surface.setText(surface.getText().toString().replaceAll("[.,]", "").replace(" m2", ""));
			
		}	
	}
	
	@Override
	public void changingText(String parameterName, CharSequence charSequence) {
		// Caps input at 8 digits, not counting separators or the unit (at most 99,999,999, inside
		// int range). Surface keeps its first 8 characters.
		if (charSequence.toString().replaceAll("[.,]", "").replace(" m2", "").length() > 8) {
			Dialog dialog = new Dialog(getContext());
			dialog.establecerTetxoDialog(getContext().getString(R.string.PtaErrorNumeric));
			dialog.show();	
			// For "123456789" the text becomes subSequence(0, 8), which is "12345678". Names other
			// than Surface get only the dialog.
			if (parameterName.equals("Surface")) surface.setText(surface.getText().subSequence(0, charSequence.length() - 1));			
		}
	}	
}
