/*
 * Closes the media dialog and opens a picker over the images in the internal MediaStore
 * collection. The choice is reported back to the hosting Activity under request code 1237.
 */
package com.pelvoria.lantevex.v3.buttons;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.View;

import com.pelvoria.lantevex.v3.pta.ControlDialog;

public class BtnPTAAddImageGallery extends BtnCustomBase {
	
	public BtnPTAAddImageGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public BtnPTAAddImageGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void executeAction(View v) {
		ControlDialog.DialogMedia.cancel();
		
		
		// The view's context must be an Activity, because the next call casts getContext() to
		// Activity to start the picker for a result.
		Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI);
		((Activity) getContext()).startActivityForResult(i, 1237);
		
	}
}
