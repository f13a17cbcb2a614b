/*
 * Final screen of the ad-publishing flow, showing the property reference along with SMS highlight
 * and edit actions. onCreate reads the PropertyId and IsPayment extras first, since createElements
 * picks the header and tracking event from isPayment. fillInfo then fills the views that
 * createElements found. On destroy the PTA preferences and stored media files are wiped, and
 * cancel navigates to the my-properties screen resolved through Koin.
 */
package com.pelvoria.lantevex.v3.pta;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.buttons.BtnCancel;
import com.pelvoria.lantevex.v3.buttons.BtnPTASMSDestaca;
import com.pelvoria.lantevex.v3.buttons.BtnPropertyEdit;
import com.pelvoria.lantevex.v3.buttons.LinkPTAProductInfo;
import com.pelvoria.lantevex.v3.commoncomponents.TextViewCustom;
import com.pelvoria.lantevex.v3.constants.ConstantsPTA;
import com.pelvoria.lantevex.v3.utilities.Menu_Activity;
import com.zalsafen.lantevex.navigation.myproperties.MyPropertiesNavigation;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;

import org.koin.java.KoinJavaComponent;

import java.io.File;

public class PTAProductSMS extends Menu_Activity implements BtnCancel.BtnCancelDelegate{

	private BtnPTASMSDestaca btnSMSDestacar;
	private TextViewCustom info;
	private TextViewCustom reference;
	private TextViewCustom title;
	private BtnPropertyEdit btnPropertyEdit;
	private BtnCancel btnCancel;
	
	private long propertyId = 0;
	private Boolean isPayment = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pta_product_sms);
		
		// getExtras() must be non-null; missing keys fall back to 0 and false.
		propertyId = getIntent().getExtras().getLong("PropertyId");
		isPayment = getIntent().getExtras().getBoolean("IsPayment");
		
		createToolBar();
		createElements();
		fillInfo();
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
		
		// Runs on every destroy of this activity, wiping the shared PTA preferences and media for
		// the whole flow before the superclass tears down.
		initializeParamsPTA();
		
		super.onDestroy();
		
		if(btnCancel != null){
			btnCancel.delegate = null;
		}
		// Unlinks the button from this activity once the activity is destroyed.
		btnCancel = null;
	}

	
	private void createElements(){
		if(isPayment){
			getSupportActionBar().setTitle(R.string.PtaFinishInsertTitleHeader);
			Track.sendTracker(this,"confirm_payment");
		}else{
			getSupportActionBar().setTitle(R.string.PTAHeaderadvPublish);
			Track.sendTracker(this,"ad_payment_sel_product_free");
		}
		title = (TextViewCustom) findViewById(R.id.PTA_product_SMS_title);
		reference = (TextViewCustom) findViewById(R.id.PTA_product_SMS_adv_reference);
		info = (TextViewCustom) findViewById(R.id.PTA_product_SMS_info);
		
		((LinkPTAProductInfo) findViewById(R.id.PTA_product_SMS_link_info)).setTypeProducts("SMS");
		
		btnSMSDestacar = (BtnPTASMSDestaca) findViewById(R.id.BtnSMSDestaca);
		
		btnPropertyEdit = (BtnPropertyEdit) findViewById(R.id.pta_btn_edit_property);
		btnCancel = (BtnCancel) findViewById(R.id.pta_btn_cancel);
		btnCancel.delegate = this;
	}
	private void fillInfo(){
		if(isPayment){
			title.setText(Html.fromHtml(getResources().getString(R.string.PtaFinishInsertTitle)));
		}else{
			title.setText(Html.fromHtml(getResources().getString(R.string.PTATitleadvPublish)));
		}
		reference.setText(Html.fromHtml(getResources().getString(R.string.PTAReference))
				+ " " + propertyId);
		info.setText(Html.fromHtml(getResources().getString(R.string.PTAInfo)));
		
		SharedPreferences settings = getSharedPreferences("pta_shared_preferences",0);
		
		
		// The info text shows only when upload_video is neither 0 nor 3; e.g. 1 keeps it, while a
		// missing key reads as 0 and hides it.
		Boolean haveVideo = settings.getInt("upload_video", 0) != 0 && settings.getInt("upload_video", 0) !=3 ?
				true:false;
		
		if(!haveVideo){
			info.setVisibility(View.GONE);
		}
		
		btnSMSDestacar.setPropertyId(String.valueOf(propertyId));
		btnPropertyEdit.setPropertyId(String.valueOf(propertyId));
	}
	private void initializeParamsPTA() 
	{// clears the PTA preferences and the stored media files
		
		SharedPreferences settings = getSharedPreferences("pta_shared_preferences",0); 
	   	// apply() commits the cleared preferences in memory at once and writes them to disk
	   	// asynchronously.
	   	settings.edit().clear().apply();
	   
		// Deletes each direct entry of the media directory. File.delete() returns false without
		// throwing on a non-empty subdirectory, and a missing directory is skipped by the
		// isDirectory check.
		File dir = new File(  ConstantsPTA.getPathMedias(this) );
		if (dir.isDirectory()) 
		{
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) 
			{
				File image = new File(dir, children[i]);
				image.delete();
			}
		}  	
	}
	
	@Override
	public void executeBtnCancel() {
		// Koin resolves the MyPropertiesNavigation instance, which starts its screen from this
		// activity.
		KoinJavaComponent.<MyPropertiesNavigation>get(MyPropertiesNavigation.class).startFrom(PTAProductSMS.this);
	}
	
	
}
