/*
 * Fetches one property by id from the AccountPropertyGet web service and reports it through
 * AccountPropertyGetDelegate. Start hands this object to AsyncWsCall as its AsyncWsCallDelegate.
 * preExecute, background and the result hooks then forward to the delegate. background stores the
 * parsed ObjProperty in _property, which onPostExecuteOk passes on. Every delegate call except the
 * progress call in background goes through ValidateDelegate.
 */
package com.pelvoria.lantevex.v3.ws.calls;

import android.app.Activity;
import android.content.Context;

import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.WsHandler;
import com.pelvoria.lantevex.v3.ws.objects.ObjProperty;
import com.google.gson.Gson;
import com.zalsafen.lantevex.core.base.repository.datasource.cache.CacheHandler;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.UserGuestConstant;
import com.zalsafen.lantevex.core.base.utils.ConstantsWs;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountPropertyGet implements AsyncWsCall.AsyncWsCallDelegate {

    public interface AccountPropertyGetDelegate {
        public void BeforeAccountPropertyGet();
        public void SearchingAccountPropertyGet();
        public void AccountPropertyGetOk(ObjProperty obj);
        public void AccountPropertyGetError(Boolean internetError);
    }

    Context _context;

    public AccountPropertyGetDelegate delegate;
    ObjProperty _property;
    String _idAdv;
    /**
     * Cache key passed to WsHandler and deleted after an error. It stays empty, as the constructor
     * sets it.
     */
    String _keyCache;



    public AccountPropertyGet(Context context, String idAdv){
        this._context = context;
        this._idAdv = idAdv;
        this._keyCache = "";
    }

    public void Start(){
        new AsyncWsCall(this, this._context, false);
    }

    /**
     * Builds the request body. A JSONException is swallowed, so the object comes back with
     * whatever fields were put before it.
     */
    private JSONObject getOBJParams() {
        JSONObject param = new JSONObject();
        try {
            param.put("propertyId", this._idAdv);
            param.put("languageId", UserGuestConstant.getLanguage(_context));
            param.put("platformId", 4);
            param.put("userId", UserGuestConstant.getUserId());
            param.put("signature", Utilities.CalculateSignature());
        } catch (JSONException e) { }
        return param;
    }

    /**
     * A delegate that is an Activity counts only if it isn't finishing and
     * Utilities.ActivityIsNotDestroyed accepts _context. Any other delegate counts when it is
     * non-null.
     */
    private boolean ValidateDelegate(){
        if(delegate instanceof Activity)
            return (delegate != null && !((Activity) delegate).isFinishing() && Utilities.ActivityIsNotDestroyed(this._context));
        return(delegate != null);

    }

    @Override
    public void preExecute() {
        if(ValidateDelegate())
            this.delegate.BeforeAccountPropertyGet();
    }

    @Override
    public boolean background() {

        if(this.delegate != null)
            this.delegate.SearchingAccountPropertyGet();

        boolean result = false;

        try {
            // The reply is a JSON object whose d field holds a JSON string, which Gson turns into
            // ObjProperty. Any exception in the request or the parsing leaves result false.
            JSONObject _response = new JSONObject(WsHandler.Instance().SendJSONRequest(ConstantsWs.getURL() + "/AccountPropertyGet", getOBJParams(),this._context,this._keyCache));

            Gson _gson = new Gson();
            this._property = _gson.fromJson(_response.getString("d"), ObjProperty.class);

            result = true;

        } catch (Exception e) {}
        return result;
    }

    @Override
    public void onPostExecuteOk() {
        if(ValidateDelegate())
            this.delegate.AccountPropertyGetOk(_property);

    }

    @Override
    public void onPostExecuteError() {
        // Removes the cache entry for _keyCache, then reports a failure that is not a connection
        // problem by passing false.
        CacheHandler.getInstance().deleteCacheFile(_context, this._keyCache);
        if(ValidateDelegate())
            this.delegate.AccountPropertyGetError(false);
    }

    @Override
    public void internetConnectionError() {
        // Passing true marks the failure as a connection problem.
        if(ValidateDelegate())
            this.delegate.AccountPropertyGetError(true);
    }
}
