/*
 * Deletes one of the user's properties through the AccountPropertyDelete web service and, on
 * success, removes it from the list held by PropertiesUserShared. The request carries the property
 * id as a string, the user id and a signature. The reply's "d" string is decoded into an ObjBool,
 * and its value is the result. This call passes true to AsyncWsCall where the message calls pass
 * false, its delegate check is a plain null test, and connection failures produce no delegate
 * callback.
 */
package com.pelvoria.lantevex.v3.ws.calls;

import android.content.Context;

import com.pelvoria.lantevex.v3.constants.ConstantsWs;
import com.pelvoria.lantevex.v3.objects.PropertiesUserShared;
import com.pelvoria.lantevex.v3.utilities.UserGuestConstant;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.WsHandler;
import com.pelvoria.lantevex.v3.ws.objects.ObjBool;
import com.pelvoria.lantevex.v3.ws.objects.Property;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountPropertyDelete implements AsyncWsCall.AsyncWsCallDelegate {
    Context _context;
    String _propertyId;
    public PropertyDeleteDelegate delegate;
    String _keyCache;

    public AccountPropertyDelete(Context c, String propertyId) {
        this._context = c;
        this._keyCache = "";
        this._propertyId = propertyId;
    }

    public void Start() {
        new AsyncWsCall(this, _context, true);
    }

    // region Get object
    private JSONObject getOBJParams() {
        JSONObject param = new JSONObject();
        try {
            param.put("propertyId", this._propertyId);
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
        if (delegate != null)
            _ret = true;
        return _ret;
    }
    // endregion

    @Override
    public void preExecute() {
        if (ValidateDelegate())
            this.delegate.BeforePropertyDelete();
    }

    @Override
    public boolean background() {
        if (ValidateDelegate())
            this.delegate.DeletingProperty();
        boolean _ret = false;
        try {
            JSONObject _response = new JSONObject(WsHandler.Instance()
                    .SendJSONRequest(ConstantsWs.getURL() + "/AccountPropertyDelete", getOBJParams(), this._context, this._keyCache));
            Gson gson = new Gson();
            ObjBool objBool = gson.fromJson(_response.getString("d"), ObjBool.class);
            // Any exception while sending or parsing, including a missing "d" key or a null
            // ObjBool, yields false.
            _ret = objBool.getValue();
        } catch (Exception err) {
            _ret = false;
        }
        return _ret;
    }

    @Override
    public void onPostExecuteOk() {
        // Linear search by id. The flag stops the loop right after the removal, so the shifted
        // indexes are never read. For example, with ids [A, B, C] and _propertyId B, index 1 is
        // removed, leaving [A, C]. With duplicate ids only the first match goes, and with no match
        // the list is unchanged.
        boolean encontrado = false;
        for (int i = 0; !encontrado && i < PropertiesUserShared.getInstance().getProperties().size(); i++) {
            final Property prop = PropertiesUserShared.getInstance().getProperties().get(i);
            if (prop.getId().equals(_propertyId)) {
                PropertiesUserShared.getInstance().getProperties().remove(i);
                encontrado = true;
            }
        }
        // The delegate is told only after the shared list has been updated, so it can read the new
        // list straight away.
        if (ValidateDelegate())
            this.delegate.PropertyDeleteOk();
    }

    @Override
    public void onPostExecuteError() {
        // No cache file is deleted on this path, unlike in the account message calls.
        if (ValidateDelegate())
            this.delegate.PropertyDeleteError();
    }

    /**
     * Empty, so the delegate hears nothing about connection failures.
     */
    @Override
    public void internetConnectionError() {

    }

    public interface PropertyDeleteDelegate {
        void BeforePropertyDelete();

        void DeletingProperty();

        void PropertyDeleteOk();

        void PropertyDeleteError();
    }
}
