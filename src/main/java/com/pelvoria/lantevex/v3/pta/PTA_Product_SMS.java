/*
 * Screen shown once an advert has been published or paid for, built from the PropertyId and
 * IsPayment intent extras. onCreate sets the titles and texts, then starts a Detail call whose
 * success callback reads the shared advertisement, builds a location string and media URL, and
 * starts a MarketPlace call. That result is handed to the marketplace link. When the activity is
 * destroyed, the PTA shared preferences are cleared and every file in the PTA media folder is
 * deleted.
 */
package com.pelvoria.lantevex.v3.pta;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.buttons.BtnPTASMSDestaca;
import com.pelvoria.lantevex.v3.buttons.LinkMarketPLace;
import com.pelvoria.lantevex.v3.buttons.LinkPTAProductInfo;
import com.pelvoria.lantevex.v3.commoncomponents.TextViewCustom;
import com.pelvoria.lantevex.v3.constants.ConstantsPTA;
import com.pelvoria.lantevex.v3.objects.AdvertisementShared;
import com.pelvoria.lantevex.v3.track.Track;
import com.pelvoria.lantevex.v3.utilities.Menu_Activity;
import com.pelvoria.lantevex.v3.ws.calls.MarketPlace;
import com.pelvoria.lantevex.v3.ws.objects.Advertisement;
import com.pelvoria.lantevex.v3.ws.objects.MarketPlaceItem;

import java.io.File;

