/*
 * Builds the price section of an ad form from the pta_prices layout: three price text fields, a
 * holiday periodicity spinner and three checks. ChangeOffer picks which controls are visible for
 * the category, offer and rent ids, and the methods that test isShown then act only on those. When
 * a price field loses focus, its text is reformatted with grouping and a currency suffix and the
 * parsed number goes to the delegate; when it gains focus, the text goes back to bare digits.
 * SetInfoPropertyInsert copies validated values into the PTAShared singleton, while
 * FillDataPreview fills an Advertisement for preview.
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
import com.pelvoria.lantevex.v3.ws.objects.ParametersBuildingTypePTA;

import java.text.DecimalFormat;

/**
 * Acts as the delegate of its own three ControlEditText price fields, so their focus and typing
 * events come back to LostFocus, GetFocus and ChangingText below.
 */
public class PTA_Price extends LinearLayout implements ControlEditText.ControlEditTextDelegate{

	private ControlEditText _priceSale;
	private ControlEditText _priceRent;
	private ControlEditText _priceRentHoliday;
	/**
	 * The only spinner; its selected value is parsed as an integer periodicity id in
	 * SetInfoPropertyInsert, and its selected text is appended to the preview description.
	 */
	private ControlSpinner _priceRentHolidayPeriodicity;
	
	private ControlCheck _communityExpenditure;
	private ControlCheck _deposit;
	private ControlCheck _depositRequired;
	/**
	 * Receives the parsed price after a price field loses focus; while it is null, LostFocus
	 * leaves the field text unformatted.
	 */
	public PTA_PriceDelegate delegate;
	
	public PTA_Price(Context context) {
		super(context);
		// Both constructors inflate and bind the controls at once, so every field is non-null from
		// construction until onDestroy.
		CreateLayout(context);
	}

