/*
 * Downloads the user's or guest's demands from GetDemands and publishes them to DemandsShared.
 * Start sends a tracking event when a user id is set, then runs the call through AsyncWsCall.
 * background stores the parsed list in _demandList, and onPostExecuteOk copies it into
 * DemandsShared before notifying the delegate, so the shared list changes only after a successful
 * call. Errors reach DemandsError with a flag separating connectivity failures from server or
 * parse failures.
 */
package com.pelvoria.lantevex.v3.ws.calls;

import android.app.Activity;
import android.content.Context;

import com.pelvoria.lantevex.v3.constants.ConstantsWs;
import com.pelvoria.lantevex.v3.objects.DemandsShared;
import com.pelvoria.lantevex.v3.track.Track;
import com.pelvoria.lantevex.v3.utilities.UserGuestConstant;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.WsHandler;
import com.pelvoria.lantevex.v3.ws.objects.Demand;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Demands implements AsyncWsCall.AsyncWsCallDelegate {

    public interface DemandsCallDelegate
    {
        void        DemandsBeforeSearch();

        void        DemandsSearching();

        void        DemandsOk();

        void        DemandsError(Boolean internetError);

    }

    public DemandsCallDelegate delegate;
    
    String 			_keyCache;
    Context 		_context;

    /**
     * Written in background and read in onPostExecuteOk; null when the reply carries no demands.
     */
    ArrayList<Demand> _demandList;
    
    public Demands(Context context) {
        this._context 	= context;
        _keyCache 		= "";
    }

    public void Start() {
    	// Tracking is sent only when getUserId returns a non-empty value.
    	if (! UserGuestConstant.getUserId().equals(""))
    		Track.SendTracker(_context, "25-SyncronizeAlerts");
        new AsyncWsCall(this, _context, false);
    }

    private JSONObject getOBJParams() {
        JSONObject param = new JSONObject();
        try {
            param.put("encryptedUserId",            Utilities.CalculateEncryption(UserGuestConstant.getUserId()));
            param.put("encryptedGuestId",           Utilities.CalculateEncryption(UserGuestConstant.getGuestId()));
            // The device token and language go in clear; only the user and guest ids are
            // encrypted.
            param.put("deviceToken",                UserGuestConstant.getDeviceToken(_context));
            param.put("languageId",                 UserGuestConstant.getLanguage(_context));
            param.put("signature",                  Utilities.CalculateSignature());
        } catch (JSONException e) {
            // This can't be happen!
        }
        return param;
    }

    private boolean ValidateDelegate() {
        if(delegate instanceof Activity){
            Boolean isFinishing = ((Activity) delegate).isFinishing();
            if((delegate == null)||(isFinishing)||(!Utilities.ActivityIsNotDestroyed(_context)))
                return false;
            else
                return true;
        }else{
            if(delegate == null)
                return false;
            else
                return true;
        }
    }

    public void preExecute() {
        if(ValidateDelegate())
            delegate.DemandsBeforeSearch();
    }

    public boolean background() {
        if(ValidateDelegate())
            delegate.DemandsSearching();

        boolean result = false;

        try {
            JSONObject 	_response   = new JSONObject(WsHandler.Instance().SendJSONRequest(ConstantsWs.getURL()+"/GetDemands", getOBJParams(), _context,_keyCache));
            Gson 		gson 		= new Gson();
            com.pelvoria.lantevex.v3.ws.objects.Demands demandsObject = gson.fromJson(_response.getString("d"), com.pelvoria.lantevex.v3.ws.objects.Demands.class);

            // The cast requires getDemands to return an ArrayList. Any other list type throws
            // ClassCastException, which the catch below absorbs, so result stays false.
            _demandList = (ArrayList<Demand>) demandsObject.getDemands();

            // A reply that parses but lacks a demands list yields false and goes down the error
            // path.
            result = (demandsObject.getDemands() != null);

        } catch (Exception ex) {
        }

        return result;
    }

    public void onPostExecuteOk() {
        // Runs before the delegate check, so DemandsShared is updated even when no delegate is
        // notified.
        DemandsShared.getInstance().setDemands(this._demandList);
        if(ValidateDelegate())
            delegate.DemandsOk();
    }

    /**
     * false marks a server or parse failure. internetConnectionError passes true for connectivity
     * failures.
     */
    public void onPostExecuteError() {
        if(ValidateDelegate())
            delegate.DemandsError(false);

    }

    /**
     * Reports true so the delegate can tell a connectivity failure from the false of
     * onPostExecuteError.
     */
    public void internetConnectionError() {
        if(ValidateDelegate())
            delegate.DemandsError(true);

    }


}
