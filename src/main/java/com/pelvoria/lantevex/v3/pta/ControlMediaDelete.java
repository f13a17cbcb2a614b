/*
 * Shows one existing media item as a 16:9 tile with a delete icon that toggles the item between
 * marked and unmarked. The second constructor stores width, id and video flag before createLayout,
 * because createLayout sizes the tile from width. Each tap on the icon dims or restores the image
 * and calls the delegate with the item's id and type. loadImage fetches a different-size variant
 * of the image file for the tile.
 */
package com.pelvoria.lantevex.v3.pta;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.utilities.TypeFaceProvider;
import com.pelvoria.lantevex.v3.utilities.photos.ImagePicassoLoader;

public class ControlMediaDelete extends LinearLayout
{	
	private ImageView imageView;
	private TextView iconDelete;

	/**
	 * Tile width in pixels; it stays 0 with the one-argument constructor, which gives a zero-size
	 * media container.
	 */
	private int width = 0;
	/**
	 * Current toggle state; flipped on every tap of the delete icon.
	 */
	private boolean delete = false;
	private boolean isVideo = false;
	private long idMedia = 0;
	
	public ControlMediaDeleteDelegate delegate;
			
	public ControlMediaDelete(Context context) {
		super(context);
		this.createLayout(context);		
	}
	
	public ControlMediaDelete(Context context, int width, long id, boolean isVideo) {
		super(context);
		this.width = width;
		this.idMedia = id;
		this.isVideo = isVideo;
		// Must follow the field assignments, since createLayout reads width.
		this.createLayout(context);		
	}
	
	/**
	 * Inicializa y define el layout pta_media_control_delete
	 * @param context
	 *            context de la aplicacion.
	 */
	private void createLayout(Context context) 
	{
		String service = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(service);
		layoutInflater.inflate(R.layout.pta_media_control_delete, this, true);		
		
		// Weight 1.0 lets this view share the row equally with sibling tiles.
		LayoutParams layinParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f); 
		this.setLayoutParams(layinParams);		
		this.setGravity(Gravity.CENTER_HORIZONTAL);		
		
		RelativeLayout relative = (RelativeLayout)this.findViewById(R.id.pta_adv_media);
		relative.getLayoutParams().width = this.width;
		// Height is width / 1.77777, about 16:9; e.g. width 640 gives 360.
		relative.getLayoutParams().height = (int)(this.width / 1.77777);
		
		imageView = (ImageView)this.findViewById(R.id.pta_adv_media_todelete);

		this.iconDelete = (TextView)this.findViewById(R.id.pta_adv_media_icon_delete);

		
		this.iconDelete.setBackgroundColor(Color.TRANSPARENT);
		this.iconDelete.setTextSize(TypedValue.COMPLEX_UNIT_SP, getContext().getResources().getInteger(R.integer.IconSize));
		// The icon is a glyph from an icon font rather than a drawable.
		this.iconDelete.setTypeface(TypeFaceProvider.getTypeFace(this.getContext(), "lantevex-iconset-basic"));
		this.iconDelete.setIncludeFontPadding(false);
		this.iconDelete.setText(context.getResources().getString(R.string.icon_remove));
		
		// Toggles the marked-for-deletion state and notifies the delegate
		this.iconDelete.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if (!delete)
				{
					// Alpha 100 out of 255 dims the image to show it is marked for deletion.
					imageView.setAlpha(100);	
					
				}
				else
				{
					imageView.setAlpha(255);
				}
				delete = !delete;
				// The call carries no toggle state, so marking and unmarking send identical
				// arguments and the delegate must track the state itself; the delegate must be
				// assigned before the first tap.
				delegate.deleteMedia(idMedia, isVideo);
			}
		});
		
	}			
		
	public void loadImage(Context context, String pathImage)
	{						
		// The requested width is 4 px wider than the tile, while the height is still derived from
		// the unpadded width.
		int widthAux = width + 4;		
		// Paths ending in "_2.jpg" are switched to the "_5.jpg" variant; other paths are loaded
		// unchanged.
		ImagePicassoLoader.loadPicassoPTAUpdate(context, pathImage.replace("_2.jpg","_5.jpg"), widthAux, (int)(width / 1.77777), imageView, R.drawable.pta_nophoto, R.drawable.pta_spinner);
	}		
		
	public interface ControlMediaDeleteDelegate 
	{
		public void deleteMedia(long idMedia, boolean isVideo);
	}
}
