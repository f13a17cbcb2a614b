/*
 * Starts a Detail web call using parameters stored earlier by FillParameters and hands the call's
 * results to the hosting context. FillParameters must run before the click, since executeAction
 * reads the fields as they stand. destroy clears the call's delegate and drops the reference.
 */
package com.pelvoria.lantevex.v3.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.pelvoria.lantevex.v3.ws.calls_retrofit.Detail;

//-------------------------------------
//Clase
//-------------------------------------
	public class BtnRealOfferType extends BtnTextImage {
		
		/*-------------------------------------
	    Global variables
	    -------------------------------------*/
		private String _x ; 
		private String _y;
		private String _offerTypeId;
		private String _periodicityId;
		private String _advId;
		/**
		 * Kept as a field so destroy can reach the call made by the latest click; each click
		 * replaces it.
		 */
		private Detail _detailCall;
		
		
		/*-------------------------------------
	    Constructor
	    -------------------------------------*/
		public BtnRealOfferType(Context context) {	super(context);	}		public BtnRealOfferType(Context context, AttributeSet attrs) {super(context, attrs);}
		
		/*-------------------------------------
	    BtnTextImge inherit methods
	    -------------------------------------*/
		
		public void FillParameters(String advId, String x, String y, String offerTypeId, String periodicityId) {
			_advId = advId;
			_x = x;
			_y = y;
			_offerTypeId = offerTypeId;
			_periodicityId = periodicityId;
		}

		@Override
		public void executeAction(View v) {
			super.executeAction(v);
			_detailCall = new Detail(getContext(), _advId, _x, _y, _offerTypeId, _periodicityId);
			// The hosting context must implement Detail.DetailCallDelegate, or this cast throws
			// ClassCastException.
			_detailCall.delegate = (Detail.DetailCallDelegate) getContext();
			_detailCall.Start();	
		}
	
		@Override
		public void destroy() {
			if(_detailCall != null) {
				_detailCall.delegate = null;
			}
			_detailCall = null;
			
			super.destroy();
		}

		
		
	}
