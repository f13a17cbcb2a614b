/*
 * Hosts six photo slots and one video slot for a form, and acts as the delegate of each
 * ControlImage and of the ControlVideo. Tapping a slot stores its tag through clickImage. A later
 * loadImage call turns the picked Uri into a file path, then downsamples and rotates the picture
 * and gives it to the slot with that tag. Videos pass an extension check and a 30 MB size check
 * before ControlVideo stores them, and the add-video button and the video panel are switched to
 * match. Bundle save and restore, draft reload and fillDataPreview all use the same slot keys and
 * file names.
 */
package com.pelvoria.lantevex.v3.pta;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.buttons.BtnPTAVideo;
import com.pelvoria.lantevex.v3.commoncomponents.Dialog;
import com.pelvoria.lantevex.v3.commoncomponents.TextViewCustom;
import com.pelvoria.lantevex.v3.constants.ConstantsPTA;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.zalsafen.lantevex.core.base.domain.model.Property;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class PtaMedia extends LinearLayout implements ControlVideo.ControlVideoDelegate, ControlImage.ControlImageDelegate {

	private ControlImage diningRoom;
	private ControlImage lounge;
	private ControlImage kitchen;
	private ControlImage bedroom;
	private ControlImage bathroom;
	private ControlImage other;
	
	private ControlVideo video;
	
	private LinearLayout layoutVideo;
	private BtnPTAVideo btnVideo;
		
	/**
	 * Tag of the slot last reported by clickImage; while it is empty, loadImage(String) sends the
	 * picture to the dining room slot.
	 */
	private String imageSelected = "";
	/**
	 * Media directory from ConstantsPTA; createPathUrl sets it, and createLayout copies it into
	 * each slot's path before any image is saved.
	 */
	private String pathPTA;
	
	/**
	 * Optional listener; every call on it is guarded by a null check.
	 */
	public PTAMediaDelegate delegate;
	
	public PtaMedia(Context context) {
		super(context);
		createLayout(context);
	}
	
	/**
	 * Drops the control references, so any later call that reaches a slot, the video or the button
	 * throws a NullPointerException.
	 */
	public void onDestroy()
	{
		diningRoom = null;
		lounge = null;
		kitchen = null;
		bedroom = null;
		bathroom = null;
		other = null;
		video = null;	
		btnVideo = null;		
	}

	public PtaMedia(Context context, AttributeSet attrs) 
	{
	    super(context, attrs);
	    createLayout(context);
	}
	
	/**
	 * Calls startLoadImage first; every branch that returns normally then ends in finishLoadImage,
	 * either directly or through loadImage(String). Gallery Uris are resolved to a file path
	 * through the MediaStore DATA column, while other Uris use their path as is.
	 */
	public void loadImage(Context context, Uri path, boolean getFromGallery)
	{
 		if (delegate != null)
			delegate.startLoadImage();
				
		if (getFromGallery)
		{
			String[] filePathColumn = {MediaStore.Images.Media.DATA};
			
			Cursor cursor = context.getContentResolver().query(path, filePathColumn, null, null, null);
					
			if (cursor != null)
			{
			    cursor.moveToFirst();
					 								
				int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
				String filePath = cursor.getString(columnIndex);
				cursor.close();
										
				if (isImage(filePath))
					loadImage(filePath);
				else
				{
					if (delegate != null)
						delegate.finishLoadImage();
				}
			}
			else if (delegate != null)
				delegate.finishLoadImage();
		}
		else
			loadImage(path.getPath());
	}
	
	/**
	 * Matches anywhere in the lowercased path, not only at the end, so "a.jpg.txt" passes and
	 * "a.gif" does not.
	 */
	private boolean isImage(String path)
	{
		return Utilities.toLowerCase(path).indexOf(".png") > -1 ||
			   Utilities.toLowerCase(path).indexOf(".jpg") > -1 ||
			   Utilities.toLowerCase(path).indexOf(".jpeg") > -1;
	}
	
	/**
	 * Reads the columns by position, so indexes 0, 2 and 3 must stay in step with the order of
	 * this projection. A too-large file only shows the dialog, and the slot is left unchanged.
	 */
	public void loadVideo(Context context, Uri uri)
	{
        String[] filePathColumn = {	MediaStore.Video.Media.DATA, 
        							MediaStore.Video.VideoColumns.DURATION,
        							MediaStore.Video.VideoColumns.RESOLUTION, 
        							MediaStore.Video.VideoColumns.SIZE};
       
        Cursor cursor = null;
        try
        {
        	cursor = context.getContentResolver().query(uri, filePathColumn, null, null, null);
    		
    		if (cursor != null)
    		{
    		    cursor.moveToFirst();
    					 								
    			String filePath = cursor.getString(0);
    			
    			if (isVideo(filePath))
    			{
    				String resolution = cursor.getString(2);
    				String tamano = cursor.getString(3);
    				
    				// 31457280 = 30 * 1024 * 1024 bytes. A null or non-numeric size makes
    				// parseLong throw, and the catch below ends the loading state without any message.
    				if (Long.parseLong(tamano) > 31457280) // Maximum size of 30 MB
    				{
    					Dialog alertDialog;    		
    		    		alertDialog = new Dialog(context);
    		    		// The message is two string resources wrapped around the resolution column
    		    		// text.
    		    		alertDialog.establecerTetxoDialog(getContext().getString(R.string.video_tamano_grande_1) + resolution + getContext().getString(R.string.video_tamano_grande_2));
    		    		alertDialog.show();
    				}
    				else
    				{
						// Closes early, before the button and panel change; the finally block
						// still closes the cursor on every path.
						cursor.close();
						// Disable the Add Video button
						this.disabledBtnAddVideo();
		        		
		        		// The path is saved before loadVideo runs, the same order
		        		// loadVideo(String) uses.
		        		video.saveVideo(filePath);
		        		video.loadVideo();
		        		
						layoutVideo.setVisibility(View.VISIBLE);
    				}
    			}
    			else
				{
					if (delegate != null)
						delegate.finishLoadImage();
				}
    		}
        }
        catch (Exception ex)
        {
        	if (delegate != null)
        		delegate.finishLoadImage();
        }
        finally
        {
        	if (cursor != null)
        		cursor.close();
        }
	}
	
	/**
	 * Same substring rule as isImage; a file such as "clip.mp4.bak" is accepted.
	 */
	private boolean isVideo(String path)
	{
		return Utilities.toLowerCase(path).indexOf(".mp4") > -1 ||
			   Utilities.toLowerCase(path).indexOf(".mov") > -1 ||
			   Utilities.toLowerCase(path).indexOf(".avi") > -1 ||
			   Utilities.toLowerCase(path).indexOf(".mpg") > -1 ||
			   Utilities.toLowerCase(path).indexOf(".3gp") > -1;
	}
	
	/**
	 * Direct path entry, with none of the MediaStore lookup, extension check or size check that
	 * loadVideo(Context, Uri) applies.
	 */
	public void loadVideo(String filePath)
	{
		// Disable the Add Video button
		this.disabledBtnAddVideo();
		
		video.saveVideo(filePath);
		video.loadVideo();
		
		layoutVideo.setVisibility(View.VISIBLE);		
	}
	
	/**
	 * Only filled slots write their key, so a restored Bundle holds keys just for what was loaded.
	 * The key strings must match those used in recoveryState.
	 */
	public void saveState(Bundle state)
	{
		if (diningRoom.isLoadImage)
			diningRoom.saveState(state, "photo_diningroom");
		
		if (lounge.isLoadImage)
			lounge.saveState(state, "photo_lounge");

		if (kitchen.isLoadImage)
			kitchen.saveState(state, "photo_kitchen");

		if (bedroom.isLoadImage)
			bedroom.saveState(state, "photo_bedroom");

		if (bathroom.isLoadImage)
			bathroom.saveState(state, "photo_bathroom");
		
		if (other.isLoadImage)
			other.saveState(state, "photo_other");
		
		if (video.isLoadVideo)
			video.saveState(state, "video");
	}
	
	/**
	 * Every control is asked to recover, even when its key is missing. The video must recover
	 * before the checks below, because they read the isLoadVideo flag that recovery sets.
	 */
	public void recoveryState(Bundle state)
	{
		diningRoom.recoveryState(state, "photo_diningroom");
		lounge.recoveryState(state, "photo_lounge");
		kitchen.recoveryState(state, "photo_kitchen");
		bedroom.recoveryState(state, "photo_bedroom");
		bathroom.recoveryState(state, "photo_bathroom");
		other.recoveryState(state, "photo_other");
		
		video.recoveryState(state, "video");
		
		// Disable the Add Video button
		if (video.isLoadVideo)
			this.disabledBtnAddVideo();

		if (video.isLoadVideo)
			layoutVideo.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Each slot whose image is saved as a draft reloads with the same placeholder drawable
	 * createLayout gave it. The video panel is shown only for a non-null, non-empty stored video
	 * path.
	 */
	public void loadDraft()
	{
		if (diningRoom.imageIsSavedAsDraft())
			diningRoom.loadImage(R.drawable.comedor);
		
		if (lounge.imageIsSavedAsDraft())
			lounge.loadImage(R.drawable.ic_add_new_photo);

		if (kitchen.imageIsSavedAsDraft())
			kitchen.loadImage(R.drawable.ic_add_new_photo_opaque);

		if (bedroom.imageIsSavedAsDraft())
			bedroom.loadImage(R.drawable.ic_add_new_photo_opaque);

		if (bathroom.imageIsSavedAsDraft())
			bathroom.loadImage(R.drawable.ic_add_new_photo_opaque);
		
		if (other.imageIsSavedAsDraft())
			other.loadImage(R.drawable.ic_add_new_photo_opaque);
		
		if (video.getVideo() != null && !video.getVideo().equals(""))
		{
			video.loadVideo();
			
			layoutVideo.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * The six slot getters and videoIsSelected return 1 or 0 rather than a boolean.
	 */
	public int diningRoomIsSelected()
	{
		return (diningRoom.isLoadImage) ? 1 : 0;
	}
	
	public int loungeIsSelected()
	{
		return (lounge.isLoadImage) ? 1 : 0;
	}
	
	public int kitchenIsSelected()
	{
		return (kitchen.isLoadImage) ? 1 : 0;
	}
	
	public int bedroomIsSelected()
	{
		return (bedroom.isLoadImage) ? 1 : 0;
	}
	
	public int bathroomIsSelected()
	{
		return (bathroom.isLoadImage) ? 1 : 0;
	}
	
	public int otherIsSelected()
	{
		return (other.isLoadImage) ? 1 : 0;
	}
	
	public int videoIsSelected()
	{
		return (video.isLoadVideo) ? 1 : 0;
	}
	
	/**
	 * Replaces both lists on the Property, then appends one entry per filled slot in a fixed
	 * order: dining room, lounge, kitchen, bedroom, bathroom, other. Each entry is the slot path
	 * plus the slot tag and ".jpg", so with only the lounge filled the list is [path +
	 * "image_lounge.jpg"]. The method always returns true.
	 */
	public boolean fillDataPreview(Property adv)
	{
		adv.setMediaList(new ArrayList<String>());
		adv.setVideoList(new ArrayList<String>());
		
		if (diningRoomIsSelected() == 1)
			adv.getMediaList().add(diningRoom.path + "image_diningroom.jpg");		
		
		if (loungeIsSelected() == 1)
			adv.getMediaList().add(lounge.path + "image_lounge.jpg");
	
		if (kitchenIsSelected() == 1)
			adv.getMediaList().add(kitchen.path + "image_kitchen.jpg");
		
		if (bedroomIsSelected() == 1)
			adv.getMediaList().add(bedroom.path + "image_bedroom.jpg");
		
		if (bathroomIsSelected() == 1)
			adv.getMediaList().add(bathroom.path + "image_bathroom.jpg");
		
		if (otherIsSelected() == 1)
			adv.getMediaList().add(other.path + "image_other.jpg");

		if (videoIsSelected() == 1)
			adv.getVideoList().add(video._pathVideo);
		
		return true;
	}
	
	/**
	 * Edit mode hides the main title and swaps in the edit text for the media heading.
	 */
	public void loadDataEdit()
	{
		findViewById(R.id.pta_adv_title).setVisibility(View.GONE);
		((TextViewCustom)findViewById(R.id.pta_adv_title_media)).setText(getContext().getString(R.string.ptaMediaInfoEdit));
	}
	
	/**
	 * Called whenever a video is shown, so only one video can be added at a time.
	 */
	public void disabledBtnAddVideo()
	{
		btnVideo.setText(Html.fromHtml(getContext().getString(R.string.PtaBtnNoAddVideo)));
		btnVideo.setEnabled(false);
	}

	public void enabledBtnAddVideo()
	{
		btnVideo.setEnabled(true);
		btnVideo.setText(Html.fromHtml(getContext().getString(R.string.PtaBtnVideo)));
	}
	
	/**
	 * Clears the file and the flag only; the button and the panel are changed by removeVideo.
	 */
	public void deleteVideo()
	{
		if (video.isLoadVideo)
		{
			video.deleteVideo();
			video.isLoadVideo = false;
		}
	}
	
	
	/**
	 * createPathUrl has to run first because each slot copies pathPTA. The tags set here are the
	 * strings that loadImage(String) compares imageSelected against, and that fillDataPreview
	 * turns into file names.
	 */
	private void createLayout(Context c)
	{
		createPathUrl();
		
		LayoutInflater inflater;
	    inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    inflater.inflate(R.layout.pta_media, this, true);
	    
	    diningRoom = (ControlImage)findViewById(R.id.pta_adv_dining_room);
	    diningRoom.path = pathPTA;
	    diningRoom.setTag("image_diningroom");
	    diningRoom.loadImageGeneric(R.drawable.comedor);
	    // Only the dining room slot gets a text label.
	    diningRoom.setText(R.string.dining_room);
	    diningRoom.delegate = this;
	    
	    
	    lounge = (ControlImage)findViewById(R.id.pta_adv_lounge);
	    lounge.path = pathPTA;
	    lounge.setTag("image_lounge");
	    lounge.loadImageGeneric( R.drawable.ic_add_new_photo);
	    lounge.delegate = this;
	    
	    kitchen = (ControlImage)findViewById(R.id.pta_adv_kitchen);
	    kitchen.path = pathPTA;
	    kitchen.setTag("image_kitchen");
	    kitchen.loadImageGeneric(R.drawable.ic_add_new_photo_opaque);
	    kitchen.delegate = this;
	    
	    bedroom = (ControlImage)findViewById(R.id.pta_adv_bedroom);
	    bedroom.path = pathPTA;
	    bedroom.setTag("image_bedroom");
	    bedroom.loadImageGeneric(R.drawable.ic_add_new_photo_opaque);
	    bedroom.delegate = this;
	    
	    bathroom = (ControlImage)findViewById(R.id.pta_adv_bathroom);
	    bathroom.path = pathPTA;
	    bathroom.setTag("image_bathroom");
	    bathroom.loadImageGeneric(R.drawable.ic_add_new_photo_opaque);
	    bathroom.delegate = this;
	    
	    other = (ControlImage)findViewById(R.id.pta_adv_other);
	    other.path = pathPTA;
	    other.setTag("image_other");
	    other.loadImageGeneric(R.drawable.ic_add_new_photo_opaque);
	    other.delegate = this;
			    
	    btnVideo = (BtnPTAVideo)findViewById(R.id.pta_adv_btn_video);
	    // The button starts enabled; recoveryState or a loaded video disables it later.
	    enabledBtnAddVideo();
	    
	    video = (ControlVideo)findViewById(R.id.pta_adv_video);
	    video.delegate = this;
	    
	    layoutVideo = (LinearLayout)findViewById(R.id.pta_adv_videos);
	}
	
	private void createPathUrl()
	{
		// File.mkdir creates only the last directory level, and its boolean result is not checked.
		pathPTA = ConstantsPTA.getPathMedias(getContext());
		File f = new File(pathPTA);
				
		if (!f.exists()) 
			f.mkdir();	
	}
	
	/**
	 * Routes the file to the slot named by imageSelected. With an unknown tag nothing is resized,
	 * but finishLoadImage is still called. resizeImage writes the bitmap before the slot's
	 * loadImage call.
	 */
	private void loadImage(String path)
	{	
		if (imageSelected.equals(""))
			imageSelected = "image_diningroom";
		
		if (imageSelected.equals("image_diningroom"))
		{
			resizeImage(path, diningRoom);
	    	diningRoom.loadImage(R.drawable.comedor);
		}
		else if (imageSelected.equals("image_lounge"))
		{
			resizeImage(path, lounge);
	    	lounge.loadImage(R.drawable.ic_add_new_photo);
		}
		else if (imageSelected.equals("image_kitchen"))
		{
			resizeImage(path, kitchen);
	    	kitchen.loadImage(R.drawable.ic_add_new_photo_opaque);
		}
		else if (imageSelected.equals("image_bedroom"))
		{
			resizeImage(path, bedroom);
	    	bedroom.loadImage(R.drawable.ic_add_new_photo_opaque);
		}
		else if (imageSelected.equals("image_bathroom"))
		{
			resizeImage(path, bathroom);
	    	bathroom.loadImage(R.drawable.ic_add_new_photo_opaque);
		}
		else if (imageSelected.equals("image_other"))
		{
			resizeImage(path, other);
	    	other.loadImage(R.drawable.ic_add_new_photo_opaque);
		}
   
		if (delegate != null)
			delegate.finishLoadImage();
	}
	
	/**
	 * Decodes twice: once for bounds and once with a power-of-two sample size. It then scales to
	 * fit inside 1920 by 1080 and rotates by the EXIF tag. Any exception is swallowed and nothing
	 * is saved. The caller still marks the slot as loaded.
	 */
	private void resizeImage(String path,  ControlImage view)  
    {	
		Bitmap mBitmap;
    	
    	try 
    	{ 
    		BitmapFactory.Options o = new BitmapFactory.Options();
    		// Reads only the width and height, with no pixel memory allocated.
    		o.inJustDecodeBounds = true;
      
    		FileInputStream boundsStream = new FileInputStream(path);
    		try { BitmapFactory.decodeStream(boundsStream,null,o); } finally { boundsStream.close(); }
       
    		final double altoMax = 1080;
    		final double anchoMax = 1920;
    		
    		int scale=1;
    		
    		// Halve the sample size while both sides are still at least 1080 px
    		 while(true){
                 // Both sides are tested against 1080. A 4000x3000 source gives scale 2 at
                 // 2000x1500, then scale 4 at 1000x750, where 1000 < 1080 stops the loop. The
                 // sampled bitmap is 1000x750.
                 if(o.outWidth/scale<altoMax || o.outHeight/scale<altoMax)
                     break;
                 scale*=2;
                 
             }
    		
    		BitmapFactory.Options options = new BitmapFactory.Options();
    		options.inSampleSize = scale ;
    		
    		FileInputStream bitmapStream = new FileInputStream(path);
    		try { mBitmap = BitmapFactory.decodeStream(bitmapStream, null, options); } finally { bitmapStream.close(); }
                    
    		double alto = o.outHeight;
    		double ancho = o.outWidth;
               
               // With the 4000x3000 source, 3000/1080 is about 2.78 and 4000/1920 is about 2.08.
               // The larger ratio, 2.78, divides both sides, giving 1440x1080. An 800x600 source
               // is under both limits and keeps its size.
               double resize1 = alto/altoMax;
               double resize2 = ancho/anchoMax;
              
               if ((ancho > anchoMax || alto > altoMax))
               {                     
                     if(resize2 > resize1)
                    	 resize1 = resize2;
                     
                     alto = (int)Math.round(alto / resize1);
                     ancho = (int)Math.round(ancho / resize1);                    
               }     
               
               // Despite the names, finalHeight holds the width and is passed as the width
               // argument, so 1440x1080 keeps its landscape shape.
               double finalHeight = ancho;  
               double finalWidth = alto; 
    	       int orientation = this.getBitmapRotation(path);
    	       
    	       Matrix matrix = new Matrix();
    	       
               if (orientation != 0)
               {
	               matrix.preRotate(orientation);
	               mBitmap = Bitmap.createScaledBitmap(mBitmap , (int)finalHeight,(int)finalWidth , true); 
	               // Rotating during the copy swaps the sides for 90 or 270 degrees, so the
	               // 1440x1080 example is saved as 1080x1440.
	               mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, (int)finalHeight,(int)finalWidth, matrix, true);
               }
               else
            	   mBitmap = Bitmap.createScaledBitmap(mBitmap , (int)finalHeight,(int)finalWidth , true);
               
               view.saveImage(mBitmap);
               Utilities.ReleaseImages(mBitmap);
    	}
    	catch(Exception ex) {  
       }
           
 }
	
	private int getExifOrientation(String src) {
	    int orientation = 0;

	    try
	    {
	    	ExifInterface ei = new ExifInterface(src);
	        // A missing tag gives ORIENTATION_NORMAL. An IOException leaves 0, which
	        // getBitmapRotation also treats as no rotation.
	        orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
	    }
	    catch (IOException ex) {}
	    
	    return orientation;
	}
	
	private int getBitmapRotation(String path)
	{
		int iReturn = 0;
		
		// Only the three pure rotations map to degrees; mirrored or transposed values fall through
		// and return 0.
		switch (getExifOrientation(path)) {

		   case ExifInterface.ORIENTATION_NORMAL:
			       iReturn = 0;
			       break;
		   case ExifInterface.ORIENTATION_ROTATE_90:
		         iReturn = 90;
		         break;
		   case ExifInterface.ORIENTATION_ROTATE_180:
		         iReturn =  180;
		         break;
		   case ExifInterface.ORIENTATION_ROTATE_270:
		         iReturn = 270;
		         break;
		   }
		
		return iReturn;
	}
	
	@Override
	public void clickImage(String image) {
		
		// This must happen before the picker result reaches loadImage, or the picture goes to the
		// previously chosen slot.
		imageSelected = image;
		
	}

	@Override
	public void removeVideo() {
		
		// Enable the Add Video button
		this.enabledBtnAddVideo();
		layoutVideo.setVisibility(View.GONE);
		
	}
	
	/**
	 * Brackets an image or video load so the host can show a busy state from startLoadImage until
	 * finishLoadImage.
	 */
	public interface PTAMediaDelegate
	{		
		public void startLoadImage();
		
		public void finishLoadImage();
	}
}
