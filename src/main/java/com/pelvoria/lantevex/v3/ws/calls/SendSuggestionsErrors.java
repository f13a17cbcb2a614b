/*
 * Loads the SuggestionsErrors.htm asset through the context given to GetSuggestionsErrors and
 * returns its text, or an empty string when any exception occurs.
 */
package com.pelvoria.lantevex.v3.ws.calls;

import android.content.Context;

import com.pelvoria.lantevex.v3.utilities.Utilities;

import java.io.InputStream;

public class SendSuggestionsErrors{
	public SendSuggestionsErrors(Context _context){}	
	public String GetSuggestionsErrors(Context context){
		String result = "";
		
		try{
			InputStream imput = context.getResources().getAssets().open("SuggestionsErrors.htm");
			result = Utilities.ConvertStreamToString(imput);
		}catch(Exception _ex){}
		return result;		
	}
}
