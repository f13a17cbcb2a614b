/*
 * Sends an edited listing to the AccountPropertyUpdate web service and reports the outcome to
 * AccountPropertyUpdateDelegate. The form values come from the PTAShared singleton. They are read
 * only when background builds the request, so they must be filled in before Start. The service
 * answers with an ObjBoolWS, and its value becomes background's result, so a well-formed reply can
 * still end as an error.
 */
package com.pelvoria.lantevex.v3.ws.calls;

import android.content.Context;

import com.pelvoria.lantevex.v3.objects.PTAShared;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.WsHandler;
import com.google.gson.Gson;
import com.zalsafen.lantevex.core.base.repository.api.model.ObjBoolWS;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.UserGuestConstant;
import com.zalsafen.lantevex.core.base.utils.ConstantsWs;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountPropertyUpdate implements AsyncWsCall.AsyncWsCallDelegate {

    public interface AccountPropertyUpdateDelegate {
        public void beforePropertyUpdate();
        public void updatingProperty();
        public void propertyUpdateOk();
        public void propertyUpdateError(String messageError);

    }

    private Context _context;
    public AccountPropertyUpdateDelegate delegate;
    /**
     * Id of the listing being edited, set by the constructor.
     */
    private String _propertyId = "";

    public AccountPropertyUpdate(Context context, String propertyId){
        this._context = context;
        this._propertyId = propertyId;
    }

    public void Start(){
        new AsyncWsCall(this, this._context, true);
    }

    /**
     * Copies each listing field from PTAShared into the body. It adds the session id, the user id,
     * the media ids to delete and fixed portal, platform and client reference values. A
     * JSONException stops the copying, and the partly filled object is still returned and sent.
     */
    private JSONObject getOBJParams() {
        JSONObject param = new JSONObject();
        try {

            // Read once here and placed later under userId.
            String UserId = UserGuestConstant.getUserId();

            param.put("propertyId", this._propertyId);
            param.put("languageId", UserGuestConstant.getLanguage(_context));
            param.put("sessionId", UserGuestConstant.getSessionId());
            param.put("comments", PTAShared.getInstance().getComments());
            param.put("features", PTAShared.getInstance().getFeatures());
            param.put("countryId", PTAShared.getInstance().getCountryId());
            param.put("surface", PTAShared.getInstance().getSurface());
            param.put("showSurface", PTAShared.getInstance().isShowSurface());
            param.put("groundSurface", PTAShared.getInstance().getGroundSurface());
            param.put("showGroundSurface", PTAShared.getInstance().isShowGroundSurface());
            param.put("rooms", PTAShared.getInstance().getRooms());
            param.put("toilettes", PTAShared.getInstance().getToilettes());
            param.put("bathrooms", PTAShared.getInstance().getBathrooms());
            param.put("conservationStatusId", PTAShared.getInstance().getConservationStatusId());
            param.put("antiquityId", PTAShared.getInstance().getAntiquityId());
            param.put("propertyTypeId", PTAShared.getInstance().getPropertyTypeId());
            param.put("propertySubtypeId", PTAShared.getInstance().getPropertySubtypeId());
            param.put("transactionTypeId", PTAShared.getInstance().getTransactionTypeId());
            param.put("price", PTAShared.getInstance().getPrice());
            param.put("priceRent", PTAShared.getInstance().getRentPrice());
            param.put("rentPeriodicityId", PTAShared.getInstance().getRentPeriodicityId());
            param.put("holidayRentPrice", PTAShared.getInstance().getHolidayRentPrice());
            param.put("holidayPeriodicityId", PTAShared.getInstance().getHolidayPeriodicityId());
            param.put("addressVisibilityModeId", PTAShared.getInstance().getAddressVisibilityModeId());
            param.put("ubication", PTAShared.getInstance().getUbication());
            param.put("userId", UserId);
            param.put("zipCode", PTAShared.getInstance().getZipcode());
            param.put("streetTypeId", PTAShared.getInstance().getStreetTypeId());
            param.put("street", PTAShared.getInstance().getStreet());
            param.put("number", PTAShared.getInstance().getNumber());
            param.put("floorId", PTAShared.getInstance().getFloorId());
            param.put("portalId", 49);
            param.put("depositRequired", PTAShared.getInstance().isDepositRequired());
            param.put("less2MonthsDepositRequired", PTAShared.getInstance().isLess2MonthsDepositRequired());
            param.put("communityFeesIncluded", PTAShared.getInstance().isCommunityFeesIncluded());
            param.put("clientReferenceId", "");
            param.put("platformId", 4);
            param.put("location", PTAShared.getInstance().getLocation());
            param.put("latitude", PTAShared.getInstance().getLat());
            param.put("longitude", PTAShared.getInstance().getLng());
            param.put("energyCertificateId", PTAShared.getInstance().getEnergyCertificateId());
            param.put("signature", Utilities.CalculateSignature());
            // The ids returned by getMediasIdsDelete travel in the same request as the field
            // changes.
            param.put("mediaIdsDelete", PTAShared.getInstance().getMediasIdsDelete());
        } catch (JSONException e) { }
        return param;
    }

    /**
     * Only a null check; unlike AccountPropertyGet, it does not consult the lifecycle of an
     * Activity delegate.
     */
    private boolean validateDelegate(){
            return(delegate != null);
    }

    @Override
    public void preExecute() {
        if(validateDelegate())
            this.delegate.beforePropertyUpdate();
    }

    @Override
    public boolean background() {
        // Tells the delegate that the request is about to be sent; this happens inside background.
        if(validateDelegate())
            this.delegate.updatingProperty();

        boolean result = false;

        try {
            // The update request is sent with no cache key.
            String _keyCache = "";
            JSONObject _response = new JSONObject(WsHandler.Instance().SendJSONRequest(ConstantsWs.getURL() + "/AccountPropertyUpdate", getOBJParams(),this._context,_keyCache));

            Gson _gson = new Gson();
            ObjBoolWS _isUpdated = _gson.fromJson(_response.getString("d"), ObjBoolWS.class);

            // Success is the service's boolean, not merely a parsed reply, so a reply whose value
            // is false ends as an error. A null parse result makes getValue throw; that exception,
            // like any other, is caught and leaves result false.
            result = _isUpdated.getValue();

        } catch (Exception e) {}
        return result;
    }

    @Override
    public void onPostExecuteOk() {
        if(validateDelegate()) {
            this.delegate.propertyUpdateOk();
        }
    }

    @Override
    public void onPostExecuteError() {
        // The same fixed message is passed for every failure, whether the service answered false
        // or the request threw.
        if(validateDelegate())
            this.delegate.propertyUpdateError("Error al editar el anuncio");
    }

    @Override
    public void internetConnectionError() {

    }
}
