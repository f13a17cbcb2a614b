/*
 * Shows where a property is: either a location line taken from its title, or, when the location is
 * hidden, a notice with a map button and an ask-for-address link. The map button and the location
 * text both open the map screen. loadData stores the ids that createContactIntent puts in the
 * contact screen's extras; before it runs they are null.
 */
package com.pelvoria.lantevex.v5.properties.detail.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.contact.Contact;
import com.pelvoria.lantevex.v3.map.MapDetail;
import com.zalsafen.lantevex.core.base.domain.model.Property;

/**
 * Vista del mapa de la ubicación del inmueble en el detalle.
 * 
 */
public class DetailMap extends RelativeLayout {
	
	/**
	 * Saved by loadData for createContactIntent.
	 */
	private String propertyId;
	private String promotionId;
	private String offerTypeId;
	private String clientId;
	private String price;
	private String recommenderId;
	
	@Bind(R.id.linearlayout_map_detail) LinearLayout linearLayoutMapDetail;
	@Bind(R.id.DetailMapDescription) TextView description;	
	@Bind(R.id.DetailMapBtnMap) LinearLayout btnMap;
	@Bind(R.id.DetailmapLinkAskDirection) TextView linkDirection;
	@Bind(R.id.DetailMapDirection) TextView detailMapDirection;
	@Bind(R.id.imageview_map) ImageView imageViewMap;
	
	/**
	 * Constructor
	 */
	public DetailMap(Context context, AttributeSet attrs) {
		super(context, attrs);
		createControls(context);
	}
	
	public DetailMap(Context context) {
		super(context);
		createControls(context);
	}
	
	public void destroy() {
		ButterKnife.unbind(this);
	}
	
	private void createControls(Context context) {
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);		
		layoutInflater.inflate(R.layout.detail_map, this, true);
		ButterKnife.bind(this);
		// Moves the detail layout last in its parent's drawing order, so it draws over any
		// overlapping siblings.
		linearLayoutMapDetail.bringToFront();
	}
	
	@OnClick(R.id.DetailMapBtnMap)
	void clickButtonMap(){
		goMap();
	}
	
	@OnClick(R.id.DetailMapDirection)
	void clickAreaLocation(){
		goMap();
	}
	
	/**
	 * MapDetail is started without extras, so this intent carries no property data.
	 */
	private void goMap() {
		Intent goMap = new Intent(getContext(), MapDetail.class);
		getContext().startActivity(goMap);
	}
		
	/**
	 * Muestra la información asociada a la posición del inmueble. 
	 * 
	 * @param property Inmueble seleccionado
	 */
	public void loadData(Property property, String recommendationId) {
		
		propertyId = property.getId();
		promotionId = property.getPromotionId();
		offerTypeId = property.getOfferTypeId();
		clientId = property.getClientId();
		price = property.getPrice();
		recommenderId = recommendationId;

		// The location is the title text after the first "en ". For "Piso en Madrid" the index is
		// 5 and the substring starts at 8, giving "Madrid". A title without "en " is used whole.
		String cadAux = "en ";
		String title = property.getTitleDescription();
		
		int index = title.indexOf(cadAux);
		
		String location;
		
		if(index>-1) 
			location = title.substring(cadAux.length()+index, title.length());
		else
			location = title;
		
		// The distance goes on a second line through the <br /> tag, which Html.fromHtml turns
		// into a line break.
		if(!property.getDistance().equals("")) 
			location+= "<br />" + property.getDistance();
		
		// Any ShowPoi value other than "1" hides the location line and shows the notice, the
		// ask-for-address link and the map button instead.
		if(!property.getShowPoi().equals("1")) {
			description.setText(Html.fromHtml(getResources().getString(R.string.DetailMapaNoLocation)));
			description.setVisibility(View.VISIBLE);
			detailMapDirection.setVisibility(View.GONE);
			linkDirection.setVisibility(View.VISIBLE);
			btnMap.setVisibility(View.VISIBLE);
			
			
			
		}
		else
		{
			detailMapDirection.setText(Html.fromHtml(location));
			detailMapDirection.setVisibility(View.VISIBLE);
			description.setVisibility(View.GONE);
			linkDirection.setVisibility(View.GONE);
			btnMap.setVisibility(View.GONE);
		}
		
		
		// Because && binds tighter than ||, this test means both coordinates are "0" or both are
		// empty. In either case the map button is hidden and the image becomes map_full_bw.
		if((property.getX().equals("0") && property.getY().equals("0")) || property.getX().equals("") && property.getY().equals("")){
			if(property.getShowPoi().equals("1"))
				detailMapDirection.setVisibility(View.VISIBLE);
			btnMap.setVisibility(View.GONE);
			imageViewMap.setImageResource(R.drawable.map_full_bw);
		}
	}
	
	/**
	 * Llama a la activity de contacto
	 */
	@OnClick(R.id.DetailmapLinkAskDirection)
	void goContactAskDirection() {
		((Activity) getContext()).startActivityForResult(createContactIntent(), 0);
	}
	
	/**
	 * The contact type is fixed to AskForAddressStandard. goContactAskDirection starts this intent
	 * for a result with request code 0 after casting the context to Activity, so the view must
	 * live in an Activity.
	 */
	public Intent createContactIntent() {
		Intent i = new Intent(getContext(), Contact.class);
		i.putExtra("contactType", "AskForAddressStandard");
		i.putExtra("id", propertyId);
		i.putExtra("promotionId", promotionId);
		i.putExtra("offerTypeId", offerTypeId);
		i.putExtra("clientId", clientId);
		i.putExtra("price", price);
		i.putExtra("recommendationId", recommenderId);
		return i;
	}
	
}
