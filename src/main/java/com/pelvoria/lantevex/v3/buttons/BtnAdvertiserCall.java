/*
 * Opens the Contact activity for the advertisement held in the AdvertisementShared singleton,
 * after sending a click event to Track. The extras give contact type "CallMeBackNearContent" plus
 * the ad's id, promotion, offer type and client ids.
 */
package com.pelvoria.lantevex.v3.buttons;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.pelvoria.lantevex.v3.contact.Contact;
import com.pelvoria.lantevex.v3.objects.AdvertisementShared;
import com.pelvoria.lantevex.v3.track.Track;

public class BtnAdvertiserCall extends BtnTextImage{
	
	public BtnAdvertiserCall(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public BtnAdvertiserCall(Context context) {
		super(context);
	}
		
	@Override
	public void executeAction(View v) {
		//track
		Track.SendTrackerClick(this.getContext(),"21-Detail_Contact_Advertiser");
		// The context must be an Activity for startActivityForResult, which is called with request
		// code 0.
		Intent intent = new Intent(this.getContext(), Contact.class);			
		intent.putExtra("contactType", "CallMeBackNearContent");
		intent.putExtra("id", AdvertisementShared.getInstance().getAdvertisement().getId());
		intent.putExtra("promotionId", AdvertisementShared.getInstance().getAdvertisement().getPromotionId());
		intent.putExtra("offerTypeId", AdvertisementShared.getInstance().getAdvertisement().getOfferTypeId());
		intent.putExtra("clientId", AdvertisementShared.getInstance().getAdvertisement().getClientId());		
		((Activity)this.getContext()).startActivityForResult(intent, 0);
	}
}
