/*
 * Opens the system share chooser with an HTML email whose subject and body come from string
 * resources and whose recipient is the address given through setMail. The address is read only
 * when the button is clicked, so setMail must run before the click.
 */
package com.pelvoria.lantevex.v3.buttons;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;

import com.pelvoria.lantevex.R;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;

public class BtnOpenSystemMail extends BtnTextImage{

	private String adress;
	
	public BtnOpenSystemMail(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BtnOpenSystemMail(Context context) {
		super(context);
	}

	/** {@inheritDoc} */
	@Override
	public void executeAction(View v) {
        Track.sendTrackerClick(getContext(), "25-Account_MessagesEmail");
		final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		emailIntent.setType("text/html");
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {""});
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getContext().getString(R.string.ListContactManagementMailAsunto));
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(getContext().getString(R.string.ListContactManagementMailMessage)));
		// This replaces the EXTRA_EMAIL array put a few lines above, so the intent carries only
		// this address as the recipient.
		emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{adress});
		
		// Wrapping the intent in a chooser makes the user pick a mail app on each click instead of
		// going straight to a default one.
		getContext().startActivity(Intent.createChooser(emailIntent, "Envío mail..."));
	}

	/** {@inheritDoc} */
	@Override
	public void destroy()
	{
		super.destroy();
	}
	
	public void setMail(String adress)
	{
		this.adress = adress;
	}

}
