/*
 * Reports a device token change to the /UpdateDeviceToken endpoint, sending the old and new tokens
 * stored by UserGuestConstant with a signature and a platform id. Start passes this object to
 * AsyncWsCall. background returns the boolean carried in the "d" response, or false on any
 * exception. onPostExecuteOk clears the stored old token, so a later call sends it empty; the
 * error path leaves the old token in place.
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

public class UpdateDeviceToken implements AsyncWsCall.AsyncWsCallDelegate{

	Context _context;
	String _keyCache;
	
	public UpdateDeviceToken(Context context){		
		this._context = context;
		this._keyCache = "";
	}
	
	public void Start(){
		new AsyncWsCall(this, _context, false);
	}

	private JSONObject getOBJParams(){
		
		JSONObject param = new JSONObject();
		
		try{
			param.put("signature", Utilities.CalculateSignature()); 
			param.put("PlatformId", 4 );
			param.put("oldDeviceToken", UserGuestConstant.getDeviceTokenOld(this._context));
			param.put("newDeviceToken", UserGuestConstant.getDeviceToken(this._context));
		}
		catch(JSONException ex){}
		
		return param;
	}
	
	@Override
	public void preExecute() {}
	
	@Override
	public boolean background() {

		boolean exito = false;
		
		try{
			JSONObject _response = new JSONObject(WsHandler.Instance().SendJSONRequest(ConstantsWs.getURL()+"/UpdateDeviceToken" , this.getOBJParams(), this._context, this._keyCache));
			Gson gson = new Gson();	
			ObjBoolWS obj = gson.fromJson(_response.getString("d"), ObjBoolWS.class);
			// A false value from the server counts as failure, the same as an exception.
			exito =  obj.getValue();
		}catch(Exception ex){exito = false;}
				
		return exito;
	}

	@Override
	public void onPostExecuteOk() {
		UserGuestConstant.setDeviceTokenOld(_context, "");
	}

	@Override
	public void onPostExecuteError() {
				
	}

	@Override
	public void internetConnectionError() {
	}

}
