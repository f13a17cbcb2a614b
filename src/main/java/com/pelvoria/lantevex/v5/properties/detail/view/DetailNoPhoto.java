/*
 * Placeholder view for a property without photos that, when tapped, opens the Contact screen with
 * the property's identifiers. fillTypeContact stores the identifiers in fields, and the click
 * listener set up in loadNoPhoto reads them only at tap time. They should therefore be filled
 * before the user can tap, because until then every extra sent is null.
 */
package com.pelvoria.lantevex.v5.properties.detail.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.contact.Contact;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;

public class DetailNoPhoto extends LinearLayout {
	
	/**
	 * These are copied as given by fillTypeContact and forwarded as Intent extras with matching
	 * key names. None of them is checked or converted.
	 */
	private String id;
	private String promotionId;
	private String offerTypeId;
	private String clientId;
	private String price;
	private String recommendationId;

	public DetailNoPhoto(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadNoPhoto();
		
	}
	
	public DetailNoPhoto(Context context) {
		super(context);
		loadNoPhoto();
	}
	
	public void destroy(){
	
	}
			
	public void fillTypeContact( String propertyId,String propertyPromotionId, String propertyOffertypeId,String propertyClientId,
    		String propertyPrice,String propertyRecommendationId ){
		
        this.id=propertyId;
        this.promotionId=propertyPromotionId;
        this.offerTypeId=propertyOffertypeId;
        this.clientId=propertyClientId;
        this.price=propertyPrice;
        this.recommendationId=propertyRecommendationId;

	}
	
	/**
	 * Inflates the layout straight into this view (attachToRoot true) and makes the whole view one
	 * click target.
	 */
	private void loadNoPhoto(){
		
		//Carga la vista
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService (Context.LAYOUT_INFLATER_SERVICE);
 		inflater.inflate (R.layout.detail_no_photo, this, true);        
        
		setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				
		        // Inside the v3.pta Detail screen a tap does nothing: there is no tracking and no
		        // navigation.
		        if(!(getContext() instanceof com.pelvoria.lantevex.v3.pta.Detail)){

		        	Track.sendTrackerClick(getContext(), "21-Detail_Contact_NoPhoto");
		        	
					// startActivityForResult is reached by casting the context to Activity, with
					// request code 0. Outside an Activity context the tap throws
					// ClassCastException.
					Intent intent = new Intent(getContext(), Contact.class);
					
					intent.putExtra("contactType", "NoPhotoStandar");
					intent.putExtra("id", id);
					intent.putExtra("promotionId", promotionId);
					intent.putExtra("offerTypeId", offerTypeId);
					intent.putExtra("clientId", clientId);
					intent.putExtra("price", price);
					intent.putExtra("recommendationId", recommendationId);
					
					((Activity) getContext()).startActivityForResult(intent, 0);						
							
		        }
			}
		});		
	}
}
