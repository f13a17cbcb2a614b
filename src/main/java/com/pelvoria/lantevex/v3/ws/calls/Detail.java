/*
 * Loads the full detail of one property from GetPropertyV3 and publishes it through
 * AdvertisementShared. It also copies the property's ad parameters into ConstantsPublicity. The
 * constructor computes a per-request cache key from the property id, coordinates, offer type,
 * periodicity and language, and WsHandler receives that key with the request. On success a
 * TrackPropertyVisit call is started before the delegate is told. On a server or parse failure the
 * cache file under that key is deleted.
 */
package com.pelvoria.lantevex.v3.ws.calls;

import android.app.Activity;
import android.content.Context;

import com.pelvoria.lantevex.v3.constants.ConstantsPublicity;
import com.pelvoria.lantevex.v3.constants.ConstantsWs;
import com.pelvoria.lantevex.v3.objects.AdvertisementShared;
import com.pelvoria.lantevex.v3.utilities.UserGuestConstant;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.WsHandler;
import com.pelvoria.lantevex.v3.ws.objects.Advertisement;
import com.pelvoria.lantevex.ws.CacheHandler;
import com.pelvoria.lantevex.ws.Encryption;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class Detail implements AsyncWsCall.AsyncWsCallDelegate{

	public interface DetailCallDelegate{
		void BeforeSearchDetail();
		void SearchingDetail();
		void SearchOkDetail();
		void SearchErrorDetail(Boolean internetError);

	}
	
	public DetailCallDelegate delegate;
	
	String _keyCache;
    Context _context;
    String 	_idAdv;
    String 	_x;
	String 	_y;
	String 	_offerTypeId;
	String 	_periodicityId;

    public Detail(Context context, String idAdv, String x, String y, String OfferTypeId, String periodicityId) {
        this._context 		= context;
        this._idAdv   		= idAdv;
        this._x				= x;
        this._y				= y;
        this._offerTypeId	= OfferTypeId;
        this._periodicityId	= periodicityId;
        //Cache key: MD5 of the encrypted idAdv, x, y, offerTypeId, periodicityId and language
        _keyCache = CalculateKey();	
    }
    
    /**
     * Runs the call through AsyncWsCall, as Start does in the other calls.
     */
    public void Start2() {
        new AsyncWsCall(this, _context, false);
    }

    private JSONObject getOBJParams()
    {
	    JSONObject param = new JSONObject();
	    try {
	            param.put("propertyId", _idAdv);
	            // x and y must be numeric strings. NumberFormatException is not a JSONException,
	            // so it escapes getOBJParams and is caught in background, making the call fail.
	            param.put("X", Double.parseDouble(_x));
	            param.put("Y", Double.parseDouble(_y));
	            param.put("languageId", UserGuestConstant.getLanguage(_context));
                // Sent as the raw string, while PeriodicityId below is parsed to an int.
                param.put("propertyTransactionTypeId", _offerTypeId);
                param.put("PeriodicityId", Integer.parseInt(_periodicityId));
	            param.put("signature", Utilities.CalculateSignature());
	    } catch (JSONException e) {
	    }
	    return param;
    }
    
    private String CalculateKey() {

        // The values are joined with no separator, with a literal "2" after y. For example, idAdv
        // "100", x "2.5", y "41", offer "1", periodicity "0" and language 1 give "1002.5412101".
        String sig = _idAdv + _x + _y + "2" + _offerTypeId + _periodicityId
                + UserGuestConstant.getLanguage(_context);
        // The base64 cipher text made with the ConstantsWs password is hashed with MD5, so the
        // name always has the form "Detail_" plus the hash plus ".ser".
        Encryption enc = new Encryption(ConstantsWs.getPWD_WS());
        sig = enc.encryptAsBase64(sig);
        sig = enc.md5(sig);
        return "Detail" + "_" + sig + ".ser";
    }


    private boolean ValidateDelegate()
	{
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
    
    public void preExecute() 
    {
    	if(ValidateDelegate())
    		delegate.BeforeSearchDetail();
    }

    public boolean background() 
    {
    	// Only a null check here, so a finishing Activity delegate still receives SearchingDetail.
    	if(delegate !=null)
    		delegate.SearchingDetail();
        boolean result = false;
        try 
        {
            JSONObject _response = new JSONObject(WsHandler.Instance().SendJSONRequest(ConstantsWs.getURL()+"/GetPropertyV3", getOBJParams(), _context,_keyCache));
    	    Gson gson = new Gson();
    	    Advertisement adv = gson.fromJson(_response.getString("d"), Advertisement.class);

            AdvertisementShared.getInstance().setAdvertisement(adv);
            // A static field, so it holds the parameters of whichever detail loaded last.
            ConstantsPublicity.ParametersRealMediaDetail = adv.getParametersRealMedia();

            result = true; 
        } catch (Exception ex) {
        	  	
        }

        return result;
    }

    public void onPostExecuteOk() 
    {
        // Started before the delegate check, so the visit is tracked even when the delegate is not
        // notified.
        new TrackPropertyVisit(_context).Start();
        if(ValidateDelegate())
            delegate.SearchOkDetail();
    }

    public void onPostExecuteError()
    {
        CacheHandler.getInstance().DeleteCacheFile(_context, _keyCache); //Delete the error file.
        if(ValidateDelegate())
            delegate.SearchErrorDetail(false);
    }

    public void internetConnectionError()
    {
        // Unlike onPostExecuteError, this path leaves the cache file in place.
        if(ValidateDelegate())
            delegate.SearchErrorDetail(true);
    }

}
