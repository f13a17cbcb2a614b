/*
 * Icon that deletes a saved demand after the user confirms in an AlertDialog, then notifies its
 * delegate and shows the outcome. set_demand must be called first, because the positive button
 * reads the demand's id. Confirming starts a DeleteDemand call: BeforeDeleteDemand opens a
 * Spinner, and DeleteDemandOk or DeleteDemandError closes it and shows a Dialog. On success the
 * delegate is notified first and the message is shown afterwards.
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
import com.pelvoria.lantevex.v3.ws.calls.DeleteDemand;
import com.pelvoria.lantevex.v3.ws.objects.Demand;

public class IconDeleteDemand extends IconBase implements DeleteDemand.DeleteDemandCallDelegate
{	
	//Delegado
	public IconDeleteDemandDelegate delegate;
	
	//Objetos
	private DeleteDemand _deleteDemandCall;
	/**
	 * Demand to delete; it is supplied by set_demand and cleared in destroy.
	 */
	private Demand _demand;
	private Spinner _spinner;
		
	//*************** Constructores *****************
	public IconDeleteDemand(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
	
	public IconDeleteDemand(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}

	public IconDeleteDemand(Context context) 
	{
		super(context);
	}

	@Override
	public void destroy()
	{
		if (_deleteDemandCall!=null)
		{
			// The call's delegate is detached so the call no longer references this destroyed
			// icon.
			_deleteDemandCall.delegate = null;
		}
		_deleteDemandCall = null;
		_demand = null;
		_spinner = null;
		
		super.destroy();
	}
		
	public void set_demand(Demand _demand) 
	{
		this._demand = _demand;
	}
	
	@Override
	public void unselect() 
	{
		// Unselected icons of this kind use the primary text color.
		this.setTextColor(getContext().getResources().getColor(R.color.color_primary_text));
	}
	
	@Override
	public void createButton(Context context) 
	{
		super.createButton(context);
		
		setImage(getResources().getString(R.string.icon_remove));
		this.setBackgroundResource(R.drawable.icon_base);
		int padding = Utilities.TransformDpiToPixels(8);
		this.setPadding(padding, padding, padding, padding);
	}

	@Override
	public void executeAction() 
	{
		super.executeAction();
		
		ShowDialog();	
	}
	
	
	private void ShowDialog ()
	{
	     AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
	    
	     builder.setTitle(getContext().getString(R.string.DialogDeleteDemandTitle));
	     builder.setMessage(Html.fromHtml(getContext().getString(R.string.DialogDeleteDemandMessage)))
	    	.setCancelable(false)
		    .setPositiveButton(getContext().getString(R.string.DialogDeleteDemandBtn1), new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int id) 
		        {
		        	//Borramos la demanda
		        	_deleteDemandCall = new DeleteDemand(getContext(), _demand.getId());
					// The demand's id is read only when the button is pressed, so set_demand must
					// have run by then; the outer instance receives the callbacks.
					_deleteDemandCall.delegate = IconDeleteDemand.this;
					_deleteDemandCall.Start();
		        }
		    })
		    .setNegativeButton(getContext().getString(R.string.DialogDeleteDemandBtn2), new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int id) 
		        {
		             dialog.cancel();
		        }
		    });
	     
	     AlertDialog alert = builder.create();
	     alert.show();
	 }
	
	//************** Implementaciones ********************************************	
	//Implementaciones DeleteDemand
	@Override
	public void BeforeDeleteDemand() 
	{
		_spinner = new Spinner(getContext(), getContext().getString(R.string.DemandDelete));
		_spinner.show();
	}

	@Override
	public void DeletingDemand() 
	{
		
	}

	@Override
	public void DeleteDemandOk() 
	{
		//Le informamos al padre para que borre el anuncio de la lista y las demandas guardadas de la caché
		if (delegate!=null && ((Activity)(delegate)).isFinishing()==false && Utilities.ActivityIsNotDestroyed(getContext()))
		{
			// The delegate is cast to Activity for its finishing check, so it must be an Activity.
			// The parent is told before the success dialog appears.
			delegate.DeleteDemandOk();
		}
		
		//Mostramos mensaje
		if (((Activity)getContext()).isFinishing() == false && Utilities.ActivityIsNotDestroyed(getContext()))
		{
			// The close sits inside the liveness check, so the spinner is left alone if the
			// Activity is finishing or destroyed.
			_spinner.cancel();
			
			Dialog dialog = new Dialog(getContext());
			dialog.setTitle(getContext().getString(R.string.DemandDeleteTitleOK));
			dialog.setMessage(getContext().getString(R.string.DemandDeleteMessageOK));
			dialog.show();
		}
	}

	@Override
	public void DeleteDemandError() 
	{
		if (((Activity)getContext()).isFinishing() == false && Utilities.ActivityIsNotDestroyed(getContext()))
		{
			_spinner.cancel();
				
			Dialog dialog = new Dialog(getContext());
			dialog.setTitle(getContext().getString(R.string.DemandDeleteTitleKO));
			// The failure message is a fixed resource, unlike the success message, which is passed
			// as a resolved string.
			dialog.setMessage(R.string.DemandDeleteMessageKO);
			dialog.show();
		}
	}

	//***************** Delegado *******************************************
	/**
	 * Interfaz de la clase
	 */
	public interface IconDeleteDemandDelegate
	{
		public abstract void DeleteDemandOk();
	}
}
