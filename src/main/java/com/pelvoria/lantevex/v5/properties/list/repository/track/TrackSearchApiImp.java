/*
 * Sends a search-tracking event to the TrackSearch endpoint and exposes the reply as an RxJava
 * Observable of ObjBoolWS. Both overloads turn their input into a UTF-8 JSON body and build a Gson
 * that parses ObjBoolWS through DeserializerObjectResponse. They then get a RestAdapter from the
 * injected RetrofitBase and call TrackSearchService, differing only in how the JSON is produced.
 * The first assembles it field by field from a ParametersSearch plus device and session ids. The
 * second serializes a ready-made TrackApiModel.
 */
package com.pelvoria.lantevex.v5.properties.list.repository.track;

import com.pelvoria.lantevex.v3.search.ParametersSearch;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v5.properties.list.repository.track.model.TrackApiModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zalsafen.lantevex.core.base.repository.api.model.ObjBoolWS;
import com.zalsafen.lantevex.core.base.repository.datasource.api.DeserializerObjectResponse;
import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.UserGuestConstant;

import java.io.UnsupportedEncodingException;

import retrofit.RestAdapter;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;

import rx.Observable;

public class TrackSearchApiImp  {

    private RetrofitBase retrofitBase;

    public TrackSearchApiImp(RetrofitBase retrofitBase) {
        this.retrofitBase=retrofitBase;
    }
    /**
     * A fresh Gson, RestAdapter and service proxy are built on every call. The request itself runs
     * according to the Observable that the Retrofit proxy returns.
     */
    public Observable<ObjBoolWS> trackSearch(int page, ParametersSearch parameters, int count, String deviceId, String sessionId){

        try {

            TypedInput body = new TypedByteArray("application/json",
                    getTrackSearchParams(page, parameters, count, deviceId, sessionId).getBytes("UTF-8"));

            Gson gsonBuilder = new GsonBuilder()
                    .registerTypeAdapter(ObjBoolWS.class, new DeserializerObjectResponse<ObjBoolWS>(null,""))
                    .create();

            RestAdapter retrofit = retrofitBase.configRetrofitCall(gsonBuilder,null);

            TrackSearchService restDetailCall = retrofit.create(TrackSearchService.class);

            return  restDetailCall.trackSearch(body);

        } catch (UnsupportedEncodingException e) {
            // getBytes with a charset name declares this checked exception, and here it is handed
            // to subscribers through Observable.error instead of being thrown. UTF-8 is a charset
            // that every Java platform must support.
            return Observable.error(e);
        }

    }

    public Observable<ObjBoolWS> trackSearch(TrackApiModel trackApiModel){
        try {
            // Gson writes TrackApiModel's fields as JSON under their field names, and the result
            // is sent as is, without the signature, device or platform fields that the other
            // overload adds.
            String filter = new Gson().toJson(trackApiModel, TrackApiModel.class);
            TypedInput body = new TypedByteArray("application/json", filter.getBytes("UTF-8"));

            Gson gsonBuilder = new GsonBuilder()
                    .registerTypeAdapter(ObjBoolWS.class, new DeserializerObjectResponse<ObjBoolWS>(null,""))
                    .create();

            RestAdapter retrofit = retrofitBase.configRetrofitCall(gsonBuilder,null);

            TrackSearchService restDetailCall = retrofit.create(TrackSearchService.class);

            return  restDetailCall.trackSearch(body);

        } catch (UnsupportedEncodingException e) {
            return Observable.error(e);
        }
    }

