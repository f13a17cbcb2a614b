/*
 * A price section for a property form: it inflates a layout holding two price text controls (sale
 * and rent) and three check controls, and shows only those that fit the chosen offer.
 * assignParameters configures the controls for a category from ParametersPTAShared and hides the
 * checks, so it must run before changeOffer, which picks the visible set. Which controls are shown
 * then decides what saveDraft, setInfoPropertyInsert and fillDataPreview read. The two text
 * controls report focus and typing back here: prices are shown formatted with a suffix while idle
 * and as bare digits while edited, and each formatted price is passed on to the optional delegate.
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

/**
 * Registered in createLayout as the delegate of both price text controls, so the three callbacks
 * at the end receive their focus and typing events by parameter name.
 */
public class PtaPrice extends LinearLayout implements ControlEditText.ControlEditTextDelegate {
	
	/**
	 * Called from lostFocus after the price text has been reformatted, with the whole-number price
	 * rebuilt from its digits.
	 */
	public interface PTAPriceDelegate{

		public void changePriceSale(int price);
		public void changePriceRent(int price, boolean showOnlyRHythmMonthly);
		
	}
	
	private ControlEditText priceSale;
	private ControlEditText priceRent;
	private ControlCheck communityExpenditure;
	private ControlCheck deposit;
	private ControlCheck depositRequired;
	/**
	 * May stay null; lostFocus only reformats and notifies when it is set.
	 */
	public PTAPriceDelegate delegate;
	
	public PtaPrice(Context context) {
		super(context);
		createLayout(context);
	}
	
	public PtaPrice(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		createLayout(context);
	}

	/**
	 * The null checks make a second call harmless, but every other method dereferences these
	 * fields without checks, so this must be the last call on the view.
	 */
	public void onDestroy(){
		if(priceSale!= null)
			priceSale.onDestroy();
		priceSale = null;
		
		if(priceRent != null)
			priceRent.onDestroy();
		priceRent = null;
		
		if(communityExpenditure != null)
			communityExpenditure.onDestroy();
		communityExpenditure = null;
		
		if(deposit != null)
			deposit.onDestroy();
		deposit = null;
		
		if(depositRequired != null)
			depositRequired.onDestroy();
		depositRequired = null;
		
	}

	/**
	 * Every control writes into the same Bundle, and recoveryState reads them back in the same
	 * order.
	 */
	public void saveState(Bundle outState){
		priceSale.saveState(outState);
		priceRent.saveState(outState);
		communityExpenditure.saveState(outState);
		deposit.saveState(outState);
		depositRequired.saveState(outState);
	}
	
	public void recoveryState(Bundle savedInstanceState){
		priceSale.recoveryState(savedInstanceState);
		priceRent.recoveryState(savedInstanceState);
		communityExpenditure.recoveryState(savedInstanceState);
		deposit.recoveryState(savedInstanceState);
		depositRequired.recoveryState(savedInstanceState);
	}

	/**
	 * Only controls currently shown are written, so this method writes nothing for hidden ones and
	 * leaves their stored draft values as they were.
	 */
	public void saveDraft(){
		SharedPreferences settings = getContext().getSharedPreferences("pta_shared_preferences", 0);
		if(priceSale.isShown()){
			priceSale.saveDraft(settings);
		}
		
		if(priceRent.isShown()){
			priceRent.saveDraft(settings);
		}
		
		if(communityExpenditure.isShown()){
			communityExpenditure.saveDraft(settings);
		}
		
		if(deposit.isShown()){
			deposit.saveDraft(settings);
		}
		
		if(depositRequired.isShown()){
			depositRequired.saveDraft(settings);
		}
		
	}

	/**
	 * Unlike saveDraft, all five controls load regardless of visibility.
	 */
	public void loadDraft(){

		SharedPreferences settings = getContext().getSharedPreferences("pta_shared_preferences", android.content.Context.MODE_PRIVATE);
		if(settings!= null){

			priceSale.loadDraft(settings);
			priceRent.loadDraft(settings);
			communityExpenditure.loadDraft(settings);
			deposit.loadDraft(settings);
			depositRequired.loadDraft(settings);
		}

	}

