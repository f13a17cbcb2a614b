/*
 * Hands its click to a delegate. When one is set, it logs a click event and calls
 * ClickBtnGoMicorsite, leaving the actual navigation to the owner.
 */
package com.pelvoria.lantevex.v3.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.pelvoria.lantevex.v3.track.Track;

//-------------------------------------
//Clase
//-------------------------------------
	public class BtnGoMicorsite extends BtnTextImage {
		
		/*-------------------------------------
	    Global variables
	    -------------------------------------*/
	
		public BtnGoMicorsiteDelegate delegate;
	
		/*-------------------------------------
	    Constructor
	    -------------------------------------*/
		public BtnGoMicorsite(Context context, AttributeSet attrs) {
			super(context, attrs);
		}
		
		public BtnGoMicorsite(Context context) {
			super(context);
		}

		
		@Override
		public void executeAction(View v) {
			// With no delegate the click does nothing, not even the tracking call, so the owner
			// must assign delegate before the button can act.
			if(delegate != null) {
				Track.SendTrackerClick(getContext(), "21-Detail_BtnMicrosite");
				delegate.ClickBtnGoMicorsite();
			}
		}
		
		/*-------------------------------------
	    BtnTextImge inherit methods
	    -------------------------------------*/
		@Override
		public void destroy() {
		
			// Once the delegate is released here, later clicks become no-ops.
			delegate = null;		
			super.destroy();
		}
		
		
		/*-------------------------------------
	    Interfaces
	    -------------------------------------*/
		public interface BtnGoMicorsiteDelegate {
			public void ClickBtnGoMicorsite();
			
		}
	}
