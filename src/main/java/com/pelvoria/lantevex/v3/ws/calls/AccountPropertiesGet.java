/*
 * Downloads the user's properties from the AccountPropertiesGet web service and publishes them
 * into shared application state. background sends a fixed page request and keeps the decoded
 * Properties object in adv. onPostExecuteOk then calls initializeProperties on the
 * PropertiesUserShared singleton, stores the properties list and info in it, and replaces the
 * static ParametersRealMediaList in ConstantsPublicity. The delegate only learns that loading
 * finished or failed; the data itself is read from the singleton, whose list AccountPropertyDelete
 * later edits.
 */
package com.pelvoria.lantevex.v3.ws.calls;

import android.app.Activity;
import android.content.Context;

import com.pelvoria.lantevex.v3.constants.ConstantsPublicity;
import com.pelvoria.lantevex.v3.constants.ConstantsWs;
import com.pelvoria.lantevex.v3.objects.PropertiesUserShared;
import com.pelvoria.lantevex.v3.utilities.UserGuestConstant;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.WsHandler;
import com.pelvoria.lantevex.v3.ws.objects.Properties;
import com.pelvoria.lantevex.ws.CacheHandler;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountPropertiesGet implements AsyncWsCall.AsyncWsCallDelegate {
    Context _context;
    /**
     * Decoded response. It is null until background parses one, and onPostExecuteOk relies on it
     * having been filled.
     */
    Properties adv = null;
    public UserGetPropertiesCallDelegate delegate;
    String _keyCache;

    public AccountPropertiesGet(Context c) {
        _context = c;
        _keyCache = "";
    }

    public void Start() {
        new AsyncWsCall(this, _context, false);
    }

    /**
     * Fixed paging of page 1, page size 36 and sort 1, so only that first page is ever requested.
     */
    public JSONObject getOBJParams() {
        JSONObject param = new JSONObject();
        try {
            param.put("UserId", UserGuestConstant.getUserId());
            param.put("PortalId", 49);
            param.put("OlapOriginId", 109);
            param.put("Page", 1);
            param.put("PageSize", 36);
            param.put("Sort", 1);
            param.put("languageId", UserGuestConstant.getLanguage(_context));
            param.put("platformId", 4);
            param.put("Signature", Utilities.CalculateSignature());
        } catch (JSONException e) {
        }
        return param;
    }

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
            this.delegate.BeforeUserGetProperties();
    }

    @Override
    public boolean background() {
        // The delegate's in-progress hook, gated by ValidateDelegate like the other callbacks.
        if (ValidateDelegate())
            this.delegate.UserGetProperties();
        boolean _ret = false;
        try {
            JSONObject jsonObject = getOBJParams();
            JSONObject _response = new JSONObject(WsHandler.Instance()
                    .SendJSONRequest(ConstantsWs.getURL() + "/AccountPropertiesGet",
                            jsonObject,
                            _context,
                            _keyCache));
            Gson gson = new Gson();
            adv = gson.fromJson(_response.getString("d"), Properties.class);
            // Success needs a non-null properties list. A null adv throws here and is caught as
            // false.
            _ret = adv.getProperties() != null;
        } catch (Exception err) {
            _ret = false;
        }
        return _ret;
    }

    @Override
    public void onPostExecuteOk() {
        // initializeProperties runs before the setters. All of these writes happen even when
        // ValidateDelegate fails, so the shared state is updated even with no delegate listening.
        PropertiesUserShared.getInstance().initializeProperties();
        ConstantsPublicity.ParametersRealMediaList = adv.getParametersRealMedia();
        PropertiesUserShared.getInstance().setProperties(adv.getProperties());
        PropertiesUserShared.getInstance().setInfo(adv.getInfo());

        if (ValidateDelegate())
            delegate.UserGetPropertiesOk();
    }

    @Override
    public void onPostExecuteError() {
        // The cache file is cleared only when the service call or parsing failed.
        CacheHandler.getInstance().DeleteCacheFile(_context, _keyCache);
        if (ValidateDelegate())
            this.delegate.UserGetPropertiesError(false);
    }

    @Override
    public void internetConnectionError() {

        // A connection failure reports true without touching the cache file.
        if (ValidateDelegate())
            this.delegate.UserGetPropertiesError(true);
    }

    // region Interface
    public interface UserGetPropertiesCallDelegate {
        void BeforeUserGetProperties();

        void UserGetProperties();

        void UserGetPropertiesOk();

        void UserGetPropertiesError(Boolean internetError);
    }
    // endregion
}
