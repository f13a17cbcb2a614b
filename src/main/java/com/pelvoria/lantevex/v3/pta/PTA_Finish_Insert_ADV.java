/*
 * Shows the confirmation screen after an advertisement has been inserted, using a property id and
 * a video flag passed in the starting intent. onCreate reads both extras before setContentView and
 * CreateElements, because the reference text and the info block depend on them. It then adds an ad
 * banner unless the build targets CALABASH, and sends a tracking event. Accepting through the icon
 * delegate just closes the activity.
 */
package com.pelvoria.lantevex.v3.pta;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.TextViewCustom;
import com.pelvoria.lantevex.v3.constants.ConstantsCompilation;
import com.pelvoria.lantevex.v3.constants.Enums;
import com.pelvoria.lantevex.v3.icons.IconAccept;
import com.pelvoria.lantevex.v3.publicity.Publicidad;
import com.pelvoria.lantevex.v3.track.Track;
import com.pelvoria.lantevex.v3.utilities.Menu_Activity;

public class PTA_Finish_Insert_ADV extends Menu_Activity implements IconAccept.IconAcceptDelegate {
	
	
	private Long _propertyId=0L;
	private Boolean _haveVideo;
	Publicidad _pub1=null;
	
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // getExtras() must not be null; a missing key gives 0 for the id and false for the video
        // flag.
        _propertyId=this.getIntent().getExtras().getLong("PropertyId");
        _haveVideo=this.getIntent().getExtras().getBoolean("HaveVideo");
        
        setContentView(R.layout.pta_finish_insert_adv);
        CreateElements();
        LoadPublicity();
               
        Track.SendTracker(PTA_Finish_Insert_ADV.this ,"1-PTAFinal");
        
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
		super.onDestroy();
		
	}
	
	
	private void CreateElements(){
		
		TextViewCustom _reference= (TextViewCustom)findViewById(R.id.PTA_finish_insert_adv_reference);
		// The label is followed by a space and the id, so id 12345 gives the label text then "
		// 12345". The string concatenation turns the HTML result into plain text.
		_reference.setText(Html.fromHtml(getResources().getString(R.string.PTAReference))+ " " + _propertyId);
		
		getSupportActionBar().setTitle(R.string.PtaFinishInsertTitleHeader);
		
		// Without video, the info view is removed from the layout with GONE instead of being left
		// empty.
		if (_haveVideo){			
			TextViewCustom info= (TextViewCustom)findViewById(R.id.PTA_finish_insert_info);
			info.setText(Html.fromHtml(getString(R.string.PtaFinishInsertPaymentInfo)));
		}
		else findViewById(R.id.PTA_finish_insert_info).setVisibility(View.GONE);
		
	}
	
	
	private void LoadPublicity(){
		
		if (ConstantsCompilation.appTarget != Enums.AppTarget.CALABASH) {
			
			// The banner is created and added to its container only once; later calls reuse it and
			// only reload the ad.
			if (_pub1==null){
				//	Se instancia
				_pub1=new Publicidad(PTA_Finish_Insert_ADV.this);
				((LinearLayout)findViewById(R.id.PTA_insert_adv_publicity)).addView(_pub1);
	
			}
			
			_pub1.LoadAd(PTA_Finish_Insert_ADV.this, "pta","",(long) 1);
		}
	}
	
	@Override
	public void ActionAccept() {
		finish();
	}
	
}
