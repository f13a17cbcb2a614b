/*
 * Sends a demand-match request as a JSON POST and returns the parsed response as an Observable.
 * When the device is offline, no call is made. The Observable then fails at once with
 * ErrorNetworkConnectionThrowable, which the presenter shows as a connection error. When online,
 * the body is built from the arguments, and responses are parsed through a Gson instance with the
 * project deserializer registered. Any exception raised while building the request is caught, and
 * the method returns null.
 */
package com.pelvoria.lantevex.v5.demands.demandsMatch.repository.api;

import android.content.Context;

import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v5.properties.list.model.ws.PropertiesWS;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zalsafen.lantevex.common.throwable.ErrorNetworkConnectionThrowable;
import com.zalsafen.lantevex.core.base.repository.datasource.api.DeserializerObjectResponse;
import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;

import java.io.UnsupportedEncodingException;

import retrofit.RestAdapter;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;

import rx.Observable;

public class ListDemandsMatchApiImp {

    private Context context;
    private RetrofitBase retrofitBase;
    
    public ListDemandsMatchApiImp(Context context, RetrofitBase retrofitBase) {
        this.context = context;
        this.retrofitBase = retrofitBase;
    }

    public Observable<PropertiesWS> getDemandsMatches(int numItems, int currentItems, long demandId, int typeOfferId, int languageId) {
        // Stays null if anything in the try block throws, and that null is what gets returned.
        Observable<PropertiesWS> listDemandsResultWSObservable = null;

        try {
            if (!retrofitBase.isOnline(context)) {
                listDemandsResultWSObservable = Observable.error(new ErrorNetworkConnectionThrowable());
            } else {
                // The body is the parameter string encoded as UTF-8 and labelled application/json.
                TypedInput input = new TypedByteArray("application/json", getParamsString(numItems, currentItems, demandId, typeOfferId, languageId).getBytes("UTF-8"));
                // Registers the deserializer only for PropertiesWS, the one response type this
                // service returns.
                Gson gsonBuilder = new GsonBuilder()
                        .registerTypeAdapter(PropertiesWS.class, new DeserializerObjectResponse<PropertiesWS>(context, ""))
                        .create();

                RestAdapter restAdapter = retrofitBase.configRetrofitCall(gsonBuilder, context);
                ListDemandsMatchService restListDemandsResultCall = restAdapter.create(ListDemandsMatchService.class);
                
                listDemandsResultWSObservable = restListDemandsResultCall.getDemandsMatches(input);
            }
        } catch (UnsupportedEncodingException ignored) {
        } catch (Exception ignored) {
        }

        return listDemandsResultWSObservable;
    }

    protected String getParamsString(int numItems, int currentItems, long demandId, int typeOfferId, int languageId) {
        // numItems is sent as "page" and currentItems as "pageSize". The first field opens with
        // "{", each later field adds ",", and the last field passes "}" to close the object. The
        // field order is page, pageSize, notificationId, offerTypeId, languageId, signature.
        String jsonParams = retrofitBase.formatParameter("{", "page", String.valueOf(numItems), "");
        jsonParams += retrofitBase.formatParameter(",", "pageSize", String.valueOf(currentItems), "");
        jsonParams += retrofitBase.formatParameter(",", "notificationId", String.valueOf(demandId), "");
        jsonParams += retrofitBase.formatParameter(",", "offerTypeId", String.valueOf(typeOfferId), "");
        jsonParams += retrofitBase.formatParameter(",", "languageId", String.valueOf(languageId), "");
        // A new signature is computed on every call.
        jsonParams += retrofitBase.formatParameter(",", "signature", Utilities.CalculateSignature(), "}");

        return jsonParams;
    }
}
