/*
 * Icon that deletes one contact message after the user confirms in an AlertDialog. The message id
 * must be set with set_messageId beforehand, otherwise it stays 0. Confirming starts an
 * AccountMessageDelete call whose callbacks open a Spinner and then replace it with a success or
 * failure Dialog. Only the success Dialog has this icon as its delegate, so closing it through
 * DialogOk is the one path that tells the parent the message was deleted. The context must be an
 * Activity, since every callback casts it.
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
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.calls.AccountMessageDelete;

public class IconDeleteContactMessage extends IconBase implements AccountMessageDelete.AccountMessageDeleteDelegate, Dialog.DialogDelegate
{
	/**
	 * Parent that is notified after the success dialog is closed; it is cleared in destroy.
	 */
	public IconDeleteContactMessageDelegate delegate;

	//Objetos
	private AccountMessageDelete _deleteMessageCall;
	/**
	 * Created by BeforeAccountMessageDelete and closed by whichever of the Ok or Error callbacks
	 * runs.
	 */
	private Spinner _spinner;
	
	//Variables
	private long _messageId = 0;
	
	//*************** Constructores *****************
	public IconDeleteContactMessage(Context context)
	{
		super(context);
	}
	public IconDeleteContactMessage(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	public IconDeleteContactMessage(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
	
	@Override
	public void destroy()
	{
		delegate = null;
		
		super.destroy();
	}
	
	//************* Propiedades *************************
	public long get_messageId()
	{
		return _messageId;
	}
	
	public void set_messageId(long mssageId)
	{
		_messageId = mssageId;
	}
	
	
	@Override
	public void createButton(Context context) 
	{
		super.createButton(context);

		this.setPadding(0, Utilities.TransformDpiToPixels(8), 0, Utilities.TransformDpiToPixels(8));
		setImage(getResources().getString(R.string.icon_remove));
		this.setBackgroundResource(R.drawable.icon_base);
		int padding = Utilities.TransformDpiToPixels(8);
		this.setPadding(padding, padding, padding, padding);
		this.setId(R.id.HeaderDeleteContactMessage);
	}

	@Override
	public void executeAction() 
	{
		super.executeAction();
		
		// A press never deletes directly; deletion waits for the positive button of the
		// confirmation dialog.
		ShowDialog();	
	}
	
	
	private void ShowDialog ()
	{
	     AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
	    
	     builder.setTitle(getContext().getString(R.string.DialogDeleteMessageTitle));
	     builder.setMessage(Html.fromHtml(getContext().getString(R.string.DialogDeleteMessageMessage)))
	    	.setCancelable(false)
		    .setPositiveButton(getContext().getString(R.string.DialogDeleteMessageBtn1), new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int id) 
		        {
		        	//Borramos el mensaje
		        	_deleteMessageCall = new AccountMessageDelete(getContext(), _messageId);
					// IconDeleteContactMessage.this is needed because a plain this here would
					// refer to the anonymous click listener.
					_deleteMessageCall.delegate = IconDeleteContactMessage.this;
					_deleteMessageCall.Start();
		        }
		    })
		    .setNegativeButton(getContext().getString(R.string.DialogDeleteMessageBtn2), new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int id) 
		        {
		             // Cancelling only closes the dialog; no call is started and no spinner is
		             // shown.
		             dialog.cancel();
		        }
		    });
	     
	     AlertDialog alert = builder.create();
	     alert.show();
	 }
	
	//**********************************************************************************
	//********************* CALLBACKS **************************************************
	//Implementación AccountMessageDelete
	@Override
	public void BeforeAccountMessageDelete() 
	{
		_spinner = new Spinner(getContext(), getContext().getString(R.string.MessageDelete));
		_spinner.show();
	}

	@Override
	public void DeletingAccountMessage() 
	{
		
	}

	@Override
	public void AccountMessageDeleteOk() 
	{
		//Mostramos mensaje
		if (((Activity)getContext()).isFinishing() == false && Utilities.ActivityIsNotDestroyed(getContext()))
		{	
			// The spinner is closed only inside this liveness check, so a finishing or destroyed
			// Activity gets neither the close nor the dialog.
			_spinner.cancel();
			
			Dialog dialog = new Dialog(getContext());
			dialog.setTitle(getContext().getString(R.string.DeleteMessageTitleOK));
			dialog.setMessage(getContext().getString(R.string.DeleteMessageOK));
			// Setting the delegate routes the dialog's closing to DialogOk, which then notifies
			// the parent.
			dialog.delegate = this;
			dialog.show();		
		}
	}

	@Override
	public void AccountMessageDeleteError(Boolean internetError) 
	{
		if (((Activity)getContext()).isFinishing() == false && Utilities.ActivityIsNotDestroyed(getContext()))
		{
			_spinner.cancel();
			
			// The failure dialog has no delegate, so closing it does not notify the parent.
			Dialog dialog = new Dialog(getContext());
			dialog.setTitle(getContext().getString(R.string.DeleteMessageTitleKO));
			dialog.setMessage(R.string.DeleteMessageKO);
			dialog.show();
		}
	}

	//********** Implementación Dialog ***************************
	@Override
	public void DialogOk() 
	{
		//Avisamos de que hemos cerrado el dialog
		if (delegate!=null && ((Activity)getContext()).isFinishing() == false && Utilities.ActivityIsNotDestroyed(getContext()))
		{
			// The parent is told only while the Activity is still alive, which matches the checks
			// made before showing each dialog.
			delegate.DeleteMessageOk();
		}
	}
	
	/**
	 * Interfaz de la clase
	 */
	public interface IconDeleteContactMessageDelegate
	{
		public abstract void DeleteMessageOk();
	}
}
