/*
 * Asks the GeoCodeReverse endpoint for the location at a coordinate pair and a location level, and
 * returns an ItemLocation to a GeoCodeInverseDelegate. Start runs it through AsyncWsCall without
 * the offline dialog. Unlike the cart calls, the offline case is still reported, as
 * GeoCodeInverseError(true). Request or parse failures give GeoCodeInverseError(false).
 */
package com.pelvoria.lantevex.v3.ws.calls;

import android.app.Activity;
import android.content.Context;

import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.WsHandler;
import com.pelvoria.lantevex.v3.ws.objects.ItemLocation;
import com.google.gson.Gson;
import com.zalsafen.lantevex.core.base.utils.ConstantsWs;

import org.json.JSONException;
import org.json.JSONObject;

public class GeoCodeInverse implements AsyncWsCall.AsyncWsCallDelegate{
	
	public GeoCodeInverseDelegate delegate;
	
	Context _context;
	String _lng;
	String _lat;
	int _locationLevel;
	String _keyCache;
	ItemLocation _itemLocation;
	
	/**
	 * Takes the longitude first, so callers must pass lng before lat.
	 */
	public GeoCodeInverse(Context context, String lng, String lat, int locationLevel){
		_context = context;
		_lng = lng;
		_lat = lat;
		_locationLevel = locationLevel;
		_keyCache = "";		
	}
	
	public void Start(){
		new AsyncWsCall(this, _context, false);
	}
	
	private JSONObject getOBJParams(){
		JSONObject param = new JSONObject();

		try {
			// The latitude is sent as y and the longitude as x.
			param.put("y", _lat);
			param.put("x", _lng);
			param.put("locationLevel", _locationLevel);
			param.put("signature", Utilities.CalculateSignature());
		} catch (JSONException e) {
		}

		return param;
	}
	
	private boolean ValidateDelegate(){
		
		// An Activity delegate is also checked for finishing or being destroyed, so callbacks
		// don't reach a closed screen. Any other delegate only needs to be non-null.
		if(delegate instanceof Activity){
			if(delegate == null || ((Activity)delegate).isFinishing() || !Utilities.ActivityIsNotDestroyed(_context))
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
	
	/****************** delegate methods **********************/	
	
	@Override
	public void preExecute() {
		if(ValidateDelegate())
			delegate.BeforeGeoCodeInverse();
	}

	@Override
	public boolean background(){
		// This callback runs on the background thread and only checks for null.
		if(delegate != null)
			delegate.GettingGeoCodeInverse();
		
		try {
			JSONObject _response = new JSONObject(WsHandler.Instance().SendJSONRequest(ConstantsWs.getURL() + "/GeoCodeReverse", this.getOBJParams(), this._context, this._keyCache));

			Gson gson = new Gson();
			_itemLocation = gson.fromJson(_response.getString("d"), ItemLocation.class);
			
			// A "d" value of JSON null makes Gson return null, which counts as failure.
			if (_itemLocation != null)
				return true;
			else
				return false;			
		
		} catch (Exception e) {
			return false;
		}			
	}

	@Override
	public void onPostExecuteOk() {
		if(ValidateDelegate())
			delegate.GeoCodeInverseOk(_itemLocation);
	}

	@Override
	public void onPostExecuteError() {
		if(ValidateDelegate())
			delegate.GeoCodeInverseError(false);
	}

	@Override
	public void internetConnectionError() {
		if(ValidateDelegate())
			delegate.GeoCodeInverseError(true);		
	}		
	
	/****************** interfaces **********************/
	public interface GeoCodeInverseDelegate {
		public void BeforeGeoCodeInverse();
		public void GettingGeoCodeInverse();
		public void GeoCodeInverseOk(ItemLocation itemLocation);
		public void GeoCodeInverseError(Boolean internetError);
	} 

}
