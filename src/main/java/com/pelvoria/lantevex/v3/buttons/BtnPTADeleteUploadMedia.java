/*
 * Icon button that shows the remove glyph and tells its delegate to stop a media upload.
 * createButton puts in the icon after the base setup, unselect restores the primary text color,
 * and destroy drops the delegate reference.
 */
package com.pelvoria.lantevex.v3.buttons;

import android.content.Context;
import android.util.AttributeSet;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.icons.IconBase;

public class BtnPTADeleteUploadMedia extends IconBase
{
	public BtnPTADeleteUploadMediaDelegate delegate;
	
	public BtnPTADeleteUploadMedia(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public BtnPTADeleteUploadMedia(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public BtnPTADeleteUploadMedia(Context context) {
		super(context);
	}

	@Override
	public void destroy()
	{
		delegate = null;
		super.destroy();
	}
	
	@Override
	public void unselect() 
	{
		this.setTextColor(getContext().getResources().getColor(R.color.color_primary_text));
	}

	@Override
	public void createButton(Context context) 
	{
		super.createButton(context);
		this.setImage(this.getResources().getString(R.string.icon_remove));
	}

	@Override
	public void executeAction() 
	{
		// The base click handling runs first; the delegate is then notified only if one is set.
		super.executeAction();
		if(delegate != null)
			delegate.stopUploadMedia();
	}
	
	public interface BtnPTADeleteUploadMediaDelegate 
	{
		public void stopUploadMedia();
	}

}
