/*
 * Shows up to six photo thumbnails of a property in three two-column rows, with a "more photos"
 * link and a share button. The constructors inflate the layout, bind the rows, size every slot for
 * the orientation and tag each slot with the gallery index it opens. loadData must then run to set
 * row visibility, load photos from media index 1 onward and build the share link. A tap on a slot
 * or a link opens the fullscreen gallery with the stored image list. The share button offers one
 * plain-text intent per app that can receive one.
 */
package com.pelvoria.lantevex.v5.properties.detail.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.utilities.photos.ImagePicassoLoader;
import com.pelvoria.lantevex.v5.utils.AdjustSizeView;
import com.pelvoria.lantevex.v5.utils.ViewSize;
import com.zalsafen.lantevex.core.base.domain.model.Property;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;

import java.util.ArrayList;
import java.util.List;

/**
 * Vista previa de la galería de fotos del inmueble en el detalle.
 * 
 */
public class DetailGalleryPhotosPreview extends LinearLayout {

	/**
	 * Opacity of a shown "more photos" view; it is cast to float where it is applied.
	 */
	private static final double ALPHA = 0.5;

	/**
	 * These counts are compared against image totals and preview sizes. The first six also serve
	 * as the 1-based tags of the preview slots.
	 */
	private static final int ONE_PHOTO = 1;
	private static final int TWO_PHOTOS = 2;
	private static final int THREE_PHOTOS = 3;
	private static final int FOUR_PHOTOS = 4;
	private static final int FIVE_PHOTOS = 5;
	private static final int SIX_PHOTOS = 6;
	private static final int SEVEN_PHOTOS = 7;
	// Número de fotos máximo que se muestran en la vista previa.
	private static final int NUM_MAX_OF_PREVIEW_PHOTOS = 6;
	
	/**
	 * Landscape sizes the gallery from this share of the screen width; portrait keeps the default
	 * of 1.
	 */
	private static final double PERCENTUAL_WIDTH_SCREEN_70 = 0.7;
	
	@Bind(R.id.DetailGalleryPreviewRow1)
	LinearLayout imageRow1;
	@Bind(R.id.DetailGalleryPreviewRow2)
	LinearLayout imageRow2;
	@Bind(R.id.DetailGalleryPreviewRow3) 
	LinearLayout imageRow3;	
	
	/**
	 * Computed once at construction; its width and height are passed to the loader for every
	 * thumbnail.
	 */
	private ViewSize imageSize;
	/**
	 * Held as an ArrayList because the gallery intent extra takes that type. It stays null until
	 * loadData, and goDetailGallery does nothing while it is null.
	 */
	private ArrayList<String> propertyImages;
	
	private static final int NUMM_COLUMNS = 2;
	private double percentualWidthScreen = 1;
	
	/**
	 * The six slots in reading order: row 1 left and right, then row 2, then row 3. List position
	 * i shows media index i + 1.
	 */
	private List<RelativeLayout> imagesCollection = new ArrayList<>();
	
	/**
	 * Empty until loadData fills it, so sharing before then sends the text without a link.
	 */
	private String urlShare = "";
	
	public DetailGalleryPhotosPreview(Context context) {
		super(context);
		createControls(context);
	}

	
	public DetailGalleryPhotosPreview(Context context, AttributeSet attrs) {
		super(context, attrs);	
		createControls(context);
	}

	/**
	 * After unbinding, the row fields are null, so loadData must not run again on this view.
	 */
	public void destroy() {
		ButterKnife.unbind(this);
	}
	
	/**
	 * The order of steps matters. The layout is inflated before binding so the row ids exist, and
	 * the orientation is read before the size is computed. The slot list is filled before
	 * setPhotosMeasures iterates it.
	 */
	private void createControls(Context context) {
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.detail_gallery_photo_preview, this, true);
		
