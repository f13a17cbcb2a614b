/*
 * Opens a cart operation through the CartOperationStart endpoint and hands the new operation id to
 * an optional CartOperationStartCallDelegate. Start runs it via AsyncWsCall without the offline
 * dialog. background sends the property, product ids, pack code, session id, a signature and fixed
 * portal, platform and market order values. It stores the returned long in operationId, which
 * onPostExecuteOk then passes on.
 */
package com.pelvoria.lantevex.v3.ws.calls;

import android.content.Context;

import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.WsHandler;
import com.google.gson.Gson;
import com.zalsafen.lantevex.core.base.repository.api.model.ObjLongWS;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.UserGuestConstant;
import com.zalsafen.lantevex.core.base.utils.ConstantsWs;

import org.json.JSONException;
import org.json.JSONObject;

public class CartOperationStart implements AsyncWsCall.AsyncWsCallDelegate{
	
	public CartOperationStartCallDelegate delegate;
	
	private Context context;
	private long propertyId;
	private String productsId;
	/**
	 * Written only by background and read by onPostExecuteOk on the UI thread after the task ends.
	 */
	private long operationId;
	private String packCode;	
	private String keyCache;
	
	public CartOperationStart(Context context, long propertyId, String productsId, String packCode){
		this.context = context;
		this.keyCache = "";
		
		this.propertyId = propertyId;
		this.productsId = productsId;
		this.packCode = packCode;		
	}
	
	public void Start(){
		new AsyncWsCall(this, this.context, false);
	}
	
	private JSONObject getOBJParams(){
		JSONObject param = new JSONObject();

		try {
			param.put("propertyId", this.propertyId);
			param.put("productIds", this.productsId);
			param.put("portalId", 49);
			// platformId is sent as a string, while portalId and marketOrderId go as numbers.
			param.put("platformId", String.valueOf(4));
			param.put("marketOrderId", 0);
			param.put("sessionId", UserGuestConstant.getSessionId());
			param.put("packCode", this.packCode);
			param.put("signature", Utilities.CalculateSignature());
		} catch (JSONException e) {
		}

		return param;
	}
	
	private boolean ValidateDelegate(){
		return delegate != null;
	}
	
	/****************** delegate methods **********************/
	
	@Override
	public void preExecute() {
		if(ValidateDelegate())
			delegate.BeforeCartOperationStart();
	}

	@Override
	public boolean background() {
		if(ValidateDelegate()){
			// Runs on the background thread, before the request.
			delegate.CartOperationStart();
		}
		
		try {
			JSONObject _response = new JSONObject(WsHandler.Instance().SendJSONRequest(ConstantsWs.getURL() + "/CartOperationStart", this.getOBJParams(), this.context, this.keyCache));

			Gson gson = new Gson();
			ObjLongWS objLong = gson.fromJson(_response.getString("d"), ObjLongWS.class);
			operationId = objLong.getValue();			
			// Only a positive id counts as success. For example, a returned 0 or -1 leads to
			// onPostExecuteError, although operationId has already been overwritten with it.
			if (objLong.getValue() > 0){
				return true;
			}else{
				return false;
			}

		} catch (Exception e) {
			return false;
		}			
	}	

	@Override
	public void onPostExecuteOk() {
		if(ValidateDelegate()){
			delegate.CartOperationStartOk(operationId);
		}
	}

	@Override
	public void onPostExecuteError() {
		if(ValidateDelegate()){
			delegate.CartOperationStartError();
		}		
	}

	/**
	 * Offline, the delegate gets no callback, and no dialog is shown either.
	 */
	@Override
	public void internetConnectionError() {
		
	}
	
	/****************** interfaces **********************/
	public interface CartOperationStartCallDelegate {
		public void BeforeCartOperationStart();
		public void CartOperationStart();
		public void CartOperationStartOk(long operationId);
		public void CartOperationStartError();
	} 

}
