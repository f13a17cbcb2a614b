/*
 * Builds the advertisement-type section of the form from four ControlSpinner views: building type,
 * building subtype, offer and rent-type suboffer. CreateLayout inflates the layout and registers
 * this view as each spinner's delegate, so selections come back through SelectedItem and are
 * forwarded by parameter name to the outer PTA_Adv_TypeDelegate. AssignParameters fills the
 * spinners from the ParametersPTAShared singleton and then sets suboffer visibility from the
 * selected offer. Selections go to the PTAShared singleton for insertion or to an Advertisement
 * for preview, with Bundle state and drafts in the pta_shared_preferences store.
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
import com.pelvoria.lantevex.v3.objects.PTAShared;
import com.pelvoria.lantevex.v3.objects.ParametersPTAShared;
import com.pelvoria.lantevex.v3.ws.objects.Advertisement;
import com.pelvoria.lantevex.v3.ws.objects.ObjProperty;
import com.pelvoria.lantevex.v3.ws.objects.ParametersBuildingTypePTA;
import com.pelvoria.lantevex.v3.ws.objects.Value;

public class PTA_Adv_Type extends LinearLayout implements ControlSpinner.ControlSpinnerDelegate
{
    public PTA_Adv_Type(Context context) 
	{
		super(context);
		CreateLayout(context);
	}	
	
	public PTA_Adv_Type(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		CreateLayout(context);
	}	
	
	/**
	 * Releases each spinner and nulls its field; the other methods dereference these fields
	 * without checks, so none of them may be called afterwards.
	 */
	public void onDestroy()
	{
		if (_buildingType != null) _buildingType.onDestroy();
		_buildingType = null;
		
		if (_subBuildingType != null) _subBuildingType.onDestroy();
		_subBuildingType = null;
		
		if (_offer != null) _offer.onDestroy();
		_offer = null;
		
		if (_subOffer != null) _subOffer.onDestroy();
		_subOffer = null;
	}
	
	public void Save_State(Bundle outState)
	{
		_buildingType.Save_State(outState);
		_subBuildingType.Save_State(outState);
		_offer.Save_State(outState);
		_subOffer.Save_State(outState);		
	}
	
	public void Recovery_State(Bundle savedInstanceState)
	{
		_buildingType.Recovery_State(savedInstanceState);
		_subBuildingType.Recovery_State(savedInstanceState);
		_offer.Recovery_State(savedInstanceState);
		_subOffer.Recovery_State(savedInstanceState);	}
	
	/**
	 * Writes only spinners whose isShown() is true, meaning they and all their ancestors are
	 * visible, so a hidden suboffer leaves its earlier draft entry as it was.
	 */
	public void SaveDraft()
	{
		SharedPreferences settings = getContext().getSharedPreferences("pta_shared_preferences", Context.MODE_PRIVATE);
		if (_buildingType.isShown()) _buildingType.Save_Draft(settings);
		if (_subBuildingType.isShown()) _subBuildingType.Save_Draft(settings);
		if (_offer.isShown()) _offer.Save_Draft(settings);
		if (_subOffer.isShown()) _subOffer.Save_Draft(settings);
	}
	
	public void LoadDraft()
	{
		SharedPreferences settings = getContext().getSharedPreferences("pta_shared_preferences", Context.MODE_PRIVATE);
		if (settings != null)
		{
			_buildingType.Load_Draft(settings);		
			_offer.Load_Draft(settings);		
			_subBuildingType.Load_Draft(settings);				
			_subOffer.Load_Draft(settings);						
		}
	}
	
	/**
	 * A sale price together with either rent price selects the combined offer "1_3"; otherwise the
	 * stored transaction type id is used. The suboffer becomes "3_8" when both rent prices are
	 * positive, "3" or "8" when only one is, and is left untouched when neither is.
	 */
	public void LoadDataEdit(ObjProperty property)
	{
		_buildingType.Load_DataEdit(String.valueOf(property.getPropertyTypeId()));
		
		if (property.getPrice() > 0 && (property.getRentPrice() > 0 || property.getHolidayRentPrice() > 0))
		{
			_offer.Load_DataEdit("1_3");
		} else {
			_offer.Load_DataEdit(String.valueOf(property.getTransactionTypeId()));
		}
		
		_subBuildingType.Load_DataEdit(String.valueOf(property.getPropertySubtypeId()));
		
		if (property.getRentPrice() > 0 && property.getHolidayRentPrice() > 0)
		{
			_subOffer.Load_DataEdit("3_8");
		} else if (property.getRentPrice() > 0) {
			_subOffer.Load_DataEdit("3");
		} else if (property.getHolidayRentPrice() > 0) {
			_subOffer.Load_DataEdit("8");
		}	
	}
	
	public void AssignParameters(String CategoryId)
	{		
		ParametersBuildingTypePTA parametersPTA = ParametersPTAShared.getInstance().GetParametersBuildingTypePTA(CategoryId);
		_buildingType.InitializeValues(ParametersPTAShared.getInstance().GetParameterPTA("Category", parametersPTA), false);
		_subBuildingType.InitializeValues(ParametersPTAShared.getInstance().GetParameterPTA("Subcategory", parametersPTA), false);
		_offer.InitializeValues(ParametersPTAShared.getInstance().GetParameterPTA("Offer", parametersPTA), false);
		
		_subOffer.InitializeValues(ParametersPTAShared.getInstance().GetParameterPTA("RentType", parametersPTA), false);
		
		// Brings suboffer visibility in line with the offer now selected; the cast assumes the
		// offer spinner holds Value items.
		ChangeSubOffer(((Value)_offer.getSelectedItem()).getId());
	}	
	
	/**
	 * Hides the suboffer, then shows it only when the offer id contains the character 3, as in "3"
	 * or "1_3".
	 */
	public void ChangeSubOffer(String offer)
	{
		_subOffer.setVisibility(View.GONE);
		if (offer.equals("3") || offer.indexOf("3") > -1)
		{			
			_subOffer.setVisibility(View.VISIBLE);
		}
	}
	
	public String GetOfferValue()
	{
		return ((Value)_offer.getSelectedItem()).getId();
	}
	
	public String GetSubOfferTypeValue()
	{
		return ((Value)_subOffer.getSelectedItem()).getId();
	}
	
	/**
	 * Always returns true. A combined id such as "1_3" stores only its first part, 1, as the
	 * transaction type; a plain "3" leaves the transaction type unchanged; any other id is parsed
	 * as is. The subtype is stored only for building type 2.
	 */
	public boolean SetInfoPropertyInsert()
	{
		PTAShared.getInstance().setPropertyTypeId(Integer.parseInt(_buildingType.GetSelectedValue()));
		
		if (_offer.GetSelectedValue().indexOf("_") > -1)
		{
			// Ne obtine numai primeiul interval
			PTAShared.getInstance().setTransactionTypeId(Integer.parseInt(_offer.GetSelectedValue().split("\\_")[0]));
		} else if (!_offer.GetSelectedValue().equals("3")) {
			// Oferta nugrutita
			PTAShared.getInstance().setTransactionTypeId(Integer.parseInt(_offer.GetSelectedValue()));
		}
		
		if (Integer.parseInt(_buildingType.GetSelectedValue()) == 2)
		{
			PTAShared.getInstance().setPropertySubtypeId(Integer.parseInt(_subBuildingType.GetSelectedValue()));			
		}
			
		return true;
	}
	
	/**
	 * Always returns true. Unlike SetInfoPropertyInsert, a plain "3" is passed through as the
	 * offer type, and the subcategory id is copied for every category; only category "2" takes its
	 * title from the subtype text.
	 */
	public boolean FillDataPreview(Advertisement adv)
	{
		adv.setCategoryId(_buildingType.GetSelectedValue());
		adv.setSubcategoryId(_subBuildingType.GetSelectedValue());
		
		if (_buildingType.GetSelectedValue().equals("2"))
		{
			adv.setTitleDescription(_subBuildingType.GetTextSelected());
		} else {
			adv.setTitleDescription(_buildingType.GetTextSelected());
		}
		
		if (_offer.GetSelectedValue().indexOf("_") > -1)
		{
			// Ne obtine numai primeiul interval
			adv.setOfferTypeId(_offer.GetSelectedValue().split("\\_")[0]);
		} else {
			// Oferta nugrutita
			adv.setOfferTypeId(_offer.GetSelectedValue());
		}
		
		return true;
	}
	
	/**
	 * Inflating with attachToRoot true places the views inside this layout, which is what lets
	 * findViewById find the four spinners.
	 */
	private void CreateLayout(Context context)
	{	
		final LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.pta_adv_type, this, true);
		
		_buildingType = (ControlSpinner)findViewById(R.id.pta_adv_type);
		_buildingType.delegate = this;
		
		_subBuildingType = (ControlSpinner)findViewById(R.id.pta_adv_subtype);
		_subBuildingType.delegate = this;
		
		_offer = (ControlSpinner)findViewById(R.id.pta_adv_offer);
		_offer.delegate = this;
		
		_subOffer = (ControlSpinner)findViewById(R.id.pta_adv_suboffer);
		_subOffer.delegate = this;
	}

    /**
     * Category is tested on its own, the other three names in an else-if chain; unknown names are
     * ignored, and nothing is forwarded while delegate is null.
     */
    @Override
	public void SelectedItem(String parameterName, String value)
	{
		if (parameterName.equals("Category") && delegate != null)
		{
			delegate.ChangeAdvertisementType(value);
		}

		if (parameterName.equals("Subcategory"))
		{
			if (delegate != null) delegate.ChangeSubtype(value);
		}else if (parameterName.equals("Offer"))
		{
			if (delegate != null) delegate.ChangeOfferType(value);
		}else if (parameterName.equals("RentType"))
		{
			if (delegate != null) delegate.ChangeRentType(value);
		}
	}

    private ControlSpinner _buildingType, _subBuildingType, _offer, _subOffer;
    /**
     * Set by the owning screen; while null, spinner selections are not passed on.
     */
    public PTA_Adv_TypeDelegate delegate;
    public interface PTA_Adv_TypeDelegate
    {
        public void ChangeAdvertisementType(String buildingTypeId);
        public void ChangeSubtype(String SubType);
        public void ChangeOfferType(String offerTypeId);
        public void ChangeRentType(String rentTypeId);
    }
}
