/*
 * Builds the advanced-details form for parameter set "3" from a surface field and an extras
 * multiselect, both configured from ParametersPTAShared when the view is inflated. Values move
 * between these controls and a Bundle, drafts in the "pta_shared_preferences" preferences, and an
 * ObjProperty being edited. Outputs go to the PTAShared singleton on insert or to a Property for
 * preview. As the surface field's delegate, the form shows bare digits while the field has focus
 * and grouped digits plus " m2" otherwise. The context must be a PTA, and no method may run after
 * onDestroy nulls the fields.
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

public class PtaAdvGaraje extends LinearLayout implements ControlEditText.ControlEditTextDelegate {
	private ControlEditText surface;
	private ControlMuntiselect extras;
		
	public PtaAdvGaraje(Context context) {
		super(context);
		createLayout(context);
	}
	
	public PtaAdvGaraje(Context context, AttributeSet attrs) {
		super(context, attrs);
		createLayout(context);				
	}
	
	public void onDestroy() {
		if (surface != null) {
			surface.onDestroy();
		}
		surface = null;
		
		if (extras != null) {
			extras.onDestroy();
		}
		extras= null;
	}
	
	public void saveState(Bundle outState) {
		surface.saveState(outState);
		extras.saveState(outState);		
	}

	public void recoveryState(Bundle savedInstanceState){	
		surface.recoveryState(savedInstanceState);
		extras.recoveryState(savedInstanceState);
	}
	
	/**
	 * Only controls that are currently shown write a draft, and isShown is false for a GONE
	 * control, so outside edit mode the extras are skipped, while loadDraft still reads into both.
	 */
	public void saveDraft() {
		SharedPreferences settings = getContext().getSharedPreferences("pta_shared_preferences", Context.MODE_PRIVATE);
		
		if (surface.isShown()) surface.saveDraft(settings);
		if (extras.isShown()) extras.saveDraft(settings);		
	}
	
	public void loadDraft() {
		SharedPreferences settings = getContext().getSharedPreferences("pta_shared_preferences", Context.MODE_PRIVATE);
		if (settings != null) {
			surface.loadDraft(settings);
			extras.loadDraft(settings);
		}
	}
	
	public void loadDataEdit (ObjProperty objProperty) {
		surface.loadDataEdit(String.valueOf(objProperty.getSurface()));
		extras.loadDataEdit(String.valueOf(objProperty.getFeatures()));
	}
		
	/**
	 * Returns false only when the surface is empty, and flags it with statusError. Empty extras
	 * are optional and leave PTAShared untouched. The surface's selected value goes through
	 * parseInt, so it must be a plain integer string.
	 */
	public boolean setInfoPropertyInsert() {
		boolean retval = true;
		
		if (surface.itContainsValue()) {
			surface.statusOk();
			PTAShared.getInstance().setSurface(Integer.parseInt(surface.getSelectedValue()));
		}else {
			retval = false;
			surface.statusError();
		}
		
		if (extras.itContainsValue()) {
			PTAShared.getInstance().setFeatures(extras.getSelectedValue());
		}
		
		return retval;
	}

	public void setExtrasSelected(String coma, String semiColon) {
		extras.setSelectedValue(coma, semiColon);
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
		
		if (extras.itContainsValue()) {
			// Semicolon-separated values become space-separated, so "2;5" becomes "2 5", and the
			// shown text "a, b" becomes "a&b".
			property.setExtraList(extras.getSelectedValue().replace(";"," "));
			property.setExtraListDescription(extras.getText().toString().replace(", ","&").trim());
		}
		
		return retval;		
	}
	
	private void createLayout(Context context ) {	
		ParametersBuildingTypePTA parameters = ParametersPTAShared.getInstance().GetParametersBuildingTypePTA("3");
		
        String infService = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater li = (LayoutInflater)context.getSystemService(infService);
        li.inflate(R.layout.pta_adv_garaje, this, true);
        
        surface = (ControlEditText)findViewById(R.id.pta_adv_surface);
        // Registering as delegate sends this field's focus and text events to the three callbacks
        // at the end of the class.
        surface.delegate=this;
		surface.initializeValues(ParametersPTAShared.getInstance().GetParameterPTA("Surface", parameters), false);

		extras = (ControlMuntiselect)findViewById(R.id.pta_adv_extras);
		extras.initializeValues(ParametersPTAShared.getInstance().GetParameterPTA("Extras", parameters));
		extras.setVisibility(((PTA) context).isEditMode() ? View.VISIBLE : View.GONE);
	}
	
	@Override
	public void lostFocus(String parameterName) {
		if (parameterName.equals("Surface")) {
			if (!surface.getText().toString().equals("")) {
				String areaString = " m2";
				// "1.250 m2" loses its separators to give "1250 m2", then its unit to give "1250",
				// which parses as 1250. That number is formatted with the default locale's
				// grouping mark, giving "1,250 m2" in English, and stripping both '.' and ','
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
			// Undoes what lostFocus added so the user edits bare digits, and "1,250 m2" becomes
			// "1250".
			surface.setText(surface.getText().toString().replaceAll("[.,]", "").replace(" m2", ""));
			
		}	
	}
	
	@Override
	public void changingText(String parameterName, CharSequence charSequence) {
		// Caps input at 8 digits, not counting grouping separators or the unit, so at most
		// 99,999,999, which is well inside int range for the parseInt calls. The surface text
		// loses its last character.
		if (charSequence.toString().replaceAll("[.,]", "").replace(" m2", "").length() > 8) {
			Dialog dialog = new Dialog(getContext());
			dialog.establecerTetxoDialog(getContext().getString(R.string.PtaErrorNumeric));
			dialog.show();	
			// For "123456789" the text becomes subSequence(0, 8), which is "12345678". Parameter
			// names other than Surface get only the dialog.
			if (parameterName.equals("Surface")) surface.setText(surface.getText().subSequence(0, charSequence.length() - 1));			
		}
	}
}
