/*
 * Loads the account's messages for one property from the AccountMessagesGet web service and hands
 * the resulting AccountMessagesCollection to a delegate. Start passes this object to AsyncWsCall
 * as its callback target. background builds the parameters, sends them and keeps the decoded
 * collection in _contacts for onPostExecuteOk. A response counts as a success only when the
 * collection and its message list are both present. Every delegate call, including the in-progress
 * one, goes through ValidateDelegate.
 */
package com.pelvoria.lantevex.v3.ws.calls;

import android.app.Activity;
import android.content.Context;

import com.pelvoria.lantevex.v3.constants.ConstantsWs;
import com.pelvoria.lantevex.v3.utilities.UserGuestConstant;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.WsHandler;
import com.pelvoria.lantevex.v3.ws.objects.AccountMessagesCollection;
import com.pelvoria.lantevex.ws.CacheHandler;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountMessagesGet implements AsyncWsCall.AsyncWsCallDelegate {
    Context _context;
    /**
     * Holds the decoded messages collection; it is null until background parses a response.
     */
    AccountMessagesCollection _contacts = null;
    /**
     * Sent as propertyId and set only by the constructor.
     */
    long _propertyId = 0;
    public AccountMessagesGetDelegate delegate;
    String _keyCache;

    public AccountMessagesGet(Context c,
                              long propertyId) {
        this._context = c;
        this._keyCache = "";
        this._propertyId = propertyId;
    }

    public void Start() {
        new AsyncWsCall(this, _context, false);
    }

    // region Get object
    public JSONObject getOBJParams() {
        JSONObject param = new JSONObject();
        try {
            param.put("UserId", UserGuestConstant.getUserId());
            param.put("PortalId", 49);
            param.put("OlapOriginId", 109);
            param.put("Page", 1);
            param.put("PageSize", 300);
            param.put("Sort", 0);
            param.put("languageId", UserGuestConstant.getLanguage(_context));
            param.put("platformId", 4);
            param.put("propertyId", this._propertyId);
            param.put("Signature", Utilities.CalculateSignature());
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
            this.delegate.BeforeAccountMessagesGet();
    }

    @Override
    public boolean background() {
        // Unlike the single-message calls, the in-progress hook is gated by ValidateDelegate
        // rather than a bare null check.
        if (ValidateDelegate())
            this.delegate.GettingAccountMessages();
        boolean _ret = false;
        try {
            JSONObject jsonObject = getOBJParams();
            JSONObject _response = new JSONObject(WsHandler.Instance()
                    .SendJSONRequest(ConstantsWs.getURL() + "/AccountMessagesGet",
                            jsonObject,
                            this._context,
                            this._keyCache));
            Gson gson = new Gson();
            this._contacts = gson.fromJson(_response.getString("d"), AccountMessagesCollection.class);
            // A null messages list fails the call. A null collection makes getMessages throw, and
            // the catch below reports that as false.
            _ret = this._contacts.getMessages() != null;
        } catch (Exception err) {
            _ret = false;
        }
        return _ret;
    }

    @Override
    public void onPostExecuteOk() {
        // No TrackPropertyVisit call is made here, unlike in the single-message calls.
        if (ValidateDelegate())
            this.delegate.AccountMessagesGetOk(_contacts);
    }

    @Override
    public void onPostExecuteError() {
        // Only the service-error path deletes the cache file before reporting false.
        CacheHandler.getInstance().DeleteCacheFile(_context, _keyCache);
        if (ValidateDelegate())
            this.delegate.AccountMessagesGetError(false);
    }

    @Override
    public void internetConnectionError() {
        // Reports true for a connection failure and leaves the cache file in place.
        if (ValidateDelegate())
            this.delegate.AccountMessagesGetError(true);
    }

    public interface AccountMessagesGetDelegate {
        void BeforeAccountMessagesGet();

        void GettingAccountMessages();

        void AccountMessagesGetOk(AccountMessagesCollection messages);

        void AccountMessagesGetError(Boolean internetError);
    }

}
