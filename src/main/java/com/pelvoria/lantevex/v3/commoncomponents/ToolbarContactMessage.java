/*
 * A LinearLayout that inflates the toolbar_contact_message layout into itself in both
 * constructors, giving it phone and mail buttons. destroy calls destroy on those two buttons and
 * then removes all children. setVisibility(boolean) is an overload, not an override: it shows or
 * hides only the two buttons and never changes the toolbar's own visibility.
 */
package com.pelvoria.lantevex.v3.commoncomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.buttons.BtnGoMail;
import com.pelvoria.lantevex.v3.buttons.BtnOpenSystemMail;
import com.pelvoria.lantevex.v3.buttons.BtnPhone;

public class ToolbarContactMessage extends LinearLayout
{
	public ToolbarContactMessage(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		CreateToolbar();
	}
	
	public ToolbarContactMessage(Context context)
	{
		super(context);
		CreateToolbar();
	}
	
	private void CreateToolbar()
	{ 
		LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With attachToRoot true, the layout's views become direct children of this toolbar, so
		// findViewById below can reach the buttons.
		layoutInflater.inflate(R.layout.toolbar_contact_message, this, true);				
	}
	
	/**
	 * The buttons are looked up by id, so destroy must run while they are still attached. Once
	 * removeAllViews runs, later lookups in setVisibility find nothing.
	 */
	public void destroy()
	{
		BtnPhone btnPhone = (BtnPhone) findViewById(R.id.ToolbarContactMessage_Phone);
		btnPhone.destroy();		
		BtnOpenSystemMail btnMail = (BtnOpenSystemMail) findViewById(R.id.ToolbarContactMessage_Mail);
		btnMail.destroy();
		this.removeAllViews();
	}

	public void setVisibility(boolean visible)
	{
		BtnPhone btnPhone = (BtnPhone) findViewById(R.id.ToolbarContactMessage_Phone);
		// GONE rather than INVISIBLE, so a hidden button also frees its space in the row.
		btnPhone.setVisibility(visible?View.VISIBLE:View.GONE);		
		BtnGoMail btnMail = (BtnGoMail) findViewById(R.id.ToolbarContactMessage_Mail);
		btnMail.setVisibility(visible?View.VISIBLE:View.GONE);
	}
}
