/*
 * A link-styled text view that opens the RememberPassword dialog through the hosting activity's
 * support fragment manager under the tag "dialog". Each constructor attaches the handler and then
 * applies the link color. If the caller has set dialogParent, that dialog is dismissed after the
 * new one is shown, so the user passes straight from one dialog to the other.
 */
package com.pelvoria.lantevex.v3.buttons;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity;
import android.util.AttributeSet;
import android.view.View;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.TextViewCustom;
import com.pelvoria.lantevex.v3.login.RememberPassword;

public class LinkRememberPassord extends TextViewCustom {

	/**
	 * The caller sets this when the link lives inside another dialog. If it is left null, a tap
	 * only shows the password dialog.
	 */
	public DialogFragment dialogParent;
	
	public LinkRememberPassord(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle); 
		// CreateAcction	
		CreateAcction(context);
		//Set Color
		setTextColor(getContext().getResources().getColorStateList(R.drawable.link));
	}

	public LinkRememberPassord(Context context, AttributeSet attrs)
	{
		super(context, attrs); 
		// CreateAcction	
		CreateAcction(context);
		//Set Color
		setTextColor(getContext().getResources().getColorStateList(R.drawable.link));
	}

	public LinkRememberPassord(Context context)
	{
		super(context); 
		// CreateAcction	
		CreateAcction(context);
		//Set Color
		setTextColor(getContext().getResources().getColorStateList(R.drawable.link));
	}
	
	public void destroy()
	{
		
	}
	 
	private void CreateAcction(final Context context)
	{		
		//Accion OnClick
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The cast requires the view's context to be an ActionBarActivity. A plain
				// Activity or other context fails here at tap time.
				FragmentManager fragmentManager = ((ActionBarActivity) getContext()).getSupportFragmentManager();
				RememberPassword rememberPasswordDialog = new RememberPassword();
                rememberPasswordDialog.show(fragmentManager, "dialog");
                // The new dialog is shown first and the parent is closed only afterwards. Each tap
                // creates a new RememberPassword instance.
                if (dialogParent != null)
                {
                	dialogParent.dismiss();
                }	
			}
		});
		
	}
	
}
