/*
 * Closes the media dialog and starts video capture limited to 60 seconds and 30 MiB. The result
 * comes back to the hosting Activity under request code 1889.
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

import com.pelvoria.lantevex.v3.pta.ControlDialog;
import com.zalsafen.lantevex.core.base.utils.Constants;

import java.io.File;

public class BtnPTAAddVideo extends BtnCustomBase {

	public BtnPTAAddVideo(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public BtnPTAAddVideo(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void executeAction(View v) 
	{

		ControlDialog.DialogMedia.cancel();
		Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
		takeVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 60);
		// 30L * 1024 * 1024 is 31,457,280 bytes; the L suffix makes the product a long, which is
		// the type EXTRA_SIZE_LIMIT is read as.
		takeVideoIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 30L * 1024 * 1024);
		takeVideoIntent.putExtra(MediaStore.EXTRA_FINISH_ON_COMPLETION, true);
		
		//En API 18 se indica un fichero mp4 de salida
		if (Constants.FirmwareVersion == 18)
		{
			// Only this branch sets EXTRA_OUTPUT; for any other value of Constants.FirmwareVersion
			// the capture app chooses where to save the video.
			String fName = "video" + ".mp4";
			takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/" + fName)));
		}
		
		((Activity) this.getContext()).startActivityForResult(takeVideoIntent, 1889);
	}

}
