/*
 * A link-styled text view that, when tapped, sends the "28-SMSPersonalArea" click event and opens
 * ReadAllNewWeb on a fixed personal-area web address. Each constructor attaches the handler and
 * then applies the link color state list. The activity is started with plain startActivity, so no
 * result comes back to this view, unlike the contact links that use startActivityForResult.
 */
package com.pelvoria.lantevex.v3.buttons;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.TextViewCustom;
import com.pelvoria.lantevex.v3.rss.ReadAllNewWeb;
import com.pelvoria.lantevex.v3.track.Track;

public class LinkWebPersonalArea extends TextViewCustom {
	
	
	public LinkWebPersonalArea(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle); 
		// CreateAcction	
		CreateAcction(context);
		//Set Color
		setTextColor(getContext().getResources().getColorStateList(R.drawable.link)); 
	}
	
	
	public LinkWebPersonalArea(Context context, AttributeSet attrs)
	{
		super(context, attrs); 
		// CreateAcction	
		CreateAcction(context);
		//Set Color
		setTextColor(getContext().getResources().getColorStateList(R.drawable.link)); 
	}
	
	
	public LinkWebPersonalArea(Context context)
	{
		super(context); 
		// CreateAcction	
		CreateAcction(context);
		//Set Color
		setTextColor(getContext().getResources().getColorStateList(R.drawable.link)); 
	}
	
	
	private void CreateAcction(final Context context)
	{
		// The listener is built into a local and then registered. getContext() is read on each
		// tap.
		OnClickListener onClickListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				//Enviar Track
				Track.SendTrackerClick(getContext(), "28-SMSPersonalArea");
				
				//Goto ReadAll
				Intent intent = new Intent(getContext(), ReadAllNewWeb.class);
				// The keys "UrlMasInfo" and "Title" must match the extra names ReadAllNewWeb
				// reads, or the page opens without its address or title. The title sent is a
				// single space.
				intent.putExtra("UrlMasInfo", "http://www.listings.example/area-personal.aspx");
				intent.putExtra("Title", " ");
				getContext().startActivity(intent);
			}
		};
		
		//Accion OnClick
		setOnClickListener(onClickListener);
	}

}
