/*
 * Fetches a single account message by id from the AccountMessageGet web service and passes the
 * decoded AccountMessageInfo to a delegate. Start hands the object to AsyncWsCall. background
 * stores the parsed message in _message, and onPostExecuteOk reads it back. The request carries
 * the message id, the language from UserGuestConstant, a fixed platformId of 4, a signature and
 * the user id. Delegate notifications are skipped whenever ValidateDelegate rejects the delegate.
 */
package com.pelvoria.lantevex.v3.ws.calls;

import android.app.Activity;
import android.content.Context;

import com.pelvoria.lantevex.v3.constants.ConstantsWs;
import com.pelvoria.lantevex.v3.utilities.UserGuestConstant;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.WsHandler;
import com.pelvoria.lantevex.v3.ws.objects.AccountMessageInfo;
import com.pelvoria.lantevex.ws.CacheHandler;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountMessageGet implements AsyncWsCall.AsyncWsCallDelegate {
    /**
     * Written by background and read by onPostExecuteOk; it is null until a response has been
     * parsed.
     */
    AccountMessageInfo _message;
    Context _context;
    long _messageId;
    String _keyCache;
    public AccountMessageGetDelegate delegate;

    public AccountMessageGet(Context c, long messageId) {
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
            param.put("languageId", UserGuestConstant.getLanguage(_context));
            param.put("platformId", 4);
            param.put("signature", Utilities.CalculateSignature());
            param.put("UserId", UserGuestConstant.getUserId());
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
            this.delegate.BeforeAccountMessageGet();
    }

    @Override
    public boolean background() {
        // Null check only, so this fires even for a finishing Activity delegate.
        if (this.delegate != null)
            this.delegate.GettingAccountMessage();
        boolean _ret = false;
        try {
            JSONObject _response = new JSONObject(WsHandler.Instance()
                    .SendJSONRequest(ConstantsWs.getURL() + "/AccountMessageGet", getOBJParams(), this._context, this._keyCache));
            Gson gson = new Gson();
            this._message = gson.fromJson(_response.getString("d"), AccountMessageInfo.class);
            // Success means only that the response parsed. No field of the message is checked, and
            // if Gson decodes a JSON null in "d", a null _message still reaches this line.
            _ret = true;
        } catch (Exception err) {
            _ret = false;
        }
        return _ret;
    }

    @Override
    public void onPostExecuteOk() {
        new TrackPropertyVisit(_context).Start();
        // Casts _context to Activity, so this path expects an Activity context. Any other Context
        // would throw ClassCastException before the delegate is reached.
        if (ValidateDelegate() && !((Activity) this._context).isFinishing() && Utilities.ActivityIsNotDestroyed(_context))
            this.delegate.AccountMessageGetOk(this._message);
    }

    @Override
    public void onPostExecuteError() {
        // The cache file is cleared only on service or parse failure, which is reported with
        // internetError false.
        CacheHandler.getInstance().DeleteCacheFile(_context, _keyCache);
        if (ValidateDelegate())
            this.delegate.AccountMessageGetError(false);
    }

    @Override
    public void internetConnectionError() {

        // A connection failure reports true and keeps the cache file.
        if (ValidateDelegate())
            this.delegate.AccountMessageGetError(true);
    }

    public interface AccountMessageGetDelegate {
        void BeforeAccountMessageGet();

        void GettingAccountMessage();

        void AccountMessageGetOk(AccountMessageInfo message);

        void AccountMessageGetError(Boolean internetError);
    }

}
