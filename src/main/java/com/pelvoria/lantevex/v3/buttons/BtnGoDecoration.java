/*
 * Logs a click and opens ListadoNoticiasRSS with a "type" extra of 2. BtnGoNews does the same with
 * 1, so that extra and the tracking label are the only differences between the two buttons.
 */
package com.pelvoria.lantevex.v3.buttons;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.pelvoria.lantevex.v3.rss.ListadoNoticiasRSS;
import com.pelvoria.lantevex.v3.track.Track;

public class BtnGoDecoration extends BtnTextImage {
	/*-------------------------------------
    Constructor
    -------------------------------------*/
	public BtnGoDecoration(Context context) {	super(context);	}	
	public BtnGoDecoration(Context context, AttributeSet attrs) {super(context, attrs);}
	
	/*-------------------------------------
    BtnTextImge inherit methods
    -------------------------------------*/
	@Override
	public void executeAction(View v) {
		Track.SendTrackerClick(getContext(), "19-Menu_DecorationNews");
		// FLAG_ACTIVITY_NEW_TASK lets the start work from a non-activity context. SINGLE_TOP
		// reuses an instance that is already on top instead of stacking a second one.
		Intent hl = new Intent(getContext(), ListadoNoticiasRSS.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);				
		hl.putExtra("type", 2);
		getContext().startActivity(hl);
	}
	
	@Override
	public void destroy() {
		super.destroy();
	}
}
