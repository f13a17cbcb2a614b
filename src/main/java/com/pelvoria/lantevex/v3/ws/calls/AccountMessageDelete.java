/*
 * Deletes one account message by id through the AccountMessageDelete web service and reports the
 * outcome to an optional delegate. Start hands this object to a new AsyncWsCall, which drives the
 * preExecute, background and result callbacks implemented here. background posts the message id,
 * user id and signature, then reads a boolean from the response's "d" string, and any failure
 * while sending or parsing counts as false. Every callback reads the public delegate field when it
 * runs, so assign it before calling Start.
 */
package com.pelvoria.lantevex.v3.ws.calls;

import android.app.Activity;
import android.content.Context;

import com.pelvoria.lantevex.v3.constants.ConstantsWs;
import com.pelvoria.lantevex.v3.utilities.UserGuestConstant;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.WsHandler;
import com.pelvoria.lantevex.v3.ws.objects.ObjBool;
import com.pelvoria.lantevex.ws.CacheHandler;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountMessageDelete implements AsyncWsCall.AsyncWsCallDelegate {
    Context _context;
    public AccountMessageDeleteDelegate delegate;
    long _messageId;
    /**
     * Cache key passed both to the request and to DeleteCacheFile; nothing in this class changes
     * it after the constructor.
     */
    String _keyCache;

    public AccountMessageDelete(Context c, long messageId) {
        _context = c;
        _messageId = messageId;
        _keyCache = "";
    }

    public void Start() {
        new AsyncWsCall(this, _context, false);
    }

    // region Get object
    private JSONObject getOBJParams() {
        JSONObject param = new JSONObject();
        try {
            param.put("messageId", this._messageId);
            param.put("userId", UserGuestConstant.getUserId());
            param.put("signature", Utilities.CalculateSignature());
        } catch (JSONException e) {
        }
        return param;
    }
    // endregion

    // region Validate Activities
    private boolean ValidateDelegate() {
        boolean _ret = false;
        if (delegate instanceof Activity) {
            if (delegate != null && !((Activity) delegate).isFinishing() && Utilities.ActivityIsNotDestroyed(_context)) {
                _ret = true;
            }
        }
        else {
            if (delegate != null)
                _ret = true;
        }
        return _ret;
    }
    // endregion

    @Override
    public void preExecute() {
        if (ValidateDelegate())
            this.delegate.BeforeAccountMessageDelete();
    }

    @Override
    public boolean background() {
        // This is only a null check, not ValidateDelegate, so a finishing Activity delegate still
        // gets this call.
        if (this.delegate != null)
            this.delegate.DeletingAccountMessage();
        boolean _ret = false;
        try {
            JSONObject _response = new JSONObject(WsHandler.Instance()
                    .SendJSONRequest(ConstantsWs.getURL() + "/AccountMessageDelete", getOBJParams(), this._context, this._keyCache));
            Gson gson = new Gson();
            ObjBool objBool = gson.fromJson(_response.getString("d"), ObjBool.class);
            // The decoded ObjBool decides the result. A missing "d" key, malformed JSON or a null
            // ObjBool throws, and the catch below turns that into false.
            _ret = objBool.getValue();
        } catch (Exception err) {
            _ret = false;
        }
        return _ret;
    }

    @Override
    public void onPostExecuteOk() {
        // Started on every success, whether or not a delegate is listening.
        new TrackPropertyVisit(_context).Start();
        if (ValidateDelegate())
            this.delegate.AccountMessageDeleteOk();
    }

    @Override
    public void onPostExecuteError() {
        // Only this service-error path deletes the cache file; internetConnectionError leaves it
        // in place.
        CacheHandler.getInstance().DeleteCacheFile(_context, _keyCache);
        if (ValidateDelegate())
            this.delegate.AccountMessageDeleteError(false);
    }

    @Override
    public void internetConnectionError() {

        if (ValidateDelegate())
            this.delegate.AccountMessageDeleteError(true);
    }

    public interface AccountMessageDeleteDelegate {
        void BeforeAccountMessageDelete();

        void DeletingAccountMessage();

        void AccountMessageDeleteOk();

        void AccountMessageDeleteError(Boolean internetError);
    }

}
