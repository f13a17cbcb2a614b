/*
 * Fetches an ad count from the InfoAds web service and hands the parsed object to a
 * CountAdsDelegate. Start builds an AsyncWsCall with this object as its AsyncWsCallDelegate. The
 * hooks preExecute, background, onPostExecuteOk and onPostExecuteError each forward to the
 * matching delegate method, but only when ValidateDelegate passes. background writes _obj and
 * onPostExecuteOk reads it, so _obj holds a result only after background has returned true.
 */
package com.pelvoria.lantevex.v3.ws.calls;

import android.app.Activity;
import android.content.Context;

import com.pelvoria.lantevex.v3.constants.ConstantsWs;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.WsHandler;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class CountAds implements AsyncWsCall.AsyncWsCallDelegate{

	public interface CountAdsDelegate{
		void BeforeCountAdsDelegate();
		void GetCountAdsDelegate();
		void CountAdsDelegateOk(com.pelvoria.lantevex.v3.ws.objects.CountAds countAds);
		void CountAdsDelegateError();
	}
    
    public CountAdsDelegate delegate;
    /**
     * Set by background from the "d" field of the response; it stays null if the request or the
     * parsing fails.
     */
    com.pelvoria.lantevex.v3.ws.objects.CountAds _obj;
    
    String _keyCache;
    Context _context;
    
    public CountAds(Context context) {
    	this._context = context;
    	_keyCache = "";	
	}
    
    public void Start(){	
    	new AsyncWsCall(this, _context, false);
    }
 
    private JSONObject getOBJParams()
    {
	    JSONObject param = new JSONObject();
	    try {
			param.put("signature", Utilities.CalculateSignature());
		} catch (JSONException e) {
			//This can't be happen!
		}
	    return param;
    }

	/**
	 * A finishing Activity or a destroyed context counts as invalid, so callbacks are withheld
	 * from a screen that is going away; any other non-null delegate is accepted.
	 */
	private boolean ValidateDelegate() {
		if(delegate instanceof Activity){
			Boolean isFinishing = ((Activity) delegate).isFinishing();
			if((delegate == null)||(isFinishing)||(!Utilities.ActivityIsNotDestroyed(_context)))
				return false;
			else
				return true;			
		}else{
			if(delegate == null)
				return false;
			else
				return true;				
		}
	}

	public void preExecute() {
		if(ValidateDelegate())
			delegate.BeforeCountAdsDelegate();
	}

	public boolean background() {
		
		if(ValidateDelegate())
			delegate.GetCountAdsDelegate();
		
	
		boolean result = false;
		try
		{
			// The reply is parsed as JSON and its "d" field holds a second JSON string, which Gson
			// decodes. A network, parse or missing-field exception lands in the empty catch and
			// leaves result false.
			JSONObject _response = new JSONObject(WsHandler.Instance().SendJSONRequest(ConstantsWs.getURL()+"/InfoAds", getOBJParams(), _context,_keyCache));
	    	Gson gson = new Gson();
	    	_obj = gson.fromJson(_response.getString("d"), com.pelvoria.lantevex.v3.ws.objects.CountAds.class);

	    	result = true;
		}
		catch(Exception ex)
		{
			
		}

		return result;
	}

	public void onPostExecuteOk() {
		if(ValidateDelegate())
			delegate.CountAdsDelegateOk(_obj);
		
	}

	public void onPostExecuteError() {
		if(ValidateDelegate())
			delegate.CountAdsDelegateError();
		
	}

	/**
	 * A connectivity failure does not reach the delegate here.
	 */
	public void internetConnectionError() {	
	
	}
    
}
