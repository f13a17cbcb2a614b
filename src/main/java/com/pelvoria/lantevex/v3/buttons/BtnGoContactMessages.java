/*
 * Logs a click event, then opens ListMessageActivity for one property, passing _propertyId as the
 * "propertyId" extra. The id must be set through set_propertyId before the click; otherwise the
 * default of 0 is sent.
 */
package com.pelvoria.lantevex.v3.buttons;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.pelvoria.lantevex.v3.management_area.contact.ListMessageActivity;
import com.pelvoria.lantevex.v3.track.Track;

//-------------------------------------
//Clase
//-------------------------------------
	public class BtnGoContactMessages extends BtnTextImage {
		
		/*-------------------------------------
	    Global variables
	    -------------------------------------*/
		public BtnSearchDelegate delegate;
		/**
		 * Starts at 0 and is read only in executeAction, so whatever value it holds at click time
		 * is the one passed on.
		 */
		private long _propertyId=0;		public long get_propertyId() {	return _propertyId;	}	public void set_propertyId(long _propertyId) {		this._propertyId = _propertyId;	}		
		/*-------------------------------------
	    Constructor
	    -------------------------------------*/
		public BtnGoContactMessages(Context context) {	super(context);	}		public BtnGoContactMessages(Context context, AttributeSet attrs) {super(context, attrs);}
		
		/*-------------------------------------
	    BtnTextImge inherit methods
	    -------------------------------------*/
		@Override
		public void executeAction(View v) {
			Track.SendTrackerClick(getContext(), "25-Account_PropertyMessages");
			Intent intent = new Intent(getContext(),ListMessageActivity.class);
			intent.putExtra("propertyId", _propertyId);
			getContext().startActivity(intent);
							
		}
		
		@Override
		public void destroy() {
			// Clears the delegate reference before handing on to the base cleanup.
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
