/*
 * Runs the media upload step for a property listing: it shows up to six room photos and one video,
 * sends the pending ones to the server and then moves on. Each medium's state is kept in the
 * "pta_shared_preferences" file under an upload_* key (1 pending, 2 uploaded, 3 removed by the
 * user). SendMedias reads those states and starts PhotoInsert for every pending photo; VideoInsert
 * starts only after PhotoInsertOk, or at once when no photo is pending. Upload callbacks drive
 * each item's progress bar, and errors reveal the retry button, which reruns SendMedias.
 * GoProducts ends the step when nothing is left to send, and the runnables posted to the UI thread
 * return early once onDestroy has run.
 */
package com.pelvoria.lantevex.v3.pta;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.buttons.BtnCancel;
import com.pelvoria.lantevex.v3.buttons.BtnPTARetryMedias;
import com.pelvoria.lantevex.v3.constants.ConstantsPTA;
import com.pelvoria.lantevex.v3.track.Track;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.calls.PhotoInsert;
import com.pelvoria.lantevex.v3.ws.calls.PropertyInsertFinish;
import com.pelvoria.lantevex.v3.ws.calls.VideoInsert;

import java.io.File;

public class PTA_UploadMedia extends RelativeLayout implements PhotoInsert.PhotoInsertCallDelegate,  VideoInsert.VideoInsertDelegate, PTA_UploadMedia_Item.PTA_UploadMedia_ItemDelegate, BtnPTARetryMedias.BtnPTARetryMediasDelegate, BtnCancel.BtnCancelDelegate 
{
	/**
	 * CreateElements finds these items in the inflated layout and gives each a name equal to its
	 * image file's base name, such as "image_lounge"; onDestroy sets them to null.
	 */
	private PTA_UploadMedia_Item _imageDiningroom, _imageLounge, _imageKitchen, _imageBedroom, _imageBathroom, _imageOther, _video;
	private BtnPTARetryMedias _btnRetry;
	
	/**
	 * SendMedias saves these so the retry button and GoProducts can reuse them.
	 */
	private long _advId;
	private boolean _isPayment;
	
	/**
	 * These calls are kept so ExecuteBtnCancel can cancel them and onDestroy can unhook this view
	 * as their delegate.
	 */
	VideoInsert _videoInsertCall;
	PhotoInsert _photosInsertCall;
	
	/**
	 * Index of the last photo whose upload started.
	 */
	private int _indexStartPhotoUpload = 0;
	/**
	 * The digits of each photo index whose upload ended, appended in order; for example, it reads
	 * "02" after photos 0 and 2. Each index from 0 to 5 maps to one character here, which
	 * EndUploadingPhoto tests with contains.
	 */
	private String _indexFinalPhotoUpload = "";
	
	/**
	 * These hold the last result reported for each medium. They are passed to UpdateProgressBar,
	 * where true at 100 marks the medium as uploaded.
	 */
	private boolean _statusDinningroomUpload = false;
	private boolean _statusLoungeUpload = false;
	private boolean _statusKitchenUpload = false;
	private boolean _statusBedroomUpload = false;
	private boolean _statusBathroomUpload = false;
	private boolean _statusOtherUpload = false;
	private boolean _statusVideoUpload = false;
	
	/**
	 * AddingVideo writes the latest percentage here, and the posted runnable reads it when it
	 * runs, so the bar shows the newest value rather than the value at posting time.
	 */
	private int _perCentUpload = 0;
	private int _rotateVideo = 0;
	/**
	 * The media folder from ConstantsPTA. File names are appended to it directly, as in _pathPTA +
	 * "image_lounge.jpg".
	 */
	private String _pathPTA;
	/**
	 * Holds the video path found by the last SendMedias; "" means no video is pending, which is
	 * how PhotoInsertOk chooses between VideoInsert and GoProducts.
	 */
	private String _pathVideo = "";
	/**
	 * When true, GoProducts and cancel reset the stored state and close the screen instead of
	 * opening the product screen.
	 */
	private boolean isUpdateProperty =false;

