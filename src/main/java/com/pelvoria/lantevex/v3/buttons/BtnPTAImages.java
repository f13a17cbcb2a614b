/*
 * Clears focus from any text field being edited and marks the PTA screen as modified when it is
 * the host. It then shows the add-image dialog built by ControlDialog.
 */
package com.pelvoria.lantevex.v3.buttons;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.pelvoria.lantevex.v3.pta.ControlDialog;
import com.pelvoria.lantevex.v3.pta.PTA;

//-------------------------------------
//Clase
//-------------------------------------
	public class BtnPTAImages extends BtnCustomBase {
		
		/*-------------------------------------
	    Constructor
	    -------------------------------------*/
		public BtnPTAImages(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
		}

		public BtnPTAImages(Context context, AttributeSet attrs) {
			super(context, attrs);
		}
		
		/*-------------------------------------
	    BtnTextImge inherit methods
	    -------------------------------------*/
		@Override
		public void executeAction(View v) {
			// Requires an Activity context, since the cast throws otherwise. getCurrentFocus may
			// return null, which simply fails the EditText test.
			View obj = ((Activity)getContext()).getWindow().getCurrentFocus();
			// Focus moves to the parent only when the parent is a LinearLayout; otherwise the
			// field just loses focus.
			if(obj instanceof EditText){ ((EditText)obj).clearFocus(); if(getParent()instanceof LinearLayout){ ((LinearLayout) getParent()).requestFocus();} };
			
			
			if(getContext() instanceof PTA) {
				((PTA) getContext()).modify();
			}
			ControlDialog.createDialogAddImage(getContext()).show();
		}
	}
