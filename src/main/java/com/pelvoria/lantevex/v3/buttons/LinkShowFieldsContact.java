/*
 * A link-styled text view that forwards each tap to a caller-supplied delegate's ShowFields
 * callback and does nothing else. Each constructor attaches the handler and then applies the link
 * color state list.
 */
package com.pelvoria.lantevex.v3.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.TextViewCustom;

public class LinkShowFieldsContact extends TextViewCustom
{
	
	/**
	 * Callback set by the owning screen to reveal its contact fields when the link is tapped.
	 */
	public interface LinkShowFieldsContactDelegate 
	{
		public void ShowFields();
	}
	/**
	 * Public and null at start. Until it is assigned, taps are ignored instead of failing.
	 */
	public LinkShowFieldsContactDelegate delegate;
	
	public LinkShowFieldsContact(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle); 
		// CreateAcction	
		CreateAcction(context);
		//Set Color
		setTextColor(getContext().getResources().getColorStateList(R.drawable.link));
	}

	public LinkShowFieldsContact(Context context, AttributeSet attrs)
	{
		super(context, attrs); 
		// CreateAcction	
		CreateAcction(context);
		//Set Color
		setTextColor(getContext().getResources().getColorStateList(R.drawable.link));
	}

	public LinkShowFieldsContact(Context context)
	{
		super(context); 
		// CreateAcction	
		CreateAcction(context);
		//Set Color
		setTextColor(getContext().getResources().getColorStateList(R.drawable.link));
	}
	 
	private void CreateAcction(Context context)
	{		
		//Accion OnClick
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The null check lets the view be tapped before any owner has wired a delegate.
				if (delegate != null)
				{
					delegate.ShowFields();
				}		
			}
		});
		
	}
	
}
