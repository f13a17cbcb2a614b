/*
 * Registers a new user account through the UserInsert web service and reports the outcome to
 * AddUserPTACallDelegate. The constructor captures the form values, and getOBJParams sends them
 * with the password encrypted. On success, background stores the new account locally through
 * UserGuestConstant.saveUserFtc before the delegate hears of it.
 */
package com.pelvoria.lantevex.v3.ws.calls;

import android.content.Context;

import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.WsHandler;
import com.google.gson.Gson;
import com.zalsafen.lantevex.core.account.repository.datasource.api.model.ObjValidateUserWS;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.UserGuestConstant;
import com.zalsafen.lantevex.core.base.utils.ConstantsWs;

import org.json.JSONException;
import org.json.JSONObject;

public class AddUserPTA implements AsyncWsCall.AsyncWsCallDelegate {

    public interface AddUserPTACallDelegate {
        public void AddUserPTABefore();
        public void AddingUserPTA();
        public void AddUserPTAOk();
        public void AddUserPTAError(String message);
    }

    public AddUserPTACallDelegate delegate;

    private Context _context;

    private String _user;
    private String _password;
    private String _mail;
    private String _phone;
    int _customertypeId;

    /**
     * Error text from the service; it stays null when the failure came from an exception.
     */
    private String _msgError;

    public AddUserPTA(Context context, String user, String password, String mail, String phone, int customerTypeId){
        this._context = context;
        this._user = user;
        this._password = password;
        this._mail = mail;
        this._phone = phone;
        this._customertypeId = customerTypeId;
    }

    public void Start(){
        new AsyncWsCall(this, this._context, true);
    }

    private JSONObject getOBJParams() {

        JSONObject param = new JSONObject();

        try {

            param.put("userName", this._user);
            param.put("email", this._mail);
            // Only the encrypted form of the password goes into the request.
            param.put("encryptedPassword", Utilities.CalculateEncryption(this._password));
            param.put("languageId", UserGuestConstant.getLanguage(_context));
            param.put("signature", Utilities.CalculateSignature());
            param.put("phone",this._phone);
            param.put("clientTypeId",this._customertypeId);
            param.put("deviceToken",UserGuestConstant.getDeviceToken(_context));
            param.put("portalId", 49);
            param.put("platformId", 4);
        } catch (JSONException e) { }
        return param;
    }

    private boolean ValidateDelegate(){
        return(delegate != null);
    }

    @Override
    public void preExecute() {

        if(ValidateDelegate()){
            this.delegate.AddUserPTABefore();
        }
    }

    @Override
    public boolean background() {

        if(ValidateDelegate()){
            this.delegate.AddingUserPTA();
        }

        boolean result = false;

        try {

            // Sent with an empty cache key.
            JSONObject _response = new JSONObject(WsHandler.Instance().SendJSONRequest(ConstantsWs.getURL() + "/UserInsert", getOBJParams(),this._context,""));

            Gson _gson = new Gson();
            ObjValidateUserWS addUser = _gson.fromJson(_response.getString("d"), ObjValidateUserWS.class);

            // A reply without an error counts as success. The saved user combines the server's
            // userId, phone and client type with the mail and user name entered in this form.
            if(addUser.getError() == null) {

                UserGuestConstant.saveUserFtc(_context, addUser.getUserId(), _mail, _user, addUser.getPhone(), addUser.getClientTypeId());
                result=true;

            }else{
                result=false;
                this._msgError = addUser.getError();
            }

        } catch (Exception e) {
            // A failed request, an unreadable reply or a null parse result lands here without
            // setting _msgError, so AddUserPTAError then receives null.
            result = false;
        }
        return result;
    }

    @Override
    public void onPostExecuteOk() {
        if(ValidateDelegate())
            this.delegate.AddUserPTAOk();
    }

    @Override
    public void onPostExecuteError() {
        if(ValidateDelegate())
            this.delegate.AddUserPTAError(this._msgError);
    }

    @Override
    public void internetConnectionError() {
        //todo falta gestionar el error posterior al connectionError
    }
}
