/*
 * Builds the advanced-details form for parameter set "6" from a required surface field and an
 * energy-certificate spinner. The spinner starts hidden and appears, with its legal-conditions
 * link, only in edit mode. Values pass between the two controls and a Bundle, drafts in
 * "pta_shared_preferences", an ObjProperty being edited, the PTAShared singleton on insert and a
 * Property for preview. As the surface field's delegate, the form keeps the field as bare digits
 * while it has focus and as grouped digits with " m2" otherwise. The context must be a PTA, and no
 * method may follow onDestroy.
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

public class PtaAdvOficina extends LinearLayout implements ControlEditText.ControlEditTextDelegate {
	private ControlEditText surface;
	private ControlSpinner energy;
		
	public PtaAdvOficina(Context context) {
		super(context);
		createLayout(context);
	}
	
	public PtaAdvOficina(Context context, AttributeSet attrs) {
		super(context, attrs);
		createLayout(context);
	}
	
	public void onDestroy() {
		if (surface != null) {
			surface.onDestroy();
		}
		surface = null;
		
		if (energy != null) {
			energy.onDestroy();
		}
		energy=null;
	}

	public void saveState(Bundle outState) {
		surface.saveState(outState);
		energy.saveState(outState);
	}
	
	public void recoveryState(Bundle savedInstanceState){	
		surface.recoveryState(savedInstanceState);
		energy.recoveryState(savedInstanceState);
	}
	
	/**
	 * Outside edit mode the energy spinner is GONE and isShown is false for it, so only the
	 * surface is drafted, while loadDraft still fills both controls.
	 */
	public void saveDraft() {
		SharedPreferences settings = getContext().getSharedPreferences("pta_shared_preferences", Context.MODE_PRIVATE);
		
		if (surface.isShown()) surface.saveDraft(settings);		
		if (energy.isShown()) energy.saveDraft(settings);
	}
	
	public void loadDraft() {
		SharedPreferences settings = getContext().getSharedPreferences("pta_shared_preferences", Context.MODE_PRIVATE);
		if (settings != null) {
			surface.loadDraft(settings);
			energy.loadDraft(settings);
		}
	}
	
	public void loadDataEdit (ObjProperty objProperty) {
		surface.loadDataEdit(String.valueOf(objProperty.getSurface()));
		energy.loadDataEdit(String.valueOf(objProperty.getEnergyCertificateId()));
	}
	
	/**
	 * Returns false only when the surface is empty, which is flagged. An empty energy spinner is
	 * neither flagged nor written. Both selected values go through parseInt, so they must be plain
	 * integer strings.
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
		
		if (energy.itContainsValue()) {
			energy.statusOk();
			PTAShared.getInstance().setEnergyCertificateId(Integer.parseInt(energy.getSelectedValue()));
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
		
		if (energy.itContainsValue()) {
			energy.statusOk();
			property.setEnergyCertificateId(Integer.parseInt(energy.getSelectedValue()));
		}
		
		return retval;		
	}
	
	private void createLayout(Context context ) {	
		ParametersBuildingTypePTA parameters = ParametersPTAShared.getInstance().GetParametersBuildingTypePTA("6");
				
		String infService = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater li = (LayoutInflater)context.getSystemService(infService);
        li.inflate(R.layout.pta_adv_oficina, this, true);
        
        energy=(ControlSpinner)findViewById(R.id.pta_adv_energy);
        energy.initializeValues(ParametersPTAShared.getInstance().GetParameterPTA("EnergyCertificateId", parameters), false);
        // Hidden by default, so the optional field appears only when showOptionalFields runs
        // below.
        energy.setVisibility(View.GONE);
        
        surface = (ControlEditText)findViewById(R.id.pta_adv_surface);
        // Sends this field's focus and text events to lostFocus, getFocus and changingText.
        surface.delegate=this;
		surface.initializeValues(ParametersPTAShared.getInstance().GetParameterPTA("Surface", parameters), false);

		if (((PTA)context).isEditMode())
			showOptionalFields();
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
		// Caps input at 8 digits, ignoring the separators and unit added by lostFocus, at most
		// 99,999,999, inside int range. Surface keeps its first 8 characters.
		if (charSequence.toString().replaceAll("[.,]", "").replace(" m2", "").length() > 8) {
			Dialog dialog = new Dialog(getContext());
			dialog.establecerTetxoDialog(getContext().getString(R.string.PtaErrorNumeric));
			dialog.show();	
			// For "123456789" the text becomes subSequence(0, 8), which is "12345678". Names other
			// than Surface get only the dialog.
			if (parameterName.equals("Surface")) surface.setText(surface.getText().subSequence(0, charSequence.length() - 1));			
		}
	}
	
	/**
	 * Called only from createLayout in edit mode. No hide counterpart is needed because the
	 * spinner starts GONE, and the link's hidden state comes from the layout.
	 */
	private void showOptionalFields(){
		energy.setVisibility(VISIBLE);
		
		LinkLegalConditions legals = (LinkLegalConditions)findViewById(R.id.pta_conditions_energy);
		legals.setVisibility(View.VISIBLE);
	}
}
