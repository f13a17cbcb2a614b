/*
 * Holds the housing-details section of the form: surface and land as ControlEditText, bathrooms,
 * rooms and energy certificate as ControlSpinner, and extras as a ControlMuntiselect, all
 * initialised in CreateLayout from the parameters of building type "2" in ParametersPTAShared.
 * Only the two text fields report focus and typing back here: LostFocus formats the number with
 * grouping and an " m2" suffix, GetFocus strips both again, and ChangingText caps the length.
 * SetInfoPropertyInsert and FillDataPreview validate the same required fields, mark each StatusOk
 * or StatusError, and copy values to the PTAShared singleton or an Advertisement. Bundle state and
 * pta_shared_preferences drafts work as in PTA_Adv_Type.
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
import com.pelvoria.lantevex.v3.ws.objects.Advertisement;
import com.pelvoria.lantevex.v3.ws.objects.ObjProperty;
import com.pelvoria.lantevex.v3.ws.objects.ParameterPTA;
import com.pelvoria.lantevex.v3.ws.objects.ParametersBuildingTypePTA;
import com.pelvoria.lantevex.v3.ws.objects.Value;

import java.text.DecimalFormat;
import java.util.List;

public class PTA_Adv_Vivienda extends LinearLayout implements ControlEditText.ControlEditTextDelegate
{
    public PTA_Adv_Vivienda(Context context)
	{
		super(context);
		CreateLayout(context);
	}

    public PTA_Adv_Vivienda(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		CreateLayout(context);
	}

    /**
     * Releases every control and nulls its field; the other methods use these fields without
     * checks, so this must be the last call.
     */
    public void onDestroy()
	{
        if (_surface != null)
            _surface.onDestroy();
		_surface = null;

        if (_land != null)
            _land.onDestroy();
		_land = null;

        if (_bathrooms != null)
            _bathrooms.onDestroy();
		_bathrooms = null;

        if (_rooms != null)
            _rooms.onDestroy();
		_rooms = null;

        if (_extras != null)
            _extras.onDestroy();
		_extras = null;

        if (_energy != null)
            _energy.onDestroy();
		_energy = null;
	}

	public void Save_State(Bundle outState)
	{
		_surface.Save_State(outState);
		_land.Save_State(outState);
		_bathrooms.Save_State(outState);
		_rooms.Save_State(outState);
		_extras.Save_State(outState);
		_energy.Save_State(outState);
	}

	public void Recovery_State(Bundle savedInstanceState)
	{
		_surface.Recovery_State(savedInstanceState);		
		_land.Recovery_State(savedInstanceState);
		_bathrooms.Recovery_State(savedInstanceState);
		_rooms.Recovery_State(savedInstanceState);
		_extras.Recovery_State(savedInstanceState);
		_energy.Recovery_State(savedInstanceState);
	}

	/**
	 * Skips fields that are not currently shown, so a hidden land field does not overwrite its
	 * stored draft.
	 */
	public void SaveDraft()
	{
		SharedPreferences settings = getContext().getSharedPreferences("pta_shared_preferences", Context.MODE_PRIVATE);
        if (_surface.isShown())
            _surface.Save_Draft(settings);
        if (_extras.isShown())
            _extras.Save_Draft(settings);
        if (_land.isShown())
            _land.Save_Draft(settings);
        if (_bathrooms.isShown())
            _bathrooms.Save_Draft(settings);
        if (_rooms.isShown())
            _rooms.Save_Draft(settings);
        if (_energy.isShown())
            _energy.Save_Draft(settings);
	}

	/**
	 * Loads every control regardless of visibility, including land while it is hidden.
	 */
	public void LoadDraft()
	{
		SharedPreferences settings = getContext().getSharedPreferences("pta_shared_preferences", Context.MODE_PRIVATE);
		if (settings != null)
		{
			_surface.Load_Draft(settings);		
			_extras.Load_Draft(settings);
			_land.Load_Draft(settings);
			_bathrooms.Load_Draft(settings);
			_rooms.Load_Draft(settings);
			_energy.Load_Draft(settings);
		}
	}

	/**
	 * Unlike the draft and save paths, all six controls are filled unconditionally, each value
	 * passed as its String.valueOf text.
	 */
	public void LoadDataEdit(ObjProperty property)
	{
		_surface.Load_DataEdit(String.valueOf(property.getSurface()));
		_extras.Load_DataEdit(String.valueOf(property.getFeatures()));
		_land.Load_DataEdit(String.valueOf(property.getGroundSurface()));
		_bathrooms.Load_DataEdit(String.valueOf(property.getBathrooms()));
		_rooms.Load_DataEdit(String.valueOf(property.getRooms()));
		_energy.Load_DataEdit(String.valueOf(property.getEnergyCertificateId()));
	}
	
	/**
	 * Removes the luxury values before appending them, so repeated calls do not duplicate them and
	 * they always end up last; removeAll matches entries by Value.equals. The list is stored back
	 * with setValues and the multiselect is re-initialised from it.
	 */
	public void FillLuxuryExtras()
	{
		ParametersBuildingTypePTA parametersPTA = ParametersPTAShared.getInstance().GetParametersBuildingTypePTA("2");
		ParameterPTA parExtras = ParametersPTAShared.getInstance().GetParameterPTA("Extras", parametersPTA);		
		ParameterPTA parLuxury = ParametersPTAShared.getInstance().GetParameterPTA("ExtrasLuxury", parametersPTA);
		
		List<Value> arr = parExtras.getValues();
		
		arr.removeAll(parLuxury.getValues());
		
		arr.addAll(parLuxury.getValues());
		
		parExtras.setValues(arr);		
		_extras.InitializeValues(parExtras);		
	}
	
	/**
	 * Same steps as FillLuxuryExtras, using the ExtrasShared values instead of the luxury ones.
	 */
	public void FillSharedExtras()
	{
		ParametersBuildingTypePTA parametersPTA = ParametersPTAShared.getInstance().GetParametersBuildingTypePTA("2");
		ParameterPTA parExtras = ParametersPTAShared.getInstance().GetParameterPTA("Extras", parametersPTA);		
		ParameterPTA parShared = ParametersPTAShared.getInstance().GetParameterPTA("ExtrasShared", parametersPTA);		
		
		List<Value> arr = parExtras.getValues();
		arr.removeAll(parShared.getValues());
		
		arr.addAll(parShared.getValues());
		parExtras.setValues(arr);		
		_extras.InitializeValues(parExtras);				
	}
	
	/**
	 * Removes both the luxury and the shared values, leaving only extras found in neither set
	 * before re-initialising the multiselect.
	 */
	public void FillExtras()
	{
		ParametersBuildingTypePTA parametersPTA = ParametersPTAShared.getInstance().GetParametersBuildingTypePTA("2");
		ParameterPTA parExtras = ParametersPTAShared.getInstance().GetParameterPTA("Extras", parametersPTA);
		ParameterPTA parLuxury = ParametersPTAShared.getInstance().GetParameterPTA("ExtrasLuxury", parametersPTA);		
		ParameterPTA parShared = ParametersPTAShared.getInstance().GetParameterPTA("ExtrasShared", parametersPTA);
		
		List<Value> arr = parExtras.getValues();
		arr.removeAll(parLuxury.getValues());
		arr.removeAll(parShared.getValues());
		
		parExtras.setValues(arr);
		_extras.InitializeValues(parExtras);
	}
	
	/**
	 * Land starts hidden in CreateLayout; it is hidden again here and shown only for type ids 3,
	 * 52, 9 and 5, which also makes it a required field during validation.
	 */
	public void ShowHideLand(String valueViviendaType)
	{
		_land.setVisibility(View.GONE);
		if (valueViviendaType.equals("3") ||
				valueViviendaType.equals("52")  ||
				valueViviendaType.equals("9")  ||
				valueViviendaType.equals("5"))
		{
			_land.setVisibility(View.VISIBLE);
		}				
	}
	
	/**
	 * Surface and rooms are required, land only while shown; bathrooms and energy are optional and
	 * are only marked ok when filled. A missing required value sets the result to false, but
	 * checking carries on, so every empty field is flagged in a single pass.
	 */
	public boolean SetInfoPropertyInsert()
	{
		boolean result = true; 
				
		if (_surface.GetSelectedValue() != null && !_surface.GetSelectedValue().equals(""))
		{
			_surface.StatusOk();
			 PTAShared.getInstance().setSurface(Integer.parseInt(_surface.GetSelectedValue()));
		} else {
			result = false;
			_surface.StatusError();
		}
		
		// This is cleared first so that a hidden or empty land field leaves the ground surface
		// unshown.
		PTAShared.getInstance().setShowGroundSurface(false);
		if (_land.isShown())
		{
			if (_land.GetSelectedValue() != null && !_land.GetSelectedValue().equals(""))
			{
				_land.StatusOk();
				 PTAShared.getInstance().setGroundSurface(Integer.parseInt(_land.GetSelectedValue()));
				 PTAShared.getInstance().setShowGroundSurface(true);
			} else {
				result = false;
				_land.StatusError();
			}
		}
		
		if (_rooms.GetSelectedValue() != null && !_rooms.GetSelectedValue().equals(""))
		{
			_rooms.StatusOk();
			 PTAShared.getInstance().setRooms(Integer.parseInt(_rooms.GetSelectedValue()));
		} else {
			result = false;
			_rooms.StatusError();
		}
		
		if (_bathrooms.GetSelectedValue() != null && !_bathrooms.GetSelectedValue().equals(""))
		{
			_bathrooms.StatusOk();
			 PTAShared.getInstance().setBathrooms(Integer.parseInt(_bathrooms.GetSelectedValue()));
		}
		
		// Extras are copied whenever the value is non-null, including an empty selection.
		if (_extras.GetSelectedValue() != null)
		{
			 PTAShared.getInstance().setFeatures(_extras.GetSelectedValue());
		}

		if (_energy.GetSelectedValue() != null && !_energy.GetSelectedValue().equals(""))
		{
			_energy.StatusOk();
			PTAShared.getInstance().setEnergyCertificateId(Integer.parseInt(_energy.GetSelectedValue()));
		}

		return result;
	}
	
	public void SetExtrasSelected(String description, String values)
	{
		_extras.SetSelectedValue(description, values);
	}
	
	/**
	 * Uses the same required fields as SetInfoPropertyInsert. It also builds the subtitle: surface
	 * "1200", 3 rooms and 1 bathroom give "1,200 m&sup2; · 3 <habs> · 1 <bano>", with grouping
	 * following the default locale.
	 */
	public boolean FillDataPreview(Advertisement adv)
	{
		boolean result = true;
		DecimalFormat formatNumber = new DecimalFormat("#,##0");
		
		if (_surface.GetSelectedValue() != null && !_surface.GetSelectedValue().equals(""))
		{
			_surface.StatusOk();
			adv.setSurface(_surface.GetSelectedValue());
			adv.setSubTitleDescription(formatNumber.format(Double.parseDouble(_surface.GetSelectedValue())) + " m&sup2;");
		} else {
			result = false;
			_surface.StatusError();
		}
		
		if (_land.isShown())
		{
			if (_land.GetSelectedValue() != null && !_land.GetSelectedValue().equals(""))
			{
				_land.StatusOk();
				adv.setTerrain(_land.GetSelectedValue());
			} else {
				result = false;
				_land.StatusError();
			}
		}
		
		if (_rooms.GetSelectedValue() != null && !_rooms.GetSelectedValue().equals(""))
		{
			_rooms.StatusOk();
			adv.setNRooms(_rooms.GetSelectedValue());
			// Appends the room count after a " · " separator only when the subtitle is already
			// non-empty. With subtitle "85 m&sup2;" and rooms "3", it becomes "85 m&sup2; · 3"
			// followed by the habs string; "1" or "0" uses hab.
			adv.setSubTitleDescription(adv.getSubTitleDescription() + (adv.getSubTitleDescription().equals("") ? "":" \u00b7 ") + _rooms.GetSelectedValue() + (Integer.parseInt(_rooms.GetSelectedValue()) > 1 ? " " + getContext().getString(R.string.habs) : " "+ getContext().getString(R.string.hab)));
		} else {
			result = false;
			_rooms.StatusError();
		}

		if (_bathrooms.GetSelectedValue() != null && !_bathrooms.GetSelectedValue().equals(""))
		{
			_bathrooms.StatusOk();
			adv.setNBathrooms(_bathrooms.GetSelectedValue());
			// Same pattern with the bano and banos strings; because bathrooms are optional, a
			// missing value does not change result.
			adv.setSubTitleDescription(adv.getSubTitleDescription() + (adv.getSubTitleDescription().equals("") ? "":" \u00b7 ") + _bathrooms.GetSelectedValue() + (Integer.parseInt(_bathrooms.GetSelectedValue()) > 1 ? " " + getContext().getString(R.string.banos) : " " + getContext().getString(R.string.bano)));
		}

		if (_extras.GetSelectedValue() != null)
		{
			// Ids separated by ";" become space separated, so "1;4;7" gives "1 4 7"; in the shown
			// text each ", " is turned into "&".
			adv.setExtraList(_extras.GetSelectedValue().replace(";", " "));
			adv.setExtraListDescription(_extras.getText().toString().replace(", ", "&").trim());
		}

		if (_energy.GetSelectedValue() != null && !_energy.GetSelectedValue().equals(""))
		{
			_energy.StatusOk();
			adv.setEnergyCertificateId(Integer.parseInt(_energy.GetSelectedValue()));
		}

		return result;
	}
	
	/**
	 * Every control reads from building type "2". Only the two text fields get this view as
	 * delegate, so spinner and extras changes never reach this class.
	 */
	private void CreateLayout(Context context)
	{
		ParametersBuildingTypePTA parametersPTA = ParametersPTAShared.getInstance().GetParametersBuildingTypePTA("2");
		final LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.pta_adv_vivienda, this, true);
		
		_surface = (ControlEditText)findViewById(R.id.pta_adv_surface);
		_surface.delegate = this;
		_surface.InitializeValues(ParametersPTAShared.getInstance().GetParameterPTA("Surface", parametersPTA), false);
		
		_land = (ControlEditText)findViewById(R.id.pta_adv_lands);
		_land.delegate = this;
		_land.InitializeValues(ParametersPTAShared.getInstance().GetParameterPTA("Land", parametersPTA), false);
		_land.setVisibility(View.GONE);
		
		_bathrooms = (ControlSpinner)findViewById(R.id.pta_adv_bathrooms);
		_bathrooms.InitializeValues(ParametersPTAShared.getInstance().GetParameterPTA("Bathrooms", parametersPTA), true);
		
		_energy = (ControlSpinner)findViewById(R.id.pta_adv_energy);
		_energy.InitializeValues(ParametersPTAShared.getInstance().GetParameterPTA("EnergyCertificateId", parametersPTA), false);

		_rooms = (ControlSpinner)findViewById(R.id.pta_adv_rooms);
		_rooms.InitializeValues(ParametersPTAShared.getInstance().GetParameterPTA("Rooms", parametersPTA), false);
		
		_extras = (ControlMuntiselect)findViewById(R.id.pta_adv_extras);
		_extras.InitializeValues(ParametersPTAShared.getInstance().GetParameterPTA("Extras", parametersPTA));
	}

    @Override
	public void LostFocus(String ParamenterName)
	{		
		// Example: "1.200 m2" and "1200" both strip to 1200 and become "1,200 m2", with the
		// grouping mark set by the default locale. Text holding any other non-digit makes parseInt
		// throw NumberFormatException.
		if (ParamenterName.equals("Surface") && !_surface.getText().toString().equals(""))
		{
			String sufix = " m2";
			int value = Integer.parseInt(_surface.getText().toString().replaceAll("[.,]", "").replace(sufix, "").trim());			
			DecimalFormat formatNumber = new DecimalFormat("#,##0");
			_surface.setText(formatNumber.format(value) + sufix);
		} else if (ParamenterName.equals("Land") && !_land.getText().toString().equals(""))
		{
			String sufix = " m2";
			int value = Integer.parseInt(_land.getText().toString().replaceAll("[.,]", "").replace(sufix, "").trim());			
			DecimalFormat formatNumber = new DecimalFormat("#,##0");
			_land.setText(formatNumber.format(value) + sufix);
		}
	}

	@Override
	public void GetFocus(String ParamenterName)
	{
		// Reverses LostFocus so the user edits bare digits: "1,200 m2" becomes "1200" again.
		if (ParamenterName.equals("Surface"))
		{
			_surface.setText(_surface.getText().toString().replaceAll("[.,]", "").replace(" m2", ""));
		} else if (ParamenterName.equals("Land"))
		{
			_land.setText(_land.getText().toString().replaceAll("[.,]", "").replace(" m2", ""));
		}	
	}
	
	@Override
	public void ChangingText(String ParamenterName, CharSequence s)
	{
		// Caps entries at 8 digits, not counting grouping marks and the unit, which keeps 99999999
		// within int range for parseInt in LostFocus. A ninth digit shows an error dialog, and the
		// text is cut back to s.length()-1 characters.
		if (s.toString().replaceAll("[.,]", "").replace(" m2", "").length() > 8)
		{
			Dialog dialog = new Dialog(getContext());
			dialog.EstablecerTetxoDialog(getContext().getString(R.string.PtaErrorNumeric));				
			dialog.show();
			
			// Only the field named in the callback is cut back; other names just get the dialog.
			if (ParamenterName.equals("Surface"))
			{
				_surface.setText(_surface.getText().subSequence(0, s.length()-1));
			} else if (ParamenterName.equals("Land"))
			{
				_land.setText(_land.getText().subSequence(0, s.length()-1));
			}
		}
	}

	////////////////////// Private Variables.

	// Components.	
	private ControlEditText _surface, _land;
	/**
	 * Only bathrooms is initialised with the true flag in CreateLayout; the other two use false.
	 */
	private ControlSpinner _bathrooms, _rooms, _energy;
	/**
	 * Its selected value is a ";"-separated id list, as FillDataPreview shows when it rewrites the
	 * list.
	 */
	private ControlMuntiselect _extras;
}
