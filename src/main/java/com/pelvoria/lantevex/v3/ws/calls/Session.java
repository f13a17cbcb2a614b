/*
 * Gets a new session id from the /GetSessionId endpoint and stores it with
 * UserGuestConstant.setSessionId, where calls such as SendContact read it for their requests.
 * Start hands this object to AsyncWsCall. background posts only a signature and a platformId,
 * parses the "d" string as an ObjString and saves its value. No delegate is told the outcome;
 * background only returns true on success and false on any exception.
 */
package com.pelvoria.lantevex.v3.ws.calls;

import android.content.Context;

import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.WsHandler;
import com.pelvoria.lantevex.v3.ws.objects.ObjString;
import com.google.gson.Gson;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.UserGuestConstant;
import com.zalsafen.lantevex.core.base.utils.ConstantsWs;

import org.json.JSONException;
import org.json.JSONObject;

public class Session implements AsyncWsCall.AsyncWsCallDelegate{

	Context _context;
	String _keyCache;
	
	public Session(Context context){		
		this._context = context;
		this._keyCache = "";
	}
	
	public void Start(){
		new AsyncWsCall(this, this._context, false);
	}
	
	private JSONObject getOBJParams(){
		JSONObject param = new JSONObject();
		
		try{			
			param.put("signature", Utilities.CalculateSignature());
			param.put("platformId", 4);
		}catch(JSONException ex){}
		
		return param;
	}
		
	
	@Override
	public void preExecute() {}

	@Override
	public boolean background() {
		boolean exito = false;
		try{
			JSONObject _response = new JSONObject(WsHandler.Instance().SendJSONRequest(ConstantsWs.getURL()+"/GetSessionId" , getOBJParams(), this._context, this._keyCache));
			Gson gson = new Gson();	
			ObjString obj = gson.fromJson(_response.getString("d"), ObjString.class);
			UserGuestConstant.setSessionId(obj.getValue());
			// Reached only when the request, the parse and the save all ran without throwing.
			exito = true;
		}catch(Exception ex){ exito = false; }
		
		return exito;
	}

	@Override
	public void onPostExecuteOk() {}

	@Override
	public void onPostExecuteError() {}

	@Override
	public void internetConnectionError() {}

}
