/*
 * Tells the "/PropertyInsertFinish" endpoint that the insert of one property id is complete,
 * sending the language, session id, a fixed platformId and the signature. background returns the
 * boolean value from the reply's "d" payload, or false on any exception. There is no delegate and
 * the pre and post callbacks are empty, so the outcome is not passed on to any caller.
 */
package com.pelvoria.lantevex.v3.ws.calls;

import android.content.Context;

import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.WsHandler;
import com.google.gson.Gson;
import com.zalsafen.lantevex.core.base.repository.api.model.ObjBoolWS;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.UserGuestConstant;
import com.zalsafen.lantevex.core.base.utils.ConstantsWs;

import org.json.JSONException;
import org.json.JSONObject;

public class PropertyInsertFinish implements AsyncWsCall.AsyncWsCallDelegate {
    private String _keyCache;
	private Context _context;
	private long _propertyId;
	
	
	public PropertyInsertFinish(Context context, long propertyId) {
		_context = context;
		_propertyId = propertyId;
        _keyCache = "";
	}

	public void Start() {
		// Unlike the other calls here, the third AsyncWsCall argument is false.
		new AsyncWsCall(this, _context, false);
	}

	private JSONObject getOBJParams() {

		JSONObject param = new JSONObject();

		try {
			param.put("languageId", UserGuestConstant.getLanguage(_context));
			param.put("sessionId", UserGuestConstant.getSessionId());
			param.put("platformId", 4);
			param.put("propertyId", _propertyId);
			param.put("signature",Utilities.CalculateSignature());			
			
		} catch (JSONException e) {
		}
		
		
		return param;
	}

	@Override
	public void preExecute() {
	}

	@Override
	public boolean background() {
		boolean ok = false;
		try {
			JSONObject _response = new JSONObject(WsHandler.Instance().SendJSONRequest(ConstantsWs.getURL() + "/PropertyInsertFinish", getOBJParams(), _context, _keyCache));
			ObjBoolWS objResponse = new Gson().fromJson(_response.getString("d"), ObjBoolWS.class);
			// The server's value becomes the result, so a parsed false reply and an exception both
			// end as false.
			ok = objResponse.getValue();
		
		
		} catch (Exception e) {
		}
		return ok;
	}

	@Override
	public void onPostExecuteOk() {

	}

	@Override
	public void onPostExecuteError() {
	}

	@Override
	public void internetConnectionError() {
	}

}
