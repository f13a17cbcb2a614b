/*
 * Closes the media dialog and starts the camera so that it writes a photo to a fixed file in the
 * external storage root. The target Uri is kept in the static ConstantsPTA.PTA_URI_ADDIMAGE, where
 * the result handler for request code 1888 can read it back.
 */
package com.pelvoria.lantevex.v3.buttons;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.View;

import com.pelvoria.lantevex.v3.constants.ConstantsPTA;
import com.pelvoria.lantevex.v3.pta.ControlDialog;

import java.io.File;

public class BtnPTAAddImage extends BtnCustomBase {
	
	public BtnPTAAddImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public BtnPTAAddImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void executeAction(View v) {
		ControlDialog.DialogMedia.cancel();
		
		Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		File file = Environment.getExternalStorageDirectory();
		File imageFile = new File(file, ConstantsPTA.PTA_IMAGE_CAPTURED);
		
		// This must be set before the launch: the camera writes the photo to this Uri, and when
		// EXTRA_OUTPUT is given it returns no image data in the result intent.
		ConstantsPTA.PTA_URI_ADDIMAGE = Uri.fromFile(imageFile);
		i.putExtra(MediaStore.EXTRA_OUTPUT, ConstantsPTA.PTA_URI_ADDIMAGE);
		
		((Activity) this.getContext()).startActivityForResult(i, 1888);
		
	}
}
