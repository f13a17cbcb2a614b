/*
 * Asks the AddMailNotificationToDemand web service to add mail notification to a saved demand. It
 * sends the encrypted user and demand ids along with the device token. set_demandId must be called
 * before Start, because background encrypts _demandId when it builds the request. There is no
 * delegate and the result hooks are empty, so the service's boolean answer reaches no caller here.
 */
package com.pelvoria.lantevex.v3.ws.calls;

import android.content.Context;

import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.WsHandler;
import com.google.gson.Gson;
import com.zalsafen.lantevex.core.base.repository.api.model.ObjBoolWS;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.UserGuestConstant;
import com.zalsafen.lantevex.core.base.utils.ConstantsWs;

import org.json.JSONException;
import org.json.JSONObject;

public class AddMailNotificationToMail implements AsyncWsCall.AsyncWsCallDelegate {

    Context _context;
    private String _demandId;
    String _keyCache;

    public AddMailNotificationToMail(Context context){
        this._context = context;
        this._keyCache = "";
    }

    public void Start(){
        new AsyncWsCall(this, this._context, true);
    }

    private JSONObject getOBJParams() {

        JSONObject param = new JSONObject();

        String UserId = "";

        // Encrypted before the try block, and only when getUserId returns a non-empty string;
        // otherwise an empty string is sent.
        if(!UserGuestConstant.getUserId().equals(""))
            UserId = Utilities.CalculateEncryption(UserGuestConstant.getUserId());

        try {
            param.put("encryptedUserId",UserId);
            param.put("encryptedDemandId",Utilities.CalculateEncryption(this._demandId));
            param.put("deviceToken",UserGuestConstant.getDeviceToken(_context));
            param.put("portalId", 49);
            param.put("platformId", 4);
            param.put("signature", Utilities.CalculateSignature());
        } catch (JSONException e) { }
        return param;
    }

    public String get_demandId() {
        return _demandId;
    }

    public void set_demandId(String _demandId) {
        this._demandId = _demandId;
    }

    @Override
    public void preExecute() {

    }

    @Override
    public boolean background() {

        boolean result = false;

        try {

            JSONObject _response = new JSONObject(WsHandler.Instance().SendJSONRequest(ConstantsWs.getURL() + "/AddMailNotificationToDemand", getOBJParams(),this._context,this._keyCache));

            Gson _gson = new Gson();
            ObjBoolWS _obj = _gson.fromJson(_response.getString("d"), ObjBoolWS.class);

            // The service's boolean becomes the result. An exception or a null parse result leaves
            // it false.
            result = _obj.getValue();

        } catch (Exception e) {}
        return result;
    }

    @Override
    public void onPostExecuteOk() {
    }

    @Override
    public void onPostExecuteError() {

    }

    @Override
    public void internetConnectionError() {
        //todo falta gestionar el error posterior al connectionError
    }
}
