/*
 * Gathers a suggestions-and-errors text from SendSuggestionsErrors and logs a click. It then opens
 * a chooser for an HTML email with a fixed recipient and a subject taken from resources.
 */
package com.pelvoria.lantevex.v3.buttons;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.track.Track;
import com.pelvoria.lantevex.v3.ws.calls.SendSuggestionsErrors;

//-------------------------------------
//Clase
//-------------------------------------
	public class BtnHelpUsImprove extends BtnTextImage {

		//*------------------------------------/
		//Constructor -------------------------*/
		public BtnHelpUsImprove(Context context) {	super(context);	}	public BtnHelpUsImprove(Context context, AttributeSet attrs) {super(context, attrs);}
		
		//*------------------------------------/
		//Botones -----------------------------*/
		@Override
		public void executeAction(View v) {
			super.executeAction(v);
			
			SendSuggestionsErrors ssE = new SendSuggestionsErrors(getContext());
			// The returned string is treated as HTML; Html.fromHtml below parses it, so any markup
			// in it becomes styled text in the mail body.
			String elOptions = ssE.GetSuggestionsErrors(getContext());
			
			Track.SendTrackerClick(getContext(), "28-SendSuggestionsErrors");
			
			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			emailIntent.setType("text/html");
			emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {"support@app.example"});
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getContext().getString(R.string.SendSuggestErrorTitle));
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(elOptions));
			// createChooser makes the user pick a sending app on every click instead of using a
			// default. The chooser title is a literal string, not a resource.
			getContext().startActivity(Intent.createChooser(emailIntent, "Envío mail..."));
		}
		
		@Override
		public void destroy() {
			super.destroy();
		}
	}
