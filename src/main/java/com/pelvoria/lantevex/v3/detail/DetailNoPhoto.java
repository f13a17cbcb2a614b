/*
 * Shows the no-photo placeholder panel and turns a tap on it into a contact request. Each
 * constructor inflates the layout into this view and keeps the context. On a click, unless the
 * view is hosted by the pta Detail activity, it records a tracking click and starts the Contact
 * screen with ids read from the shared advertisement.
 */
package com.pelvoria.lantevex.v3.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.contact.Contact;
import com.pelvoria.lantevex.v3.objects.AdvertisementShared;
import com.pelvoria.lantevex.v3.track.Track;

public class DetailNoPhoto extends LinearLayout {
	
	/**
	 * Context used by the click handler for tracking and for starting Contact; destroy clears it.
	 */
	private Context _context;

	/**
	 * Constructor por defecto
	 * 
	 * @param context
	 * @param attrs
	 */
	public DetailNoPhoto(Context context, AttributeSet attrs) {
		super(context, attrs);
		LoadNoPhoto(context);
	}

	/**
	 * Constructor default
	 * 
	 * @param context
	 */
	public DetailNoPhoto(Context context) {
		super(context);
		LoadNoPhoto(context);
	}
	
	/**
	 * Destructor de los objetos
	 */
	public void destroy(){
		_context = null;
	}

	/**
	 * Carga del layout
	 */
	private void LoadNoPhoto(Context context) {

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Attaching to this view makes the layout's children direct children of this LinearLayout.
		inflater.inflate(R.layout.detail_no_photo, this, true);

		_context = context;
		
		// evento click
		this.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Inside the pta Detail activity a tap does nothing.
				if(!(getContext() instanceof com.pelvoria.lantevex.v3.pta.Detail)){
					Track.SendTrackerClick(_context, "21-Detail_Contact_NoPhoto");

                    // The ids are read from AdvertisementShared when the tap happens, so they
                    // belong to whatever advertisement is loaded then. The context must be an
                    // Activity for the cast below.
                    Intent intent = new Intent(_context, Contact.class);
                    intent.putExtra("contactType", "NoPhotoStandar");
                    intent.putExtra("id", AdvertisementShared.getInstance().getAdvertisement().getId());
                    intent.putExtra("promotionId", AdvertisementShared.getInstance().getAdvertisement().getPromotionId());
                    intent.putExtra("offerTypeId", AdvertisementShared.getInstance().getAdvertisement().getOfferTypeId());
                    intent.putExtra("clientId",AdvertisementShared.getInstance().getAdvertisement().getClientId());
                    ((Activity)_context).startActivityForResult(intent, 0);
				}

			}
		});
		
	}
	
	
	
}