	public PTA_UploadMedia(Context context) 
	{
		super(context);
		CreateElements(context);
	}
	
	public PTA_UploadMedia(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		CreateElements(context);
	}
	
	public PTA_UploadMedia(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		CreateElements(context);
	}
	
	/**
	 * Stops both calls from pointing at this view and tears down each item. Setting _video to null
	 * is what makes the posted progress runnables return early.
	 */
	public void		onDestroy()
	{
		if(_photosInsertCall != null)
		{
			_photosInsertCall.delegate = null;
			_photosInsertCall = null;
		}
		
		if(_videoInsertCall != null)
		{
			_videoInsertCall.delegate = null;
			_videoInsertCall = null;
		}
		
		if(_imageDiningroom != null)
		{
			_imageDiningroom.onDestroy();
			_imageDiningroom = null;
		}
		
		if(_imageLounge != null)
		{
			_imageLounge.onDestroy();
			_imageLounge = null;
		}
		
		if(_imageKitchen != null)
		{
			_imageKitchen.onDestroy();
			_imageKitchen = null;
		}
		
		if(_imageBedroom != null)
		{
			_imageBedroom.onDestroy();
			_imageBedroom = null;
		}
		
		if(_imageBathroom != null)
		{
			_imageBathroom.onDestroy();
			_imageBathroom = null;
		}
		
		if(_imageOther != null)
		{
			_imageOther.onDestroy();
			_imageOther = null;
		}
		
		if(_video != null)
		{
			_video.onDestroy();
			_video = null;
		}
		
		_btnRetry = null;
	}

	/**
	 * Shows the stored photo, and returns its file path only when its state is 1 and the file
	 * decodes. State 2 shows the item as complete; any other state, including a missing key read
	 * as 0, hides it. Every other case returns "", which SendMedias reads as nothing to send.
	 */
	private String UploadImage(PTA_UploadMedia_Item mediaUploadItem, String imageLocalName, String imageSettingNameUploader) 
	{
		String	imageString	= "";
		Bitmap image = null;
		
		SharedPreferences settings = getContext().getSharedPreferences("pta_shared_preferences", 0);
		
		image = GetImage(imageLocalName);
		if(image != null)
			mediaUploadItem.LoadImage(image);
		
		// 1: pending upload, 2: already uploaded
		if(settings.getInt(imageSettingNameUploader, 0) == 1)
		{
			if(image != null)
				imageString	= GetPathImage(imageLocalName);
		}
		else if(settings.getInt(imageSettingNameUploader, 0) == 2)
			mediaUploadItem.UpdateProgressBar(100, imageLocalName, true);
		else
			mediaUploadItem.LoadImage(null);
		
		// The full-size bitmap is released once the item has been given its image.
		if(image != null)
			Utilities.ReleaseImages(image);
		
		return imageString;
	}
	
	/**
	 * Returns the stored video path while the video is pending, otherwise "" or null. A portrait thumbnail sets
	 * _rotateVideo to 1, which is then passed to VideoInsert.
	 */
	private String UploadVideo(PTA_UploadMedia_Item mediaUploadItem, String imageLocalName, String imageSettingNameUploader) 
	{
		Bitmap image = null;
		
		SharedPreferences settings = getContext().getSharedPreferences("pta_shared_preferences", 0);
		
		// This is null if reading the preferences throws, or "" when no video was recorded.
		String pahtVideo	=  GetVideo();
		
		if (pahtVideo==null || pahtVideo.equals("")) {
			// With no recorded video, an earlier success still shows as complete; otherwise the
			// item is hidden.
			if(settings.getInt(imageSettingNameUploader, 0) == 2)
				mediaUploadItem.UpdateProgressBar(100, imageLocalName, true);
			else
				mediaUploadItem.setVisibility(View.GONE);
		}else{
			// This thumbnail serves both as the preview and to detect a portrait video.
			image = ThumbnailUtils.createVideoThumbnail(pahtVideo, 2);
			
			if(settings.getInt(imageSettingNameUploader, 0) == 1)
			{
				mediaUploadItem.LoadImage(image);
				if(image != null && image.getHeight() > image.getWidth()){
					_rotateVideo = 1;
				}else{
					_rotateVideo = 0;
				}
			}
			else
			{
				// Any state other than 1 hides the item and returns "", so no video upload starts.
				mediaUploadItem.setVisibility(View.GONE);
				pahtVideo = "";
			}
			// The thumbnail is recycled once LoadImage has used it.
			if(image != null)
				image.recycle();
		}
		
		
		return pahtVideo;
	}
	
