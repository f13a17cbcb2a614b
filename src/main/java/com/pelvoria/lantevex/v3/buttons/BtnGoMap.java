package com.pelvoria.lantevex.v3.buttons;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.pelvoria.lantevex.v3.map.MapDetail;
import com.pelvoria.lantevex.v3.track.Track;

/**
 * Button of the advert detail that opens the advert's map (MapDetail reads the advert from
 * AdvertisementShared).
 */
public class BtnGoMap extends BtnTextImage {

	public BtnGoMap(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BtnGoMap(Context context) {
		super(context);
	}

	@Override
	public void executeAction(View v) {
		Track.SendTrackerClick(getContext(), "21-Detail_BtnMap");
		getContext().startActivity(new Intent(getContext(), MapDetail.class));
	}
}
