/*
 * Shows a tick box for the SGM publish option that starts ticked. Each tap flips the state and
 * swaps the check image. setInfoPropertyInsert copies the current state into the PTAShared
 * instance.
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

public class PtaSgmPublish extends RelativeLayout{
	
	/**
	 * Starts true, so an untouched box is stored as true by setInfoPropertyInsert.
	 */
	private boolean checked = true;
	private ImageView check;
	
	public PtaSgmPublish(Context context) {
		super(context);
		createLayout(context);
	}
	
	public PtaSgmPublish(Context context, AttributeSet attrs) {
		super(context, attrs);
		createLayout(context);
	}
	
	public void destroy(){
		check = null;
	}	
	
	/**
	 * Always returns true, whatever the state.
	 */
	public boolean setInfoPropertyInsert(){
		PTAShared.getInstance().setPublishSGM(checked);		
		return true;
	}

	private void createLayout(Context context){
		LayoutInflater _inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		_inflater.inflate(R.layout.pta_sgm_publish, this, true);	
		
		TextViewCustom _publishSGM = (TextViewCustom) findViewById(R.id.PublishSGMText);
		_publishSGM.setText(Html.fromHtml(getContext().getString(R.string.PTApublishSGM)));

		check = (ImageView) findViewById(R.id.PublishSGM);		
		check.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The state is flipped first, so the image always shows the new value.
				checked = !checked;
                if (checked){
                	check.setImageResource(R.drawable.check_on);
                }
                else{
                	check.setImageResource(R.drawable.check_off);
                }                   	
			}
		});

	}	
}
