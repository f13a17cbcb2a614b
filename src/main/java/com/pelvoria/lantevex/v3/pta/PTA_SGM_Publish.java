/*
 * A check toggle for publishing to SGM that inflates its own layout and starts out checked. A
 * click flips the state and swaps the check image. The state reaches the PTAShared singleton only
 * when SetInfoPropertyInsert is called, so a caller must call it before reading the shared value.
 */
package com.pelvoria.lantevex.v3.pta;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.TextViewCustom;
import com.pelvoria.lantevex.v3.objects.PTAShared;

public class PTA_SGM_Publish  extends RelativeLayout {

	private ImageView _check;

	/**
	 * Starts true while the image is changed only on clicks, so the image shown at first comes
	 * from the layout.
	 */
	private boolean _checked = true;

	public PTA_SGM_Publish(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		CreateLayout(context);
	}

	public PTA_SGM_Publish(Context context) {
		super(context);
		
		CreateLayout(context);
	}
	
	// ----------------------------------------------------------------
	//								PUBLIC
	//-----------------------------------------------------------------
	
	public void Destroy() {
		// After this the click handler would dereference null, so call it only when the view is
		// finished.
		_check = null;
	}
	
	/**
	 * Always returns true after copying the current state into PTAShared.
	 */
	public boolean SetInfoPropertyInsert() {
		PTAShared.getInstance().setPublishSGM(_checked);

		return true;
	}
	
	
	// ----------------------------------------------------------------
	//								PRIVATE
	//-----------------------------------------------------------------
	
	private void CreateLayout(Context context) {
		LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		li.inflate(R.layout.pta_sgm_publish, this, true);
		
		TextViewCustom text = (TextViewCustom) findViewById(R.id.PublishSGMText);
		text.setText(Html.fromHtml(getContext().getString(R.string.PTApublishSGM)));
		
		_check = (ImageView)findViewById(R.id.PublishSGM);
		_check.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				_checked = !_checked;
				if (_checked)
					_check.setImageResource(R.drawable.check_on);
				else
					_check.setImageResource(R.drawable.check_off);
				
			}
		});
	}
	
}
