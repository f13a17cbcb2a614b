/*
 * Asks the "/SendPassword" endpoint to send a password reminder for an email address, and reports
 * the outcome through SendRememberPasswordDelegate. The email does not go out as given:
 * getOBJParams passes it through Utilities.CalculateEncryption and sends the result as
 * "encryptedUserName".
 */
package com.pelvoria.lantevex.v3.ws.calls;

import android.content.Context;

import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.WsHandler;
import com.google.gson.Gson;
import com.zalsafen.lantevex.core.base.repository.api.model.ObjBoolWS;
import com.zalsafen.lantevex.core.base.utils.ConstantsWs;

import org.json.JSONException;
import org.json.JSONObject;

public class RememberPassword implements AsyncWsCall.AsyncWsCallDelegate {
	Context _context;
    String _keyCache;
    String _email;

	public RememberPassword(Context context, String mail) {
		_context = context;
        _keyCache = "";
		_email = mail;
	}

	public void Start() {
		new AsyncWsCall(this, _context, true);
	}

	/**
	 * A JSONException here leaves the remaining keys out, and background still sends the partial
	 * object.
	 */
	private JSONObject getOBJParams() {
		JSONObject param = new JSONObject();
		try {
			param.put("encryptedUserName", Utilities.CalculateEncryption(_email));
			param.put("signature",
					 Utilities.CalculateSignature());
			
		} catch (JSONException e) {
		}
		return param;
	}

	private boolean ValidateDelegate(){
		if(delegate!=null)
			return true;
		return false;
	}
	
	@Override
	public void preExecute() {
		if(ValidateDelegate()){
		delegate.BeforeSendRememberPassword(); 
		}
	}

	@Override
	public boolean background() {
		if(ValidateDelegate()){
			delegate.SendingRememberPassword();
		}
		
		// The server's boolean becomes the result, so a parsed false reply is returned the same
		// way as a failed request.
		boolean ok = false;
		try {
            JSONObject _response = new JSONObject(WsHandler.Instance()
                    .SendJSONRequest(ConstantsWs.getURL() + "/SendPassword", getOBJParams(), _context,
                    _keyCache));

			Gson gson = new Gson();
			ObjBoolWS obj = gson.fromJson(_response.getString("d"),ObjBoolWS.class);
			ok = obj.getValue();
		} catch (Exception e) {
		}
		return ok;
	}

	@Override
	public void onPostExecuteOk() {
		if(ValidateDelegate()){
		    delegate.SendRememberPasswordContactOK();
		}
	}

	@Override
	public void onPostExecuteError() {
		if(ValidateDelegate()){
		    delegate.SendRememberPasswordContactError();
		}
	}
	
	@Override
	public void internetConnectionError() {
	}


	/**
	 * Public and assigned by the caller; with it null the request still runs, but no callback
	 * fires.
	 */
	public SendRememberPasswordDelegate delegate;

	public interface SendRememberPasswordDelegate {
		public void BeforeSendRememberPassword();
		public void SendingRememberPassword();
		public void SendRememberPasswordContactOK();
		public void SendRememberPasswordContactError();
	}
}
