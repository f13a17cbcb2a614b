/*
 * Builds the advanced-details form for parameter set "5" from a required surface field and three
 * controls shown only in edit mode: an energy-certificate spinner, an extras multiselect and an
 * industrial checkbox. Each lifecycle method fans out to all four controls for Bundle state,
 * drafts in "pta_shared_preferences" and data from an ObjProperty being edited.
 * setInfoPropertyInsert writes into the PTAShared singleton and fillDataPreview into a Property,
 * and both fail only on an empty surface. The class is the surface field's delegate for its focus
 * and length handling, and the context must be a PTA.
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
import com.pelvoria.lantevex.v3.buttons.LinkLegalConditions;
import com.pelvoria.lantevex.v3.commoncomponents.Dialog;
import com.pelvoria.lantevex.v3.objects.PTAShared;
import com.pelvoria.lantevex.v3.objects.ParametersPTAShared;
import com.pelvoria.lantevex.v3.ws.objects.ObjProperty;
import com.pelvoria.lantevex.v3.ws.objects.ParametersBuildingTypePTA;
import com.zalsafen.lantevex.core.base.domain.model.Property;

import java.text.DecimalFormat;

public class PtaAdvLocal extends LinearLayout implements ControlEditText.ControlEditTextDelegate {
	private ControlEditText surface;
	private ControlMuntiselect extras;
	private ControlCheck industrial;
	private ControlSpinner energy;
		
	public PtaAdvLocal(Context context) {
		super(context);
		createLayout(context);
	}
	
	public PtaAdvLocal(Context context, AttributeSet attrs) {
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

		if (industrial != null) {
			industrial.onDestroy();
		}
		industrial=null;
		
		if (energy != null) {
			energy.onDestroy();
		}
		energy = null;
	}

	public void saveState(Bundle outState) {
		surface.saveState(outState);
		extras.saveState(outState);
		industrial.saveState(outState);
		energy.saveState(outState);
	}

	public void recoveryState(Bundle savedInstanceState){	
		surface.recoveryState(savedInstanceState);
		extras.recoveryState(savedInstanceState);
		industrial.recoveryState(savedInstanceState);
		energy.recoveryState(savedInstanceState);
	}
	
	/**
	 * Hidden controls are skipped because isShown is false for them, so outside edit mode only the
	 * surface is drafted, though loadDraft fills all four controls.
	 */
	public void saveDraft() {
		SharedPreferences settings = getContext().getSharedPreferences("pta_shared_preferences", Context.MODE_PRIVATE);	
		if (surface.isShown()) surface.saveDraft(settings);
		if (extras.isShown()) extras.saveDraft(settings);
		if (industrial.isShown()) industrial.saveDraft(settings);
		if (energy.isShown()) energy.saveDraft(settings);
	}
	
	public void loadDraft() {
		SharedPreferences settings = getContext().getSharedPreferences("pta_shared_preferences", Context.MODE_PRIVATE);
		if (settings != null) {
			surface.loadDraft(settings);
			extras.loadDraft(settings);
			industrial.loadDraft(settings);
			energy.loadDraft(settings);
		}
	}
	
	public void loadDataEdit (ObjProperty objProperty) {
		surface.loadDataEdit(String.valueOf(objProperty.getSurface()));
		extras.loadDataEdit(String.valueOf(objProperty.getFeatures()));
		// The checkbox is ticked exactly when the subtype id is 16, the same value
		// setInfoPropertyInsert writes back when the box is ticked.
		industrial.loadDataEdit(objProperty.getPropertySubtypeId()==16);
		energy.loadDataEdit(String.valueOf(objProperty.getEnergyCertificateId()));
	}
		
	public boolean setInfoPropertyInsert() {
		boolean retval = true;
		
		// Energy is optional, so an empty spinner is neither flagged nor written. A chosen value
		// must parse as an integer.
		if(energy.itContainsValue()) {
			energy.statusOk();
			PTAShared.getInstance().setEnergyCertificateId(Integer.parseInt(energy.getSelectedValue()));
		}
		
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
		
		// An unticked box writes nothing, so PTAShared keeps whatever subtype id it already held.
		if (industrial.getSelectedValue())
			PTAShared.getInstance().setPropertySubtypeId(16);
		
		return retval;
	}

	public void setExtrasSelected(String coma, String semiColon) {
		extras.setSelectedValue(coma, semiColon);
	}

	public boolean fillDataPreview(Property property) {
		boolean retval = true;
		
		if(energy.itContainsValue()) {
			energy.statusOk();
			property.setEnergyCertificateId(Integer.parseInt(energy.getSelectedValue()));
		}
		
		if (surface.itContainsValue()) {
			surface.statusOk();
			property.setSurface(surface.getSelectedValue());
		}else {
			retval = false;
			surface.statusError();
		}
		
		if (extras.itContainsValue()) {
			// "2;5" becomes "2 5", and the shown text "a, b" becomes "a&b".
			property.setExtraList(extras.getSelectedValue().replace(";"," "));
			property.setExtraListDescription(extras.getText().toString().replace(", ","&").trim());
		}
		
		if (industrial.getSelectedValue())
			property.setSubcategoryId("16");
		
		return retval;		
	}
	
	private void createLayout(Context context ) {	
		ParametersBuildingTypePTA parameters = ParametersPTAShared.getInstance().GetParametersBuildingTypePTA("5");
				
		String infService = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater li = (LayoutInflater)context.getSystemService(infService);
        li.inflate(R.layout.pta_adv_local, this, true);
        
        surface = (ControlEditText)findViewById(R.id.pta_adv_surface);
        surface.delegate=this;
		surface.initializeValues(ParametersPTAShared.getInstance().GetParameterPTA("Surface", parameters), false);

		energy= (ControlSpinner)findViewById(R.id.pta_adv_energy);
		energy.initializeValues(ParametersPTAShared.getInstance().GetParameterPTA("EnergyCertificateId", parameters), false);

		extras = (ControlMuntiselect)findViewById(R.id.pta_adv_extras);
		extras.initializeValues(ParametersPTAShared.getInstance().GetParameterPTA("Extras", parameters));

		industrial = (ControlCheck)findViewById(R.id.pta_adv_industrial);
		industrial.initializeValues(ParametersPTAShared.getInstance().GetParameterPTA("Industrial", parameters));
		
		// Edit mode decides the visibility of the three optional controls, and that visibility in
		// turn decides which of them saveDraft writes.
		if (((PTA)context).isEditMode())
			showOptionalFields();
		else
			hideOptionalFields();
	}
	
	private void hideOptionalFields(){
		// Hide optional fields.
		energy.setVisibility(GONE);
		
		extras.setVisibility(GONE);

		// The legal-conditions link is left as the layout declares it; only showOptionalFields
		// changes it.
		industrial.setVisibility(GONE);
	}
	
	private void showOptionalFields(){
		energy.setVisibility(VISIBLE);
		
		extras.setVisibility(VISIBLE);

		industrial.setVisibility(VISIBLE);
		
		LinkLegalConditions legals = (LinkLegalConditions)findViewById(R.id.pta_conditions_energy);
		legals.setVisibility(View.VISIBLE);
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
		// int range). Surface is cut back by its last character.
		if (charSequence.toString().replaceAll("[.,]", "").replace(" m2", "").length() > 8) {
			Dialog dialog = new Dialog(getContext());
			dialog.establecerTetxoDialog(getContext().getString(R.string.PtaErrorNumeric));
			dialog.show();	
			// For the nine digits "123456789" the text becomes subSequence(0, 8), which is
			// "12345678". Other parameter names get only the dialog.
			if (parameterName.equals("Surface")) surface.setText(surface.getText().subSequence(0, charSequence.length() - 1));			
		}
	}
}