    /**
     * Builds the JSON body by concatenating formatParameter pieces. The first call passes "{" as
     * its leading text and every later call passes ",". Only the last call passes "}" as trailing
     * text, so a new field must be inserted before that final call.
     */
    private String getTrackSearchParams(int page, ParametersSearch parameters, int count, String deviceId, String sessionId){

        Boolean isRadial = false;
        Boolean isPolygonal = false;

        // A positive X or Y marks the search as radial and takes priority over a bounding box.
        // Otherwise a non-empty bounding box marks it as polygonal, and with neither both flags
        // stay false. getMapBoundingBox must not return null here, or equals throws
        // NullPointerException.
        if (parameters.getX() > 0 || parameters.getY() > 0){
            isRadial = true;
        }else if (!parameters.getMapBoundingBox().equals("")){
            isPolygonal = true;
        }
        String parametersBody;
        parametersBody = retrofitBase.formatParameter("{","count",String.valueOf(count),"");
        parametersBody=parametersBody+ retrofitBase.formatParameter(",","page", String.valueOf(page),"");
        parametersBody=parametersBody+ retrofitBase.formatParameter(",","text", parameters.getText(),"");
        // textSuggest repeats the same search text that is sent as text.
        parametersBody=parametersBody+retrofitBase.formatParameter(",","textSuggest", parameters.getText(),"");
        parametersBody=parametersBody+retrofitBase.formatParameter(",","locations", parameters.getLocations(),"");
        parametersBody=parametersBody+retrofitBase.formatParameter(",","offerTypeId", String.valueOf(parameters.getOfferTypeId()),"");
        parametersBody=parametersBody+retrofitBase.formatParameter(",","categoryTypeId", String.valueOf(parameters.getCategoryTypeId()),"");
        parametersBody=parametersBody+retrofitBase.formatParameter(",","subcategoryTypes", String.valueOf(parameters.getSubcategoryTypes()),"");
        parametersBody=parametersBody+retrofitBase.formatParameter(",","priceFrom", String.valueOf(parameters.getPriceFrom()),"");
        parametersBody=parametersBody+retrofitBase.formatParameter(",","priceTo", String.valueOf(parameters.getPriceTo()),"");
        parametersBody=parametersBody+retrofitBase.formatParameter(",","surfaceFrom", String.valueOf(parameters.getSurfaceFrom()),"");
        parametersBody=parametersBody+retrofitBase.formatParameter(",","surfaceTo", String.valueOf(parameters.getSurfaceTo()),"");
        parametersBody=parametersBody+retrofitBase.formatParameter(",","roomsFrom", String.valueOf(parameters.getnRoomsFrom()),"");
        parametersBody=parametersBody+retrofitBase.formatParameter(",","roomsTo", String.valueOf(parameters.getnRoomsTo()),"");
        // These three flags, together with olapOriginId, elapsedMilliseconds, server, portalId and
        // platformId, are fixed values sent on every call regardless of the search.
        parametersBody=parametersBody+retrofitBase.formatParameter(",","filtering", String.valueOf(false),"");
        parametersBody=parametersBody+retrofitBase.formatParameter(",","ordering", String.valueOf(false),"");
        parametersBody=parametersBody+retrofitBase.formatParameter(",","paging", String.valueOf(false),"");
        parametersBody+= retrofitBase.formatParameter(",","olapOriginId", String.valueOf(109),"");
        parametersBody+= retrofitBase.formatParameter(",","elapsedMilliseconds", "0","");
        parametersBody+= retrofitBase.formatParameter(",","server", "","");
        parametersBody=parametersBody+retrofitBase.formatParameter(",","radius", String.valueOf(parameters.getRadio()),"");
        parametersBody=parametersBody+retrofitBase.formatParameter(",","purchaseTypeId", String.valueOf(parameters.getPurchaseTypeId()),"");
        parametersBody=parametersBody+retrofitBase.formatParameter(",","conservationStates", String.valueOf(parameters.getConservationStates()),"");
        parametersBody=parametersBody+retrofitBase.formatParameter(",","extras", String.valueOf(parameters.getExtras()),"");
        parametersBody=parametersBody+retrofitBase.formatParameter(",","bathrooms", String.valueOf(parameters.getnBathrooms()),"");
        parametersBody=parametersBody+retrofitBase.formatParameter(",","sort", String.valueOf(parameters.getSort()),"");
        // String.valueOf turns a null deviceId or sessionId into the text "null" rather than
        // failing.
        parametersBody=parametersBody+retrofitBase.formatParameter(",","deviceId", String.valueOf(deviceId),"");
        parametersBody+= retrofitBase.formatParameter(",","portalId", String.valueOf(49),"");
        parametersBody=parametersBody+retrofitBase.formatParameter(",","sessionId", String.valueOf(sessionId),"");
        // The signature is recomputed by Utilities.CalculateSignature for each request body.
        parametersBody=parametersBody+retrofitBase.formatParameter(",","signature", Utilities.CalculateSignature(),"");
        parametersBody+= retrofitBase.formatParameter(",","platformId", String.valueOf(4),"");
        parametersBody += retrofitBase.formatParameter(",", "isRadial", String.valueOf(isRadial), "");
        String userId = UserGuestConstant.getUserId();
        // An empty guest user id is sent as "0", while a null id would make equals throw
        // NullPointerException.
        parametersBody += retrofitBase.formatParameter(",", "userId", userId.equals("") ? "0" : userId, "");
        parametersBody += retrofitBase.formatParameter(",", "isPolygonal", String.valueOf(isPolygonal), "}");
        return   parametersBody;

    }

}