	/**
	 * Collects the pending path for each medium, then finishes at once if nothing is pending, or
	 * else starts uploading. The retry button also reruns this method. Example: suppose the dining
	 * room succeeded (state 2) and the lounge failed (still 1). On retry only the lounge path is
	 * non-empty, so PhotoInsert gets that one path and five empty ones.
	 */
	public void	SendMedias(long advId, boolean isPayment)
	{
		_advId 		= advId;
		_isPayment 	= isPayment;
		
		String 		pahtDiningroom	= UploadImage(_imageDiningroom	, "image_diningroom"	, "upload_diningroom"	);
		String 		pahtLounge		= UploadImage(_imageLounge		, "image_lounge"		, "upload_lounge"		);
		String 		pahtKitchen		= UploadImage(_imageKitchen		, "image_kitchen"		, "upload_kitchen"		);
		String 		pahtBedroom		= UploadImage(_imageBedroom		, "image_bedroom"		, "upload_bedroom"		);
		String 		pahtBathroom	= UploadImage(_imageBathroom	, "image_bathroom"		, "upload_bathroom"		);
		String 		pahtOther		= UploadImage(_imageOther		, "image_other"			, "upload_other"		);
		_pathVideo	= UploadVideo(_video, "video", "upload_video"			);
		
		boolean hasImage = true;
		boolean hasVideo = true;
		if (pahtDiningroom.equals("") && pahtLounge.equals("") && pahtKitchen.equals("") &&
				pahtBedroom.equals("") && pahtBathroom.equals("") && pahtOther.equals(""))
			hasImage = false;
		if (_pathVideo.equals(""))
			hasVideo = false;
		
		if (!hasImage && !hasVideo){
			
			GoProducts();
			
		}else{
			// The tracker is sent only when something will actually be uploaded.
			Track.SendTracker(getContext(), "1-PTAMedia");
			if (hasImage){
				_photosInsertCall = new PhotoInsert(getContext(), advId, pahtDiningroom, pahtLounge, pahtKitchen, pahtBedroom, pahtBathroom, pahtOther);
				_photosInsertCall.delegate = this;
				_photosInsertCall.Start();
			}else if(hasVideo){
				_videoInsertCall = new VideoInsert(getContext(), _pathVideo, String.valueOf(_advId), _rotateVideo);
				_videoInsertCall.delegate = this;
				_videoInsertCall.Start();
			}
		}
	}
	
	public void setIsUpdateProperty(boolean isUpdateProperty) {
		this.isUpdateProperty = isUpdateProperty;
	}

