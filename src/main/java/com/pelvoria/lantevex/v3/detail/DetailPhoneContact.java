/*
 * Holds the call button for the advertisement's contact. Construction inflates the layout and
 * hides the button, and LoadData later fills its label from the shared advertisement.
 */
package com.pelvoria.lantevex.v3.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.buttons.BtnPhone;
import com.pelvoria.lantevex.v3.objects.AdvertisementShared;

public class DetailPhoneContact extends LinearLayout {

	// Vistas
	private BtnPhone _btnPhone;
	
	/**
	 * Constructor
	 * 
	 * @param context
	 * @param attrs
	 */
	public DetailPhoneContact(Context context, AttributeSet attrs) {
		super(context, attrs);
		CreateControls(context);
	}

	/**
	 * Constructor
	 * 
	 * @param context
	 */
	public DetailPhoneContact(Context context) {
		super(context);
		CreateControls(context);
	}
	
	/**
	 * Destructor de los objetos
	 */
	public void destroy(){
		
	}
	
	/**
	 * Creación de vistas
	 */
	private void CreateControls(Context context){
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.detail_phone_contact, this, true);
		this._btnPhone = (BtnPhone) this.findViewById(R.id.DetailPhoneContactCall);
		// The button starts hidden, and LoadData only sets its text without changing its
		// visibility.
		this._btnPhone.setVisibility(View.GONE);
		
	}
	
	/**
     * Se carga el texto en los controles
     */
	public void LoadData(){
		// DetailBtnCall is a format string whose placeholder takes the advertisement's contact
		// value, so an advertisement must already be loaded when this is called.
		this._btnPhone.setText(String.format(getContext().getString(R.string.DetailBtnCall), AdvertisementShared.getInstance().getAdvertisement().getContact()));
	}
}
