/*
 * Saves the current search as a demand through the AddDemand web service and returns the new
 * demand id to AddDemandCallDelegate. The criteria are read from the ParametersSearch singleton at
 * request time, and the price and surface strings are turned into numbers. background judges the
 * ObjResponse it receives. On success it keeps the id in _demandId; otherwise _error holds any
 * message from the service, for the matching result hook.
 */
package com.pelvoria.lantevex.v3.ws.calls;

import android.content.Context;

import com.pelvoria.lantevex.v3.search.ParametersSearch;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.WsHandler;
import com.pelvoria.lantevex.v3.ws.objects.ObjResponse;
import com.google.gson.Gson;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.UserGuestConstant;
import com.zalsafen.lantevex.core.base.utils.ConstantsWs;

import org.json.JSONException;
import org.json.JSONObject;

public class AddDemand implements AsyncWsCall.AsyncWsCallDelegate {

    public interface AddDemandCallDelegate {
        public void BeforeAddDemand();
        public void AddingDemand();
        public void AddDemandOk(String demandId);
        public void AddDemandError(String message);
    }

    public AddDemandCallDelegate delegate;

    Context _context;
    /**
     * Error text from the service; it stays null unless a reply carried one.
     */
    String _error;
    String _demandId;
    String _keyCache;

    public AddDemand(Context context){
        this._context = context;
        this._keyCache = "";
    }

    public void Start(){
        new AsyncWsCall(this, this._context, true);
    }

    private JSONObject getOBJParams() {

        JSONObject param = new JSONObject();

        double longitude = 0;
        double latitude = 0;

        ParametersSearch paramSearch = ParametersSearch.getInstance();

        // Coordinates are sent only with a radius search. With radio -1, the request carries
        // longitude 0, latitude 0 and radius -1.
        if(paramSearch.getRadio() != -1){
            longitude = paramSearch.getX();
            latitude = paramSearch.getY();
        }

        try {

            String UserId = "";
            // The user id is encrypted only when getUserId returns a non-empty string; otherwise
            // encryptedUserId is sent empty.
            if (!UserGuestConstant.getUserId().equals(""))
                UserId = Utilities.CalculateEncryption(UserGuestConstant.getUserId());


            param.put("encryptedUserId", UserId);
            param.put("deviceToken", UserGuestConstant.getDeviceToken(_context));

            param.put("text","");
            param.put("categoryTypeId", paramSearch.getCategoryTypeId());
            param.put("subcategoryTypes", paramSearch.getSubcategoryTypes());
            param.put("offerTypeId", paramSearch.getOfferTypeId());
            param.put("purchaseTypeId",paramSearch.getPurchaseTypeId());
            param.put("locations",paramSearch.getLocations());
            // Double.parseDouble throws NumberFormatException for a non-numeric string. The
            // JSONException catch does not take it, so it reaches the catch in background, and the
            // call ends with result false.
            param.put("priceFrom",Double.parseDouble(paramSearch.getPriceFrom()));
            param.put("priceTo",Double.parseDouble(paramSearch.getPriceTo()));
            param.put("surfaceFrom",Double.parseDouble(paramSearch.getSurfaceFrom()));
            param.put("surfaceTo",Double.parseDouble(paramSearch.getSurfaceTo()));
            param.put("roomsFrom",paramSearch.getnRoomsFrom());
            param.put("roomsTo",paramSearch.getnRoomsTo());
            param.put("bathrooms",paramSearch.getnBathrooms());
            param.put("conservationStates",paramSearch.getConservationStates());
            param.put("extras",paramSearch.getExtras());
            param.put("longitude",longitude);
            param.put("latitude",latitude);
            param.put("radius",paramSearch.getRadio());
            param.put("periodicityId",0);
            param.put("languageId",UserGuestConstant.getLanguage(_context));
            param.put("portalId", 49);
            param.put("olapOriginId", 109);
            param.put("signature", Utilities.CalculateSignature());
            param.put("platformId",4);
        } catch (JSONException e) { }
        return param;
    }

    private boolean ValidateDelegate(){
        return(delegate != null);

    }

    @Override
    public void preExecute() {
        if(ValidateDelegate())
            this.delegate.BeforeAddDemand();
    }

    @Override
    public boolean background() {

        if(ValidateDelegate())
            this.delegate.AddingDemand();

        boolean result = false;

        try {

            JSONObject _response = new JSONObject(WsHandler.Instance().SendJSONRequest(ConstantsWs.getURL() + "/AddDemand", getOBJParams(),this._context,this._keyCache));

            Gson _gson = new Gson();
            ObjResponse obj = _gson.fromJson(_response.getString("d"), ObjResponse.class);
            result = true;

            if(obj.getError() != null){
                this._error = obj.getError();
                result = false;
            }

            // The id must be a positive integer, so "0" or "-3" fail here. A null or non-numeric
            // id throws into the catch below. In both cases _error can still be null.
            if (Integer.parseInt(obj.getId())<=0)
                result = false;

            // _demandId is set only when every check passed, so it stays null after any failure.
            if(result)
                this._demandId = obj.getId();

        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    @Override
    public void onPostExecuteOk() {
        if(ValidateDelegate()) {
            this.delegate.AddDemandOk(this._demandId);
        }
    }

    @Override
    public void onPostExecuteError() {
        // Passes _error, which is null when the failure came from an exception or from a
        // non-positive id without a service message.
        if(ValidateDelegate())
            this.delegate.AddDemandError(this._error);
    }

    @Override
    public void internetConnectionError() {
        //todo falta gestionar el error posterior al connectionError
    }
}