public class PTA_Product_SMS extends Menu_Activity
		implements com.pelvoria.lantevex.v3.ws.calls_retrofit.Detail.DetailCallDelegate, MarketPlace.MarketPlaceDelegate {

	private TextViewCustom _title;
	private TextViewCustom _reference;
	private TextViewCustom _info;
	private BtnPTASMSDestaca _btnSMSDestacar;
	private LinkMarketPLace _linkMarketPLace;
	
	private long _propertyId = 0;
	/**
	 * Chooses between the payment titles and the publish titles, both in the action bar and in the
	 * page title.
	 */
	private Boolean _isPayment = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.pta_product_sms);

		// Both extras are read without a null check, so the launching intent must carry extras.
		_propertyId = getIntent().getExtras().getLong("PropertyId");
		_isPayment = getIntent().getExtras().getBoolean("IsPayment");
		CreateElements();
		FillInfo();
		
		com.pelvoria.lantevex.v3.ws.calls_retrofit.Detail detailCall = 
				new com.pelvoria.lantevex.v3.ws.calls_retrofit.Detail(this, String.valueOf(_propertyId), "0", "0", "-1", "-1");
		detailCall.delegate = this;
		detailCall.Start();

		Track.SendTracker(this, "1-PTAProductSMS");
	}
	
	@Override
	public void onStart() {
		super.onStart(); 
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
    public void onPause() {
    	super.onPause();
    }
	
	@Override
	public void onDestroy() {
		// Liberamos Parametros:
		
		InitializeParamsPTA();
		super.onDestroy();
	}

	// ********* PRIVATE

	private void CreateElements() {
		if (_isPayment)
			getSupportActionBar().setTitle(R.string.PtaFinishInsertTitleHeader);
		else
			getSupportActionBar().setTitle(R.string.PTAHeaderadvPublish);
		
		_title = (TextViewCustom) findViewById(R.id.PTA_product_SMS_title);
		_reference = (TextViewCustom) findViewById(R.id.PTA_product_SMS_adv_reference);
		_info = (TextViewCustom) findViewById(R.id.PTA_product_SMS_info);
	    LinkPTAProductInfo pLinkPTAProductInfo = (LinkPTAProductInfo) findViewById(R.id.PTA_product_SMS_link_info);
	    pLinkPTAProductInfo.setTypeProducts("SMS");
	    
	    _btnSMSDestacar = (BtnPTASMSDestaca) findViewById(R.id.BtnSMSDestaca);
	    
	    _linkMarketPLace = (LinkMarketPLace) findViewById(R.id.PTA_product_SMS_adv_marketplace);
	}
	
	private void FillInfo() {
		if (_isPayment)
			_title.setText(Html.fromHtml(getResources().getString(R.string.PtaFinishInsertTitle)));
		else
			_title.setText(Html.fromHtml(getResources().getString(R.string.PTATitleadvPublish)));
		
		_reference.setText(Html.fromHtml(getResources().getString(R.string.PTAReference)) + " " + _propertyId);
		_info.setText(Html.fromHtml(getResources().getString(R.string.PTAInfo)));

		
		// Si no tiene un Video se oculta la información
		SharedPreferences settings = this.getSharedPreferences("pta_shared_preferences", Context.MODE_PRIVATE);
		// A missing key reads as 0, so the video info shows only for a stored value that is
		// neither 0 nor 3; for example, 1 shows it and 3 hides it.
		Boolean haveVideo = (settings.getInt("upload_video", 0) != 0 && settings.getInt("upload_video", 0) != 3);
		if (!haveVideo)
			_info.setVisibility(View.GONE);
		
		_btnSMSDestacar.set_propertyId(String.valueOf(_propertyId));
	}
	
	private void InitializeParamsPTA() {
		//Liberar Parametros
		SharedPreferences settings = this.getSharedPreferences("pta_shared_preferences", Context.MODE_PRIVATE);
		// commit writes synchronously, so the preferences are empty before the files are deleted.
		settings.edit().clear().commit();

		File dir = new File(ConstantsPTA.getPathMedias(this));
		// A missing path is not a directory, so nothing is deleted; only direct children are
		// removed, and File.delete just returns false for any it cannot remove.
		if (dir.isDirectory())
		{
			String[] children = dir.list();
			for (int i = 0; i  < children.length; i ++)
			{
				new File(dir, children[i]).delete();
			}
		}
	}
	

	//=========================================Call_Detail==================================
	@Override
	public void BeforeSearchDetail() {

	}
	@Override
	public void SearchOkDetail() {
		// The advertisement comes from the shared singleton rather than from callback arguments.
		Advertisement adv = AdvertisementShared.getInstance().getAdvertisement();
		String location = "";
		if (adv.getLocationLevel3() != null && !adv.getLocationLevel3().equals("")){
			location = adv.getLocationLevel3();
		}
		// The levels are joined level3 first, e.g. "A" and "B" give "A|B"; with only level2 the
		// result is "B", and with neither it is "".
		if (adv.getLocationLevel2() != null && !adv.getLocationLevel2().equals("")){
			if (!location.equals("")){
				location = location + "|" + adv.getLocationLevel2();
			}else{
				location = adv.getLocationLevel2();
			}
		}

		String mediaUrl;
		// With no media, a fixed placeholder image path is sent; otherwise the first media entry
		// is used.
		if (adv.getMediaList() == null || adv.getMediaList().size() <= 0){
			mediaUrl = "//m.lantevex.es/Content/themes/lantevex/images/noFoto-foto.png";
		}else{
			mediaUrl = adv.getMediaList().get(0);
		}

		MarketPlace marketPlaceCall = new MarketPlace(this, adv.getParametersRealMedia(), adv.getTitleDescription(), location, mediaUrl);
		marketPlaceCall.delegate = this;
		marketPlaceCall.Start();	
	}
	
	@Override
	public void SearchErrorDetail(Boolean internetError) {

	}
	//===============================================================================
	
	
	//=========================================MarketPlace==================================
	@Override
	public void GetMarketPlaceOk(MarketPlaceItem marketPlaceItemData) {
		// The marketplace link gets its data only after both calls succeed, because neither error
		// callback does anything.
		_linkMarketPLace.set_marketPlaceItemData(marketPlaceItemData);
	}
	//======================================================================================
}
