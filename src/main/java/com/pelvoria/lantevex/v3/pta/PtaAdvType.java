/*
 * A form section with two spinners, building type ("Category") and offer ("Offer"). Their options
 * come from assignParameters for a category id, so that call must come before any value is read.
 * Selections are passed on to the optional delegate. Lifecycle, instance-state and draft calls
 * forward to both spinners, with drafts in the preferences file "pta_shared_preferences".
 * setInfoPropertyInsert (into the PTAShared singleton) and fillDataPreview (into a Property) map
 * selections to ids. Every housing type collapses to category "2" plus a subtype. A combined offer
 * such as "1_3" contributes only its first id.
 */
package com.pelvoria.lantevex.v3.pta;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.objects.PTAShared;
import com.pelvoria.lantevex.v3.objects.ParametersPTAShared;
import com.pelvoria.lantevex.v3.ws.objects.ObjProperty;
import com.pelvoria.lantevex.v3.ws.objects.ParametersBuildingTypePTA;
import com.pelvoria.lantevex.v3.ws.objects.Value;
import com.pelvoria.lantevex.v5.constants.PropertyType;
import com.zalsafen.lantevex.core.base.domain.model.Property;

public class PtaAdvType extends LinearLayout implements ControlSpinner.ControlSpinnerDelegate 
{
	private ControlSpinner buildingType;
	private ControlSpinner transactionType;
	/**
	 * May stay null; spinner selections are then ignored.
	 */
	public PTAAdvTypeDelegate delegate;

	/**
	 * Each method receives the id of the value just selected in the matching spinner.
	 */
	public interface PTAAdvTypeDelegate
	{
		public void changeAdvertisementType(String advertisementType);
		public void changeOfferType(String offerType);
	}
	
	public PtaAdvType(Context context) 
	{
		super(context);
		this.createLayout(context);
	}
	
	public PtaAdvType(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		this.createLayout(context);
	}
	
	public void onDestroy()
	{
		if(this.buildingType != null) 
			this.buildingType.onDestroy();
		this.buildingType = null;
		if(this.transactionType != null) 
			this.transactionType.onDestroy();
		this.transactionType = null;
	}
	
	public void saveState(Bundle outState)
	{
		this.buildingType.saveState(outState);
		transactionType.saveState(outState);
	}
	
	public void recoveryState(Bundle savedInstanceState)
	{
		this.buildingType.recoveryState(savedInstanceState);
		transactionType.recoveryState(savedInstanceState);
	}
	
	public void saveDraft()
	{
		SharedPreferences settings = getContext().getSharedPreferences("pta_shared_preferences", 0);
		
		// Only spinners that are displayed, ancestors included, are written to the draft.
		if (buildingType.isShown()) {buildingType.saveDraft(settings);}
		if(transactionType.isShown())
			transactionType.saveDraft(settings);
	}
	
	public void loadDraft()
	{
		SharedPreferences settings = getContext().getSharedPreferences("pta_shared_preferences", 0);
		
		if (settings != null)
		{
			buildingType.loadDraft(settings);	
			transactionType.loadDraft(settings);
		}
	}
	
	public void loadDataEdit(ObjProperty property)
	{
		this.buildingType.loadDataEdit(String.valueOf(property.getPropertyTypeId()));
		// A listing with both a sale price and a rent or holiday-rent price selects the combined
		// offer, e.g. price 90000 with rent 600 gives "1_3"; otherwise the stored transaction type
		// id is used.
		if(property.getPrice() > 0 && (property.getRentPrice() > 0 || property.getHolidayRentPrice() > 0))
			this.transactionType.loadDataEdit("1_3");
		else
		this.transactionType.loadDataEdit(String.valueOf(property.getTransactionTypeId()));
	}
	
	/**
	 * Fetches the parameter set for categoryId and loads the "Category" and "Offer" definitions
	 * into the two spinners.
	 */
	public void assignParameters(String categoryId)
	{
		ParametersBuildingTypePTA parametersPTA = ParametersPTAShared.getInstance().GetParametersBuildingTypePTA(categoryId);
		this.buildingType.initializeValues(ParametersPTAShared.getInstance().GetParameterPTA("Category", parametersPTA), false);
		this.transactionType.initializeValues(ParametersPTAShared.getInstance().GetParameterPTA("Offer", parametersPTA), false);
	}
	
