/*
 * Asks for confirmation before deleting a property, then runs AccountPropertyDelete and reacts to
 * its callbacks. A confirmed dialog starts the call with this button as its delegate, and
 * BeforePropertyDelete opens a progress spinner. PropertyDeleteOk or PropertyDeleteError then
 * closes the spinner and either tells the owner's delegate or shows an error dialog. The spinner
 * field is shared across these callbacks, so they depend on BeforePropertyDelete running first.
 */
package com.pelvoria.lantevex.v3.buttons;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.Dialog;
import com.pelvoria.lantevex.v3.commoncomponents.Spinner;
import com.pelvoria.lantevex.v3.track.Track;
import com.pelvoria.lantevex.v3.ws.calls.AccountPropertyDelete;

//-------------------------------------
//Delete Property
//-------------------------------------
	public class BtnPropertyDelete extends BtnTextImage implements
										AccountPropertyDelete.PropertyDeleteDelegate {
		
		/*-------------------------------------
	    Global variables
	    -------------------------------------*/
		private Spinner _spinner;
		public BtnPropertyDeleteDelegate delegate;
		/**
		 * Empty by default. The value current when the user confirms is the one sent to
		 * AccountPropertyDelete.
		 */
		private String _propertyId="";		public String get_propertyId() {	return _propertyId;	}	public void set_propertyId(String _propertyId) {		this._propertyId = _propertyId;	}
		
		
		/*-------------------------------------
	    Constructor
	    -------------------------------------*/
		public BtnPropertyDelete(Context context) {	super(context);	}		public BtnPropertyDelete(Context context, AttributeSet attrs) {super(context, attrs);}
		
		/*-------------------------------------
	    BtnTextImge inherit methods
	    -------------------------------------*/
		@Override
		public void executeAction(View v) {
			Track.SendTrackerClick(getContext(), "25-Account_Properties_Delete");
			
			AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
			builder.setTitle(getContext().getString(R.string.DialogManagementDeleteErrorTitle));
			// setCancelable(false) stops back presses and outside taps from closing the dialog, so
			// it ends only through one of its two buttons.
			builder.setMessage(Html.fromHtml(getContext().getString(R.string.DialogManagementDeleteConfirm))).setCancelable(false)
			       .setPositiveButton(getContext().getString(R.string.DialogManagementBtn1), new DialogInterface.OnClickListener() {
			    	 public void onClick(DialogInterface dialog, int id) {
				    		AccountPropertyDelete i = new AccountPropertyDelete(getContext(), _propertyId);
				    		// Registering this button as the delegate routes the web call's
				    		// progress and result back into the callbacks below.
				    		i.delegate = BtnPropertyDelete.this;
				    		i.Start();
			           }})
			    .setNegativeButton(getContext().getString(R.string.DialogManagementBtn2), new DialogInterface.OnClickListener() {
			           public void onClick(DialogInterface dialog, int id) {
			                dialog.cancel();
			           }
			       });
			AlertDialog alert = builder.create();
			alert.show();
		}
		
		
		@Override
		public void destroy() {
			// Only the owner's delegate is cleared. The AccountPropertyDelete instance is not
			// kept, so its reference to this button is not cleared here.
			delegate = null;
			super.destroy();
		}
		
		/*-------------------------------------
	    Delete Property ws delegate
	    -------------------------------------*/
		@Override
		public void BeforePropertyDelete() {
			// A new spinner is made for each call and stored, so the result callbacks can hide it.
			_spinner = new Spinner(getContext(), getContext().getString(R.string.ManagementAreaDeletingProperty));
			_spinner.ActivarSpinner();
		}

		@Override
		public void DeletingProperty() {
			
		}

		@Override
		public void PropertyDeleteOk() {
			Track.SendTrackerClick(getContext(), "25-Account_Properties_DeleteOK");
			
			_spinner.DesactivarSpinner();
			
			// The owner hears only about success; failures are shown to the user here and not
			// passed on.
			if(delegate != null)
				delegate.PropertyDeleteOk();
		}

		@Override
		public void PropertyDeleteError() {
			Track.SendTrackerClick(getContext(), "25-Account_Properties_DeleteKO");
			
			_spinner.DesactivarSpinner();
			
			Dialog dialogo = new Dialog(getContext());
			dialogo.EstablecerTetxoDialog(getContext().getString(R.string.ManagementAreaDeleteError));
			dialogo.show();
		}
		
		/*-------------------------------------
	    Interfaces
	    -------------------------------------*/
		public interface BtnPropertyDeleteDelegate {
			public void PropertyDeleteOk();
		}
		
		
	}
