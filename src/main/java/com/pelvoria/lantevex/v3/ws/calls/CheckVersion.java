/*
 * Asks the CheckVersion web service about the running app version and hands the decoded response
 * object to a delegate. The request carries the app name and CurrentVersionApp from Constants,
 * plus a signature. background counts any reply that parses as a success and does not check its
 * content; interpreting the reply is left to the delegate. There is no in-progress callback, and
 * neither error path deletes a cache file.
 */
package com.pelvoria.lantevex.v3.ws.calls;

import android.content.Context;

import com.zalsafen.lantevex.core.base.utils.Constants;
import com.pelvoria.lantevex.v3.constants.ConstantsWs;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.WsHandler;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckVersion implements AsyncWsCall.AsyncWsCallDelegate {
    Context _context;
    public CheckVersionDelegate delegate;
    /**
     * Fully qualified because this class shares the simple name CheckVersion with the response
     * type.
     */
    com.pelvoria.lantevex.v3.ws.objects.CheckVersion _objResponse;
    String _keyCache;

    public CheckVersion(Context c) {
        _context = c;
        _keyCache = "";
    }

    public void Start() {
        new AsyncWsCall(this, _context, false);
    }

    // region Get object
    private JSONObject getOBJParams() {
        JSONObject param = new JSONObject();
        try {
            param.put("AppName", Constants.getAppName());
            param.put("CurrentVersion", Constants.CurrentVersionApp);
            param.put("Signature", Utilities.CalculateSignature());
        } catch (JSONException e) {
        }
        return param;
    }
    // endregion

    // region Validate Activities
    private boolean ValidateDelegate() {
        boolean _ret = false;
        if (delegate != null)
            _ret = true;
        return _ret;
    }
    // endregion

    @Override
    public void preExecute() {
        if (ValidateDelegate())
            this.delegate.BeforeCheckVersion();
    }

    @Override
    public boolean background() {
        boolean _ret = false;
        try {
            JSONObject _response = new JSONObject(WsHandler.Instance()
                    .SendJSONRequest(ConstantsWs.getURL() + "/CheckVersion", getOBJParams(), this._context, this._keyCache));
            Gson gson = new Gson();
            _objResponse = gson.fromJson(_response.getString("d"), com.pelvoria.lantevex.v3.ws.objects.CheckVersion.class);
            // Success whenever the reply parses. If Gson yields null for the "d" value, the
            // delegate receives null in CheckVersionOk.
            _ret = true;
        } catch (Exception err) {
            _ret = false;
        }
        return _ret;
    }

    @Override
    public void onPostExecuteOk() {
        if (ValidateDelegate())
            this.delegate.CheckVersionOk(_objResponse);
    }

    @Override
    public void onPostExecuteError() {
        // A service or parse failure reports false here.
        if (ValidateDelegate())
            this.delegate.CheckVersionError(false);
    }

    @Override
    public void internetConnectionError() {

        if (ValidateDelegate())
            this.delegate.CheckVersionError(true);
    }

    public interface CheckVersionDelegate {
        void BeforeCheckVersion();

        void CheckVersionOk(com.pelvoria.lantevex.v3.ws.objects.CheckVersion objResponse);

        /**
         * internetError is true only when called from internetConnectionError.
         */
        void CheckVersionError(Boolean internetError);
    }

}
