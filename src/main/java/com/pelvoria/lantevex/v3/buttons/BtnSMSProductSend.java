/*
 * Prefills an SMS for a paid product like BtnSMSProductSelect, but asks its delegate for the
 * property id at click time instead of storing one. With no delegate, or when the delegate returns
 * an empty id, nothing happens after the base action.
 */
package com.pelvoria.lantevex.v3.buttons;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.pelvoria.lantevex.R;

//-------------------------------------
//Clase
//-------------------------------------
	public class BtnSMSProductSend extends BtnTextImage {
		
		/*-------------------------------------
	    Global variables
	    -------------------------------------*/
		private String _productType;		public String get_productType() {	return _productType;	}	public void set_productType(String _productType) {	this._productType = _productType;	}
		
		public BtnTextImageDelegate delegate;

		/*-------------------------------------
	    Constructor
	    -------------------------------------*/
		public BtnSMSProductSend(Context context) {	super(context);	}		public BtnSMSProductSend(Context context, AttributeSet attrs) {super(context, attrs);}

		/*-------------------------------------
	    BtnTextImge inherit methods
	    -------------------------------------*/
		@Override
		public void executeAction(View v) {
			super.executeAction(v);
			
			String strPhone = "";
			String strBody = "";
			String propertyId = "";
			
			// The id is fetched on every click, so the owner can change it without touching the
			// button. The delegate must return a non-null string, since equals is called on the
			// result.
			if(delegate != null)
				propertyId = delegate.GetPropertyId();
			
			if(!propertyId.equals("")) {
				Intent sendIntent = new Intent(Intent.ACTION_VIEW);
				// _productType must be set before the click, and a type outside the three resource
				// ids leaves the address and body empty. For example, with the third type and id
				// 40, the body becomes "BAJADAM 40".
				if(_productType.equals(getResources().getString(R.string.SMSProductDestacadoId))) {
					strPhone = "27575";
					strBody = "DESTACAM " + propertyId;
				}				
				else if(_productType.equals(getResources().getString(R.string.SMSProductSubirId))) {
					strPhone = "37575";
					strBody = "SUBIDAM " + propertyId;
				}				
				else if(_productType.equals(getResources().getString(R.string.SMSProductBajarId))) {
					strPhone = "27575";
					strBody = "BAJADAM " + propertyId;
				}
				
				
				sendIntent.putExtra("sms_body", strBody);
				sendIntent.putExtra("address", strPhone);
				sendIntent.setType("vnd.android-dir/mms-sms");
				getContext().startActivity(sendIntent);
				
			}
				
		}
		
		@Override
		public void destroy() {
			
			super.destroy();
		}
		
		/*-------------------------------------
	    Interfaces
	    -------------------------------------*/
		public interface BtnTextImageDelegate {
			String GetPropertyId();
		}
	}
