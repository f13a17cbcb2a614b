/*
 * Runs the log-off request through AsyncWsCall and reports each stage to an optional
 * LogOffCallDelegate. On success it rewrites the saved user with empty fields except the guest id.
 */
package com.pelvoria.lantevex.v3.ws.calls;

import android.content.Context;

import com.pelvoria.lantevex.v3.constants.ConstantsWs;
import com.pelvoria.lantevex.v3.utilities.UserGuestConstant;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.WsHandler;
import com.zalsafen.lantevex.core.base.repository.api.model.ObjBoolWS;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs the user off (LogOff, the request of the account API's logOff); once the service confirms,
 * the stored user is cleared and the guest id kept.
 */
public class LogOff implements AsyncWsCall.AsyncWsCallDelegate
{
	Context _context;

	public LogOff(Context context)
	{
		_context = context;
	}

	public LogOffCallDelegate delegate;

	public void Start()
	{
		// Constructing the AsyncWsCall is all Start does; the object is not kept, so this class
		// cannot cancel it.
		new AsyncWsCall(this, _context, true);
	}

	private JSONObject getOBJParams()
	{
		JSONObject param = new JSONObject();
		try {
			param.put("encryptedUserId", Utilities.CalculateEncryption(UserGuestConstant.getUserId()));
			param.put("deviceToken", UserGuestConstant.getDeviceToken(_context));
			// platformId goes as the text "4", where the upload calls send the number 4.
			param.put("platformId", "4");
			param.put("signature", Utilities.CalculateSignature());
		} catch (JSONException e) {}

		// A JSONException leaves the object with only the keys put before it.
		return param;
	}

	public void preExecute()
	{
		if (delegate != null) { delegate.LogOffBefore(); }
	}

	public boolean background()
	{
		if (delegate != null) { delegate.LogingOff(); }

		try
		{
			// The empty cache key makes WsHandler always post. The answer's "d" holds a JSON text
			// that Gson turns into ObjBoolWS.
			JSONObject _response = new JSONObject(WsHandler.Instance().SendJSONRequest(ConstantsWs.getURL() + "/LogOff", getOBJParams(), _context, ""));
			ObjBoolWS obj = new Gson().fromJson(_response.getString("d"), ObjBoolWS.class);
			if (obj.getValue())
			{
				// Only a true value clears the stored user. The guest id is read first and written
				// back, so the device keeps it.
				UserGuestConstant.SaveUserFtc(_context, "", "", "", UserGuestConstant.getGuestId(), "", "");
				return true;
			}
		}
		catch (Exception e) {}

		// Any failure (network, bad status, missing "d", bad JSON) ends here as false, and so does
		// a false value.
		return false;
	}

	public void onPostExecuteOk()
	{
		if (delegate != null) { delegate.LogOffOk(); }
	}

	public void onPostExecuteError()
	{
		if (delegate != null) { delegate.LogOffError(); }
	}

	public void internetConnectionError() {}

	public interface LogOffCallDelegate
	{
		void LogOffBefore();
		void LogingOff();
		void LogOffOk();
		void LogOffError();
	}
}
