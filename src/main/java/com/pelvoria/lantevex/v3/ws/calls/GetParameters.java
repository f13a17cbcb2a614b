/*
 * Fetches search parameters from the GetParameters endpoint, sending only a signature and passing
 * the fixed cache key ParametersSearch.ser to WsHandler. Parsing is the success test in
 * background. A request failure, or a "d" value that doesn't fit ParametersSearch, gives false.
 * Every lifecycle callback is empty, so the caller of Start is never notified.
 */
package com.pelvoria.lantevex.v3.ws.calls;

import android.content.Context;

import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.WsHandler;
import com.pelvoria.lantevex.v3.ws.objects.ParametersSearch;
import com.google.gson.Gson;
import com.zalsafen.lantevex.core.base.utils.ConstantsWs;

import org.json.JSONException;
import org.json.JSONObject;

public class GetParameters implements AsyncWsCall.AsyncWsCallDelegate{
	
	Context _context;
	String _keyCache;	
	
	public GetParameters(Context context){
		_context = context;	
		// Unlike the cart and geocode calls, this one gives WsHandler a non-empty cache key.
		_keyCache = "ParametersSearch.ser";
	}
	
	public void Start(){
		new AsyncWsCall(this, _context, false);
	}
	
	private JSONObject getOBJParams(){
		JSONObject param = new JSONObject();

		try {
			param.put("signature", Utilities.CalculateSignature());
		} catch (JSONException e) {
		}

		return param;
	}	
	
	/****************** delegate methods **********************/
	
	@Override
	public void preExecute() {
		
	}

	@Override
	public boolean background() {
		try {
			JSONObject _response = new JSONObject(WsHandler.Instance().SendJSONRequest(ConstantsWs.getURL() + "/GetParameters", this.getOBJParams(), _context, _keyCache));

			Gson gson = new Gson();
			// Any Gson error here makes background return false.
			gson.fromJson(_response.getString("d"), ParametersSearch.class);
			
			return true;
		
		} catch (Exception e) {
			return false;
		}			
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
