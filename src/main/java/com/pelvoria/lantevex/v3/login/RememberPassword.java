/*
 * A password recovery dialog that cannot be cancelled by touching outside it. It holds a mail
 * field and hands that field to a send button, which also gets a reference to this dialog. The
 * negative button finishes a ListUserProperties, ListMessageActivity or PTA host and only
 * dismisses the dialog for any other host. The back key always dismisses the dialog and then
 * finishes those same three host types.
 */
package com.pelvoria.lantevex.v3.login;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.buttons.BtnSendRememberPassword;
import com.pelvoria.lantevex.v3.management_area.ListUserProperties;
import com.pelvoria.lantevex.v3.management_area.contact.ListMessageActivity;
import com.pelvoria.lantevex.v3.pta.PTA;
import com.pelvoria.lantevex.v3.track.Track;

public class RememberPassword extends DialogFragment{
	
	private EditText _editMail;
	private BtnSendRememberPassword _btnSend;
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The tracking event is sent each time the dialog is built.
		Track.SendTracker(this.getActivity(), "25-RecoveryPassword");
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
		View view = this.getActivity().getLayoutInflater().inflate(R.layout.remember_password, null);
		builder.setView(view);
		builder.setTitle(R.string.RememberPasswordTitle);
		builder.setNegativeButton(getString(R.string.DialogManagementBtn2), new DialogInterface.OnClickListener() {
	           public void onClick(DialogInterface dialog, int which) {
	           	 // For the three listed hosts the whole activity is finished and dismiss is not
	           	 // called. Any other host keeps running and only this dialog is dismissed.
	           	 if(getActivity() instanceof ListUserProperties ||
	        		getActivity() instanceof ListMessageActivity ||
	        		getActivity() instanceof PTA)
	        		getActivity().finish();
	        	 else
	        		 RememberPassword.this.dismiss();
	           }
	    });
		
		this.setCancelable(false);
		CreateElements(view);
		return builder.create();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// This is set in onResume because the dialog only exists after onCreateDialog. Consuming
		// BACK stops the default cancel, which setCancelable(false) would otherwise block anyway.
		this.getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
			
			@Override
			public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
				boolean keyProcessed = false;
				
			    if(keyCode == KeyEvent.KEYCODE_BACK){
			    	// Unlike the negative button, the back key dismisses the dialog in every case,
			    	// before any host is finished.
			    	RememberPassword.this.dismiss();
			    	RememberPasswordCancel();
			    	keyProcessed = true;
			    }
			    return keyProcessed;
			}
		});
	}
	
	private void RememberPasswordCancel(){
		if	(this.getActivity() instanceof ListUserProperties ||
			this.getActivity() instanceof ListMessageActivity ||
			this.getActivity() instanceof PTA)
			this.getActivity().finish();
	}
	
	private void CreateElements(View view){
		_editMail = (EditText)view.findViewById(R.id.RememberPasswordMail);
		_editMail.setTag("Mail");
		_editMail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
			}
		});
		_btnSend = (BtnSendRememberPassword)view.findViewById(R.id.RememberPasswordSend);
		// The send button reads the address from this field when it is pressed.
		_btnSend.FillRememberPassword(_editMail);
		_btnSend.dialogParent = this;
	}
}
