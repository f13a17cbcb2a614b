/*
 * Fetches a guest identifier from the web service, stores it, and then starts a Favorites call.
 * Start passes this object to a new AsyncWsCall as its delegate. background posts the signature
 * and device token and saves the returned id through UserGuestConstant, and onPostExecuteOk
 * creates Favorites.
 */
package com.pelvoria.lantevex.v3.ws.calls;

import android.content.Context;

import com.pelvoria.lantevex.v3.constants.ConstantsWs;
import com.pelvoria.lantevex.v3.utilities.UserGuestConstant;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.WsHandler;
import com.pelvoria.lantevex.v3.ws.objects.ObjString;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class Guest implements AsyncWsCall.AsyncWsCallDelegate
{
	Context _context;
	String _keyCache;

	public Guest(Context context)
	{
		_context = context;
		_keyCache = "";		
	}

	public void Start()
	{
		AsyncWsCall _call = new AsyncWsCall(this, _context, false);
	}

	private JSONObject getOBJParams()
	{
		JSONObject param = new JSONObject();
		// A JSONException stops the puts, so the request goes out with only the keys added before
		// it.
		try {
			param.put("signature", Utilities.CalculateSignature());
			param.put("deviceToken", UserGuestConstant.getDeviceToken(_context));
		} catch (JSONException e) {}

		return param;
	}

	public void preExecute() {}

	public boolean background()
	{
		boolean result = false;

		try
		{
			// The reply carries its payload as a JSON string under "d", and Gson decodes that
			// string into an ObjString.
			JSONObject _response = new JSONObject(WsHandler.Instance().SendJSONRequest(ConstantsWs.getURL() + "/GetGuestIdV2", getOBJParams(), _context, _keyCache));

			Gson gson = new Gson();
			ObjString obj = gson.fromJson(_response.getString("d"), ObjString.class);

			UserGuestConstant.setGuestId(_context, obj.getValue());
			// result becomes true only after the id is stored. Any exception, such as a missing
			// "d" or a null ObjString, leaves it false.
			result = true;
		}
		catch (Exception e) {}

		return result;
	}

	public void onPostExecuteOk()
	{
		Favorites call = new Favorites(_context, false);
	}

	public void onPostExecuteError() {}
	public void internetConnectionError() {}

}
