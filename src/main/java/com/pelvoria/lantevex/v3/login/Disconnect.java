/*
 * Asks the user to confirm logging off and, on confirmation, runs a LogOff call with this object
 * as its callback. LogOffBefore shows a progress spinner. LogOffOk clears notifications and stored
 * favourite ids, notifies the delegate and shows a success message. LogOffError only hides the
 * spinner and shows a failure message. The delegate must be set before the call succeeds.
 */
package com.pelvoria.lantevex.v3.login;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.Dialog;
import com.pelvoria.lantevex.v3.commoncomponents.Spinner;
import com.pelvoria.lantevex.v3.utilities.UserGuestConstant;
import com.pelvoria.lantevex.v3.ws.calls.LogOff;

public class Disconnect implements LogOff.LogOffCallDelegate
{
	private Context _context;
	private Spinner _spinner;
	private String _userName = "";

	public Disconnect(Context context)
	{
		_context = context;
		// A placeholder spinner so the field is never null; LogOffBefore replaces it with one
		// showing the disconnecting text.
		_spinner = new Spinner(context, "");
		// The name is read once here, so the messages can still show it after logging off.
		_userName = UserGuestConstant.getName();
	}

	public void DisconnectLantevex()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(_context);
		builder.setTitle(_context.getString(R.string.DisconnectConfirmTitle));
		// The user name is formatted into the localized message, which is then parsed as HTML.
		builder.setMessage(Html.fromHtml(String.format(_context.getString(R.string.DisconnectConfirmMessage), _userName)))
				.setCancelable(false)
				.setPositiveButton(_context.getString(R.string.DisconnectConfirmBtnOK), new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int id)
					{
						LogOff log = new LogOff(_context);
						log.delegate = Disconnect.this;
						log.Start();
					}
				})
				.setNegativeButton(_context.getString(R.string.DisconnectConfirmBtnKO), new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int id)
					{
						dialog.cancel();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	public interface DisconnectDelegate
	{
		void Disconnect();
	}

	public DisconnectDelegate delegate;

	@Override
	public void LogOffBefore()
	{
		_spinner = new Spinner(_context, _context.getString(R.string.MenuDisconnectingFtc));
		_spinner.ActivarSpinner();
	}

	@Override
	public void LogingOff()
	{

	}

	@Override
	public void LogOffOk()
	{
		UserGuestConstant.RemoveAllMenuNotifications(_context);
		UserGuestConstant.setFavIds("");
		delegate.Disconnect();
		_spinner.DesactivarSpinner();
		Dialog dialog = new Dialog(_context);
		dialog.setTitle(_context.getString(R.string.DisconnectConfirmTitle));
		dialog.setMessage(String.format(_context.getString(R.string.DisconnectOK), _userName));
		dialog.show();
	}

	@Override
	public void LogOffError()
	{
		_spinner.DesactivarSpinner();
		Dialog dialog = new Dialog(_context);
		dialog.setTitle(_context.getString(R.string.DisconnectConfirmTitle));
		dialog.setMessage(String.format(_context.getString(R.string.DisconnectKO), _userName));
		dialog.show();
	}
}
