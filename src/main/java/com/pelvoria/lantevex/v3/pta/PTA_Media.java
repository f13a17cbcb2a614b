/*
 * Builds a media panel for an advertisement form with six room photo slots and one video slot,
 * inflated from a layout and wired to image and video child controls that call back into it.
 * Tapping a slot stores its tag. A later LoadImage call resolves the picked file path, downscales
 * and rotates the image with BitmapFactory and EXIF data, and hands the bitmap to the tagged slot.
 * The host may set delegate to hear when image loads start and end, must forward Bundle saves and
 * restores, and can read selection flags or fill an Advertisement with the stored file paths.
 * Every public method uses the child controls, so none may be called after onDestroy.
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
import com.pelvoria.lantevex.v3.ws.objects.Advertisement;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Acts as delegate for each ControlImage slot and for the ControlVideo child, so their tap and
 * removal events arrive in ClickImage and RemoveVideo.
 */
public class PTA_Media extends LinearLayout implements ControlVideo.ControlVideoDelegate, ControlImage.ControlImageDelegate {

	/**
	 * StartLoadImage fires at the start of the public LoadImage. FinishLoadImage fires when the
	 * picked path leads nowhere or after a slot is filled, and also from LoadVideo when the path
	 * is not a recognised video type.
	 */
	public interface PTA_MediaDelegate {
		void StartLoadImage();
		void FinishLoadImage();
	}
	/**
	 * Optional; every call site checks it for null, so leaving it unset only silences the
	 * callbacks.
	 */
	public PTA_MediaDelegate delegate;
	
	private ControlImage _diningRoom;
	private ControlImage _lounge;
	private ControlImage _kitchen;
	private ControlImage _bedroom;
	private ControlImage _bathroom;
	private ControlImage _other;
	private ControlVideo _video;
	private BtnPTAVideo _btnVideo;	
	private LinearLayout _layoutVideo;
	/**
	 * Media folder from ConstantsPTA, set once in CreatePathUrl before any slot reads it; all six
	 * slots share this folder.
	 */
	private String _pathPTA;
	/**
	 * Tag of the last tapped photo slot; while it is empty, the private LoadImage falls back to
	 * the dining room slot.
	 */
	private String _imageSelected = "";

	//********************************************
	// Creadores y destructores
	//********************************************
	public PTA_Media(Context context, AttributeSet attrs) {
		super(context, attrs);
		CreateLayout(context);
	}
	public PTA_Media(Context context) {
		super(context);
		CreateLayout(context);
	}
	
	/**
	 * Drops the references to the child controls, but not to _layoutVideo; other public methods
	 * dereference these fields and would throw a NullPointerException if called afterwards.
	 */
	public void onDestroy() {
		_diningRoom = null;
		_lounge = null;
		_kitchen = null;
		_bedroom = null;
		_bathroom = null;
		_other = null;
		_video = null;
		_btnVideo = null;
	}
	
