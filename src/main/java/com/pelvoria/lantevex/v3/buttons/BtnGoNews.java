/*
 * Logs a click and opens ListadoNoticiasRSS as a new, single-top task with a "type" extra of 1.
 */
package com.pelvoria.lantevex.v3.buttons;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.pelvoria.lantevex.v3.rss.ListadoNoticiasRSS;
import com.pelvoria.lantevex.v3.track.Track;

public class BtnGoNews extends BtnTextImage {
	/*-------------------------------------
    Constructor
    -------------------------------------*/
	public BtnGoNews(Context context) {	super(context);	}	
	public BtnGoNews(Context context, AttributeSet attrs) {super(context, attrs);}
	
	/*-------------------------------------
    BtnTextImge inherit methods
    -------------------------------------*/
	@Override
	public void executeAction(View v) {
		Track.SendTrackerClick(getContext(), "19-Menu_News");
		Intent hl = new Intent(getContext(), ListadoNoticiasRSS.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);				
		// This value of 1, against the 2 sent by BtnGoDecoration, is the only difference between
		// the two buttons apart from the tracking label.
		hl.putExtra("type", 1);
		getContext().startActivity(hl);
	}
	
	@Override
	public void destroy() {
		// Only delegates to the base cleanup, since this class keeps no state of its own.
		super.destroy();
	}
}
