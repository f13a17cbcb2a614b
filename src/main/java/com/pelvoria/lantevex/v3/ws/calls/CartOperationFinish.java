/*
 * Reports the end of a cart operation to the CartOperationFinish endpoint and passes the outcome
 * to an optional CartOperationFinishCallDelegate. Start hands this object to AsyncWsCall without
 * the offline dialog. background sends the operation id, status id, description, market order id
 * and a signature. The boolean in the response decides success.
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

public class CartOperationFinish implements AsyncWsCall.AsyncWsCallDelegate{
	
	public CartOperationFinishCallDelegate delegate;
	
	Context _context;
	long _operationId;
	int _operationStatusId;
	String _statusDescription;
	String _marketOrderId;
	String _keyCache;
	
	public CartOperationFinish(Context context, long operationId, int operationStatusId, String statusDescription, String marketOrderId){
		_context = context;
		_keyCache = "";	
		_operationId = operationId;
		_operationStatusId = operationStatusId;
		_statusDescription = statusDescription;
		_marketOrderId = marketOrderId;
	}
	
	public void Start(){
		new AsyncWsCall(this, _context, false);
	}
	
	private JSONObject getOBJParams(){
		JSONObject param = new JSONObject();

		try {
			param.put("operationId", _operationId);
			param.put("operationStatusId", _operationStatusId);
			param.put("statusDescription", _statusDescription);
			param.put("marketOrderId", _marketOrderId);
			param.put("signature", Utilities.CalculateSignature());
		} catch (JSONException e) {
		}

		return param;
	}
	
	private boolean ValidateDelegate(){
		if( delegate == null){
			return false;
		}else{
			return true;
		}
	}
	
	/****************** delegate methods **********************/
	
	@Override
	public void preExecute() {
		if(ValidateDelegate()){
			delegate.BeforeCartOperationFinish();
		}
	}

	@Override
	public boolean background() {
		if(ValidateDelegate()){
			// This callback runs on the background thread, before the request is sent, so the
			// delegate must not touch views in it.
			delegate.CartOperationFinish();
		}
		
		try {
			JSONObject _response = new JSONObject(WsHandler.Instance().SendJSONRequest(ConstantsWs.getURL() + "/CartOperationFinish", getOBJParams(), _context, _keyCache));

			Gson gson = new Gson();
			// The "d" field holds a JSON string that Gson decodes into ObjBoolWS. A network error,
			// a missing field or bad JSON all land in the catch and give false.
			ObjBoolWS objBool = gson.fromJson(_response.getString("d"), ObjBoolWS.class);
			return objBool.getValue();		
			
		} catch (Exception e) {
			return false;
		}			
	}	

	@Override
	public void onPostExecuteOk() {
		if(ValidateDelegate()){
			delegate.CartOperationFinishOk();
		}
	}

	@Override
	public void onPostExecuteError() {
		if(ValidateDelegate()){
			delegate.CartOperationFinishError();
		}		
	}

	/**
	 * Offline, the delegate gets no callback at all, and Start passes false, so no dialog appears
	 * either.
	 */
	@Override
	public void internetConnectionError() {
		
	}
	
	/****************** interfaces **********************/
	public interface CartOperationFinishCallDelegate {
		public void BeforeCartOperationFinish();
		public void CartOperationFinish();
		public void CartOperationFinishOk();
		public void CartOperationFinishError();
	} 

}
