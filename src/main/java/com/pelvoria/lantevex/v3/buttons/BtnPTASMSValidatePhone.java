/*
 * After the base action runs, opens the device's messaging app with a prefilled text and
 * recipient, so the user can send it from there.
 */
package com.pelvoria.lantevex.v3.buttons;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

//-------------------------------------
//Clase
//-------------------------------------
	public class BtnPTASMSValidatePhone extends BtnTextImage {
		
		/*-------------------------------------
	    Constructor
	    -------------------------------------*/
		public BtnPTASMSValidatePhone(Context context) {	super(context);	}		public BtnPTASMSValidatePhone(Context context, AttributeSet attrs) {super(context, attrs);}
		
		/*-------------------------------------
	    BtnTextImge inherit methods
	    -------------------------------------*/
		@Override
		public void executeAction(View v) {
			super.executeAction(v);
			SendSMS();
				
		}
		/*-------------------------------------/
		 * Own Methods
		 * -------------------------------------*/
		public void SendSMS() {
			// ACTION_VIEW with the "vnd.android-dir/mms-sms" type plus the "sms_body" and
			// "address" extras only prefills a composer. The message goes out only if the user
			// confirms it there.
			Intent sendIntent = new Intent(Intent.ACTION_VIEW);
			sendIntent.putExtra("sms_body", "VALIDARM");
			sendIntent.putExtra("address", "27575");
			sendIntent.setType("vnd.android-dir/mms-sms");
			getContext().startActivity(sendIntent);
		}
		@Override
		public void destroy() {
			super.destroy();
		}
	}
