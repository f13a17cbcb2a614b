/*
 * Shows the confirmation screen after an ad is inserted. onCreate reads the property id and a
 * video flag from the intent extras, then sets the layout and toolbar. It fills in the reference
 * line and shows the payment info only when there is a video. It loads an ad banner unless the
 * build target is CALABASH, and sends a tracking event. The accept icon callback closes the
 * screen.
 */
package com.pelvoria.lantevex.v3.pta;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.TextViewCustom;
import com.pelvoria.lantevex.v3.icons.IconAccept;
import com.pelvoria.lantevex.v3.publicity.Publicidad;
import com.pelvoria.lantevex.v3.utilities.Menu_Activity;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.Enums;
import com.zalsafen.lantevex.core.base.utils.LantevexConstantsCompilation;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;

public class PTAFinishInsertADV extends Menu_Activity implements IconAccept.IconAcceptDelegate{
	 
	 
	 private Long propertyId = (long) 0;
	 private Boolean haveVideo;
	 
	 Publicidad pub1 = null;
		
	 @Override
     public void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);    
               
         // The intent must carry extras; getLong gives 0 when "PropertyId" is absent, and
         // getBoolean gives false when "HaveVideo" is absent.
         this.propertyId = this.getIntent().getExtras().getLong("PropertyId");
         
         this.haveVideo = this.getIntent().getExtras().getBoolean("HaveVideo");
         
         // The layout must be set before createToolBar and createElements, because both look up
         // views in it.
         setContentView(R.layout.pta_finish_insert_adv);    
              
         createToolBar();
         
         this.createElements();
         
         this.loadPublicity();       
         
         Track.sendTracker(this, "confirm_payment");  
     }
	 
	 @Override
	 public void onStart(){
		 super.onStart();  
	 }
	 
	 @Override
	 public void onResume(){
		 super.onResume();
	 }
	 
	 @Override
	 public void onPause(){
		 super.onPause();
	 }	
	 
	 @Override
	 public void onDestroy(){
		 super.onDestroy();    
	 }	
	 
	 private void createElements(){
		TextViewCustom _reference = (TextViewCustom)findViewById(R.id.PTA_finish_insert_adv_reference);
		
		// The reference line is the label text, a space, then the property id; id 1234 ends the
		// text with " 1234".
		_reference.setText(Html.fromHtml(getResources().getString(R.string.PTAReference)) + " " + this.propertyId);

	    getSupportActionBar().setTitle(R.string.PtaFinishInsertTitleHeader);	    
	    
	    // Without a video the info view is set to GONE, so it takes no space in the layout.
	    if(this.haveVideo){
		    TextViewCustom _info = (TextViewCustom)findViewById(R.id.PTA_finish_insert_info);	
		    _info.setText(Html.fromHtml(this.getString(R.string.PtaFinishInsertPaymentInfo)));
	    }else{
	    	findViewById(R.id.PTA_finish_insert_info).setVisibility(View.GONE);
	    }
	 }
	 
	 private void loadPublicity() {
			if(LantevexConstantsCompilation.appTarget != Enums.AppTarget.CALABASH){
				// The null check adds the banner view only once; LoadAd still runs on every call.
				if(pub1==null){
					pub1 = new Publicidad(this);		
					((LinearLayout)findViewById(R.id.PTA_insert_adv_publicity)).addView(pub1);
				}			
				
				pub1.LoadAd("pta", "", (long)1, "x65");
	
			}
	 }

	@Override
	public void actionAccept() {
		finish();
	}
}
