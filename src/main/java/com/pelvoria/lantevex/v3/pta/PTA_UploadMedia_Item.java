/*
 * Represents one row of the upload list: a 60dp thumbnail, a progress bar with a maximum of 100,
 * an "OK" label and a delete button. The parent drives it through LoadImage and UpdateProgressBar.
 * Reaching 100 with success stores state 2 under the given key, once. The delete button removes
 * the local photo, stores state 3 and notifies the delegate, so the parent can check whether
 * anything is still pending.
 */
package com.pelvoria.lantevex.v3.pta;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.buttons.BtnPTADeleteUploadMedia;
import com.pelvoria.lantevex.v3.commoncomponents.TextViewCustom;
import com.pelvoria.lantevex.v3.constants.ConstantsPTA;
import com.pelvoria.lantevex.v3.utilities.Utilities;

import java.io.File;

public class PTA_UploadMedia_Item extends RelativeLayout implements BtnPTADeleteUploadMedia.BtnPTADeleteUploadMediaDelegate
{
	private TextView _upload;
	private BtnPTADeleteUploadMedia _delete;
	private ProgressBar _progressBar;
	private ImageView _image;
	/**
	 * The parent sets this; it is notified only after a deletion's state has been committed.
	 */
	public PTA_UploadMedia_ItemDelegate delegate;
	/**
	 * Must be one of the names the parent assigns, because StopUploadMedia maps it to a state key
	 * and a file.
	 */
	public String name;
	/**
	 * True once state 2 has been written. This class never clears it, so later successful 100%
	 * updates write nothing.
	 */
	public boolean isLoaded = false;
	
	

	public PTA_UploadMedia_Item(Context context) 
	{
		super(context);
		CreateElements(context);
	}
	
	public PTA_UploadMedia_Item(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		CreateElements(context);
	}
	
	public PTA_UploadMedia_Item(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		CreateElements(context);
	}
	
	/**
	 * Unhooks the delete button so that a later click no longer reaches this item.
	 */
	public void	onDestroy()
	{
		_delete.delegate = null;
		_delete = null;
		_progressBar = null;
		_image = null;
		_upload = null;
	}
	
	/**
	 * Scales the image to a 60dp square, which does not keep the aspect ratio, and shows the row;
	 * null hides it.
	 */
	public void	LoadImage(Bitmap image)
	{
		if(image != null)
		{
			Bitmap newImage = Bitmap.createScaledBitmap(image, Utilities.TransformDpiToPixels(60), Utilities.TransformDpiToPixels(60), true);
			_image.setImageBitmap(newImage);
			setVisibility(View.VISIBLE);
		}
		else
			setVisibility(View.GONE);
	}
	
	public void	UpdateProgressBar(int progress, String nameSettings, boolean status)
	{
		_progressBar.setProgress(progress);
		
		// Example: the first call with progress 100 and status true shows OK, hides delete and
		// commits 2 under nameSettings.
		if(status && (_progressBar.getMax() == progress) && !isLoaded)
		{
			_upload.setVisibility(View.VISIBLE);
			_delete.setVisibility(View.GONE);
			
			SharedPreferences settings = getContext().getSharedPreferences("pta_shared_preferences", 0);
			SharedPreferences.Editor editor = settings.edit();
			
			// Mark the media as uploaded
			editor.putInt(nameSettings, 2);
			editor.commit();
			
			isLoaded = true;
		}
		
		// A failed upload that reached the maximum leaves the bar empty rather than full.
		if(!status && (_progressBar.getMax() == progress))
			_progressBar.setProgress(0);
	}

	private void CreateElements(Context context) 
	{
		LayoutInflater layoutInflater 	= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		layoutInflater.inflate(R.layout.pta_upload_media_item, this, true);
		
		_upload = (TextViewCustom) findViewById(R.id.pta_UploadItem_Ok);
		_upload.setText("OK");
		_delete = (BtnPTADeleteUploadMedia) findViewById(R.id.pta_UploadItem_Delete);
		_delete.delegate = this;
		_progressBar = (ProgressBar) findViewById(R.id.pta_UploadItem_ProgressBar_Media);
		_progressBar.setProgress(0);
		// The equality checks in UpdateProgressBar compare progress against this maximum of 100.
		_progressBar.setMax(100);
		_image = (ImageView) findViewById(R.id.pta_UploadItem_image);
	}

	//***************************************************************
	//
	//						BtnPTADeleteUploadMediaDelegate
	//
	//***************************************************************
	
	@Override
	public void StopUploadMedia() 
	{
		setVisibility(View.GONE);
		// Each photo maps to its state key and its .jpg in the media folder. The video gets only
		// its key, so no file is deleted for it.
		String nameSetting = "";
		String path = ConstantsPTA.getPathMedias(getContext());
		File f=null;
		if(name.equals("image_diningroom")){
			nameSetting = "upload_diningroom";
			f = new File(path + "image_diningroom.jpg");
		}else if (name.equals("image_lounge")){
			nameSetting = "upload_lounge";
			f = new File(path + "image_lounge.jpg");
		}else if (name.equals("image_kitchen")){
			nameSetting = "upload_kitchen";
			f = new File(path + "image_kitchen.jpg");
		}else if (name.equals("image_bedroom")){
			nameSetting = "upload_bedroom";
			f = new File(path + "image_bedroom.jpg");
		}else if (name.equals("image_bathroom")){
			nameSetting = "upload_bathroom";
			f = new File(path + "image_bathroom.jpg");
		}else if (name.equals("image_other")){
			nameSetting = "upload_other";
			f = new File(path + "image_other.jpg");
		} else if(name.equals("video")){
			nameSetting = "upload_video";
		}
		

		if (f!=null){
			f.delete();			
		}
		// The state is committed before the delegate is notified, because the delegate's check
		// reads these same preferences.
		SharedPreferences settings = getContext().getSharedPreferences("pta_shared_preferences", 0);
		SharedPreferences.Editor editor = settings.edit();
		
		// Mark the media as removed by the user
		editor.putInt(nameSetting, 3);
		editor.commit();
		if(delegate != null)
			delegate.StopUploadMedia();
	}
	
	//***************************************************************
	//
	//						PTA_UploadMedia_ItemDelegate
	//
	//***************************************************************

	public interface PTA_UploadMedia_ItemDelegate
	{
		public void StopUploadMedia();
	}
}
