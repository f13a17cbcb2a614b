/*
 * A link-styled text view that, when tapped, sends the "21-Detail_RealOfferTypePrice" click event
 * and opens Contact with contact type "RentWithOptionBuy". It carries the id, promotion id, offer
 * type id and client id of the advertisement in AdvertisementShared. Every constructor attaches
 * the handler and then applies the link color state list. The tracking label is shared with
 * LinkPriceLowered, so only the contactType extra separates the two requests.
 */
package com.pelvoria.lantevex.v3.buttons;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.TextViewCustom;
import com.pelvoria.lantevex.v3.contact.Contact;
import com.pelvoria.lantevex.v3.objects.AdvertisementShared;
import com.pelvoria.lantevex.v3.track.Track;

public class LinkRentWithOptionBuy extends TextViewCustom
{

	public LinkRentWithOptionBuy(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle); 
		// CreateAcction	
		CreateAcction(context);
		//Set Color
		setTextColor(getContext().getResources().getColorStateList(R.drawable.link));
	}

	public LinkRentWithOptionBuy(Context context, AttributeSet attrs)
	{
		super(context, attrs); 
		// CreateAcction	
		CreateAcction(context);
		//Set Color
		setTextColor(getContext().getResources().getColorStateList(R.drawable.link));
	}

	public LinkRentWithOptionBuy(Context context)
	{
		super(context); 
		// CreateAcction	
		CreateAcction(context);
		//Set Color
		setTextColor(getContext().getResources().getColorStateList(R.drawable.link));
	}
	 
	/**
	 * Registers the tap handler. The advertisement values are read when the tap happens, so the
	 * singleton must hold an advertisement by then.
	 */
	private void CreateAcction(Context context)
	{		
		//Accion OnClick
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//Enviar Track
				Track.SendTrackerClick(getContext(), "21-Detail_RealOfferTypePrice");
				
				//Goto Contact
				Intent intent = new Intent(getContext(), Contact.class);
				// The four ids come from the shared advertisement at tap time.
				// startActivityForResult with request code 0 needs the view's context to be an
				// Activity, or the cast below fails.
				intent.putExtra("contactType", "RentWithOptionBuy");
				intent.putExtra("id", AdvertisementShared.getInstance().getAdvertisement().getId());
				intent.putExtra("promotionId", AdvertisementShared.getInstance().getAdvertisement().getPromotionId());	 
				intent.putExtra("offerTypeId", AdvertisementShared.getInstance().getAdvertisement().getOfferTypeId());	
				intent.putExtra("clientId", AdvertisementShared.getInstance().getAdvertisement().getClientId());	 
            	((Activity) getContext()).startActivityForResult(intent, 0);
		 	
			}
		});
		
	}
	
}