	/**
	 * Prices are cast to long so the text has no fraction: 1500.0 becomes "1500" rather than
	 * "1500.0".
	 */
	public void loadDataEdit(ObjProperty objProperty){
		priceSale.loadDataEdit(String.valueOf((long) objProperty.getPrice()));
		priceRent.loadDataEdit(String.valueOf((long) objProperty.getRentPrice()));
		communityExpenditure.loadDataEdit(objProperty.isCommunityFeesIncluded());
		deposit.loadDataEdit(objProperty.isLess2MonthsDepositRequired());
		depositRequired.loadDataEdit(objProperty.isDepositRequired());
	}
	
	/**
	 * The building-type parameters are looked up once for the category, then each control takes
	 * its own named parameter from them.
	 */
	public void assignParameters(String CategoryId){
		ParametersBuildingTypePTA parametersPTA = ParametersPTAShared.getInstance().GetParametersBuildingTypePTA(CategoryId);
		
		priceSale.initializeValues(ParametersPTAShared.getInstance().GetParameterPTA("PriceSale", parametersPTA), false);
		priceRent.initializeValues(ParametersPTAShared.getInstance().GetParameterPTA("PriceRent", parametersPTA), false);
		communityExpenditure.initializeValues(ParametersPTAShared.getInstance().GetParameterPTA("CommunityExpenditure", parametersPTA));
		communityExpenditure.setVisibility(View.GONE);
		deposit.initializeValues(ParametersPTAShared.getInstance().GetParameterPTA("Deposit", parametersPTA));
		deposit.setVisibility(View.GONE);
		depositRequired.initializeValues(ParametersPTAShared.getInstance().GetParameterPTA("DepositRequired", parametersPTA));
		depositRequired.setVisibility(View.GONE);
	}
	
