/*
 * Contact button on an advertisement's detail: on click it records a tracking event and opens the
 * Contact screen as a counter-offer. It passes the current advertisement's id, promotion id, offer
 * type and client id, all read from AdvertisementShared.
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

public class BtnCounteroffer extends BtnTextImage{

	public BtnCounteroffer(Context ctx,AttributeSet attrs){
		super(ctx,attrs);
	}

	public BtnCounteroffer(Context ctx) {
		super(ctx);
	}

	@Override
	public void executeAction(View v){
		//Trackeamos botón
		Track.SendTrackerClick(getContext(), "21-Detail_Contact_Advertiser");
		
		// The screen is started for a result with request code 0, which requires the context to be
		// an Activity.
		Intent intent = new Intent(getContext(),Contact.class);
		intent.putExtra("contactType","CounterOffer");
		intent.putExtra("id",AdvertisementShared.getInstance().getAdvertisement().getId());
		intent.putExtra("promotionId",AdvertisementShared.getInstance().getAdvertisement().getPromotionId());
		intent.putExtra("offerTypeId",AdvertisementShared.getInstance().getAdvertisement().getOfferTypeId());
		intent.putExtra("clientId", AdvertisementShared.getInstance().getAdvertisement().getClientId());
		((Activity) getContext()).startActivityForResult(intent,0);
	}
	
}
