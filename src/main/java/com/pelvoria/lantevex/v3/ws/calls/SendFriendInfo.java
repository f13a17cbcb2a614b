/*
 * Loads the EnviarAmigo.htm asset through the context given to getInfoFriend and returns its text,
 * or an empty string when any exception occurs.
 */
package com.pelvoria.lantevex.v3.ws.calls;

import android.content.Context;

import com.pelvoria.lantevex.v3.utilities.Utilities;

import java.io.InputStream;

public class SendFriendInfo {
	public SendFriendInfo(Context _context){}
	public String getInfoFriend(Context context){
		String result = "";
		
		try{
			String fileSendFriend = "EnviarAmigo.htm";
			InputStream imput = context.getResources().getAssets().open(fileSendFriend);
			result = Utilities.ConvertStreamToString(imput);
		}
		catch(Exception _ex){}
		return result;		
	}
}
