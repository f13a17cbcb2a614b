/*
 * Shows one photo slot built from an inflated layout with an image, a camera icon, a trash icon
 * and a label, and keeps its photo as a file whose name is `path` + tag + ".jpg". saveImage writes
 * that file, loadImage and recoveryState display it, deleteImage removes it and
 * imageIsSavedAsDraft tests whether it exists. The public isLoadImage flag links these steps:
 * onClick deletes the photo and shows a placeholder when it is set, and asks for a new photo
 * through the delegate and the add-image dialog when it is not. Each file method calls
 * getTag().toString(), so the tag and `path` must be set before any of them runs.
 */
package com.pelvoria.lantevex.v3.pta;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.TextViewCustom;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.utilities.photos.ImagePicassoLoader;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class ControlImage extends LinearLayout implements View.OnClickListener {

	private TextViewCustom iconCamera;
	private TextViewCustom iconTrash;
	
	private ImageView imageView;	
	private TextViewCustom text;	
	
	/**
	 * True while the slot shows its stored file; it picks the branch in onClick and decides
	 * whether changeStatusIcon shows the trash icon.
	 */
	public boolean isLoadImage = false;	
	/**
	 * Prefix joined directly to the tag with no separator added, e.g. "/data/drafts/" and tag
	 * "image_kitchen" give "/data/drafts/image_kitchen.jpg".
	 */
	public String path="";
	
	/**
	 * Optional; when null, a click on an empty slot only opens the add-image dialog.
	 */
	public ControlImageDelegate delegate;
	
	public ControlImage(Context context) {
		super(context);
		this.createLayout(context);
		// The whole compound view is the click target, not only its icons.
		this.setOnClickListener(this);
	}
	
	public ControlImage(Context context, AttributeSet attrs) 
	{ 
	  super(context, attrs); 
	  this.createLayout(context);
	  this.setOnClickListener(this);
	}
	
	public ControlImage(Context context, AttributeSet attrs, int defStyle) { 
	  super(context, attrs, defStyle); 
	  this.createLayout(context);
	  this.setOnClickListener(this);
	} 
	
	/**
	 * Inicializa y define el layout pta_media_control_item
	 * @param context
	 *            context de la aplicacion.
	 */
	private void createLayout(Context context) 
	{
		String service = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(service);
		layoutInflater.inflate(R.layout.pta_media_control_item, this, true);
				
		imageView = (ImageView)this.findViewById(R.id.pta_media_item_image);
		iconCamera = (TextViewCustom)this.findViewById(R.id.pta_media_item_add);
		iconTrash = (TextViewCustom)this.findViewById(R.id.pta_media_item_trash);
		text = (TextViewCustom)this.findViewById(R.id.pta_media_item_text);
	}	
			
	public void saveState(Bundle outState, String nameData)
	{			
	   // Stores the full file path only when a photo is loaded; the empty string otherwise is what
	   // recoveryState treats as "nothing to restore".
	   outState.putString(nameData, isLoadImage ? path + this.getTag().toString() + ".jpg" : "");	   
	}
	
	
	public void recoveryState(Bundle savedInstanceState, String nameData){
		String pathImage = savedInstanceState.getString(nameData);
		// A missing key (null) or an empty value leaves the slot as it is.
		if (pathImage != null && !pathImage.equals(""))
		{
			text.setVisibility(View.GONE);
			ImagePicassoLoader.loadPicassoFile(getContext(), pathImage, Utilities.TransformDpiToPixels(84), Utilities.TransformDpiToPixels(84), imageView, R.drawable.cocina);
			isLoadImage = true;
			changeStatusIcon();
		}
	}
		
	public void loadImage(int genericImage)
	{
		text.setVisibility(View.GONE);
		isLoadImage = true;
		// Uses the same path formula as saveImage, so it shows the file that saveImage last wrote
		// for this tag.
		String pathImage=path + this.getTag().toString() + ".jpg";		
		ImagePicassoLoader.loadPicassoFile(getContext(), pathImage, Utilities.TransformDpiToPixels(84), Utilities.TransformDpiToPixels(84), imageView, genericImage);
		changeStatusIcon();
	}
	
	public void loadImageGeneric(int genericImage)
	{
		// Only swaps the picture; the label, isLoadImage and the icons are left for the caller to
		// update, as onClick does.
		ImagePicassoLoader.loadPicassoResource(getContext(), genericImage, Utilities.TransformDpiToPixels(84), Utilities.TransformDpiToPixels(84), imageView);
	}
	
	public void setText(int text)
	{
		this.text.setText(text);
	}
	
	public void changeStatusIcon()
	{	
		// The camera icon stays hidden in both states, and only the trash icon depends on
		// isLoadImage.
		hideTrashAndCameraIcon();

		if (isLoadImage)
		{
			iconTrash.setVisibility(View.VISIBLE);
		}
	}	

	private void  hideTrashAndCameraIcon(){
		iconTrash.setVisibility(View.GONE);
		iconCamera.setVisibility(View.GONE);		
	}
	
	public void saveImage(Bitmap media)
	{
		try 
		{
	        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	        // The bitmap is first compressed to JPEG at quality 60 in memory, then written to the
	        // file with a single write.
	        media.compress(Bitmap.CompressFormat.JPEG, 60, bytes);	        
	        File f = new File(path + this.getTag().toString() + ".jpg");
		    f.createNewFile();		    
		    FileOutputStream fo = new FileOutputStream(f);
		    try {
		        fo.write(bytes.toByteArray());
		    } finally {
		        // The stream is closed even when the write throws; the outer catch then swallows
		        // the exception, so the caller gets no sign of failure.
		        fo.close();
		    }
	    } 
	    catch (Exception e) {}
		
	}
	
	public void deleteImage()
	{		
		try 
		{
	        File f = new File(path + this.getTag().toString() + ".jpg");
		    // The boolean result of delete is ignored, so a missing file is treated the same as a
		    // removed one.
		    f.delete();		    
	    } 
	    catch (Exception e) {}
	}

	/**
	 * @return Boolean TRUE if Image is Saved As Draft
	 */
	public Boolean imageIsSavedAsDraft() {
		// Stays false when building the path throws, as well as when the file is absent.
		Boolean fileExists = false;
		try{
		File file = new File(path + this.getTag().toString() + ".jpg");
		fileExists = file.exists();
		}
		catch(Exception e) {}
		return fileExists;
	}
	
	/**
	 * Evento para controlar el click del elemento
	 */
    @Override
    public void onClick(View v) {
    	
    	// Casts the context to Activity; a focused EditText loses focus and the parent layout
    	// takes it, so typing in a field stops before the photo action runs.
    	View currentFocus = ((Activity) getContext()).getWindow().getCurrentFocus();
    	if (currentFocus instanceof EditText) {
    		currentFocus.clearFocus();
    		if (this.getParent() instanceof LinearLayout) 
    		{
    			((LinearLayout)this.getParent()).requestFocus();
    		}
    	}
    	
    	if (this.getContext() instanceof PTA)
    	{
    		((PTA) this.getContext()).modify();
    	}
    	
    	// A loaded slot is cleared: the label shows again, the file is deleted and a placeholder
    	// chosen by tag is shown; a tag not in this list keeps its current picture.
    	if (this.isLoadImage)
    	{    		
    		text.setVisibility(View.VISIBLE);
    		this.deleteImage();    		
    		if (this.getTag().equals("image_diningroom"))
    		{	 loadImageGeneric(R.drawable.comedor);
    		}
    		else if (this.getTag().equals("image_lounge"))
    		{	loadImageGeneric(R.drawable.ic_add_new_photo);
    		}
    		else if (this.getTag().equals("image_kitchen"))
    		{	loadImageGeneric(R.drawable.ic_add_new_photo_opaque);
    		}
    		else if (this.getTag().equals("image_bedroom"))
    		{	loadImageGeneric(R.drawable.ic_add_new_photo_opaque);
    		}
    		else if (this.getTag().equals("image_bathroom"))
    		{	loadImageGeneric(R.drawable.ic_add_new_photo_opaque);
    		}
    		else if (this.getTag().equals("image_other"))
    		{	loadImageGeneric(R.drawable.ic_add_new_photo_opaque);
    		}
    		
    		// Reset after the placeholder is set so that changeStatusIcon hides the trash icon.
    		isLoadImage = false;
    		changeStatusIcon();
    	}
    	else
    	{    		
    		if(this.delegate != null)
    		{
    			// The delegate learns which slot's tag was tapped before the dialog opens, so the
    			// photo chosen next can be tied to this slot.
    			this.delegate.clickImage(this.getTag().toString());
    		}
			ControlDialog.createDialogAddImage(getContext()).show();
			Track.sendTracker(getContext(), "ad_insertion_insert_photo");   
    	}
	}
	
	public interface ControlImageDelegate 
	{
		public void clickImage(String tag);
	}
}
