/*
 * Loads a user's account details by id from the /UserObtain endpoint and saves them locally with
 * UserGuestConstant.saveUserFtc. Start passes this object to AsyncWsCall. The optional
 * UserObtainDelegate is notified in preExecute and at the start of background, and then through
 * UserObtainOk or UserObtainError. background returns true only when the parsed ObjValidateUserWS
 * has no error and its fields have been saved.
 */
package com.pelvoria.lantevex.v3.ws.calls;

import android.content.Context;

import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.WsHandler;
import com.google.gson.Gson;
import com.zalsafen.lantevex.core.account.repository.datasource.api.model.ObjValidateUserWS;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.UserGuestConstant;
import com.zalsafen.lantevex.core.base.utils.ConstantsWs;

import org.json.JSONException;
import org.json.JSONObject;

public class UserObtain implements AsyncWsCall.AsyncWsCallDelegate {
	Context _context;
	String _keyCache;	
	/**
	 * Fixed at construction and sent as userId.
	 */
	long _user;
	public UserObtainDelegate delegate;
	
	public UserObtain(Context context, long UserYid){
		this._context = context;
		this._keyCache = "";
		this._user = UserYid;
	}
	
	public void Start(){		
		new AsyncWsCall(this, this._context,false);		
	}
	
	private JSONObject getOBJParams(){
		JSONObject param = new JSONObject();
		
		try{		
			param.put("userId", this._user);
			param.put("signature", Utilities.CalculateSignature());			
		}catch(JSONException ex){}
		
		return param;
	}
	
	private boolean ValidateDelegate(){
		if(this.delegate != null){
			return true;
		}else{
			return false;
		}
	}
	
	@Override
	public void preExecute() {
		if(ValidateDelegate()){
			delegate.UserObtainBefore();
		}
	}
	@Override
	public boolean background() {
		
		if(ValidateDelegate()){
			// Fires before the request is sent, even when the request later fails.
			delegate.gettingUserObtain();
		}
		
		boolean result = false;
		
		try{
			JSONObject _response = new JSONObject(WsHandler.Instance().SendJSONRequest(ConstantsWs.getURL()+"/UserObtain", this.getOBJParams(), this._context, this._keyCache));
			Gson gson = new Gson();
			ObjValidateUserWS validator = gson.fromJson(_response.getString("d"), ObjValidateUserWS.class);
			
			// A null error means success. A non-null error, or an exception anywhere above, leaves
			// result false and saves nothing.
			if(validator.getError() == null){
				UserGuestConstant.saveUserFtc(this._context, validator.getUserId(), validator.getUserName(), validator.getName(), validator.getPhone(), validator.getClientTypeId());
				result = true;
			}else result = false;
		}
		catch(Exception ex){ result = false;}		
		return result;
	}

	@Override
	public void onPostExecuteOk() {
		if(ValidateDelegate()){
			delegate.UserObtainOk();
		}
	}
	@Override
	public void onPostExecuteError() {
		if(ValidateDelegate()){
			delegate.UserObtainError();
		}
	}
	
	@Override
	public void internetConnectionError() {}

	/**
	 * Unlike UserUpdate, the error callback here carries no message.
	 */
	public interface UserObtainDelegate{
		void UserObtainBefore();
		void gettingUserObtain();
		void UserObtainOk();
		void UserObtainError();
	} 
}
