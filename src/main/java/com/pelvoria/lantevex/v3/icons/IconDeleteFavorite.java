/*
 * Icon that removes a property from the user's favorites as soon as it is pressed, with no
 * confirmation step. setProperty must be called first, because UserGuestConstant builds the
 * favorite id from the property's id, offer type and periodicity before a DeleteFavorite call is
 * sent. The call's callbacks open a Spinner, deactivate it and show a success or failure Dialog.
 * On success the delegate is told before any liveness check runs. The context must be an Activity
 * for those checks.
 */
package com.pelvoria.lantevex.v3.icons;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.Dialog;
import com.pelvoria.lantevex.v3.commoncomponents.Spinner;
import com.pelvoria.lantevex.v3.track.Track;
import com.pelvoria.lantevex.v3.utilities.UserGuestConstant;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.calls.DeleteFavorite;
import com.pelvoria.lantevex.v3.ws.objects.Property;

public class IconDeleteFavorite extends IconBase implements DeleteFavorite.DeleteFavoriteCallDelegate
{	
	//Delegado
	public IconDeleteFavoriteDelegate delegate;
	
	//Objetos
	private DeleteFavorite _deleteFavoriteCall;
	/**
	 * Property whose favorite entry is deleted; it is read on each press and cleared in destroy.
	 */
	private Property _property;
	private Spinner _spinner;
		
	//*************** Constructores *****************
	public IconDeleteFavorite(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
	
	public IconDeleteFavorite(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}

	public IconDeleteFavorite(Context context) 
	{
		super(context);
	}

	@Override
	public void destroy()
	{
		if (_deleteFavoriteCall!=null)
		{
			_deleteFavoriteCall.delegate = null;
		}
		_deleteFavoriteCall = null;
		_property = null;
		_spinner = null;
		
		super.destroy();
	}
		
	public void setProperty(Property property) 
	{
		_property = property;
	}
	
	@Override
	public void unselect() 
	{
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
		// The text size is read from an integer resource and applied in scaled pixels, so it
		// follows the user's font scale.
		this.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.getContext().getResources().getInteger(R.integer.IconSizeFavorite));
	}

	@Override
	public void executeAction() 
	{	
		super.executeAction();
		
		// The removal is tracked before the call starts, so a press whose call fails is still
		// counted.
		Track.SendTrackerClick(this.getContext(), "23-RemoveFavorite");
		
		//Generamos el id del favorito
		_deleteFavoriteCall = new DeleteFavorite(getContext(), UserGuestConstant.GetFavoriteIdFromAdv(_property.getId(), _property.getOfferTypeId(), _property.getPeriodicityId()));
		// The delegate is assigned before Start so the callbacks reach this icon.
		_deleteFavoriteCall.delegate = IconDeleteFavorite.this;
		_deleteFavoriteCall.Start();
	}
	
	//************** Implementaciones ********************************************
	//Implementaciones DeleteFavorite
	@Override
	public void BeforeDeleteFavorite() 
	{
		_spinner = new Spinner(getContext(), getContext().getString(R.string.FavoriteDelete));
		_spinner.show();
	}

	@Override
	public void DeleteFavorite() 
	{
		
	}

	@Override
	public void DeleteFavoriteOk() 
	{
		//Le informamos al padre para que borre el anuncio de la lista y los favoritos de la caché
		if (delegate!=null)
		{
			// Unlike the dialog below, the delegate is notified even when the Activity is
			// finishing or destroyed.
			delegate.FavoriteDeleteOk();
		}
		
		//Mostramos mensaje
		if (((Activity)getContext()).isFinishing() == false && Utilities.ActivityIsNotDestroyed(getContext()))
		{
			// Both result paths end the spinner through DesactivarSpinner rather than cancel.
			_spinner.DesactivarSpinner();
			
			Dialog dialog = new Dialog(getContext());
			dialog.setTitle(getContext().getString(R.string.FavoriteDeleteTitleOK));
			dialog.setMessage(getContext().getString(R.string.FavoriteDeleteMessageOK));
			dialog.show();
		}
	}

	@Override
	public void DeleteFavoriteError() 
	{
		if (((Activity)getContext()).isFinishing() == false && Utilities.ActivityIsNotDestroyed(getContext()))
		{
			_spinner.DesactivarSpinner();
				
			Dialog dialog = new Dialog(getContext());
			dialog.setTitle(getContext().getString(R.string.FavoriteDeleteTitleKO));
			dialog.setMessage(getContext().getString(R.string.FavoriteDeleteMessageKO));
			dialog.show();
		}
	}

	//***************** Delegado *******************************************
	/**
	 * Interfaz de la clase
	 */
	public interface IconDeleteFavoriteDelegate
	{
		public abstract void FavoriteDeleteOk();
	}
}
