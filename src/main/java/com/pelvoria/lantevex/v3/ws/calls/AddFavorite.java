/*
 * Adds a property to the user's favorites through the AddFavoriteV2 web service and, when the
 * server returns a positive id, records the favorite locally through
 * UserGuestConstant.AddFavorite. The constructor converts its string arguments to numbers.
 * background sends them with encrypted user and guest ids and several fixed values, and the
 * decoded ObjResponse decides success. Any server error text is kept in _error and passed to
 * AddFavoriteError. The delegate check is a null test, and connection failures notify nothing.
 */
package com.pelvoria.lantevex.v3.ws.calls;

import android.content.Context;

import com.pelvoria.lantevex.v3.constants.ConstantsWs;
import com.pelvoria.lantevex.v3.utilities.UserGuestConstant;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.WsHandler;
import com.pelvoria.lantevex.v3.ws.objects.ObjResponse;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class AddFavorite implements AsyncWsCall.AsyncWsCallDelegate {
    Context _context;
    long _id;
    int _offerTypeId;
    long _promotionId;
    int _periodicityId;
    public AddFavoriteCallDelegate delegate;
    String _keyCache;
    /**
     * Set only when the response carries an error; otherwise AddFavoriteError receives null.
     */
    String _error;

    /**
     * Each string must parse as a number. A value like "12a", or null, throws
     * NumberFormatException from the constructor before any request is made.
     */
    public AddFavorite(Context c, String id, String offerTypeId, String promotionId, String periodicityId) {
        this._context = c;
        this._keyCache = "";
        this._id = Long.parseLong(id);
        this._offerTypeId = Integer.parseInt(offerTypeId);
        this._promotionId = Long.parseLong(promotionId);
        this._periodicityId = Integer.parseInt(periodicityId);
    }

    public void Start() {
        new AsyncWsCall(this, _context, true);
    }

    // region Get object
    private JSONObject getOBJParams() {
        JSONObject param = new JSONObject();
        try {
            // Both ids go through Utilities.CalculateEncryption instead of being sent as plain
            // values.
            param.put("encryptedUserId", Utilities.CalculateEncryption(UserGuestConstant.getUserId()));
            param.put("encryptedGuestId", Utilities.CalculateEncryption(UserGuestConstant.getGuestId()));
            param.put("propertyId", _id);
            param.put("offerTypeId", _offerTypeId);
            param.put("folderId", 0);
            param.put("olapOriginId", 109);
            param.put("promotionId", _promotionId);
            param.put("pageOrigin", "Android");
            param.put("PaymentPeriodicityId", this._periodicityId);
            param.put("PlatformId", 4);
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
            this.delegate.BeforeAddFavorite();
    }

    @Override
    public boolean background() {
        if (ValidateDelegate())
            this.delegate.AddingFavorite();
        boolean _ret = false;
        try {
            JSONObject _response = new JSONObject(WsHandler.Instance()
                    .SendJSONRequest(ConstantsWs.getURL() + "/AddFavoriteV2", getOBJParams(), this._context, this._keyCache));
            Gson gson = new Gson();
            ObjResponse objResponse = gson.fromJson(_response.getString("d"), ObjResponse.class);
            // Starts as true, and each of the two checks below can turn it false.
            _ret = true;

            if (objResponse.getError() != null) {
                _ret = false;
                _error = objResponse.getError();
            }
            // The returned id is parsed as an int. "57" passes and is stored as the local
            // favorite's id, "0" or "-1" fails, and a null or non-numeric id throws and is caught
            // as false.
            if (Integer.parseInt(objResponse.getId()) <= 0)
                _ret = false;
            else
                UserGuestConstant.AddFavorite(String.valueOf(_id), String.valueOf(_offerTypeId), String.valueOf(_periodicityId), objResponse.getId());

        } catch (Exception err) {
            _ret = false;
        }
        return _ret;
    }

    @Override
    public void onPostExecuteOk() {
        if (ValidateDelegate())
            delegate.AddFavoriteOk();
    }

    @Override
    public void onPostExecuteError() {
        // _error may be null here when the failure came from the id check or from an exception.
        if (ValidateDelegate())
            delegate.AddFavoriteError(_error);
    }

    @Override
    public void internetConnectionError() {
    }

    public interface AddFavoriteCallDelegate {
        void BeforeAddFavorite();

        void AddingFavorite();

        void AddFavoriteOk();

        void AddFavoriteError(String error);
    }
}