	/**
	 * Everything is hidden first so only the controls for this offer stay visible. Because
	 * contains("1") is tested first, "1" gets the PrecioVenta hint, "5" PrecioCompartir and "4"
	 * PrecioTraspaso, while an id such as "15" also gets PrecioVenta.
	 */
	public void changeOffer(String CategoryId, String OperationId, String RentId){
		priceSale.setVisibility(View.GONE);
		priceRent.setVisibility(View.GONE);
		communityExpenditure.setVisibility(View.GONE);
		deposit.setVisibility(View.GONE);
		depositRequired.setVisibility(View.GONE);
		
		if(OperationId.equals("1") || OperationId.contains("1") || OperationId.equals("5") || OperationId.equals("4")) {
			priceSale.setVisibility(View.VISIBLE);
			
			if(OperationId.contains("1")){
				priceSale.setHint(getContext().getString(R.string.PrecioVenta));
			}
			else if(OperationId.equals("5")){
				priceSale.setHint(getContext().getString(R.string.PrecioCompartir));
			}
			else if(OperationId.equals("4")){
				priceSale.setHint(getContext().getString(R.string.PrecioTraspaso));
			}
		}
		// Rent shows only when both ids contain "3", so an OperationId of "13" shows sale and rent
		// together. The two checks appear only for CategoryId "2", and depositRequired is never
		// made visible here.
		if(OperationId.contains("3") && (RentId.equals("3") || RentId.contains("3"))){
			priceRent.setVisibility(View.VISIBLE);
			if(CategoryId.equals("2")){
				communityExpenditure.setVisibility(View.VISIBLE);	
				deposit.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Luxury means a visible sale price strictly over 1,000,000 or a visible rent strictly over
	 * 3,000, so exactly 1,000,000 is not luxury; an empty field counts as not luxury.
	 */
	public boolean isLuxury(){
		
		boolean luxury = false;
		
		if(priceSale.getVisibility() == View.VISIBLE)
		{
			// Grouping marks and the suffix that lostFocus appends are stripped with every other
			// non-digit. Example: "1.200.000 €" gives 1200000, which is over 1,000,000, so the
			// property is luxury.
			String num = priceSale.getText().toString().replaceAll("[^0-9]", "");
			num = num.replace(" €", "");
			if(num.equals("")){
				luxury = false;
			}
			else if(Integer.parseInt(num) > 1000000){
				luxury = true;
			}
		}
		
		// Rent is only checked when the sale price has not already made it luxury. Example:
		// "3.500" gives 3500, over 3000, so true.
		if(!luxury && priceRent.getVisibility() == View.VISIBLE)
		{
			String num = priceRent.getText().toString().replaceAll("[^0-9]", "");
			num = num.replace(" €/" + getContext().getString(R.string.Mes).toLowerCase() + " " + getContext().getString(R.string.Alquiler).toLowerCase(), "");
			if(num.equals("")){
				luxury = false;
			}
			else if(Integer.parseInt(num) > 3000){
				luxury = true;
			}
		}
		
		return luxury;
	}

	/**
	 * Validation continues past a failure so every empty shown price gets statusError at once; the
	 * result is false if any shown price is empty. Accepted values are written into the shared
	 * PTAShared instance.
	 */
	public boolean setInfoPropertyInsert(){
		boolean result = true;
		if(priceSale.isShown()){
			if(priceSale.getSelectedValue() == null || priceSale.getSelectedValue().equals("")){
				result = false;
				priceSale.statusError();
			}
			else{
				priceSale.statusOk();
				PTAShared.getInstance().setPrice(Double.parseDouble(priceSale.getSelectedValue()));
			}
		}
		
		if(priceRent.isShown()){
			if(priceRent.getSelectedValue() == null || priceRent.getSelectedValue().equals("")){
				result = false;
				priceRent.statusError();
			}
			else{
				priceRent.statusOk();
				PTAShared.getInstance().setRentPrice(Double.parseDouble(priceRent.getSelectedValue()));
				// The rent periodicity is always set to 3 here.
				PTAShared.getInstance().setRentPeriodicityId(3);
			}
		}
		if(communityExpenditure.isShown()){
			PTAShared.getInstance().setCommunityFeesIncluded(communityExpenditure.getSelectedValue());
		}
		if(deposit.isShown()){
			PTAShared.getInstance().setLess2MonthsDepositRequired(deposit.getSelectedValue());
		}
		if(depositRequired.isShown()){
			PTAShared.getInstance().setDepositRequired(depositRequired.getSelectedValue());
		}
		return result;
	}
	
	/**
	 * The sale price takes precedence: when it is shown the rent field is neither checked nor
	 * copied.
	 */
	public boolean fillDataPreview(Property adv){
		boolean result = true;
		
		// Example: a sale value "1200000" becomes "1,200,000 €"; a rent "850" becomes "850 €/"
		// plus the lowercased Mes string. DecimalFormat uses the default locale's grouping mark.
		DecimalFormat formatNumber = new DecimalFormat("#,##0");
		
		if(priceSale.isShown()){
			if(priceSale.getSelectedValue() == null || priceSale.getSelectedValue().equals("")){
				result = false;
				priceSale.statusError();
			}
			else{
				priceSale.statusOk();
				adv.setPrice(priceSale.getSelectedValue());
				adv.setPriceDescription(formatNumber.format(Double.parseDouble(priceSale.getSelectedValue())) + " €");
			}
		}
		else if(priceRent.isShown()){
			if(priceRent.getSelectedValue() == null || priceRent.getSelectedValue().equals("")){
				result = false;
				priceRent.statusError();
			}
			else{
				priceRent.statusOk();
				adv.setPrice(priceRent.getSelectedValue());
				adv.setPriceDescription(formatNumber.format(Double.parseDouble(priceRent.getSelectedValue())) + " €/" + getContext().getString(R.string.Mes).toLowerCase());
			}
		}
		
		return result;
	}

	/**
	 * The layout is inflated into this view with attach set to true, which is why findViewById on
	 * this finds the controls. Only the two text controls get this class as delegate.
	 */
	private void createLayout(Context context){
		LayoutInflater inflate =  (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflate.inflate(R.layout.pta_prices, this, true);
		priceSale = (ControlEditText)findViewById(R.id.pta_adv_price_send);
		priceSale.delegate = this;
		priceRent = (ControlEditText)findViewById(R.id.pta_adv_price_rent);
		priceRent.delegate = this;
		communityExpenditure = (ControlCheck)findViewById(R.id.pta_adv_price_CommunityExpenditure);
		deposit = (ControlCheck)findViewById(R.id.pta_adv_price_Deposit);
		depositRequired = (ControlCheck)findViewById(R.id.pta_adv_price_DepositRequired);
	}

	/**
	 * When the delegate is null or the text is empty the first branch is skipped, so the
	 * over-8-character reset is reached only in those cases.
	 */
	@Override
	public void lostFocus(String parameterName) {

		if(parameterName.equals("PriceSale")){
			if(delegate != null && !priceSale.getText().toString().equals("")){
				String sufix = " €";
				// Grouping separators and the suffix are stripped before parsing, then the text is
				// shown formatted, e.g. "1200000" becomes "1,200,000 €" (the separator follows the
				// locale, which is why every non-digit is removed).
				int price = Integer.parseInt(priceSale.getText().toString().replaceAll("[^0-9]", "").replace(sufix, "").trim());
				DecimalFormat formatNumber = new DecimalFormat("#,##0");
	
				priceSale.setText(formatNumber.format(price)+ sufix);
				// The delegate gets the number parsed back from the formatted text, the same value
				// as price.
				delegate.changePriceSale(Integer.parseInt(priceSale.getText().toString().replaceAll("[^0-9]", "").replace(sufix, "")));
			}
			else if(priceSale.getText().toString().length() > 8){
				Dialog dialog = new Dialog(getContext());
				dialog.establecerTetxoDialog(getContext().getString(R.string.PtaErrorNumeric));
				dialog.show();
				
				priceSale.setText("");
			}
		}
		
		else if(parameterName.equals("PriceRent")){
			if(delegate != null && !priceRent.getText().toString().equals("")){
				// This suffix is built the same way in getFocus and isLuxury.
				String sufix = " €/" + getContext().getString(R.string.Mes).toLowerCase() + " " + getContext().getString(R.string.Alquiler).toLowerCase();
				int price = Integer.parseInt(priceRent.getText().toString().replaceAll("[^0-9]", "").replace(sufix, "").trim());
				DecimalFormat formatNumber = new DecimalFormat("#,##0");
	
				priceRent.setText(formatNumber.format(price)+ sufix);
				// The monthly-only flag is always true from this path.
				delegate.changePriceRent(Integer.parseInt(priceRent.getText().toString().replaceAll("[^0-9]", "").replace(sufix, "")), true);
			}
			else if(priceRent.getText().toString().length() > 8){
				Dialog dialog = new Dialog(getContext());
				dialog.establecerTetxoDialog(getContext().getString(R.string.PtaErrorNumeric));
				dialog.show();
				
				priceRent.setText("");
			}
		}
		
	}

	@Override
	public void getFocus(String parameterName) {
		if(parameterName.equals("PriceSale")){
			String sufix = " €";
			priceSale.setText(priceSale.getText().toString().replaceAll("[^0-9]", "").replace(sufix, ""));
		}
		else if(parameterName.equals("PriceRent")){
			String sufix = " €/" + getContext().getString(R.string.Mes).toLowerCase() + " " + getContext().getString(R.string.Alquiler).toLowerCase();
			priceRent.setText(priceRent.getText().toString().replaceAll("[^0-9]", "").replace(sufix, ""));
		}
	}

	@Override
	public void changingText(String parameterName, CharSequence text) {
		// Capping input at 8 digits, grouping marks and the suffix not counted, keeps the raw
		// digits at most 99,999,999, which always fits in an int for the parseInt calls. The last
		// character typed is removed.
		if(text.toString().replaceAll("[^0-9]", "").length() > 8){
			// The error dialog is shown on each change that exceeds the limit.
			Dialog dialog = new Dialog(getContext());
			dialog.establecerTetxoDialog(getContext().getString(R.string.PtaErrorNumeric));
			dialog.show();
			
			if(parameterName.equals("PriceSale")){
				priceSale.setText(priceSale.getText().subSequence(0,text.length()-1));
			}
			else if(parameterName.equals("PriceRent")){
				priceRent.setText(priceRent.getText().subSequence(0,text.length()-1));
			}
		}
	}
}
