/*
 * Call button that opens the dialer with the phone number set through fillTypeContact and, unless
 * sendTracks is false, reports the call first. The report sends a SendContact request with the
 * stored ids and blank form fields. It then logs either a microsite click or a call event with a
 * digits-only price.
 */
package com.pelvoria.lantevex.v3.buttons;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import com.pelvoria.lantevex.v3.ws.calls.SendContact;
import com.pelvoria.lantevex.v5.microsite.list.view.List;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;

public class BtnPhone extends BtnTextImage {
    public static final String CONTACT_TYPE = "CallContact";

    public static final String EMAIL = "";
    public static final String NAME = "";
    public static final String SURNAME = "";
    public static final String COMMENTS = "";
    public static final String COUNTEROFFER = "";
    public static final String CP = "";
    public static final String PHONE = "";
	
	/**
	 * Public switch: setting it to false skips both the SendContact request and the tracker
	 * events, so the click only opens the dialer.
	 */
	public boolean sendTracks = true;

	private String id;
	private String promotionId;
	private String offerTypeId;
	private String price;
	private String recommendationId;
	private String phone;
	
	public BtnPhone(Context context) {
		super(context);
	}
	
	public BtnPhone(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void fillTypeContact(String id, String promotionId, String offerTypeId, String price, String recommendationId, String phone)
	{
		this.id = id;
		this.promotionId = promotionId;
		this.offerTypeId = offerTypeId;
		this.price = price;
		this.recommendationId = recommendationId;
		this.phone = phone;
	}

	/**
	 * Stores only the phone number and sets every other contact field to an empty string.
	 */
	public void fillTypeContact(String phone) {
		this.fillTypeContact("", "", "", "", "", phone);
	}

	@Override
	public void executeAction(View v) {
		if(sendTracks)
			sendTracks();
		
		// ACTION_DIAL opens the dialer with the number, which needs no permission.
		Intent i = new Intent(Intent.ACTION_DIAL);
		// If phone is null, this builds the text "tel:null".
		String uri = "tel:" + phone;
		i.setData(Uri.parse(uri));
		getContext().startActivity(i); 
	}

	/*
		Lógica de tracks de la llamada
	 */
	private void sendTracks() {
		SendContact sendContactCall = new SendContact(getContext(), id, promotionId, offerTypeId, CP, COMMENTS, NAME, SURNAME, EMAIL, COUNTEROFFER, CONTACT_TYPE,
				PHONE, recommendationId);
		// No delegate is attached, so the result of the request is not handled here.
		sendContactCall.delegate = null;
		sendContactCall.start();

		if(this.getContext() instanceof List)
			Track.sendTrackerClick(getContext(), "21-BtnPhoneMicrosite");
		else
		{
            // Strips every non-digit character, so "1.250 €" becomes "1250", and a null or empty
            // price becomes "0". The result overwrites the field, so a later click reuses the
            // stripped value.
            price = (price != null && !price.equals("")) ? price.replaceAll("[^0-9]", "") : "0";
            Track.sendTrackerCall(getContext(), "call_phone", id, price, offerTypeId);
		}
	}

}
