/*
 * A linear layout that fills itself with the add-video dialog layout from any constructor. On a
 * firmware version below 11 it also recolours the layout's info text.
 */
package com.pelvoria.lantevex.v3.pta;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.TextViewCustom;
import com.pelvoria.lantevex.v3.ws.objects.Parameter;
import com.zalsafen.lantevex.core.base.utils.Constants;

public class MenuAddVideo extends LinearLayout{
	/**
	 * Constructor with style
	 * */
	public MenuAddVideo(final Context context, final AttributeSet attr, final int defStyle, Parameter parameter){
		super(context, attr, defStyle);
		
		this.createElements(context);
		
	}
	/**
	 * Constructor without style
	 * */
	public MenuAddVideo(final Context context, final AttributeSet attr, Parameter paramPTA){
		super(context, attr);
		
		this.createElements(context);
		
	}
	/**
	 * Constructor without style and attributes
	 * */
	public MenuAddVideo(Context context) {
		super(context);
		this.createElements(context);
	}

	
	private void createElements(Context context) {
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// With attachToRoot set to true, the inflated views are added as children of this layout.
		inflater.inflate(R.layout.pta_dialog_add_video, this, true);
		
		// Constants.FirmwareVersion below 11 switches the info text to white. The view must be a
		// TextViewCustom, or the cast throws.
		if(Constants.FirmwareVersion < 11)
			((TextViewCustom)findViewById(R.id.pta_adv_info_video)).setTextColor(Color.WHITE);
			
	}
}