	public PTA_Price(Context context, AttributeSet attrs) {
		super(context, attrs);
		CreateLayout(context);
	}
	/**
	 * Releases each child control and nulls its field; after this, the state, draft and validation
	 * methods would dereference null, so none of them may be called.
	 */
	public void onDestroy(){
		if(_priceSale != null)_priceSale.onDestroy(); _priceSale = null;
		if(_priceRent != null)_priceRent.onDestroy(); _priceRent = null;
		if(_priceRentHoliday != null)_priceRentHoliday.onDestroy(); _priceRentHoliday = null;
		if(_priceRentHolidayPeriodicity != null)_priceRentHolidayPeriodicity.onDestroy();_priceRentHolidayPeriodicity = null;
		if(_communityExpenditure != null)_communityExpenditure.onDestroy(); _communityExpenditure = null;
		if(_deposit != null)_deposit.onDestroy(); _deposit = null;
		if(_depositRequired != null) _depositRequired.onDestroy(); _depositRequired = null;
	}
	/**
	 * All seven controls write into the same Bundle, and Recovery_State reads them back in the
	 * same order.
	 */
	public void Save_State(Bundle outState) {
		_priceSale.Save_State(outState);
		_priceRent.Save_State(outState);
		_priceRentHoliday.Save_State(outState);
		_priceRentHolidayPeriodicity.Save_State(outState);
		_communityExpenditure.Save_State(outState);
		_deposit.Save_State(outState);
		_depositRequired.Save_State(outState);
	}
	public void Recovery_State(Bundle savedInstanceState) {
		_priceSale.Recovery_State(savedInstanceState);
		_priceRent.Recovery_State(savedInstanceState);
		_priceRentHoliday.Recovery_State(savedInstanceState);
		_priceRentHolidayPeriodicity.Recovery_State(savedInstanceState);
		_communityExpenditure.Recovery_State(savedInstanceState);
		_deposit.Recovery_State(savedInstanceState);
		_depositRequired.Recovery_State(savedInstanceState);
	}
	public void SaveDraft(){
		// Drafts go to a private preferences file that LoadDraft opens by the same name.
		SharedPreferences settings = getContext().getSharedPreferences("pta_shared_preferences", Context.MODE_PRIVATE);
		// Only controls for which isShown is true are saved, so a field hidden by ChangeOffer, or
		// inside a hidden parent, keeps whatever draft value it had before.
		if(_priceSale.isShown())_priceSale.Save_Draft(settings);
		if(_priceRent.isShown())_priceRent.Save_Draft(settings);
		if(_priceRentHoliday.isShown())_priceRentHoliday.Save_Draft(settings);
		if(_priceRentHolidayPeriodicity.isShown())_priceRentHolidayPeriodicity.Save_Draft(settings);
		if(_communityExpenditure.isShown())_communityExpenditure.Save_Draft(settings);
		if(_deposit.isShown())_deposit.Save_Draft(settings);
		if(_depositRequired.isShown())_depositRequired.Save_Draft(settings);
	}
	public void LoadDraft(){
        SharedPreferences settings = getContext().getSharedPreferences("pta_shared_preferences",Context.MODE_PRIVATE);
        if (settings!= null){
			// Unlike SaveDraft, loading is applied to all seven controls whatever their
			// visibility.
			_priceSale.Load_Draft(settings);
			_priceRent.Load_Draft(settings);
			_priceRentHoliday.Load_Draft(settings);
			_priceRentHolidayPeriodicity.Load_Draft(settings);
			_communityExpenditure.Load_Draft(settings);
			_deposit.Load_Draft(settings);
			_depositRequired.Load_Draft(settings);
        }
	}
	public void LoadDataEdit(ObjProperty obj){
		// Prices are cast to long before becoming text, which drops any fraction: a price of
		// 1500.75 loads as "1500".
		_priceSale.Load_DataEdit(String.valueOf((long)obj.getPrice()));
		_priceRent.Load_DataEdit(String.valueOf((long)obj.getRentPrice()));
		_priceRentHoliday.Load_DataEdit(String.valueOf((long)obj.getHolidayRentPrice()));
		_priceRentHolidayPeriodicity.Load_DataEdit(String.valueOf(obj.getHolidayPeriodicityId()));
		_communityExpenditure.Load_DataEdit(obj.isCommunityFeesIncluded());
		_deposit.Load_DataEdit(obj.isLess2MonthsDepositRequired());
		_depositRequired.Load_DataEdit(obj.isDepositRequired());
	}
	public void AssignParameters(String CategoryId){
		// Looks up the parameter set for the category once, then asks it for each control's named
		// parameter.
		ParametersBuildingTypePTA obj = ParametersPTAShared.getInstance().GetParametersBuildingTypePTA(CategoryId);
		
		_priceSale.InitializeValues(ParametersPTAShared.getInstance().GetParameterPTA("PriceSale", obj), false);
		_priceRent.InitializeValues(ParametersPTAShared.getInstance().GetParameterPTA("PriceRent", obj), false);
		_priceRentHoliday.InitializeValues(ParametersPTAShared.getInstance().GetParameterPTA("PriceHolidayRent", obj), false);
		// The hint is set after InitializeValues, so this string is the one left in place if that
		// call also sets a hint.
		_priceRentHoliday.setHint(getContext().getString(R.string.Alquiler_vacacional));
		_priceRentHolidayPeriodicity.InitializeValues(ParametersPTAShared.getInstance().GetParameterPTA("Periodicity", obj), false);
		
		_communityExpenditure.InitializeValues(ParametersPTAShared.getInstance().GetParameterPTA("CommunityExpenditure", obj));
		_deposit.InitializeValues(ParametersPTAShared.getInstance().GetParameterPTA("Deposit", obj));
		_depositRequired.InitializeValues(ParametersPTAShared.getInstance().GetParameterPTA("DepositRequired", obj));

	}
	public void ChangeOffer(String categoryId,String offerId,String rentId){
		// Every control is hidden first, so each call starts from a blank state and only the
		// branches below turn controls back on.
		_priceSale.setVisibility(View.GONE);
		_priceRent.setVisibility(View.GONE);
		_priceRentHoliday.setVisibility(View.GONE);
		_priceRentHolidayPeriodicity.setVisibility(View.GONE);
		_communityExpenditure.setVisibility(View.GONE);
		_deposit.setVisibility(View.GONE);
		_depositRequired.setVisibility(View.GONE);
		
		// Sales / Traspaso / Compartir / Venta-Alquiler
		if(offerId.equals("1") || offerId.contains("1") || offerId.equals("5") || offerId.equals("4")){
			// The hint test checks contains("1") before equals("5") and equals("4"), so an id such
			// as "15" shows the PrecioVenta hint.
			_priceSale.setVisibility(View.VISIBLE);
			if(offerId.contains("1")){
				_priceSale.setHint(getContext().getString(R.string.PrecioVenta));
			}else if(offerId.equals("5")){
				_priceSale.setHint(getContext().getString(R.string.PrecioCompartir));	
			}else if(offerId.equals("4")){
				_priceSale.setHint(getContext().getString(R.string.PrecioTraspaso));
			}
		
		}
			
		// Rent
		if(offerId.contains("3")){
			// Rent and holiday rent are tested independently: with offerId "13", rentId "38" and
			// categoryId "2", the sale field, both rent fields, the spinner and all three checks
			// end up visible.
			if(rentId.equals("3") || rentId.contains("3")){
				_priceRent.setVisibility(View.VISIBLE);
				if(categoryId.equals("2")){
					_communityExpenditure.setVisibility(View.VISIBLE);
					_deposit.setVisibility(View.VISIBLE);
				}
			}
			if(rentId.equals("8") || rentId.contains("8")){
				_priceRentHoliday.setVisibility(View.VISIBLE);
				if(categoryId.equals("2")){
					_priceRentHolidayPeriodicity.setVisibility(View.VISIBLE);
					_depositRequired.setVisibility(View.VISIBLE);
				}
			}
		}
	
	}
	public boolean IsLuxury(){
		boolean LuxuryProperty = false;
		
		// Uses getVisibility rather than isShown, so the result follows ChangeOffer even when this
		// panel or one of its parents is hidden.
		if(_priceSale.getVisibility() == View.VISIBLE){
			// Non-digit characters, grouping marks and suffix included, are stripped first; for
			// example "1.200.000 €" gives 1200000, which is above 1,000,000 and marks the property
			// as luxury.
			String priceSale = _priceSale.getText().toString().replaceAll("[^0-9]", "").replace(" €", "");
			if(!priceSale.equals("") && Integer.parseInt(priceSale) > 1000000)
				LuxuryProperty = true;
		}
		
		// Each later check runs only while no earlier one has matched; rent and holiday rent both
		// need a value above 3000.
		if(!LuxuryProperty){
			if(_priceRent.getVisibility() == View.VISIBLE){
				String priceRent = _priceRent.getText().toString().replaceAll("[^0-9]", "").replace(" €/"+getContext().getString(R.string.Mes).toLowerCase()+" "+getContext().getString(R.string.Alquiler).toLowerCase(), "");
				if(!priceRent.equals("") && Integer.parseInt(priceRent) > 3000)
					LuxuryProperty = true;
			}
		}
		
		if(!LuxuryProperty){
			if(_priceRentHoliday.getVisibility() == View.VISIBLE){
				String priceRentHoliday = _priceRentHoliday.getText().toString().replaceAll("[^0-9]", "").replace("€", "").trim();
				if(!priceRentHoliday.equals("") && Integer.parseInt(priceRentHoliday) > 3000)
					LuxuryProperty = true;
			}
		}
		
		return LuxuryProperty;
	}
	public boolean SetInfoPropertyInsert(){
		// Ok starts true, and every shown field is still checked after a failure, so each empty
		// field gets StatusError in a single pass.
		boolean Ok = true;
		// PriceSale
		if(_priceSale.isShown()){
			if(_priceSale.GetSelectedValue() == null || _priceSale.GetSelectedValue().equals("")){
				Ok = false;
				_priceSale.StatusError();
			}else{
				_priceSale.StatusOk();
				// Values go into the PTAShared singleton as soon as they pass, so a call that
				// returns false may still have written the fields that were valid.
				PTAShared.getInstance().setPrice(Double.parseDouble(_priceSale.GetSelectedValue()));
			}
		}
		
		// PriceRent
		if(_priceRent.isShown()){
			if(_priceRent.GetSelectedValue() == null || _priceRent.GetSelectedValue().equals("")){
				Ok = false;
				_priceRent.StatusError();
			}else{
				_priceRent.StatusOk();
				PTAShared.getInstance().setRentPrice(Double.parseDouble(_priceRent.GetSelectedValue()));
				// A monthly rent always stores periodicity id 3 along with the price.
				PTAShared.getInstance().setRentPeriodicityId(3);
			}
		}
		
		// PriceHolidayRent
		if(_priceRentHoliday.isShown()){
			if(_priceRentHoliday.GetSelectedValue() == null || _priceRentHoliday.GetSelectedValue().equals("")){
				Ok = false;
				_priceRentHoliday.StatusError();
			}else{
				_priceRentHoliday.StatusOk();
				PTAShared.getInstance().setHolidayRentPrice(Double.parseDouble(_priceRentHoliday.GetSelectedValue()));
			}
		}
		
		// PriceHolidayRentPeriodicity
		if(_priceRentHolidayPeriodicity.isShown()){
			if(_priceRentHolidayPeriodicity.GetSelectedValue() == null || _priceRentHolidayPeriodicity.GetSelectedValue().equals("")){
				Ok = false;
				_priceRentHolidayPeriodicity.StatusError();
			}else{
				_priceRentHolidayPeriodicity.StatusOk();
				// The spinner's selected value must parse as an integer id.
				PTAShared.getInstance().setHolidayPeriodicityId(Integer.parseInt(_priceRentHolidayPeriodicity.GetSelectedValue()));
			}
		}
		
		// CommunityExpenditure
		if(_communityExpenditure.isShown()){
			// Checks are not validated; whenever one is shown, its selected value is stored as it
			// is.
			PTAShared.getInstance().setCommunityFeesIncluded(_communityExpenditure.GetSelectedValue());
		}
		// Deposit
		if(_deposit.isShown()){
			PTAShared.getInstance().setLess2MonthsDepositRequired(_deposit.GetSelectedValue());
		}
		if(_depositRequired.isShown()){
			PTAShared.getInstance().setDepositRequired(_depositRequired.GetSelectedValue());
		}
		
		return Ok;
	}
	public boolean FillDataPreview(Advertisement obj){
		boolean Ok = true;
		// The pattern #,##0 gives no decimals and uses the grouping separator of the default
		// locale: 1500 becomes "1,500" where that locale groups with commas.
		DecimalFormat formatNumber = new DecimalFormat("#,##0");
		
        // Only the first shown field among sale, rent and holiday rent fills the price, in that
        // order, so with sale and rent both visible the preview shows the sale price.
        if(_priceSale.isShown()){
  			if(_priceSale.GetSelectedValue() == null || _priceSale.GetSelectedValue().equals("")){
  				Ok = false;
  				_priceSale.StatusError();
  			}else{
  				_priceSale.StatusOk();
  				obj.setPrice(_priceSale.GetSelectedValue());
  				obj.setPriceDescription(formatNumber.format(Double.parseDouble(_priceSale.GetSelectedValue()))+" €");
            }
        }else if(_priceRent.isShown()){
        	if(_priceRent.GetSelectedValue() == null || _priceRent.GetSelectedValue().equals("")){
        		Ok = false;
        		_priceRent.StatusError();
        	}else{
        		_priceRent.StatusOk();
        		obj.setPrice(_priceRent.GetSelectedValue());
        		// The rent description adds "€/" and the lowercased month string, for example "750
        		// €/" followed by that word.
        		obj.setPriceDescription(formatNumber.format(Double.parseDouble(_priceRent.GetSelectedValue()))+" €/"+getContext().getString(R.string.Mes).toLowerCase());
        	}
        }else if(_priceRentHoliday.isShown()){
        	if(_priceRentHoliday.GetSelectedValue() == null || _priceRentHoliday.GetSelectedValue().equals("")){
        		Ok = false;
        		_priceRentHoliday.StatusError();
        	}else{
        		_priceRentHoliday.StatusOk();
        		obj.setPrice(_priceRentHoliday.GetSelectedValue());
        		obj.setPriceDescription(formatNumber.format(Double.parseDouble(_priceRentHoliday.GetSelectedValue()))+" €");
        	}
		}
		
		// Periodicity
		if(_priceRentHolidayPeriodicity.isShown()){
			// The spinner is validated apart from the price chain above, so an empty selection
			// fails the preview even when the sale price was used.
			if(_priceRentHolidayPeriodicity.GetSelectedValue() == null || _priceRentHolidayPeriodicity.GetSelectedValue().equals("")){
				Ok = false;
				_priceRentHolidayPeriodicity.StatusError();
			}else{
				_priceRentHolidayPeriodicity.StatusOk();
				// When the description comes from the holiday rent, the periodicity text is appended
				// to it. For example, "1,200 €" becomes "1,200 €/" followed by the selected text.
				if(!_priceSale.isShown() && !_priceRent.isShown())
					obj.setPriceDescription(obj.getPriceDescription()+"/"+_priceRentHolidayPeriodicity.GetTextSelected());
			}
		}
		
		return Ok;
	}
	/**CREAR LAYOUT**/
	private void CreateLayout(Context context){
		// Inflates pta_prices with this view as an attached parent, then binds each child by id;
		// the casts require each id to be the listed control type.
		LayoutInflater inflater = (LayoutInflater)
				context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.pta_prices, this, true);

