/*
 * Toolbar bell icon that, when pressed, starts an AddDemand web-service call and follows it
 * through the AddDemandCallDelegate callbacks. BeforeAddDemand opens a Spinner, which a later
 * callback or dialog button closes. After a successful add, a user with a non-empty user id is
 * asked in ShowDialogMail whether to get email notices, and accepting starts an
 * AddMailNotificationToMail call for the returned demand id. Other users, and failed calls, get a
 * Dialog with a message instead. The hosting context must be an Activity, since the callbacks cast
 * it to one.
 */
package com.pelvoria.lantevex.v3.icons;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.util.AttributeSet;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.Dialog;
import com.pelvoria.lantevex.v3.commoncomponents.Spinner;
import com.pelvoria.lantevex.v3.track.Track;
import com.pelvoria.lantevex.v3.utilities.UserGuestConstant;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.calls.AddDemand;
import com.pelvoria.lantevex.v3.ws.calls.AddMailNotificationToMail;

public class IconAddDemand extends IconBase implements AddDemand.AddDemandCallDelegate
{
	//Objetos
	private AddDemand _addDemandCall;
	private AddMailNotificationToMail _addMailNotificationToMail;
	private Spinner _spinner;
	
	//Variables
	private String _demandId;

	//*************** Constructores *****************
	public IconAddDemand(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
	
	public IconAddDemand(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}

	public IconAddDemand(Context context) 
	{
		super(context);
	}
	
	@Override
	public void destroy()
	{
		_addDemandCall = null;
		_addMailNotificationToMail = null;
		// The spinner only exists once BeforeAddDemand has run, so it is checked before being
		// cancelled.
		if (_spinner != null)
			_spinner.cancel();
		_spinner = null;
		
		super.destroy();
	}
	
	@Override
	public void createButton(Context context) 
	{
		super.createButton(context);
		
		this.setId(R.id.ToolBarAlert);
		setImage(getResources().getString(R.string.icon_bell));
	}

	@Override
	public void executeAction() 
	{
		super.executeAction();
		
		_addDemandCall = new AddDemand(getContext());
		// The delegate is set before Start so the Before, Ok and Error callbacks reach this icon.
		_addDemandCall.delegate = this;
		_addDemandCall.Start();
	}
	
	
	/**
	 * Método para confirmar el email del usuario al crear una demanda
	 */
	public void ShowDialogMail (String demandId)
	{  	
		_demandId = demandId;
		
	    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
	    builder.setTitle(getContext().getString(R.string.DialogAddDemandTitle));
	    builder.setMessage(Html.fromHtml(getContext().getString(R.string.DialogAddDemandMessage)))
	    	.setCancelable(false)
		    .setPositiveButton(getContext().getString(R.string.DialogAddDemandBtn1), new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int id) 
		        {
		        	_addMailNotificationToMail = new AddMailNotificationToMail(getContext());
		        	_addMailNotificationToMail.set_demandId(_demandId);
		        	_addMailNotificationToMail.Start();
		        	
		        	// The signed-in path of AddDemandOk leaves the spinner open while this
		        	// question is shown, so each button must close it.
		        	_spinner.cancel();
		        }
		    })
		    .setNegativeButton(getContext().getString(R.string.DialogAddDemandBtn2), new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int id) 
		        {
		             dialog.cancel();
		             _spinner.cancel();
		        }
		    });
	    AlertDialog alert = builder.create();
	    alert.show();
	 }
	
	
	//************** Implementaciones ********************************************
	//Implementaciones AddDemand
	@Override
	public void BeforeAddDemand() 
	{
		_spinner = new Spinner(getContext(), getContext().getString(R.string.DemandAdd));
		_spinner.show();
	}

	@Override
	public void AddingDemand() 
	{
		
	}

	@Override
	public void AddDemandOk(String demandId) 
	{
		// The click is tracked on every success, before choosing between the email question and
		// the plain message.
		Track.SendTrackerClick(getContext(), "24-AddAlert");
		
		//Si esta logeado le preguntamos por los avisos por email
		if (!UserGuestConstant.getUserId().equals(""))
		{
			ShowDialogMail(demandId);
		}
		else
		{
			//Mostramos mensaje
			if (((Activity)getContext()).isFinishing() == false && Utilities.ActivityIsNotDestroyed(getContext()))
			{
				// Users with an empty user id get the fixed success message; the spinner and
				// dialog are skipped if the Activity is finishing or destroyed.
				_spinner.cancel();
				
				Dialog dialog = new Dialog(getContext());
				dialog.setTitle(getContext().getString(R.string.DialogAddDemandTitle));
				dialog.setMessage(R.string.DialogAddDemandMessage2);
				dialog.show();
			}
		}
	}

	@Override
	public void AddDemandError(String error) 
	{
		// The error text from the call is shown as the message, but only while the Activity is
		// still alive.
		if (((Activity)getContext()).isFinishing() == false && Utilities.ActivityIsNotDestroyed(getContext()))
		{
			_spinner.cancel();
				
			Dialog dialog = new Dialog(getContext());
			dialog.setTitle(getContext().getString(R.string.DialogAddDemandTitle));
			dialog.setMessage(error);
			dialog.show();
		}
	}
}
