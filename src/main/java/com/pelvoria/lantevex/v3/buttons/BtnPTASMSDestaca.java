/*
 * Opens the messaging app with an SMS prefilled as "DESTACAM" plus the property id and addressed
 * to a fixed recipient, then logs an AppsFlyer "Contact_sms" event. setPropertyId must be called
 * before the click.
 */
package com.pelvoria.lantevex.v3.buttons;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.appsflyer.AppsFlyerLib;

public class BtnPTASMSDestaca extends BtnTextImage
{
	private String propertyId;

	public BtnPTASMSDestaca(Context context) {
		super(context);
	}

	public BtnPTASMSDestaca(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public String getPropertyId() {
		return propertyId;
	}

	public void setPropertyId(String propertyId) {
		this.propertyId = propertyId;
	}

	@Override
	public void executeAction(View v)
	{
		super.executeAction(v);
		
		sendSMS();
	}

	/** {@inheritDoc} */
	@Override
	public void destroy() 
	{
		super.destroy();
	}
	
	
	public void sendSMS()
	{
		Intent sendIntent = new Intent(Intent.ACTION_VIEW);
		// If propertyId is null, string concatenation puts the text "null" into the message body.
		sendIntent.putExtra("sms_body", "DESTACAM " + propertyId); 
		sendIntent.putExtra("address", "11111");
		sendIntent.setType("vnd.android-dir/mms-sms");
		getContext().startActivity(sendIntent);

        // This event is logged as soon as startActivity returns, so it records that the messaging
        // app was opened, not that a message was sent.
        AppsFlyerLib.getInstance().logEvent(getContext(), "Contact_sms", null);
	}

	

}
