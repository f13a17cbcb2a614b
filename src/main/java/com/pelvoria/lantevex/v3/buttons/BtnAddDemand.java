/*
 * Saves the current search as a demand through the AddDemand web call and acts as that call's
 * delegate. A click first checks the selected suggestion in the ParametersSearch singleton. It
 * then checks for a stored user id, and only after both checks pass does it start the call.
 * BeforeAddDemand shows a Spinner. Most later paths cancel it: the error callback, the guest
 * success dialog, and either button of the mail dialog offered to logged-in users. The positive
 * mail-dialog button starts AddMailNotificationToMail for the returned demand id.
 */
package com.pelvoria.lantevex.v3.buttons;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.Dialog;
import com.pelvoria.lantevex.v3.commoncomponents.Spinner;
import com.pelvoria.lantevex.v3.login.Login;
import com.pelvoria.lantevex.v3.search.ParametersSearch;
import com.pelvoria.lantevex.v3.track.Track;
import com.pelvoria.lantevex.v3.utilities.UserGuestConstant;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.calls.AddDemand;
import com.pelvoria.lantevex.v3.ws.calls.AddMailNotificationToMail;

public class BtnAddDemand extends BtnTextImage implements AddDemand.AddDemandCallDelegate {
	private AddDemand _addDemandCall;
	private AddMailNotificationToMail _addMailNotificationToMail;
	private String _demandId;
	/**
	 * Assigned only in BeforeAddDemand, so every later cancel() relies on that callback having run
	 * first.
	 */
	private Spinner _spinner;

	public BtnAddDemand(Context context) {
		super(context);
	}


	public BtnAddDemand(Context context, AttributeSet attrs) {
		super(context, attrs);		
	}
	
	@Override
	public void executeAction(View v) {
		super.executeAction(v);
		// A point-of-interest suggestion or an empty display text cannot become a demand, so an
		// error dialog is shown and no call starts.
		if (ParametersSearch.getInstance().get_SuggestValuesSelect().SuggestIsPoi
				|| ParametersSearch.getInstance().get_SuggestValuesSelect().SuggestTextVisualize.equals("")){
			Dialog dialog = new Dialog(this.getContext());
			dialog.EstablecerTetxoDialog(this.getContext().getResources().getString(R.string.SearchCreateDemandError));
			dialog.show();
		}else{
			// An empty user id means nobody is logged in, so the Login dialog is shown and this
			// click does not start the call.
			if (UserGuestConstant.getUserId().equals("")){
				// The context must be an ActionBarActivity to reach its support FragmentManager,
				// or the cast throws ClassCastException.
				FragmentManager fragmentManager =((ActionBarActivity) this.getContext()).getSupportFragmentManager();
				Login loginDialog = new Login();
				loginDialog.show(fragmentManager, "dialog");
			}else{
				_addDemandCall = new AddDemand(this.getContext());
				// The delegate is set before Start() so the Before/Ok/Error callbacks are routed
				// to this button.
				_addDemandCall.delegate = this;
				_addDemandCall.Start();
			}
		}
	}

	@Override
	public void destroy() {
		if (_addDemandCall != null) {
			// Clears the pending call's reference to this button before the field itself is
			// dropped.
			_addDemandCall.delegate = null;
		}
		_addDemandCall = null;
		_addMailNotificationToMail = null;
		_spinner=null;
		super.destroy();
	}
	
	public void ShowDialogMail(String demandId){
		// Kept in a field so the positive button's listener can read it when it is clicked later.
		_demandId = demandId;
		AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());
		builder.setTitle(this.getContext().getString(R.string.DialogAddDemandTitle));
		// Not cancelable, so the dialog closes only through one of its two buttons, and both of
		// them cancel the spinner.
		builder.setMessage(Html.fromHtml(this.getContext().getString(R.string.DialogAddDemandMessage)))
		.setCancelable(false)
		.setPositiveButton(this.getContext().getString(R.string.DialogAddDemandBtn1), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {					
				_addMailNotificationToMail = new AddMailNotificationToMail(BtnAddDemand.this.getContext());
				_addMailNotificationToMail.set_demandId(_demandId);
				_addMailNotificationToMail.Start();					
				// The spinner is dismissed right after the mail call starts; it does not wait for
				// that call's result.
				_spinner.cancel();
			}
		})
		.setNegativeButton(this.getContext().getString(R.string.DialogAddDemandBtn2), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();	
				_spinner.cancel();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();		
	}

	//--------------------------------------------------------------
	//Calls to service
	//-------------------------------------------------------------
	@Override
	public void BeforeAddDemand() {
		_spinner = new Spinner(this.getContext(),this.getContext().getString(R.string.DemandAdd));		
        _spinner.show();
	}


	@Override
	public void AddingDemand() {
	}

	@Override
	public void AddDemandOk(String demandId) {
		//Track
		Track.SendTrackerClick(this.getContext(),"24-AddAlert");
		
		// A logged-in user gets the mail-notification offer and the spinner stays up until a
		// button is pressed; otherwise a plain confirmation is shown.
		if (!UserGuestConstant.getUserId().equals("")){
			ShowDialogMail(demandId);
		}else{
			// Skips all UI work when the hosting Activity is finishing or destroyed, because a
			// dialog cannot be shown there.
			if (!((Activity)this.getContext()).isFinishing() && Utilities.ActivityIsNotDestroyed(this.getContext())){
				_spinner.cancel();
				Dialog dialog = new Dialog(this.getContext());
				dialog.setTitle(this.getContext().getString(R.string.DialogAddDemandTitle));
				dialog.setMessage(R.string.DialogAddDemandMessage2);
				dialog.show();
			}
		}

	}

	@Override
	public void AddDemandError(String error) {
		if (!((Activity)this.getContext()).isFinishing() && Utilities.ActivityIsNotDestroyed(this.getContext())){
			_spinner.cancel();
			Dialog dialog = new Dialog(this.getContext());
			dialog.setTitle(this.getContext().getString(R.string.DialogAddDemandTitle));
			dialog.setMessage(error);
			dialog.show();
		}
	}
}
