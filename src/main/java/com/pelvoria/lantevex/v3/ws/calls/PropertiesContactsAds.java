/*
 * Requests contacted-ad results for one advertiser id, transaction type, purchase type and payment
 * periodicity from the "/ContactedAd" endpoint, and hands the parsed PropertiesContactAds to a
 * delegate. Start passes this object to a new AsyncWsCall. The preExecute, background and
 * onPostExecute callbacks report to the delegate only while ValidateDelegate passes. background
 * builds the request with getOBJParams, reads the reply's "d" field as a JSON string and lets Gson
 * map it, then stores the result in _ads for onPostExecuteOk to deliver.
 */
package com.pelvoria.lantevex.v3.ws.calls;

import android.app.Activity;
import android.content.Context;

import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.WsHandler;
import com.pelvoria.lantevex.v3.ws.objects.PropertiesContactAds;
import com.google.gson.Gson;
import com.zalsafen.lantevex.core.base.repository.datasource.cache.CacheHandler;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.UserGuestConstant;
import com.zalsafen.lantevex.core.base.utils.ConstantsWs;

import org.json.JSONException;
import org.json.JSONObject;

public class PropertiesContactsAds implements AsyncWsCall.AsyncWsCallDelegate {
	public PropertiesContactsAdsDelegate delegate;
    /**
     * Stays null until background parses a reply whose getContactedAd() is non-null;
     * onPostExecuteOk passes whatever it holds.
     */
    PropertiesContactAds _ads=null;
	private Context _context;
    private String _keyCache;
	private int _advertiserid;
    private int _purchaseTypeId;
	private int _transactionId;
	private int _paymentPeriodicityId;		
	
	/**
	 * The advertiserid argument is the value sent as "propertyId"; the other three ids keep their
	 * meaning in getOBJParams.
	 */
	public PropertiesContactsAds(Context context,int advertiserid, int parPurchaseTypeId, int transactionId, int parPaymentPeriodicityId) {
		_context=context;
		_advertiserid = advertiserid;
        _purchaseTypeId = parPurchaseTypeId;
		_transactionId = transactionId;
		_paymentPeriodicityId = parPaymentPeriodicityId;
        _keyCache = "";
	}
	
	public void Start() {
        new AsyncWsCall(this, _context, true);
	}
	
	/**
	 * A JSONException stops the filling and the object built so far is returned; pageSize is fixed
	 * at 15 for every request.
	 */
	public JSONObject getOBJParams() {
		JSONObject param = new JSONObject();
		try {
            param.put("purchaseTypeId", _purchaseTypeId);
			param.put("propertyId", _advertiserid);
			param.put("transactionTypeId", _transactionId);
			param.put("paymentPeriodicityId", _paymentPeriodicityId);
			param.put("pageSize",15);    
			param.put("languageId", UserGuestConstant.getLanguage(_context));
			param.put("signature",Utilities.CalculateSignature()	);
		} catch (JSONException e) {
		}
		return param;
	}

	/**
	 * The cast requires delegate to be an Activity; the null check runs first, so no cast happens
	 * without a delegate, and callbacks are dropped once that Activity is finishing or
	 * Utilities.ActivityIsNotDestroyed(_context) returns false.
	 */
	private boolean ValidateDelegate(){
		if(delegate!=null && !((Activity) delegate).isFinishing()&& Utilities.ActivityIsNotDestroyed(_context))
			return true;
		return false;
	}
	
	@Override
	public void preExecute() {
		if(ValidateDelegate()){
			delegate.BeforePropertiesContactsAds();
		}
	}

	@Override
	public boolean background() {
		boolean ok = false;
		if(ValidateDelegate()){
			delegate.GettingPropertiesContactsAds();
		}
		// Any exception, including a missing "d" field or a null parse result, leaves ok false and
		// _ads untouched.
		try {
			JSONObject jsonObject = getOBJParams();
			JSONObject _response = new JSONObject(WsHandler.Instance().SendJSONRequest(ConstantsWs.getURL() + "/ContactedAd", jsonObject,
                    _context, _keyCache));
			Gson gson = new Gson();
			PropertiesContactAds ads = gson.fromJson(_response.getString("d"),
					PropertiesContactAds.class);
													
			if (ads.getContactedAd() != null) {
				_ads = ads;
				ok = true;
			}
		} catch (Exception e) {
		}

		return ok;
	}

	@Override
	public void onPostExecuteOk() {
		if(ValidateDelegate()){
			delegate.PropertiesContactsAdsOk(_ads);
		}
	}

	@Override
	public void onPostExecuteError() {
        // The cache entry for _keyCache is deleted before the delegate check and whether or not
        // that check passes.
        CacheHandler.getInstance().deleteCacheFile(_context, _keyCache); //Invalidar Caché
		if(ValidateDelegate()){
			delegate.PropertiesContactsAdsError();
		}
	}
	
	@Override
	public void internetConnectionError() {
	}

	public interface PropertiesContactsAdsDelegate {
		public void BeforePropertiesContactsAds();
		public void GettingPropertiesContactsAds();
		public void PropertiesContactsAdsOk(PropertiesContactAds ads);
		public void PropertiesContactsAdsError();
	}
	
}
