/*
 * Closes the media dialog and opens a picker over the videos in the internal MediaStore
 * collection. The choice is reported back to the hosting Activity under request code 1235.
 */
package com.pelvoria.lantevex.v3.buttons;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.View;

import com.pelvoria.lantevex.v3.pta.ControlDialog;

public class BtnPTAAddVideoGallery extends BtnCustomBase {
	
	
	public BtnPTAAddVideoGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public BtnPTAAddVideoGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void executeAction(View v) {
		ControlDialog.DialogMedia.cancel();
		
		
		// getContext() is cast to Activity below, so this button must sit in an Activity's view
		// tree or the click throws ClassCastException.
		Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.INTERNAL_CONTENT_URI);
		//Seleccionar QUALITY, en cero para seleccionar el video más pequeño
		i.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0); 
		((Activity) getContext()).startActivityForResult(i, 1235);
		
	}
}
