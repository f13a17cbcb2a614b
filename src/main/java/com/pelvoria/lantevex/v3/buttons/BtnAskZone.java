/*
 * Opens the Contact activity with contact type "MapNearContentStandar" for the advertisement in
 * AdvertisementShared. The extras also carry the ad's id, promotion, offer type and client ids. A
 * click runs the base action, then sends a Track click event, then starts the activity for a
 * result.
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

public class BtnAskZone extends BtnTextImage{
	
	public BtnAskZone(Context context) {
		super(context);
	}
	
	public BtnAskZone(Context context, AttributeSet attrs) {
		super(context, attrs);		
	}
	
	@Override
	public void executeAction(View v) {
		// The base click behaviour runs before tracking and navigation.
		super.executeAction(v);
		//track
		Track.SendTrackerClick(this.getContext(),"21-Detail_RealOfferTypePrice");
		// The context must be an Activity to start Contact with request code 0.
		Intent intent = new Intent(this.getContext(), Contact.class);			
		intent.putExtra("contactType", "MapNearContentStandar");
		intent.putExtra("id", AdvertisementShared.getInstance().getAdvertisement().getId());
		intent.putExtra("promotionId", AdvertisementShared.getInstance().getAdvertisement().getPromotionId());
		intent.putExtra("offerTypeId", AdvertisementShared.getInstance().getAdvertisement().getOfferTypeId());
		intent.putExtra("clientId", AdvertisementShared.getInstance().getAdvertisement().getClientId());		
		((Activity)this.getContext()).startActivityForResult(intent, 0);
	}

	/**
	 * Adds nothing beyond the base cleanup.
	 */
	@Override
	public void destroy() {
		super.destroy();
	}
	
	
	
}
