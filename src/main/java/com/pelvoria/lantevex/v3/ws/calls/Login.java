/*
 * Sends a username and encrypted password to the user-validation service and, when the reply
 * reports no error, saves the returned user data through UserGuestConstant. Start hands this
 * object to a new AsyncWsCall. The optional delegate is told before the call, while background
 * runs, and on success or error, and on error it receives the server's message.
 */
package com.pelvoria.lantevex.v3.ws.calls;

import android.content.Context;

import com.pelvoria.lantevex.v3.constants.ConstantsWs;
import com.pelvoria.lantevex.v3.utilities.UserGuestConstant;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.WsHandler;
import com.zalsafen.lantevex.core.account.repository.datasource.api.model.ObjValidateUserWS;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class Login implements AsyncWsCall.AsyncWsCallDelegate
{
	/**
	 * Holds the server's error text for onPostExecuteError. When background fails by exception it
	 * is not set, so LoginError gets an empty string on a fresh instance.
	 */
	String _error = "";

	Context _context;
	String _user;
	String _password;
	String _keyCache;

	public Login(Context context, String user, String password)
	{
		_context = context;
		_user = user;
		_password = password;

		_keyCache = "";
	}

	public LoginCallDelegate delegate;

	public void Start()
	{
		AsyncWsCall _call = new AsyncWsCall(this, _context, true);
	}

	private JSONObject getOBJParams()
	{
		JSONObject param = new JSONObject();
		try {
			param.put("username", _user);
			// Only the encrypted form of the password is sent. Guest id, device token and language
			// come from the stored guest state.
			param.put("encryptedPassword", Utilities.CalculateEncryption(_password));
			param.put("guestId", UserGuestConstant.getGuestId());
			param.put("deviceToken", UserGuestConstant.getDeviceToken(_context));
			param.put("languageId", UserGuestConstant.getLanguage(_context));
			param.put("signature", Utilities.CalculateSignature());
		} catch (JSONException e) {}

		return param;
	}

	private boolean ValidateDelegate()
	{
		return delegate != null;
	}

	public void preExecute()
	{
		if (ValidateDelegate()) { delegate.LoginBefore(); }
	}

	public boolean background()
	{
		// Loging is called from inside background before the request, so it runs wherever
		// AsyncWsCall runs background.
		if (ValidateDelegate()) { delegate.Loging(); }

		boolean result= false;

		try
		{
			JSONObject _response = new JSONObject(WsHandler.Instance().SendJSONRequest(ConstantsWs.getURL() + "/ValidateUser", getOBJParams(), _context, _keyCache));

			Gson gson = new Gson();
			ObjValidateUserWS validator = gson.fromJson(_response.getString("d"), ObjValidateUserWS.class);

			// A null error marks success, and only then are the user fields saved and true
			// returned. A non-null error is kept in _error and the result stays false.
			if (validator.getError() == null)
			{
				UserGuestConstant.SaveUserFtc(_context, validator.getUserId(), validator.getUserName(), validator.getName(),
													validator.getGuestId(), validator.getPhone(), validator.getClientTypeId());
				result= true;
			}
			else { _error = validator.getError(); }
		}
		catch (Exception e)
		{
			result = false;
		}

		return result;
	}

	public void onPostExecuteOk()
	{
		if (ValidateDelegate()) { delegate.LoginOk(); }
	}

	public void onPostExecuteError()
	{
		if (ValidateDelegate()) { delegate.LoginError(_error);}
	}

	public interface LoginCallDelegate
	{
		void LoginBefore();
		void Loging();
		void LoginOk();
		void LoginError(String message);
	}

	/**
	 * Connection errors reach no delegate method.
	 */
	public void internetConnectionError() {}
}
