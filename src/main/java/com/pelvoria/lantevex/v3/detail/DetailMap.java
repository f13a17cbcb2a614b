/*
 * Compound view showing the location text of an advertisement detail, a map button and an
 * ask-direction link. LoadData derives the location from the advertisement title and distance in
 * the AdvertisementShared singleton. It then decides which controls to show from the show-poi
 * flag, the coordinates and the build's market platform. destroy releases the map button through
 * its own destroy before dropping the references.
 */
package com.pelvoria.lantevex.v3.detail;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.buttons.BtnGoMap;
import com.pelvoria.lantevex.v3.buttons.LinkAskDirection;
import com.pelvoria.lantevex.v3.commoncomponents.TextViewCustom;
import com.pelvoria.lantevex.v3.constants.ConstantsCompilation;
import com.pelvoria.lantevex.v3.constants.Enums;
import com.pelvoria.lantevex.v3.objects.AdvertisementShared;

public class DetailMap extends LinearLayout {

	private TextViewCustom _description;
	private BtnGoMap _btnMap;
	private LinkAskDirection _linkDirection;

	public DetailMap(Context context, AttributeSet attrs) {
		super(context, attrs);
		CreateControls(context);
	}

	public DetailMap(Context context) {
		super(context);
		CreateControls(context);
	}

	public void destroy() {
		_description = null;
		_btnMap.destroy();
		_btnMap = null;
		_linkDirection = null;
	
	}

	private void CreateControls(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.detail_map, this, true);

		_description = (TextViewCustom) findViewById(R.id.DetailMapDescription);
		_btnMap = (BtnGoMap) findViewById(R.id.DetailMapBtn);
		_linkDirection = (LinkAskDirection) findViewById(R.id.DetailmapLinkAskDirection);
	}

	public void LoadData() {
		// Cortamos el Titulo para poder crear a través de esto , el siguiente String.
		String location = "";
		String cadAux = "en ";
		String title = AdvertisementShared.getInstance().getAdvertisement().getTitleDescription();
		// The location is the title text after the first "en ". For "Piso en Madrid" the index is
		// 5 and the substring starts at 8, giving "Madrid"; without "en " the location stays
		// empty.
		int index = title.indexOf(cadAux);
		if(index > -1)
			location = title.substring(cadAux.length() + index, title.length());
		// A non-empty distance is appended after an HTML line break, which fromHtml renders below.
		if (!AdvertisementShared.getInstance().getAdvertisement().getDistance().equals(""))
			location += "<br />" + AdvertisementShared.getInstance().getAdvertisement().getDistance();
		// Any show-poi value other than "1" replaces the location with a fixed no-location message
		// and also reveals the ask-direction link.
		if (!AdvertisementShared.getInstance().getAdvertisement().getShowPoi()
				.equals("1")) {
			_description.setText(getResources().getString(R.string.DetailMapaNoLocation));
		} else {
			_description.setText(Html.fromHtml(location));
		}

		_linkDirection.setVisibility(View.GONE);
		_btnMap.setVisibility(View.VISIBLE);
		if (!AdvertisementShared.getInstance().getAdvertisement().getShowPoi()
				.equals("1")) {
			_linkDirection.setVisibility(View.VISIBLE);

		}
		// The map button is hidden when both coordinates are "0" or both are empty; a single
		// missing coordinate keeps it visible.
		if ((AdvertisementShared.getInstance().getAdvertisement().getX().equals("0") && AdvertisementShared.getInstance()
				.getAdvertisement().getY().equals("0"))|| (AdvertisementShared.getInstance().getAdvertisement().getX().equals("") && AdvertisementShared.getInstance()
						.getAdvertisement().getY().equals(""))) {
			_btnMap.setVisibility(View.GONE);

		}
		
		// The market check runs last, so for the two listed platforms the button stays hidden
		// whatever the coordinates.
		if (ConstantsCompilation.Market == Enums.MarketPlatform.BlackBerry || ConstantsCompilation.Market == Enums.MarketPlatform.AmazonKindle) {
			_btnMap.setVisibility(View.GONE);

		}
		
	}

}