		_priceSale = (ControlEditText)findViewById(R.id.pta_adv_price_send);
		// Only the three edit texts are given this view as their delegate; the spinner and checks
		// get none here.
		_priceSale.delegate = this;
		_priceRent = (ControlEditText)findViewById(R.id.pta_adv_price_rent);
		_priceRent.delegate = this;
		_priceRentHoliday = (ControlEditText)findViewById(R.id.pta_adv_price_holidayrent);
		_priceRentHoliday.delegate = this;
		_priceRentHolidayPeriodicity = (ControlSpinner)findViewById(R.id.pta_adv_price_holidayrent_periodicity);
		
		_communityExpenditure = (ControlCheck)findViewById(R.id.pta_adv_price_CommunityExpenditure);
		_deposit = (ControlCheck)findViewById(R.id.pta_adv_price_Deposit);
		_depositRequired = (ControlCheck)findViewById(R.id.pta_adv_price_DepositRequired);
	}
	/**DELEGATE CONTROL EDIT TEXT**/
	@Override
	public void LostFocus(String parameterName) {
		// parameterName tells which price field lost focus; any other name is ignored.
		if(parameterName.equals("PriceSale")){
			if(delegate != null && !_priceSale.getText().toString().equals("")){
				String sufix = " €";
				// The grouping separator from DecimalFormat depends on the locale, so every
				// non-digit character is stripped along with the suffix. For example, "1.500.000 €" becomes
				// 1500000, which is then shown again as "1,500,000 €" or "1.500.000 €".
				int number = Integer.parseInt(_priceSale.getText().toString().replaceAll("[^0-9]", "").replace(sufix, "").trim());
				DecimalFormat formatNumber = new DecimalFormat("#,##0");
				_priceSale.setText(formatNumber.format(number)+sufix);
				
				// The delegate gets the number parsed again from the newly formatted text, where
				// stripping the grouping marks again gives the same value as number.
				delegate.ChangePriceSale(Integer.parseInt(_priceSale.getText().toString().replaceAll("[^0-9]", "").replace(sufix, "")));
			}else{
				// Without a delegate the text is not reformatted; it is only cleared, after the
				// error dialog, when it is longer than eight characters.
				if(_priceSale.getText().toString().length() > 8){
					Dialog dialog = new Dialog(getContext());
					dialog.EstablecerTetxoDialog(getContext().getString(R.string.PtaErrorNumeric));
					dialog.show();
					_priceSale.setText("");
				}
			}
		}else if(parameterName.equals("PriceRent")){
			if(delegate != null && !_priceRent.getText().toString().equals("")){
				// The rent suffix is built from the lowercased month and rent strings, so for 2500
				// the field shows "2,500 €/" followed by those two words.
				String sufix = " €/"+getContext().getString(R.string.Mes).toLowerCase()+" "+getContext().getString(R.string.Alquiler).toLowerCase();
				int number = Integer.parseInt(_priceRent.getText().toString().replaceAll("[^0-9]", "").replace(sufix, "").trim());
				DecimalFormat formatNumber = new DecimalFormat("#,##0");
				_priceRent.setText(formatNumber.format(number)+sufix);

				// Passes true for the monthly rent field; the holiday branch below passes false.
				delegate.ChangePriceRent(Integer.parseInt(_priceRent.getText().toString().replaceAll("[^0-9]", "").replace(sufix, "")), true);
			}else{
				if(_priceRent.getText().toString().length() > 8){
					Dialog dialog = new Dialog(getContext());
					dialog.EstablecerTetxoDialog(getContext().getString(R.string.PtaErrorNumeric));
					dialog.show();
					_priceRent.setText("");
				}
			}
		}else if(parameterName.equals("PriceHolidayRent")){
			if(delegate != null && !_priceRentHoliday.getText().toString().equals("")){
				String sufix = " €";
				int number = Integer.parseInt(_priceRentHoliday.getText().toString().replaceAll("[^0-9]", "").replace(sufix, "").trim());
				DecimalFormat formatNumber = new DecimalFormat("#,##0");
				_priceRentHoliday.setText(formatNumber.format(number)+sufix);

				delegate.ChangePriceRent(Integer.parseInt(_priceRentHoliday.getText().toString().replaceAll("[^0-9]", "").replace(sufix, "")), false);
			}else{
				if(_priceRentHoliday.getText().toString().length() > 8){
					Dialog dialog = new Dialog(getContext());
					dialog.EstablecerTetxoDialog(getContext().getString(R.string.PtaErrorNumeric));
					dialog.show();
					_priceRentHoliday.setText("");
				}
			}
		}
	}
	@Override
	public void GetFocus(String parameterName) {
		if(parameterName.equals("PriceSale")){
			// Gives back bare digits for editing: "1,500,000 €" becomes "1500000", the reverse of
			// the formatting in LostFocus.
			_priceSale.setText(_priceSale.getText().toString().replaceAll("[^0-9]", "").replace(" €", ""));
		}else if(parameterName.equals("PriceRent")){
			_priceRent.setText(_priceRent.getText().toString().replaceAll("[^0-9]", "").replace(" €/"+getContext().getString(R.string.Mes).toLowerCase()+" "+getContext().getString(R.string.Alquiler).toLowerCase(), ""));
		}else if(parameterName.equals("PriceHolidayRent")){
			_priceRentHoliday.setText(_priceRentHoliday.getText().toString().replaceAll("[^0-9]", "").replace("€", ""));
		}
	}
	@Override
	public void ChangingText(String parameterName, CharSequence s) {
 		// Eight digits is the cap for every price field, grouping marks and the suffix not counted,
 		// which keeps the digits within int range for the Integer.parseInt calls elsewhere (at most
 		// 99,999,999). The last character of the new text is dropped, so the text goes back to its
 		// length before a character was typed at the end.
 		if(s.toString().replaceAll("[^0-9]", "").length() > 8){
			Dialog dialog = new Dialog(getContext());
			dialog.EstablecerTetxoDialog(getContext().getString(R.string.PtaErrorNumeric));
			dialog.show();
			if(parameterName.equals("PriceSale")){
				_priceSale.setText(_priceSale.getText().subSequence(0, s.length()-1));
			}else if(parameterName.equals("PriceRent")){
				_priceRent.setText(_priceRent.getText().subSequence(0, s.length()-1));
			}else if(parameterName.equals("PriceHolidayRent")){
				_priceRentHoliday.setText(_priceRentHoliday.getText().subSequence(0, s.length()-1));
			}
		}
	}
	/**DELEGATE**/
	public interface PTA_PriceDelegate{
		/**
		 * Called with the whole-number sale price after the sale field has been reformatted.
		 */
		public void ChangePriceSale(int priceSale);
		/**
		 * mensual is true when the value comes from the monthly rent field and false when it comes
		 * from the holiday rent field.
		 */
		public void ChangePriceRent(int priceRent, boolean mensual);
	}
}
