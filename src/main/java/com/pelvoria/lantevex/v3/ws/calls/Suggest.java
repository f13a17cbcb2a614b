/*
 * Fetches up to ten search suggestions from the /GetSuggest endpoint and hands the parsed Suggest
 * object to a SuggestDelegate. Start stores the search criteria and derives a cache file name from
 * them with CalculateKey, then creates the AsyncWsCall. background keeps the parsed result in
 * _suggest for onPostExecuteOk. onPostExecuteError deletes the cache file named by _keyCache.
 * Delegate calls fire only while delegate is set and the context, used as an Activity, is neither
 * finishing nor destroyed.
 */
package com.pelvoria.lantevex.v3.ws.calls;

import android.app.Activity;
import android.content.Context;

import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.WsHandler;
import com.google.gson.Gson;
import com.zalsafen.lantevex.core.base.repository.datasource.cache.CacheHandler;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.UserGuestConstant;
import com.zalsafen.lantevex.core.base.utils.ConstantsWs;
import com.zalsafen.lantevex.core.base.utils.crypt.Encryption;

import org.json.JSONException;
import org.json.JSONObject;

public class Suggest implements AsyncWsCall.AsyncWsCallDelegate {

	int _categoryId;
	int _offerTypeId;
	int _purcahsetypeId;
	String _subcategories;
	String _text;
	Context _context;
	String _keyCache;
	com.pelvoria.lantevex.v3.ws.objects.Suggest _suggest;
	
	public SuggestDelegate delegate;	
	
	public Suggest(Context _context){
		this._context = _context;
	}
	
	public void Start(int CategoryId ,String SubCategories, int OfferTypeId, int PurchaseTypeId, String Text){
		this._categoryId = CategoryId;
		this._offerTypeId = OfferTypeId;
		this._purcahsetypeId = PurchaseTypeId;
		this._subcategories = SubCategories;
		this._text = Text;
		// Must run after the five fields above are set, because CalculateKey reads them.
		this._keyCache = CalculateKey();
		
		new AsyncWsCall(this, this._context, true);
	}
	
	private JSONObject getOBJParams(){
		JSONObject param = new JSONObject();
		
		try{
			param.put("categoryTypeId", _categoryId);
			param.put("subcategoryTypes", _subcategories);
			param.put("offerTypeId", _offerTypeId);
			param.put("purchaseTypeId", _purcahsetypeId);
			param.put("text", _text);
			param.put("maxItems", 10);
			param.put("languageId", UserGuestConstant.getLanguage(_context));
			param.put("signature", Utilities.CalculateSignature());
		}catch(JSONException ex){}
		
		return param;
	}
	
	/**
	 * Joins the criteria and "102" as text. That text is encrypted as Base64 with the ConstantsWs
	 * password, hashed with md5 and wrapped as Suggest_<hash>.ser. For example, category 1,
	 * subcategories "2,3", offer type 4, purchase type 5 and text "ab" give the raw key
	 * "12,345ab102".
	 */
	private String CalculateKey(){
		int CategoryId = this._categoryId;
		String SubCategoryId = this._subcategories;
		int OfferTypeId = this._offerTypeId;
		int PurchaseTypeId = this._purcahsetypeId;
		String SearchText = this._text;
				
		Encryption enc = new Encryption(ConstantsWs.getPwdWS());
		
		String RawKey = CategoryId + SubCategoryId + OfferTypeId + PurchaseTypeId + SearchText + "102";
		String Key = enc.encryptAsBase64(RawKey);
		Key = enc.md5(Key);
		Key = "Suggest_"+ Key +".ser";		
		return Key;
	}

	private boolean ValidateDelegate(){
		// The context is cast to Activity here. Callbacks are skipped once the activity is
		// finishing or, as Utilities.ActivityIsNotDestroyed reports, destroyed.
		if(delegate != null && !((Activity)_context).isFinishing() && Utilities.ActivityIsNotDestroyed(_context)) return true;
		else return false;
	}
	
	@Override
	public void preExecute() {
		if(ValidateDelegate()){
			delegate.BeforeSuggest();
		}
	}

	@Override
	public boolean background() {
		if(ValidateDelegate()){
			// Fires before the request is sent, so it runs even when the request later fails.
			delegate.GetSuggest();
		}
		
		boolean Exito = false;
		try {
			JSONObject _response = new JSONObject(WsHandler.Instance().SendJSONRequest(ConstantsWs.getURL()+"/GetSuggest" , getOBJParams(), _context, _keyCache));
			Gson gson = new Gson();		
			com.pelvoria.lantevex.v3.ws.objects.Suggest obj = gson.fromJson(_response.getString("d"), com.pelvoria.lantevex.v3.ws.objects.Suggest.class);
			// Read later by onPostExecuteOk; it is set only when parsing succeeds.
			_suggest = obj;
			Exito = true;
		} catch (Exception ex) {Exito = false;}
		
		return Exito;
	}

	@Override
	public void onPostExecuteOk() {
		if(ValidateDelegate()){
			delegate.SuggestOk(_suggest);
		}
	}

	@Override
	public void onPostExecuteError() {
		// Deletes the cache file named by _keyCache before the delegate check, so it runs even
		// when no delegate is notified.
		CacheHandler.getInstance().deleteCacheFile(_context, _keyCache);
		if(ValidateDelegate()){
			delegate.SuggestError();
		}
	}

	@Override
	public void internetConnectionError() {
	}

	public interface SuggestDelegate{
		public void BeforeSuggest();
		public void GetSuggest();
		public void SuggestOk(com.pelvoria.lantevex.v3.ws.objects.Suggest suggest);
		public void SuggestError();
	}
	
}