	public String getOfferValue()
	{
		// Assumes the spinner items are Value objects and returns the id of the selected one.
		return ((Value)transactionType.getSelectedItem()).getId();
	}
	
	public boolean setInfoPropertyInsert()
	{
		boolean boValidate = true;
		String buildingTypeId = "";
		// Every housing type is stored as type 2, with its subtype set below; any other selection
		// must itself be a numeric id for parseInt.
		if(PropertyType.isHousing(this.buildingType.getSelectedValue()))
		{
			buildingTypeId = "2";
		}
		else
		{
			buildingTypeId = this.buildingType.getSelectedValue();
		}
		PTAShared.getInstance().setPropertyTypeId(Integer.parseInt(buildingTypeId));
		//Si es un 1_3 (vender y alquilar) se manda el primer id.
		//En caso contrario se manda el id del spinner, salvo si es 3.
		String operationTypeId = "";
		if(transactionType.getSelectedValue().contains("_"))
		{
			operationTypeId = transactionType.getSelectedValue().split("\\_")[0];
			PTAShared.getInstance().setTransactionTypeId(Integer.parseInt(operationTypeId));
		}
		else
		{
			// PTAShared keeps whatever transaction type it held before.
			if(!transactionType.getSelectedValue().equals("3"))
				PTAShared.getInstance().setTransactionTypeId(Integer.parseInt(transactionType.getSelectedValue()));
		}
		
		if(buildingTypeId.equalsIgnoreCase("2"))
		{
			String buildingTypeIdSubType = PropertyType.getSubType(this.buildingType.getSelectedValue());
			PTAShared.getInstance().setPropertySubtypeId(Integer.parseInt(buildingTypeIdSubType));
		}
		
		
		// No field is validated here, so the result is always true.
		return boValidate;
	}

	public boolean fillDataPreview(Property adv)
	{
		String buildingTypeId = "";
		if(PropertyType.isHousing(this.buildingType.getSelectedValue()))
		{
			buildingTypeId = "2";
		}
		else
		{
			buildingTypeId = this.buildingType.getSelectedValue();
		}
		adv.setCategoryId(buildingTypeId);
		if(buildingTypeId.equalsIgnoreCase("2"))
		{
			String buildingTypeIdSubType = PropertyType.getSubType(this.buildingType.getSelectedValue());
			adv.setSubcategoryId(buildingTypeIdSubType);
		}
		// Non-housing listings take the spinner's visible text as their title description.
		if(!PropertyType.isHousing(this.buildingType.getSelectedValue()))
			adv.setTitleDescription(this.buildingType.getTextSelected());
		String operationTypeId = "";
		// Unlike setInfoPropertyInsert, a plain "3" is passed through here unchanged.
		if(transactionType.getSelectedValue().contains("_"))
		{
			operationTypeId = transactionType.getSelectedValue().split("\\_")[0];
			adv.setOfferTypeId(operationTypeId);
		}
		else
			adv.setOfferTypeId(transactionType.getSelectedValue());
		return true;
	}
	
	private void createLayout(Context context) 
	{
		// Pintamos el layout.
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);			
		inflater.inflate(R.layout.pta_adv_type, this, true);
		
		this.buildingType = (ControlSpinner)this.findViewById(R.id.pta_adv_type);
		this.buildingType.delegate = this;
		
		this.transactionType = (ControlSpinner)this.findViewById(R.id.pta_adv_offer);
		this.transactionType.delegate = this;
	}
		
	// #region ControlSpinnerDelegate
	@Override
	public void selectedItem(String parameterName, String value)
	{
		// Events from any other parameter name are ignored.
		if (parameterName.equals("Category")) 
		{
			if (delegate != null)
				this.delegate.changeAdvertisementType(value);
		}
		else if(parameterName.equals("Offer"))
		{
			if(delegate != null)
				this.delegate.changeOfferType(value);
		}
	}
	// #endregion
}
