/*
 * Updates the current user's phone, name and client type through the /UserUpdate endpoint. On
 * success it stores the returned account data with UserGuestConstant.saveUserFtc. The user id is
 * read from UserGuestConstant when the request is built, not taken from the constructor. Start
 * passes this object to AsyncWsCall. The optional UserUpdateCallDelegate is notified before the
 * call, during it and then with the outcome.
 */
package com.pelvoria.lantevex.v3.ws.calls;

import android.content.Context;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.WsHandler;
import com.google.gson.Gson;
import com.zalsafen.lantevex.core.account.repository.datasource.api.model.ObjValidateUserWS;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.UserGuestConstant;
import com.zalsafen.lantevex.core.base.utils.ConstantsWs;

import org.json.JSONException;
import org.json.JSONObject;

public class UserUpdate implements AsyncWsCall.AsyncWsCallDelegate{

	private Context _context;
	private String _keyCache;
	private String _phone;
	private String _name;
	private int _customerTypeId;
	/**
	 * Set only when the server returns an error. After an exception it is not set, so
	 * UserUpdateError can receive null.
	 */
	private String _msgError;
	public UserUpdateCallDelegate delegate;
	
	public UserUpdate(Context context, String phone, int customerTypeId, String name){ 
		this._context = context;
		this._phone = phone;
		this._customerTypeId = customerTypeId;
		this._name = name;
		this._keyCache = "";
	}
	
	public void Start(){
		new AsyncWsCall(this, this._context, true);
	}
	
	private JSONObject getOBJParams(){
		JSONObject param = new JSONObject();
		
		try{
			// Read when the request body is built, so a user id stored after construction is still
			// used.
			param.put("userId", UserGuestConstant.getUserId());
			param.put("phone", this._phone);
			param.put("clientTypeId", this._customerTypeId);
			param.put("userName", this._name);
			param.put("signature", Utilities.CalculateSignature());
		}catch(JSONException ex){}
			
		return param;
	}
	
	private boolean ValidateDelegate(){
		if(this.delegate != null) return true;
		else					  return false;
	}
	
	@Override
	public void preExecute() {
		if(ValidateDelegate()){
			delegate.UserUpdateBefore();
		}
	}

	@Override
	public boolean background() {
		boolean result = false;
		
		if(ValidateDelegate()){
			// Fires before the request is sent, so it runs even when the update later fails.
			delegate.AddingUserUpdate();
		}
		
		try{
				JSONObject _response = new JSONObject(WsHandler.Instance().SendJSONRequest(ConstantsWs.getURL()+"/UserUpdate", this.getOBJParams(), this._context, this._keyCache));
				Gson gson = new Gson();
				ObjValidateUserWS addUser = gson.fromJson(_response.getString("d"), ObjValidateUserWS.class);
				// On success the saved data comes from the response fields, not from the
				// constructor values.
				if(addUser.getError() == null){
					UserGuestConstant.saveUserFtc(this._context, addUser.getUserId(), addUser.getUserName(), addUser.getName(), addUser.getPhone(), addUser.getClientTypeId());
					result = true;
				}else{
					result = false;
					this._msgError = this._context.getString(R.string.PtaInsertUserError);
				}
		}catch(Exception ex){ result = false;}
		
		return result;
	}

	@Override
	public void onPostExecuteOk() {
		if(ValidateDelegate()){
			delegate.UserUpdateOk();
		}
	}

	@Override
	public void onPostExecuteError() {
		if(ValidateDelegate()){
			delegate.UserUpdateError(this._msgError);
		}
	}
	
	@Override
	public void internetConnectionError() {}

	
	public interface UserUpdateCallDelegate{
		void UserUpdateBefore();
		void AddingUserUpdate();
		void UserUpdateOk();
		void UserUpdateError(String MsgError);
	}
}
