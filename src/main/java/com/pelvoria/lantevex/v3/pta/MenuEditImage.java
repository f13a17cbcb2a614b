/*
 * A linear layout that fills itself with the edit-image dialog layout from any of its four
 * constructors.
 */
package com.pelvoria.lantevex.v3.pta;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.ws.objects.Parameter;

public class MenuEditImage extends LinearLayout{
	
	/**
	 * Constructor with style
	 * */
	public MenuEditImage(final Context context, final AttributeSet attr, final int defStyle, Parameter parameter){
		super(context, attr, defStyle);
		
		this.createElements(context, null);
		
	}
	
	/**
	 * Constructor without style
	 * */
	public MenuEditImage(final Context context, final AttributeSet attr, Parameter paramPTA){
		super(context, attr);
		
		this.createElements(context, null);
		
	}

	public MenuEditImage(Context context) {
		super(context);
		this.createElements(context, null);
	}
	

	/**
	 * Passes the given ControlImage to createElements; the other constructors pass null.
	 */
	public MenuEditImage(Context context, ControlImage controlImage) {
		super(context);
		this.createElements(context, controlImage);
	}

	
	private void createElements(Context context, ControlImage controlImage) {

       LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// With attachToRoot set to true, the inflated views are added as children of this layout.
		inflater.inflate(R.layout.pta_dialog_edit_image, this, true);
	}
}
