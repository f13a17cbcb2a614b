package com.pelvoria.lantevex.v3.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

//-------------------------------------
//Clase
//-------------------------------------
	public class BtnSendContactSMS extends BtnSendContact {
		
		/*-------------------------------------
	    Constructor
	    -------------------------------------*/
		public BtnSendContactSMS(Context context) {	super(context);	sendSMS = true;}		public BtnSendContactSMS(Context context, AttributeSet attrs) {super(context, attrs); sendSMS = true;}


		/*-------------------------------------
	    BtnTextImge inherit methods
	    -------------------------------------*/
		
		@Override
		public void executeAction(View v) {
			// All behaviour comes from BtnSendContact. sendSMS is set true only after the parent
			// constructor returns, so that constructor still sees the field's earlier value.
			super.executeAction(v);
		}
		
		@Override
		public void destroy() {
			super.destroy();
		}
		
		
	}
