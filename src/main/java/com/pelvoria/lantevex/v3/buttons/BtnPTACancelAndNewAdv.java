/*
 * Discards the ad being drafted. A click wipes the "pta_shared_preferences" store, deletes the
 * files in the folder given by ConstantsPTA.getPathMedias, then finishes the hosting Activity. The
 * delegate field is cleared in destroy, but the click never calls it.
 */
package com.pelvoria.lantevex.v3.buttons;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;

import com.pelvoria.lantevex.v3.constants.ConstantsPTA;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;

import java.io.File;

public class BtnPTACancelAndNewAdv extends BtnCustomBase
{
	public BtnPTADraftDelegate delegate; 
	
	public BtnPTACancelAndNewAdv(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setShadowLayer(0, 0, 0, android.R.color.black);
	}

	public BtnPTACancelAndNewAdv(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setShadowLayer(0, 0, 0, android.R.color.black);
	}

	@Override
	public void destroy()
	{
		delegate = null;
		super.destroy();
	}
	@Override
	public void executeAction(View v)
	{
        Track.sendTrackerClick(getContext(), "1-PTA_CancelAndNewAdv");

        //Borramos datos compartidos
		SharedPreferences settings = getContext().getSharedPreferences("pta_shared_preferences", 0);
		// commit() writes synchronously, so the cleared store is saved to disk before the Activity
		// finishes below.
		settings.edit().clear().commit();

		//Borramos posibles medias antiguas
    	File directory = new File(ConstantsPTA.getPathMedias(getContext()));
    	
    	// Only entries directly inside the folder are deleted, and File.delete fails on a
    	// non-empty directory, so any subfolder that holds files stays.
    	if (directory.isDirectory())
    	{
    	    String[] children = directory.list();
    	    for (int i = 0; i < children.length; i++) 
    	    {
    	        new File(directory, children[i]).delete();
    	    }
    	}

		((Activity) getContext()).finish();

	}


	public interface BtnPTADraftDelegate 
	{
		public void executeBtnPtaDraft();
	}

}
