/*
 * Puts a publish button in a row and acts as that button's delegate. When the button calls back,
 * it closes the hosting activity with an OK result.
 */
package com.pelvoria.lantevex.v5.properties.detail.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.buttons.BtnPTAPublish;

public class DetailBtnPublish extends LinearLayout implements BtnPTAPublish.BtnPTAPublishDelegate{

	private BtnPTAPublish btnPublish;
	
	public DetailBtnPublish(Context context, AttributeSet attrs) {
		super(context, attrs);
		createControls(context);
	}

	public DetailBtnPublish(Context context) {
		super(context);
		createControls(context);
	}		
	
	public void Destroy(){
		btnPublish = null;
	}
		
	/**
	 * Both constructors call this, so the delegate is set as soon as construction finishes. The
	 * inflated layout must contain a BtnPTAPublish under detail_btn_publish, or the cast or
	 * delegate assignment fails.
	 */
	private void createControls(Context context) {
		LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);	        
		layoutInflater.inflate(R.layout.detail_btnpublish, this, true);
		
		btnPublish = (BtnPTAPublish) findViewById(R.id.detail_btn_publish);
		btnPublish.delegate = this;
	}
	
	
	/**
	 * The view's context must be an Activity, or the cast throws ClassCastException. The result
	 * intent carries no extras, so the caller learns only RESULT_OK.
	 */
	@Override
	public void executeBtnPTAPublish() {
		
		// Para cerrar el detail y ir al publish
		Intent intent = new Intent();
		((Activity)getContext()).setResult(Activity.RESULT_OK, intent);
		((Activity)getContext()).finish();												
	}	
}
