/*
 * Logs a click and opens ListParametersSearch from the current context, with no flags set on the
 * intent.
 */
package com.pelvoria.lantevex.v3.buttons;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.pelvoria.lantevex.v3.search.ListParametersSearch;
import com.pelvoria.lantevex.v3.track.Track;

//-------------------------------------
//Clase
//-------------------------------------
	public class BtnGoStartToSearch extends BtnCustomBase {
		
		/*-------------------------------------
	    Constructor
	    -------------------------------------*/
		public BtnGoStartToSearch(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
		}

		public BtnGoStartToSearch(Context context, AttributeSet attrs) {
			super(context, attrs);
		}
		
		/*-------------------------------------
	    BtnTextImge inherit methods
	    -------------------------------------*/
		@Override
		public void executeAction(View v) {
			Track.SendTrackerClick(getContext(), "19-Home_Search");
			Intent i = new Intent(getContext(), ListParametersSearch.class);
			// The "ListFilter" extra carries the context's toString() text. Unless the activity
			// overrides toString, that text is its class name and identity hash, so the receiver
			// gets a plain string, not a filter object.
			i.putExtra("ListFilter", getContext().toString());
			getContext().startActivity(i);
			
		}
	}