		ButterKnife.bind(this);
		
		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
			percentualWidthScreen = PERCENTUAL_WIDTH_SCREEN_70;
		}
		
		imageSize = AdjustSizeView.sizeForScreenWidth(NUMM_COLUMNS, percentualWidthScreen);

		addImagesInImagesCollection();
		setPhotosMeasures();
		setViewMorePhotoMeasures();
	}

	/**
	 * Each row layout has its own photoLeft and photoRight, so the ids are looked up inside each
	 * row.
	 */
	private void addImagesInImagesCollection(){
		imagesCollection.add(initializeClickPhotos((RelativeLayout) imageRow1.findViewById(R.id.photoLeft), ONE_PHOTO));
		imagesCollection.add(initializeClickPhotos((RelativeLayout) imageRow1.findViewById(R.id.photoRight), TWO_PHOTOS));
		imagesCollection.add(initializeClickPhotos((RelativeLayout) imageRow2.findViewById(R.id.photoLeft), THREE_PHOTOS));
		imagesCollection.add(initializeClickPhotos((RelativeLayout) imageRow2.findViewById(R.id.photoRight), FOUR_PHOTOS));
		imagesCollection.add(initializeClickPhotos((RelativeLayout) imageRow3.findViewById(R.id.photoLeft), FIVE_PHOTOS));
		imagesCollection.add(initializeClickPhotos((RelativeLayout) imageRow3.findViewById(R.id.photoRight), SIX_PHOTOS));		
	}
	
	/**
	 * Inicializamos la imagen.
	 * Le asignamos el índice como tag.
	 * Asignamos el listener de pulsar imagen.
	 * 
	 * @param photo View.
	 * @param indexPhoto Valor númerico de la foto.
	 * @return La imagen inicializada.
	 */
	private RelativeLayout initializeClickPhotos(RelativeLayout photo, int indexPhoto) {
		// The click listener reads this tag as the gallery start index. Slot tag n shows media
		// index n, so the gallery opens on the tapped photo; for example, the row 2 left slot has
		// tag 3 and shows media index 3.
		photo.setTag(Integer.valueOf(indexPhoto));
		addClickListener(photo);
			
		return photo;
	}
	
	/**
	 * Vamos a añadir el click listener sobre la view.
	 * 
	 * @param view View a la que le queremos añadir el click listener.
	 */
	private void addClickListener(final View view){
		// Every view that gets this listener must have an Integer tag set first, or the cast in
		// onClick fails.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// TRACKER CLICK DETAIL - PREVIEW GALERIA.
				Track.sendTrackerClick(v.getContext(), "c_detail_detail_fullscreen");
				goDetailGallery((Integer) v.getTag());
			}
		});		
	}

	private void setPhotosMeasures(){
		for(int i = 0; i < imagesCollection.size(); i++){
			AdjustSizeView.sizeForGallery(imagesCollection.get(i), NUMM_COLUMNS, percentualWidthScreen);	
		}
	}

	/**
	 * Each row has its own viewAllPhotos view, which is sized like a photo slot and gets its click
	 * listener here.
	 */
	private void setViewMorePhotoMeasures() {
		AdjustSizeView.sizeForGallery(imageRow1.findViewById(R.id.viewAllPhotos), NUMM_COLUMNS, percentualWidthScreen);
		AdjustSizeView.sizeForGallery(imageRow2.findViewById(R.id.viewAllPhotos), NUMM_COLUMNS, percentualWidthScreen);
		AdjustSizeView.sizeForGallery(imageRow3.findViewById(R.id.viewAllPhotos), NUMM_COLUMNS, percentualWidthScreen);
		initializeClickListenersOfLinkViewAllPhotos();
	}

	private void initializeClickListenersOfLinkViewAllPhotos() {
		View view = imageRow1.findViewById(R.id.viewAllPhotos);
		// Tag 0 opens the gallery at the first image, which the preview itself never shows.
		view.setTag(Integer.valueOf(0));
		addClickListener(view);
		
		view = imageRow2.findViewById(R.id.viewAllPhotos);
		view.setTag(Integer.valueOf(0));
		addClickListener(view);
		
		view = imageRow3.findViewById(R.id.viewAllPhotos);
		view.setTag(Integer.valueOf(0));
		addClickListener(view);
	}

	/**
	 * Rows, slots and links are reset before this property's photos and link are shown. Example
	 * with 4 media items: 3 are previewed (indexes 1 to 3), rows 1 and 2 are visible, row 2's
	 * right slot stays invisible, and row 2's link shows the total, 4.
	 */
	public void loadData(Property property) {
		// Copying gives an ArrayList whatever list type getMediaList returns.
		this.propertyImages = new ArrayList<>(property.getMediaList());

		int numImagesTotal = propertyImages.size();
		int numImagesPreview = getNumImagesToShow(numImagesTotal);

		initializePhotoRowVisibility(numImagesPreview);
		initializePhotoVisibility();
		initializeViewLinkAllPhotos();
		loadAndShowPreviewPhotos(property, numImagesPreview);
		showViewLinkAllPhotos(numImagesTotal);

		buildUrlForShared(property);
	}
	
	private void buildUrlForShared(Property property) {
		urlShare = "http://www.listings.example/Building/Building_Detail.aspx?ai=%@1&opi=2&cu=ES-ES&tti=%@2";
		urlShare = urlShare.replace("%@1", property.getId());
		urlShare = urlShare.replace("%@2", property.getOfferTypeId());
	}

	/**
	 * Media index 0 is left out, so n images preview n - 1, capped at six: 3 images give 2, and 7
	 * or 10 give 6. With 0 images the result is -1, which hides every row and loads nothing.
	 */
	private int getNumImagesToShow(int numImages) {
		return numImages > SEVEN_PHOTOS ? NUM_MAX_OF_PREVIEW_PHOTOS : numImages - ONE_PHOTO;
	}

	/**
	 * Dependiendo de la cantidad de fotos que vamos a mostrar en la preview asignamos la visibility.
	 * 
	 * @param numImagesPreview
	 */
	private void initializePhotoRowVisibility(int numImagesPreview) {
		// A row is shown once it holds at least one previewed photo: row 1 from 1 photo, row 2
		// from 3 photos, row 3 from 5.
		imageRow1.setVisibility(View.GONE);
		imageRow2.setVisibility(View.GONE);
		imageRow3.setVisibility(View.GONE);
		if (numImagesPreview >= ONE_PHOTO) {					
			imageRow1.setVisibility(View.VISIBLE);
		}
		if (numImagesPreview >= THREE_PHOTOS) {					
			imageRow2.setVisibility(View.VISIBLE);
		}
		if (numImagesPreview >= FIVE_PHOTOS) {					
			imageRow3.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * INVISIBLE rather than GONE keeps the space of an empty slot, so a lone photo stays in the
	 * left column.
	 */
	private void initializePhotoVisibility(){
		for(int i = 0; i < imagesCollection.size(); i++){
			imagesCollection.get(i).setVisibility(View.INVISIBLE);	
		}		
	}
	
	/**
	 * Hides every link and blanks its text, so only the link chosen by showViewLinkAllPhotos is
	 * left visible.
	 */
	private void initializeViewLinkAllPhotos() {
		initializeViewLink(imageRow1.findViewById(R.id.viewAllPhotos), (TextView) imageRow1.findViewById(R.id.textMorePhotos));
		initializeViewLink(imageRow2.findViewById(R.id.viewAllPhotos), (TextView) imageRow2.findViewById(R.id.textMorePhotos));
		initializeViewLink(imageRow3.findViewById(R.id.viewAllPhotos), (TextView) imageRow3.findViewById(R.id.textMorePhotos));		
	}
	
	/**
	 * Inicializa view que contiene el link de ver todas las fotos.
	 * 
	 * @param view
	 * @param textMorePhotosView
	 */
	private void initializeViewLink(View view, TextView textMorePhotosView){
		view.setVisibility(View.GONE);
		view.setAlpha(0);
		textMorePhotosView.setVisibility(View.GONE);
		textMorePhotosView.setText("");
	}

	/**
	 * Vamos a cargar con Picasso la imagenes en la vista previa.
	 * 
	 * @param property Inmueble.
	 * @param numImagesPreview Número de imagenes a mostrar en vista previa.
	 */
	private void loadAndShowPreviewPhotos(Property property, int numImagesPreview) {
		// getNumImagesToShow keeps this count at most six and at most the media size minus one, so
		// both list lookups stay in range.
		for(int i = 0; i < numImagesPreview; i++){
			imagesCollection.get(i).setVisibility(VISIBLE);	
			ImagePicassoLoader.loadPicasso(getContext(), property.getMediaList().get(i + 1),
			imageSize.getWidthPhoto(), imageSize.getHeightPhoto(), (ImageView) imagesCollection.get(i).findViewById(R.id.HttpImage), R.drawable.sinfoto2);
		}		
	}

	/**
	 * Vamos a mostrar el link "Más fotos..." si el número total de fotos es dos, cuatro, o seis o más.
	 * 
	 * @param numImagesTotal Número total de fotos del inmueble.
	 */
	private void showViewLinkAllPhotos(int numImagesTotal) {
		// The link goes in the row whose right slot is empty (totals 2 and 4), or in row 3 once
		// there are six or more images. Totals 3 and 5 fill their rows exactly and total 1 shows
		// no row, so these get no link.
		if(numImagesTotal==TWO_PHOTOS){
			showViewAllPhotos(imageRow1.findViewById(R.id.viewAllPhotos), (TextView) imageRow1.findViewById(R.id.textMorePhotos), (float) ALPHA, numImagesTotal);
		} 
		else if(numImagesTotal == FOUR_PHOTOS) {
			showViewAllPhotos(imageRow2.findViewById(R.id.viewAllPhotos), (TextView) imageRow2.findViewById(R.id.textMorePhotos), (float) ALPHA, numImagesTotal);
		} 
		else if (numImagesTotal >= SIX_PHOTOS) {
			showViewAllPhotos(imageRow3.findViewById(R.id.viewAllPhotos), (TextView) imageRow3.findViewById(R.id.textMorePhotos), (float) ALPHA, numImagesTotal);
		}
	}

	/**
	 * Mostramos el link de ver todas las fotos.
	 * 
	 * @param view
	 * @param textMorePhotosView
	 * @param alpha
	 * @param numPhotos
	 */
	private void showViewAllPhotos(View view, TextView textMorePhotosView, float alpha, int numPhotos) {
		view.setVisibility(View.VISIBLE);
		view.setAlpha(alpha);
		textMorePhotosView.setVisibility(View.VISIBLE);
		
		String showMoreImagesString = String.format(getResources().getString(R.string.show_more_images), String.valueOf(numPhotos));
		textMorePhotosView.setText(showMoreImagesString);
	}

	
	/**
	 * Starts the fullscreen gallery with the full image list and the index to open first.
	 */
	private void goDetailGallery(int mediaIndex) {
		if (propertyImages != null) {
			// Intent to Gallery	
			Intent intent = new Intent(getContext(), LantevexFullscreenGalleryActivity.class);
			intent.putStringArrayListExtra("EXTRA_LIST_ITEMS", propertyImages);
			intent.putExtra("EXTRA_LIST_INITIAL_INDEX", mediaIndex);
			getContext().startActivity(intent);		
		}
	}

	@OnClick(R.id.DetailGalleryShare)
	void shareProperty(){
		Track.sendTrackerClick(getContext(), "c_detail_shared");
		
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
	    shareIntent.setType("text/plain");
	    
	    String text = getTextToShared();
	    String textextra = getTextExtraToShared();
	    String subject = getSubject();
	     
	    List<ResolveInfo> resInfo = getContext().getPackageManager().queryIntentActivities(shareIntent, 0);
	    if (!resInfo.isEmpty()){    
	    	
	        List<Intent> targetedShareIntents = new ArrayList<>();
	        // Each intent is pinned to one package with setPackage, so each chooser entry opens
	        // that app directly. The two packages in the middle branches get a subject and the
	        // longer body; every other package gets only the short text. If no activity accepts
	        // plain text, nothing happens.
	        for (ResolveInfo resolveInfo : resInfo) {
	            String packageName = resolveInfo.activityInfo.packageName;
	            Intent targetedShareIntent = new Intent(android.content.Intent.ACTION_SEND);
	            targetedShareIntent.setType("text/plain");
	            
	            if("com.twitter.android".equals(packageName)) {
	                targetedShareIntent.putExtra(Intent.EXTRA_TEXT, text);

	            } else if("com.google.android.gm".equals(packageName)) {
	            	targetedShareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
	            	targetedShareIntent.putExtra(Intent.EXTRA_TEXT, textextra);	
	            
	            } else if ("com.android.email".equals(packageName)) {
	            	targetedShareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
	            	targetedShareIntent.putExtra(Intent.EXTRA_TEXT, textextra);
	            	
	            } else {
	            	targetedShareIntent.putExtra(Intent.EXTRA_TEXT, text);
	            }
	            
	            targetedShareIntent.setPackage(packageName);
	            targetedShareIntents.add(targetedShareIntent);
	        }
	        // The first targeted intent is removed from the list and becomes the chooser's main
	        // intent, so it is not listed twice. resInfo is non-empty here, so remove(0) always
	        // has an element.
	        Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), getResources().getString(R.string.SharedSocialNetworkTitle));
	        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
	        getContext().startActivity(chooserIntent);
	    }
	}

	@NonNull
	private String getTextToShared() {
		// Short text: the DetailSharedText1 string, a space, then the share link.
		String text = getContext().getString(R.string.DetailSharedText1) + " "+ urlShare;
		return text;
	}

	@NonNull
	private String getTextExtraToShared() {
		// Longer body with CRLF breaks: the same string, the link, a blank line, then the string
		// again.
		String textextra = getContext().getString(R.string.DetailSharedText1)
		+ "\r\n"
		+ urlShare
		+ "\r\n\r\n"
		+ getContext().getString(R.string.DetailSharedText1);
		return textextra;
	}

	@NonNull
	private String getSubject() {
		String subject = getContext().getString(R.string.DetailSharedText1);
		return subject;
	}
}