	/**
	 * CreatePathUrl must run first so that _pathPTA is set before any image lookup. Each item gets
	 * this view as its delegate, so deleting an item reaches StopUploadMedia here.
	 */
	private void	CreateElements(Context context)
	{
		CreatePathUrl();
		LayoutInflater layoutInflater 	= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		layoutInflater.inflate(R.layout.pta_upload_medias, this, true);
		
		_imageDiningroom	= (PTA_UploadMedia_Item) findViewById(R.id.pta_UploadMediaItem_image1);
		_imageDiningroom.name = "image_diningroom";
		_imageDiningroom.delegate = this;
		_imageLounge		= (PTA_UploadMedia_Item) findViewById(R.id.pta_UploadMediaItem_image2);
		_imageLounge.name = "image_lounge";
		_imageLounge.delegate = this;
		_imageKitchen		= (PTA_UploadMedia_Item) findViewById(R.id.pta_UploadMediaItem_image3);
		_imageKitchen.name = "image_kitchen";
		_imageKitchen.delegate = this;
		_imageBedroom		= (PTA_UploadMedia_Item) findViewById(R.id.pta_UploadMediaItem_image4);
		_imageBedroom.name = "image_bedroom";
		_imageBedroom.delegate = this;
		_imageBathroom		= (PTA_UploadMedia_Item) findViewById(R.id.pta_UploadMediaItem_image5);
		_imageBathroom.name = "image_bathroom";
		_imageBathroom.delegate = this;
		_imageOther			= (PTA_UploadMedia_Item) findViewById(R.id.pta_UploadMediaItem_image6);
		_imageOther.name = "image_other";
		_imageOther.delegate = this;
		_video			= (PTA_UploadMedia_Item) findViewById(R.id.pta_UploadMediaItem_video);
		_video.name = "video";
		_video.delegate = this;
		_btnRetry			= (BtnPTARetryMedias) findViewById(R.id.btn_pta_retry_medias);
		_btnRetry.delegate = this;
	}

	/**
	 * Resolves the media folder that GetImage and GetPathImage build their paths from.
	 */
	private void CreatePathUrl() 
	{
		_pathPTA	= ConstantsPTA.getPathMedias(getContext());
		
		File f=new File(_pathPTA);
		if(!f.exists()) {
		}
	}
	
