/*
 * Toolbar icon button that, on click, asks its hosting context to show the photo list, but only if
 * that context implements BtnIconGalleryDelegate and its activity is still alive. While selected,
 * it shows an underline and blocks further clicks.
 */
package com.pelvoria.lantevex.v3.buttonsIcon;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.utilities.Utilities;

public class BtnIconGallery extends BtnTextIcon {

	//region Properties
	private BtnIconGalleryDelegate delegate;
	//endregion
	
	//region Constructor
	public BtnIconGallery(Context context, AttributeSet attrs) {
		super(context, attrs);

		// The delegate is set only when the context itself implements the interface. Otherwise a
		// click runs only the base action.
		if (context instanceof BtnIconGalleryDelegate)
			delegate = (BtnIconGalleryDelegate) context;
		
		// Runs after super has inflated the layout, so the transparent background replaces
		// whatever the parent set.
		findViewById(R.id.ButtonIconLayer).setBackgroundResource(android.R.color.transparent);
	}
	public BtnIconGallery(Context context) {
		super(context, null);

		if (context instanceof BtnIconGalleryDelegate)
			delegate = (BtnIconGalleryDelegate) context;
		
		findViewById(R.id.ButtonIconLayer).setBackgroundResource(android.R.color.transparent);
	}
	//endregion
	
	//region Overrides
	@Override
	public void destroy() {
		delegate = null;
		super.destroy();
	}
	@Override
	public void unselect() {
		super.unselect();
		findViewById(R.id.ButtonIconLine).setVisibility(View.INVISIBLE);
		
		this.setEnabled(true);
	}
	@Override
	public void select() {
		super.select();
		findViewById(R.id.ButtonIconLine).setVisibility(View.VISIBLE);
		
		// Disabling the view stops the selected button from being clicked again until unselect
		// re-enables it.
		this.setEnabled(false);
	}
	@Override
	public void executeAction(View v) {
		super.executeAction(v);
		// The delegate is cast to Activity, so it must be one. The finishing and destroyed checks
		// keep the callback from reaching a closing screen.
		if(delegate != null && !((Activity)delegate).isFinishing() && Utilities.ActivityIsNotDestroyed(getContext()))
			delegate.showPhotoList();
	}
	//endregion
	
	//region Delegate
	public interface BtnIconGalleryDelegate {
		public abstract void showPhotoList();
	}
	//endregion
}
