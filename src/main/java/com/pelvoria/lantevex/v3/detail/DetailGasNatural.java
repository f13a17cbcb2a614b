/*
 * Compound view with one button whose click depends on the device-type resource. On non-mobile
 * device types it logs a tracking click and opens ReadAllNewWeb with a title and
 * ConstantsPublicity.GasNaturalUrl as extras. On mobile it logs a different tracking label and
 * opens the dialer with ConstantsPublicity.GasNaturalPhone. destroy holds nothing to release.
 */
package com.pelvoria.lantevex.v3.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.constants.ConstantsPublicity;
import com.pelvoria.lantevex.v3.constants.Enums;
import com.pelvoria.lantevex.v3.rss.ReadAllNewWeb;
import com.pelvoria.lantevex.v3.track.Track;

public class DetailGasNatural extends RelativeLayout {

	private Button _btnGasNatural;

	public DetailGasNatural(Context context, AttributeSet attrs) {
		super(context, attrs);
		CreateControls(context);
	}

	public DetailGasNatural(Context context) {
		super(context);
		CreateControls(context);
	}

	public void destroy() {
			
	}  	  

	private void CreateControls(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.detail_gasnatural, this, true);

		_btnGasNatural = (Button) findViewById(R.id.BtnGasNatural);
		_btnGasNatural.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// The device type is read from an integer resource on each click; only the mobile
				// value selects the dialer branch.
				if ((getResources().getInteger(R.integer.DeviceType) != Enums.DeviceType.mobile.getDeviceType())) 
				{
					Track.SendTrackerClick(getContext(), "21-Detail_GasNatural");
					 
					// This branch starts the activity through getContext() directly, while the
					// dialer branch casts the context to Activity.
					Intent intent = new Intent(getContext(), ReadAllNewWeb.class);
					intent.putExtra("Title", "gasNatural");
					intent.putExtra("UrlMasInfo", ConstantsPublicity.GasNaturalUrl);
					getContext().startActivity(intent);
					 
					
				} else {
					Track.SendTrackerClick(getContext(), "21-Detail_GasNatural_phoneCall");
					// ACTION_DIAL opens the dialer with the number, which needs no permission;
					// the cast below requires this view to be inflated with an Activity context.
					Intent intent = new Intent(Intent.ACTION_DIAL);
					// The number is prefixed with the tel: scheme so the dialer receives it as a
					// phone URI.
					intent.setData(Uri.parse("tel:" + ConstantsPublicity.GasNaturalPhone));
					((Activity) getContext()).startActivity(intent);
				}
			}
		});

	} 

}