	/**
	 * Clears the stored advert id, payment flag, every upload_* state and the video path, then
	 * finishes the hosting Activity. commit writes synchronously before finish, so a later visit
	 * starts with no pending media. The context must be an Activity for the cast to succeed.
	 */
	private void FinishProcessUpdateProperty(){
		SharedPreferences settings = getContext().getSharedPreferences("pta_shared_preferences", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putLong("advId", 0);
		editor.putBoolean("isPayment", false);
		
		editor.putInt("upload_diningroom", 0);
		editor.putInt("upload_lounge", 0);
		editor.putInt("upload_kitchen", 0);
		editor.putInt("upload_bathroom", 0);		
		editor.putInt("upload_bedroom", 0);
		editor.putInt("upload_other", 0);
		editor.putInt("upload_video", 0);
		
		editor.putString("pathVideo", "");
		editor.commit();
		((Activity)getContext()).finish();
	}
	
	/**
	 * Returns null when the file is missing, when it cannot be decoded, or when any exception is
	 * thrown while reading it.
	 */
	public Bitmap	GetImage(String imageName)
	{
		Bitmap bitmapOrg = null;
		
		try 
		{
			File file = new File(_pathPTA + imageName + ".jpg");
			if(file.exists())
				bitmapOrg = BitmapFactory.decodeFile(_pathPTA + imageName + ".jpg");
			
		} 
		catch (Exception e) {}
		
		return bitmapOrg;
	}
	
	/**
	 * Builds the path only; it does not check that the file exists.
	 */
	public String	GetPathImage(String imageName)
	{
		return _pathPTA + imageName + ".jpg";
	}
	
	/**
	 * Reads the path stored under "pathVideo": "" when the key is absent, null if the read throws.
	 */
	public String	GetVideo()
	{
		
		String	result;
		
		try
		{
			result = getContext().getSharedPreferences("pta_shared_preferences", 0).getString("pathVideo", "");
		} 
		catch (Exception e) 
		{
			result = null;
		}
		
		return result;
	}
	
	/**
	 * In update mode this resets the stored state and closes the screen. Otherwise it starts
	 * PropertyInsertFinish, closes this screen and opens PTA_Product with the advert id and
	 * payment flag.
	 */
	private void GoProducts() 
	{
		if(isUpdateProperty)
			FinishProcessUpdateProperty();
		else{
			new PropertyInsertFinish(getContext(), _advId).Start();
			((Activity)getContext()).finish();
			Intent intent = new Intent(getContext(), PTA_Product.class);
			intent.putExtra("PropertyId", _advId);
			intent.putExtra("IsPayment", _isPayment);
			getContext().startActivity(intent);
		}
	}
	
	//***************************************************************
	//
	//						PhotoInsertCallDelegate
	//
	//***************************************************************
	
	@Override
	public void BeforePhotoInsert() 
	{
		
	}

	@Override
	public void AddingPhotoInsert() 
	{
		
	}
	
	/**
	 * Photos always go before the video, so a pending video starts here; with no video, the step
	 * ends.
	 */
	@Override
	public void PhotoInsertOk() 
	{
		_btnRetry.setVisibility(View.GONE);
		
		if(! _pathVideo.equals(""))
		{
			_videoInsertCall = new VideoInsert(getContext(), _pathVideo, String.valueOf(_advId), _rotateVideo);
			_videoInsertCall.delegate = this;
			_videoInsertCall.Start();
		}
		else
		{
			GoProducts();
		}
	}

	/**
	 * Failed photos keep state 1, so a retry sends them again.
	 */
	@Override
	public void PhotoInsertError() 
	{
		_btnRetry.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Progress 10 marks a photo whose upload has started. Indices 0 to 5 follow the order in which
	 * the paths were passed to PhotoInsert, dining room first. The update runs on the UI thread
	 * and is skipped once onDestroy has set _video to null.
	 */
	@Override
	public void StartUploadingPhoto(int index) 
	{
		_indexStartPhotoUpload = index;
		final int indexStart = index;
		
		((Activity)getContext()).runOnUiThread(new Runnable() 
		{
			
			@Override
			public void run() 
			{
				if(_video == null)
					return;
				
				if(indexStart == 0)
				{
					_imageDiningroom.UpdateProgressBar(10, "upload_diningroom", _statusDinningroomUpload);
				}
				else if(indexStart == 1)
					_imageLounge.UpdateProgressBar(10, "upload_lounge", _statusLoungeUpload);
				else if(indexStart == 2)
					_imageKitchen.UpdateProgressBar(10, "upload_kitchen", _statusKitchenUpload);
				else if(indexStart == 3)
					_imageBedroom.UpdateProgressBar(10, "upload_bedroom", _statusBedroomUpload);
				else if(indexStart == 4)
					_imageBathroom.UpdateProgressBar(10, "upload_bathroom", _statusBathroomUpload);
				else if(indexStart == 5)
					_imageOther.UpdateProgressBar(10, "upload_other", _statusOtherUpload);
			}
		});
	}
	
	/**
	 * Records the result for this index, then on the UI thread sets every photo that has ended to
	 * 100. A true result marks the photo uploaded (state 2) once; a false result resets its bar to
	 * 0. Example: results 0=true and then 2=false give "02", so the dining room shows OK and the
	 * kitchen bar returns to 0.
	 */
	@Override
	public void EndUploadingPhoto(int index, boolean status) 
	{ 
		_indexFinalPhotoUpload	+= index;
		
		if(index == 0)
			_statusDinningroomUpload = status;
		else if(index == 1)	
			_statusLoungeUpload = status;
		else if(index == 2)	
			_statusKitchenUpload = status;
		else if(index == 3)	
			_statusBedroomUpload = status;
		else if(index == 4)	
			_statusBathroomUpload = status;
		else if(index == 5)	
			_statusOtherUpload = status;
		
		Log.i("IMAGE", index + "");
		
		((Activity)getContext()).runOnUiThread(new Runnable() 
		{
			@Override
			public void run() 
			{
				if(_video == null)
					return;
				
				if(_indexFinalPhotoUpload.contains("0"))
					_imageDiningroom.UpdateProgressBar(100, "upload_diningroom", _statusDinningroomUpload);
				
				if(_indexFinalPhotoUpload.contains("1"))
					_imageLounge.UpdateProgressBar(100, "upload_lounge", _statusLoungeUpload);
				
				if(_indexFinalPhotoUpload.contains("2"))
					_imageKitchen.UpdateProgressBar(100, "upload_kitchen", _statusKitchenUpload);
				
				if(_indexFinalPhotoUpload.contains("3"))
					_imageBedroom.UpdateProgressBar(100, "upload_bedroom", _statusBedroomUpload);
				
				if(_indexFinalPhotoUpload.contains("4"))
					_imageBathroom.UpdateProgressBar(100, "upload_bathroom", _statusBathroomUpload);
				
				if(_indexFinalPhotoUpload.contains("5"))
					_imageOther.UpdateProgressBar(100, "upload_other", _statusOtherUpload);
			}
		});
	}
	
	//***************************************************************
	//
	//						VideoInsertDelegate
	//
	//***************************************************************
	
	@Override
	public void BeforeVideoInsert() 
	{
		
	}

	/**
	 * If the percentage reaches 100 while _statusVideoUpload is still false, UpdateProgressBar
	 * resets the bar to 0 until VideoInsertOk sets the flag.
	 */
	@Override
	public void AddingVideo(int perCentUpload) 
	{
		_perCentUpload = perCentUpload;
		
		((Activity)getContext()).runOnUiThread(new Runnable() 
		{
			
			@Override
			public void run() 
			{
				if(_video != null)
					_video.UpdateProgressBar(_perCentUpload, "upload_video", _statusVideoUpload);
			}
		});
	}
	
	/**
	 * The flag is set first so that the 100% update stores state 2 for the video before the step
	 * ends.
	 */
	@Override
	public void VideoInsertOk() 
	{
		_statusVideoUpload = true;
		_video.UpdateProgressBar(100, "upload_video", _statusVideoUpload);
		
		GoProducts();
	}
	
	/**
	 * The video state stays at 1, so a retry resends it. Photos already at 2 are skipped, so the
	 * video then starts directly.
	 */
	@Override
	public void VideoInsertError() 
	{
		_video.UpdateProgressBar(0, "upload_video", _statusVideoUpload);
		
		_btnRetry.setVisibility(View.VISIBLE);
	}
	
	//***************************************************************
	//
	//						PTA_UploadMedia_ItemDelegate
	//
	//***************************************************************
	
	@Override
	public void StopUploadMedia() 
	{
		
		// An item calls this after storing state 3. It moves on only when no medium is still
		// pending. Example: if the video was the last pending medium and the user deletes it,
		// every key is 0, 2 or 3, so GoProducts runs.
		Boolean nextPanel = true;
		SharedPreferences settings = getContext().getSharedPreferences("pta_shared_preferences", 0);
		if(settings.getInt("upload_diningroom", 0)==1)
			nextPanel=false;
		
		if(settings.getInt("upload_lounge", 0)==1)
			nextPanel=false;
		
		if(settings.getInt("upload_kitchen", 0)==1)
			nextPanel=false;
			
		if(settings.getInt("upload_bedroom", 0)==1)
			nextPanel=false;
		
		if(settings.getInt("upload_bathroom", 0)==1)
			nextPanel=false;
		
		if(settings.getInt("upload_other", 0)==1)
			nextPanel=false;
		
		if(settings.getInt("upload_video", 0)==1)
			nextPanel=false;
		
		if(nextPanel){
			GoProducts();
		}
	}
	
	//***************************************************************
	//
	//						BtnPTARetryMediasDelegate
	//
	//***************************************************************
	
	@Override
	public void	ExecuteBtnPTARetryMedias() 
	{
		// Reuses the id and flag from the first SendMedias; media already at state 2 are skipped.
		SendMedias(_advId, _isPayment);
	}
	
	//***************************************************************
	//
	//						BtnCancelDelegate
	//
	//***************************************************************
	
	@Override
	public void ExecuteBtnCancel() 
	{
		// Cancels whichever calls exist. Only in update mode does it also clear the stored state
		// and close the screen; otherwise the screen stays open.
		if(_photosInsertCall != null)
			_photosInsertCall.Cancel();
		
		if(_videoInsertCall != null)
			_videoInsertCall.Cancel();
		if(isUpdateProperty)
			FinishProcessUpdateProperty();
	}
}
