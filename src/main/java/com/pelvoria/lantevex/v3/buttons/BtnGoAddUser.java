/*
 * Opens the AddUser dialog through the hosting activity's support fragment manager, then closes
 * the dialog that holds this button if one was assigned to dialogParent.
 */
package com.pelvoria.lantevex.v3.buttons;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity;
import android.util.AttributeSet;
import android.view.View;

import com.pelvoria.lantevex.v3.login.AddUser;

public class BtnGoAddUser extends BtnCustomBase {
	/*-------------------------------------
	   Global variables
	-------------------------------------*/
	
	public DialogFragment dialogParent;
		
	/*-------------------------------------
    Constructor
    -------------------------------------*/
	
	public BtnGoAddUser(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public BtnGoAddUser(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/*-------------------------------------
    BtnTextImge inherit methods
    -------------------------------------*/
	
	@Override
	public void executeAction(View v) {
		// Assumes the button's context is an ActionBarActivity; any other context makes this cast
		// throw ClassCastException.
		FragmentManager fm = ((ActionBarActivity) getContext()).getSupportFragmentManager();
		AddUser editNameDialog = new  AddUser();
		editNameDialog.show(fm, "dialog");
		
		// dialogParent is assigned from outside. When it is null, only the new dialog appears and
		// nothing is dismissed.
		if(dialogParent != null)
			dialogParent.dismiss();
	}
}
