/*
 * Logs a click event and opens the SMS_Products screen for one property, passing _propertyId as
 * the "PropertyId" extra.
 */
package com.pelvoria.lantevex.v3.buttons;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.pelvoria.lantevex.v3.smsproducts.SMS_Products;
import com.pelvoria.lantevex.v3.track.Track;

//-------------------------------------
//Clase
//-------------------------------------
	public class BtnPropertyMoreContacts extends BtnTextImage {
		
		/*-------------------------------------
	    Global variables
	    -------------------------------------*/
		public BtnSearchDelegate delegate;
		/**
		 * Holds the id as a string, empty until set_propertyId is called. An empty string is
		 * passed on as it is, with no check.
		 */
		private String _propertyId="";		public String get_propertyId() {	return _propertyId;	}	public void set_propertyId(String _propertyId) {		this._propertyId = _propertyId;	}

		/*-------------------------------------
	    Constructor
	    -------------------------------------*/
		public BtnPropertyMoreContacts(Context context) {	super(context);	}		public BtnPropertyMoreContacts(Context context, AttributeSet attrs) {super(context, attrs);}
		
		/*-------------------------------------
	    BtnTextImge inherit methods
	    -------------------------------------*/
		@Override
		public void executeAction(View v) {
			Track.SendTrackerClick(getContext(), "25-Account_Properties_Delete");
			Intent i = new Intent(getContext(), SMS_Products.class);
			// The next call casts the context to Activity, so the button must sit inside an
			// activity or the click throws ClassCastException.
			i.putExtra("PropertyId", _propertyId);
			((Activity) getContext()).startActivity(i);
		}
		
		@Override
		public void destroy() {
		
			// Clears the delegate before the base cleanup runs.
			delegate = null;		
			super.destroy();
		}
		
		
		/*-------------------------------------
	    Interfaces
	    -------------------------------------*/
		public interface BtnSearchDelegate {
			public void Search();
		}
	}
