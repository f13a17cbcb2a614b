/*
 * A form section with a surface text field and an extras multiselect. createLayout configures both
 * from the parameter set the ParametersPTAShared singleton returns for key "7". The host forwards
 * lifecycle, instance-state and draft calls, which pass on to both controls; drafts share the
 * preferences file "pta_shared_preferences". setInfoPropertyInsert writes into the PTAShared
 * singleton and fillDataPreview writes into a Property. Both flag the surface as an error and
 * return false when it is empty, while extras are optional. As the surface field's delegate, it
 * reformats the number on focus changes and rejects input of more than 8 digits.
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
import com.pelvoria.lantevex.v3.ws.objects.ObjProperty;
import com.pelvoria.lantevex.v3.ws.objects.ParametersBuildingTypePTA;
import com.zalsafen.lantevex.core.base.domain.model.Property;

import java.text.DecimalFormat;

public class PtaAdvTrastero extends LinearLayout implements ControlEditText.ControlEditTextDelegate
{
	/**
	 * Holds bare digits while focused and grouped digits plus " m2" after focus is lost, using the
	 * grouping separator of the default locale.
	 */
	private ControlEditText surface;
	private ControlMuntiselect extras;
	
	public PtaAdvTrastero(Context context) 
	{
		super(context);
		this.createLayout(context);
	}
	
	public PtaAdvTrastero(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.createLayout(context);
	}
	
	/**
	 * Both fields are nulled after release, so no other method of this view may be called
	 * afterwards.
	 */
	public void onDestroy()
	{
		if (surface != null)
			surface.onDestroy();
		surface = null;		
		if(extras != null)
			extras.onDestroy();
		extras = null;		
	}
	
	public void saveState(Bundle outState)
	{
		surface.saveState(outState);
		extras.saveState(outState);
	}
	
	public void recoveryState(Bundle savedInstanceState)
	{
		surface.recoveryState(savedInstanceState);
		extras.recoveryState(savedInstanceState);
	}
	
	public void saveDraft()
	{
		SharedPreferences settings = getContext().getSharedPreferences("pta_shared_preferences", 0);
		
		surface.saveDraft(settings);
		
		// isShown also needs every ancestor to be visible, so extras reach the draft only when the
		// section is displayed, which outside edit mode it is not.
		if(extras.isShown())
			extras.saveDraft(settings);
	}
	
	public void loadDraft()
	{
		SharedPreferences settings = getContext().getSharedPreferences("pta_shared_preferences", 0);
		
		if (settings != null)
		{
			surface.loadDraft(settings);
			// Unlike saveDraft, extras are loaded whether or not they are visible.
			extras.loadDraft(settings);			
		}
	}

	public void loadDataEdit(ObjProperty property)
	{
		surface.loadDataEdit(String.valueOf(property.getSurface()));
		extras.loadDataEdit(String.valueOf(property.getFeatures()));
	}
	
	public boolean setInfoPropertyInsert()
	{
		boolean boValidate = true; 
		// Surface is required; when extras are empty the features in PTAShared are left as they
		// were.
		if(surface.itContainsValue())
		{
			surface.statusOk();
			PTAShared.getInstance().setSurface(Integer.parseInt(surface.getSelectedValue()));
		}
		else
		{
			boValidate = false;
			surface.statusError();
		}
		
		if(extras.itContainsValue())
			PTAShared.getInstance().setFeatures(extras.getSelectedValue());
		return boValidate;
	}
	
	public void setExtrasSelected(String description, String values)
	{
		extras.setSelectedValue(description, values);
	}
	
	public boolean fillDataPreview(Property adv)
	{
		boolean boValidate = true;
		if(surface.itContainsValue())
		{
			surface.statusOk();
			adv.setSurface(surface.getSelectedValue());
		}
		else
		{
			boValidate = false;
			surface.statusError();
		}
		
		if(extras.itContainsValue())
		{
			// Selected ids separated by ";" become space separated, e.g. "4;9" gives "4 9".
			adv.setExtraList(extras.getSelectedValue().replace(";", " "));
			
			//Guardamos en todas las extras seleccionadas.
			adv.setExtraListDescription(extras.getText().toString().replace(", ", "&").trim());
		}
		
		return boValidate;
	}
	
	private void createLayout(Context context) 
	{
		// Obtenemos la definicion de parametros para el tipo de anuncio.
		ParametersBuildingTypePTA parametersPTA = ParametersPTAShared.getInstance().GetParametersBuildingTypePTA("7");
		
		// Pintamos el layout.
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.pta_adv_trastero, this, true);
		
		this.surface = (ControlEditText)this.findViewById(R.id.pta_adv_surface);
		this.surface.delegate = this;
		this.surface.initializeValues(ParametersPTAShared.getInstance().GetParameterPTA("Surface", parametersPTA), false);
		
		this.extras = (ControlMuntiselect)this.findViewById(R.id.pta_adv_extras);
		this.extras.initializeValues(ParametersPTAShared.getInstance().GetParameterPTA("Extras", parametersPTA));
		// The hosting context must be a PTA, or the cast throws; extras appear only in edit mode.
		this.extras.setVisibility(((PTA)context).isEditMode() ? LinearLayout.VISIBLE : LinearLayout.GONE);
	}
	
	// #region ControlEditTextDelegate
	@Override
	public void lostFocus(String parameterName)
	{
		// Strips grouping marks and the unit before parsing, e.g. "12.500 m2" becomes 12500 and is
		// shown as "12,500 m2" where the locale groups with commas.
		if (parameterName.equals("Surface") && !this.surface.getText().toString().equals("")) 
		{
			String sufix = " m2";

			// Recuperamos el valor para formatear el numero.
			int value = Integer.parseInt(this.surface.getText().toString().replaceAll("[.,]","").replace(sufix, "").trim());
			DecimalFormat formatNumber = new DecimalFormat("#,##0");
				
			this.surface.setText(formatNumber.format(value) + sufix);
		}
	}
	
	@Override
	public void getFocus(String parameterName) 
	{
		// Gives the user bare digits to edit, e.g. "12,500 m2" becomes "12500".
		if (parameterName.equals("Surface")) 
			this.surface.setText(this.surface.getText().toString().replaceAll("[.,]", "").replace(" m2", ""));
	}

	@Override
	public void changingText(String parameterName, CharSequence s) 
	{
		// More than 8 digits, grouping marks and the unit not counted, shows the numeric error
		// dialog and, for the surface, drops the last character.
		if(s.toString().replaceAll("[.,]", "").replace(" m2", "").length() > 8)
		{
			Dialog dialog = new Dialog(getContext());
			dialog.establecerTetxoDialog(getContext().getString(R.string.PtaErrorNumeric));
			dialog.show();
			
			// The cut is measured from s, whose length counts grouping marks and the unit.
			if (parameterName.equals("Surface"))  {this.surface.setText(this.surface.getText().subSequence(0, s.length()-1));}
		}
	}
	// #endregion
}
