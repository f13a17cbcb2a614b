/*
 * Prefills an SMS for a paid product on one property. The product type set through set_productType
 * picks the recipient and the command word, and the property id is appended to the body. Nothing
 * happens while the property id is empty.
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
	public class BtnSMSProductSelect extends BtnTextImage {
		
		/*-------------------------------------
	    Global variables
	    -------------------------------------*/
		private String _productType;		public String get_productType() {	return _productType;	}	public void set_productType(String _productType) {	this._productType = _productType;	}
		private String _description;		public String get_description() {	return _description;	}	public void set_description(String _description) {	this._description = _description;	}
		/**
		 * Starts null, so set_propertyId must be called before a click, because executeAction
		 * calls equals on it directly.
		 */
		private String _propertyId;			public String get_propertyId() {	return _propertyId;	}	public void set_propertyId(String _propertyId) {	this._propertyId = _propertyId;	}

		/*-------------------------------------
	    Constructor
	    -------------------------------------*/
		public BtnSMSProductSelect(Context context) {	super(context);	}		public BtnSMSProductSelect(Context context, AttributeSet attrs) {super(context, attrs);}

		/*-------------------------------------
	    BtnTextImge inherit methods
	    -------------------------------------*/
		@Override
		public void executeAction(View v) {
			super.executeAction(v);
			
			// Both stay empty if the product type matches none of the three resource ids. The
			// composer then opens with no recipient and no text.
			String strPhone = "";
			String strBody = "";
			
			
			
			
			if(!_propertyId.equals("")) {
				Intent sendIntent = new Intent(Intent.ACTION_VIEW);
				// The type is compared with string resources, so the matching values live in the
				// resource files. For example, a property id of 125 with the first type gives the
				// body "DESTACAM 125".
				if(_productType.equals(getResources().getString(R.string.SMSProductDestacadoId))) {
					strPhone = "27575";
					strBody = "DESTACAM " + _propertyId;
				}				
				else if(_productType.equals(getResources().getString(R.string.SMSProductSubirId))) {
					strPhone = "37575";
					strBody = "SUBIDAM " + _propertyId;
				}				
				else if(_productType.equals(getResources().getString(R.string.SMSProductBajarId))) {
					strPhone = "27575";
					strBody = "BAJADAM " + _propertyId;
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
	}