	//********************************************
	// Métodos de la clase
	//********************************************
	public void LoadImage(final Context context, Uri path, boolean getFromGallery) {
		if (delegate != null) {
			delegate.StartLoadImage();
		}
		
		if (getFromGallery) {
			//Obtenemos la ruta de la imagen seleccionada
			Uri selectedImage = path;
			String[] filePathColumn = {MediaStore.Images.Media.DATA};

			//Realizamos una consulta al cargador de contenido para recuperar la ruta de memoria
			//de la imagen especificada en la URI
			Cursor cursor = context.getContentResolver().query(selectedImage, filePathColumn, null, null, null);
			
			if (cursor != null) {	
				cursor.moveToFirst();
	
				// Only the first row is read, and the cursor is closed before the path is used.
				int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
				String filePath = cursor.getString(columnIndex);
				cursor.close();
				
				// Matches .png, .jpg or .jpeg anywhere in the path, not only at its end; any other
				// path ends the load with FinishLoadImage and leaves every slot unchanged.
				if (Utilities.toLowerCase(filePath).indexOf(".png") > -1 ||
					Utilities.toLowerCase(filePath).indexOf(".jpg") > -1 ||
					Utilities.toLowerCase(filePath).indexOf(".jpeg") > -1) {
					LoadImage(filePath);
				} else {
					if (delegate != null) {
						delegate.FinishLoadImage();
					}
				}
			} else if (delegate != null) {
				delegate.FinishLoadImage();
			}
		} else {				
			LoadImage(path.getPath());				
		}		
	}
	/**
	 * Reads the file path, resolution and size of the picked video from MediaStore. Only mp4, mov,
	 * avi, mpg or 3gp paths under the size limit are accepted; the path is then stored in the
	 * video control and the video area is shown. Any exception while querying or parsing is caught
	 * silently.
	 */
	public void LoadVideo(final Context context, Uri path) {
		//Array de datos que queremos devolver
		String[] filePathColumn = {MediaStore.Video.Media.DATA,
				MediaStore.Video.Media.DURATION,
				MediaStore.Video.Media.RESOLUTION,
				MediaStore.Video.Media.SIZE};
		
		//parseamos el resultado
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(path, filePathColumn, null, null, null);
			if (cursor != null) {
				cursor.moveToFirst();
	
				// Column 0 is DATA, the file path, following the order of filePathColumn.
				String filePath = cursor.getString(0);
				
				if (Utilities.toLowerCase(filePath).indexOf(".mp4") > -1 || //Formato de video mp4
					Utilities.toLowerCase(filePath).indexOf(".mov") > -1  || //Formato de video mov (quicktime)
					Utilities.toLowerCase(filePath).indexOf(".avi") > -1  || //Formato de video avi
					Utilities.toLowerCase(filePath).indexOf(".mpg") > -1  || //Formato de video mpg
					Utilities.toLowerCase(filePath).indexOf(".3gp") > -1) { //Formato de video 3gp
				
					// Column 2 is RESOLUTION; it is used only in the too-large message.
					String resolution = cursor.getString(2);
					
					// Column 3 is SIZE in bytes, so despite the variable name the limit below is
					// on file size: 31457280 is 30 × 1024 × 1024. A null or non-numeric value
					// makes parseLong throw, and the catch below absorbs it.
					long duration = Long.parseLong(cursor.getString(3));
					
					//Se controla que el tamaño no sea superior a 30Mb
					if (duration > 31457280L) {
						// A file over the limit only shows a dialog that includes the resolution;
						// no video is stored and the button keeps its state.
						Dialog dialog = new Dialog(context);
						dialog.EstablecerTetxoDialog(getContext().getString(R.string.video_tamano_grande_1) + resolution + getContext().getString(R.string.video_tamano_grande_2));
						dialog.show();
					} else {
						cursor.close();
						
						DisabledBtnAddVideo();
						//guardamos el video 
						_video.SaveVideo(filePath);
						_video.LoadVideo();
						_layoutVideo.setVisibility(View.VISIBLE);
					}
				} else {
					if (delegate != null) {
						delegate.FinishLoadImage();
					}
				}
			}
		} catch (Exception e) {
			//Ha habido un error al obtener el video
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}
	/**
	 * Runs the same closing steps as the MediaStore variant for a path that is already known, with
	 * no type or size check.
	 */
	public void LoadVideo(String path) {		
		DisabledBtnAddVideo();
				
		//guardamos el video 
		_video.SaveVideo(path);
		_video.LoadVideo();
		_layoutVideo.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Only loaded slots write to the Bundle; these keys must match the ones read in
	 * Recovery_State.
	 */
	public void Save_State(Bundle outState) {
		if (_diningRoom.isLoadImage) {
			_diningRoom.Save_State(outState, "photo_diningroom");
		}
		
		if (_lounge.isLoadImage) {
			_lounge.Save_State(outState, "photo_lounge");
		}
		
		if (_kitchen.isLoadImage) {
			_kitchen.Save_State(outState, "photo_kitchen");
		}
		
		if (_bedroom.isLoadImage) {
			_bedroom.Save_State(outState, "photo_bedroom");
		}
		
		if(_bathroom.isLoadImage) {
			_bathroom.Save_State(outState, "photo_bathroom");
		}
		
		if (_other.isLoadImage) {
			_other.Save_State(outState, "photo_other");
		}
				
		if (_video.isLoadVideo) {
			_video.Save_State(outState, "video");
		}
	}
	
	/**
	 * Every slot is asked to restore whether or not its key was saved. The video flag is checked
	 * only after the video control has restored, so the button and the video area follow the
	 * restored state.
	 */
	public void Recovery_State(Bundle savedInstanceState) {
		//Imagen del comedor
		_diningRoom.Recovery_State(savedInstanceState, "photo_diningroom");
		
		//Imagen del salón
		_lounge.Recovery_State(savedInstanceState, "photo_lounge");
		
		//Imagen de la cocina
		_kitchen.Recovery_State(savedInstanceState, "photo_kitchen");
		
		//Imagen de los dormitorios
		_bedroom.Recovery_State(savedInstanceState, "photo_bedroom");
		
		//Imagen de los baños
		_bathroom.Recovery_State(savedInstanceState, "photo_bathroom");
		
		//Imagen de otras estancias
		_other.Recovery_State(savedInstanceState, "photo_other");
		
		//Video
		_video.Recovery_State(savedInstanceState, "video");
		if (_video.isLoadVideo) {
			DisabledBtnAddVideo();
		}
		
		if (_video.isLoadVideo) {
			_layoutVideo.setVisibility(View.VISIBLE);
		}			
	}
	
	/**
	 * Refreshes the slots that ControlImage reports as saved drafts, and shows the video area when
	 * the video control already holds a non-empty path.
	 */
	public void LoadDraft() {
		if (_diningRoom.ImageIsSavedAsDraft()) {
			_diningRoom.LoadImage(R.drawable.comedor);
		}
		
		if (_lounge.ImageIsSavedAsDraft()) {
			_lounge.LoadImage(R.drawable.salon);
		}		
		
		if (_kitchen.ImageIsSavedAsDraft()) {
			_kitchen.LoadImage(R.drawable.cocina);
		}
		
		if (_bedroom.ImageIsSavedAsDraft()) {
			_bedroom.LoadImage(R.drawable.dormitorio);
		}
		
		if (_bathroom.ImageIsSavedAsDraft()) {
			_bathroom.LoadImage(R.drawable.bano);
		}
		
		if (_other.ImageIsSavedAsDraft()) {
			_other.LoadImage(R.drawable.otras);
		}
		
		if (_video.GetVideo() != null && !_video.GetVideo().equals("")) {
			_video.LoadVideo();
			_layoutVideo.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * This and the five methods below return 1 or 0 instead of a boolean, taken from the slot's
	 * isLoadImage or the video's isLoadVideo flag.
	 */
	public int DiningRoomIsSelected() {
		return _diningRoom.isLoadImage ? 1:0;
	}
	
	public int LoungeIsSelected() {
		return _lounge.isLoadImage ? 1:0;
	}
	
	public int KitchenIsSelected() {
		return _kitchen.isLoadImage ? 1:0;
	}
	
	public int BedroomIsSelected() {
		return _bedroom.isLoadImage ? 1:0;
	}
	
	public int BathroomIsSelected() {
		return _bathroom.isLoadImage ? 1:0;
	}
	
	public int OtherIsSelected() {
		return _other.isLoadImage ? 1:0;
	}
	
	public int VideoIsSelected() {
		return _video.isLoadVideo ? 1:0;
	}
	
	/**
	 * Replaces both lists on adv with new ones and adds one path per loaded slot, built as folder
	 * plus slot tag plus .jpg, for example the media folder followed by image_kitchen.jpg; it
	 * always returns true.
	 */
	public boolean FillDataPreview(Advertisement adv) {
		adv.setMediaList(new ArrayList<String>());
		adv.setVideoList(new ArrayList<String>());

		if (DiningRoomIsSelected() == 1) {
			adv.getMediaList().add(_diningRoom.path + "image_diningroom" + ".jpg");
		}
		
		if (LoungeIsSelected() == 1) {
			adv.getMediaList().add(_lounge.path + "image_lounge" + ".jpg");
		}
		
		if (KitchenIsSelected() == 1) {
			adv.getMediaList().add(_kitchen.path + "image_kitchen" + ".jpg");
		}
		
		if (BedroomIsSelected() == 1) {
			adv.getMediaList().add(_bedroom.path + "image_bedroom" + ".jpg");
		}
		
		if (BathroomIsSelected() == 1) {
			adv.getMediaList().add(_bathroom.path + "image_bathroom" + ".jpg");
		}
		
		if (OtherIsSelected() == 1) {
			adv.getMediaList().add(_other.path + "image_other" + ".jpg");
		}
		
		if (VideoIsSelected() == 1) {
			// The video entry is the path held by the video control, not a name built from a tag.
			adv.getVideoList().add(_video._pathVideo);
		}
				
		return true;
	}
	
	/**
	 * Switches the header to edit mode by hiding the main title and changing the media subtitle
	 * text.
	 */
	public void LoadDataEdit() {	
		findViewById(R.id.pta_adv_title).setVisibility(View.GONE);
		((TextViewCustom)findViewById(R.id.pta_adv_title_media)).setText(getContext().getString(R.string.ptaMediaInfoEdit));
	}
	
	/**
	 * Called whenever a video is attached, so the add button cannot be pressed again while a video
	 * is present; EnabledBtnAddVideo reverses it.
	 */
	public void DisabledBtnAddVideo() {
		_btnVideo.setText(Html.fromHtml(getContext().getString(R.string.PtaBtnNoAddVideo)));
		_btnVideo.setEnabled(false);
	}
	public void EnabledBtnAddVideo() {
		_btnVideo.setEnabled(true);
		_btnVideo.setText(Html.fromHtml(getContext().getString(R.string.PtaBtnVideo)));
	}
	/**
	 * Does nothing when no video is loaded; it clears the flag before asking the control to
	 * delete. This method does not change the button or the video area; RemoveVideo does that.
	 */
	public void DeleteVideo() {
		if (_video.isLoadVideo) {
			_video.isLoadVideo = false;
			_video.DeleteVideo();
		}
	}
	//********************************************
	// Métodos privados
	//********************************************
	private void CreateLayout(Context context) {
		CreatePathUrl();
		//cargamos en la vista el xml del componente		
		LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);         
		li.inflate(R.layout.pta_media, this, true);
							
		//Imagen del comedor
		_diningRoom = (ControlImage)findViewById(R.id.pta_adv_dining_room);
		_diningRoom.path = _pathPTA;
		// The tag strings set on the slots are the same ones compared in the private LoadImage and
		// appended in FillDataPreview, so all three places must stay in step.
		_diningRoom.setTag("image_diningroom");
		_diningRoom.LoadImageGeneric(R.drawable.comedor);
		_diningRoom.setText(R.string.dining_room);
		_diningRoom.delegate = this;
		
		//Imagen del salón
		_lounge = (ControlImage)findViewById(R.id.pta_adv_lounge);
		_lounge.path = _pathPTA;
		_lounge.setTag("image_lounge");
		_lounge.LoadImageGeneric(R.drawable.salon);
		_lounge.setText(R.string.lounge);
		_lounge.delegate = this;
		
		//Imagen de la cocina
		_kitchen = (ControlImage)findViewById(R.id.pta_adv_kitchen);
		_kitchen.path = _pathPTA;
		_kitchen.setTag("image_kitchen");
		_kitchen.LoadImageGeneric(R.drawable.cocina);
		_kitchen.setText(R.string.kitchen);
		_kitchen.delegate = this;
		
		//Imagen de los dormitorios
		_bedroom = (ControlImage)findViewById(R.id.pta_adv_bedroom);
		_bedroom.path = _pathPTA;
		_bedroom.setTag("image_bedroom");
		_bedroom.LoadImageGeneric(R.drawable.dormitorio);
		_bedroom.setText(R.string.bedroom);
		_bedroom.delegate = this;
		
		//Imagen de los baños
		_bathroom = (ControlImage)findViewById(R.id.pta_adv_bathroom);
		_bathroom.path = _pathPTA;
		_bathroom.setTag("image_bathroom");
		_bathroom.LoadImageGeneric(R.drawable.bano);
		_bathroom.setText(R.string.bathroom);
		_bathroom.delegate = this;
		
		//Imagen de otras estancias
		_other = (ControlImage)findViewById(R.id.pta_adv_other);
		_other.path = _pathPTA;
		_other.setTag("image_other");
		_other.LoadImageGeneric(R.drawable.otras);
		_other.setText(R.string.other);
		_other.delegate = this;
		
		_btnVideo = (BtnPTAVideo)findViewById(R.id.pta_adv_btn_video);
		// The button starts enabled with the add-video text; the video area keeps the visibility
		// given by the layout until a video is loaded.
		EnabledBtnAddVideo();

		_video = (ControlVideo)findViewById(R.id.pta_adv_video);
		_video.delegate = this;
		_layoutVideo = (LinearLayout)findViewById(R.id.pta_adv_videos);
	}
	/**
	 * Creates only the last directory level if it is missing; File.mkdir does not create parent
	 * directories, and its result is ignored.
	 */
	private void CreatePathUrl() {
		_pathPTA = ConstantsPTA.getPathMedias(getContext());
		File directory = new File (_pathPTA);
			if (!directory.exists()) {
				directory.mkdir();
			}
	}
	
	/**
	 * Sends the file to the slot whose tag ClickImage last stored; an unknown tag fills no slot
	 * but still sends FinishLoadImage.
	 */
	private void LoadImage(String path) {				
		if (_imageSelected.equals("")) {
			_imageSelected = "image_diningroom";
		}
		
		if (_imageSelected.equals("image_diningroom")) {
			ResizeImage(path, _diningRoom);
			_diningRoom.LoadImage(R.drawable.comedor);
		} else if (_imageSelected.equals("image_lounge")) {
			ResizeImage(path, _lounge);
			_lounge.LoadImage(R.drawable.salon);
		} else if (_imageSelected.equals("image_kitchen")) {
			ResizeImage(path, _kitchen);
			_kitchen.LoadImage(R.drawable.cocina);
		} else if (_imageSelected.equals("image_bedroom")) {
			ResizeImage(path, _bedroom);
			_bedroom.LoadImage(R.drawable.dormitorio);
		} else if (_imageSelected.equals("image_bathroom")) {
			ResizeImage(path, _bathroom);
			_bathroom.LoadImage(R.drawable.bano);
		} else if (_imageSelected.equals("image_other")) {
			ResizeImage(path, _other);
			_other.LoadImage(R.drawable.otras);
		}	
		
		if (delegate != null) {
			delegate.FinishLoadImage();
		}
	}
	
	/**
	 * Shrinks the file to fit within 1920×1080, applies the EXIF rotation and passes the bitmap to
	 * the slot's SaveImage; any failure, such as a missing file, is swallowed and the slot is not
	 * given a new bitmap.
	 */
	private void ResizeImage(String path, ControlImage image) {
		try {
			// Decode image size
			Bitmap mBitmap;
			BitmapFactory.Options o = new BitmapFactory.Options();
			// The first pass reads only the dimensions into o, without allocating pixels.
			o.inJustDecodeBounds = true;
			FileInputStream boundsStream = new FileInputStream(path);
			try {
				BitmapFactory.decodeStream(boundsStream, null, o);
			} finally {
				boundsStream.close();
			}
	
			int scale = 1;
			// Doubles the sample size while both sides still reach 1080: a 4000×3000 photo gives
			// 2000×1500 at 2, then 1000×750 at 4, so scale ends at 4.
			while (o.outWidth / scale >= 1080 && o.outHeight / scale >= 1080) {
				scale *= 2;
			}
	
			//Decode with inSampleSize
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = scale;
			FileInputStream decodeStream = new FileInputStream(path);
			try {
				mBitmap = BitmapFactory.decodeStream(decodeStream, null, options);
			} finally {
				decodeStream.close();
			}
	
			// The target size is computed from the original dimensions in o, not from the sampled
			// bitmap.
			double tmpAnchoImagen = o.outWidth;
			double tmpAltoImagen = o.outHeight;
			double max = -1;
			
			//Calculamos la proporción
			double ratioHeight = tmpAltoImagen / 1080.0;
			double ratioWidth = tmpAnchoImagen / 1920.0;
			
			//Si la imagen tiene un tamaño superior a 1920x1080 se deberá reducir la imagen al tamaño final
			if (tmpAnchoImagen > 1920.0 || tmpAltoImagen > 1080.0) {
				//Obtenemos la proporción aplicada al resize posteriormente
				if (ratioWidth > ratioHeight) {
					max = ratioWidth;
				} else {
					max = ratioHeight;
				}
				
				// Dividing both sides by the larger ratio keeps the aspect and fits the box: for
				// 4000×3000 the ratios are 2.08 and 2.78, so the result is 1440×1080. Images
				// already within 1920×1080 keep their original size.
				tmpAnchoImagen = (int)Math.round(tmpAnchoImagen / max);
				tmpAltoImagen = (int)Math.round(tmpAltoImagen / max);
			}
			// The sampled bitmap is then stretched to the target size, so the 1000×750 decode
			// above becomes 1440×1080.
			Matrix matrix = new Matrix();
			int rotation = getBitmapRotation(path);
			if (rotation != 0) {						
				matrix.preRotate(rotation);			
				// The bitmap is scaled first, then the whole scaled bitmap is redrawn through the
				// rotation matrix, so a turn of 90 or 270 degrees swaps the width and height of
				// the result.
				mBitmap = Bitmap.createScaledBitmap(mBitmap, (int)tmpAnchoImagen, (int)tmpAltoImagen, true);
				mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, (int)tmpAnchoImagen, (int)tmpAltoImagen, matrix, true);
			} else {
				mBitmap = Bitmap.createScaledBitmap(mBitmap, (int)tmpAnchoImagen, (int)tmpAltoImagen, true);
			}	
			
			image.SaveImage(mBitmap);
			Utilities.ReleaseImages(mBitmap);
		} catch (Exception e) {
		}
	}
	
	//	this function reads the EXIF orientation tag of the image
	//	returns 1 if the tag is missing
	//  if any errors occurred getting the orientation, it returns 0
	private int getExifOrientation(String src) {
		int  exifOrientation = 0;
	    try {
	        ExifInterface exif = new ExifInterface(src);
	        exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
	    } catch (IOException e) { }
	    
	    return exifOrientation;
	}

	//	this function returns the rotation degrees for a bitmap image from the path provided
	//	will return degrees 0, 90, 180 or 270
	private int getBitmapRotation(String src) {
		int rotate = 0;
		int exifOrientation = getExifOrientation(src);

		// Only the three pure rotation values map to degrees; normal orientation, the missing-tag
		// default of 1, a read error (0) and mirrored orientations all give 0, so no rotation is
		// applied.
		switch (exifOrientation) {
			case ExifInterface.ORIENTATION_ROTATE_90: 
				rotate = 90;
				break;  
        
			case ExifInterface.ORIENTATION_ROTATE_180: 
				rotate = 180;
				break;  
            
			case ExifInterface.ORIENTATION_ROTATE_270: 
				rotate = 270;
				break;
		}		
		return rotate;
	}

	//********************************************
	// Métodos implementados
	//********************************************
	@Override
	public void ClickImage(String tag) {
		// Only remembers the tag; nothing is loaded until the host later calls LoadImage with the
		// picked file.
		_imageSelected = tag;
	}

	@Override
	public void RemoveVideo() {
		// Delegate callback from ControlVideo; it re-enables adding a video and hides the video
		// area.
		EnabledBtnAddVideo();
		_layoutVideo.setVisibility(View.GONE);
	}	
}
