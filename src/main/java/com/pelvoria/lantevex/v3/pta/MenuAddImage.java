/*
 * A linear layout that fills itself with the add-image dialog layout, whichever constructor is
 * used.
 */
package com.pelvoria.lantevex.v3.pta;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.ws.objects.Parameter;

public class MenuAddImage extends LinearLayout{
	
	public MenuAddImage(final Context context, final AttributeSet attr, final int defStyle, Parameter parameter){
		super(context, attr, defStyle);
		
		this.createElements(context);
		
	}
	
	public MenuAddImage(final Context context, final AttributeSet attr, Parameter paramPTA){
		super(context, attr);
		
		this.createElements(context);
		
	}

	public MenuAddImage(Context context) {
		super(context);
		this.createElements(context);
	}

	
	private void createElements(Context context) {
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// With attachToRoot set to true, the inflated views become children of this layout instead
		// of a detached view.
		inflater.inflate(R.layout.pta_dialog_add_image, this, true);
	}
}
