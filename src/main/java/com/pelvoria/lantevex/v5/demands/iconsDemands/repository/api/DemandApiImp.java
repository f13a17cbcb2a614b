/*
 * Builds and sends the delete-demand request. It checks connectivity first, writes a JSON body
 * holding the transformed demand id and a signature, and registers a response deserializer for
 * ObjBoolWS. It then asks RetrofitBase for an adapter and uses that adapter to create a
 * DemandService proxy. The caller gets the proxy's observable, so the request follows the Retrofit
 * and RxJava subscription setup rather than running in this method.
 */
package com.pelvoria.lantevex.v5.demands.iconsDemands.repository.api;

import android.content.Context;

import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zalsafen.lantevex.common.throwable.ErrorNetworkConnectionThrowable;
import com.zalsafen.lantevex.core.base.repository.api.model.ObjBoolWS;
import com.zalsafen.lantevex.core.base.repository.datasource.api.DeserializerObjectResponse;
import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;

import java.io.UnsupportedEncodingException;

import retrofit.RestAdapter;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;

import rx.Observable;

public class DemandApiImp implements DemandApi {

    private Context context;
    private RetrofitBase retrofitBase;

    public DemandApiImp(Context context, RetrofitBase retrofitBase) {
        this.context = context;
        this.retrofitBase = retrofitBase;
    }


    @Override
    public Observable<ObjBoolWS> removeDemand(long demandId) {
        Observable<ObjBoolWS> observable = null;
        try {
            // When offline, the method returns an error observable carrying
            // ErrorNetworkConnectionThrowable and builds no adapter.
            if (!retrofitBase.isOnline(context)) {
                observable = Observable.error(new ErrorNetworkConnectionThrowable());
            } else {
                // The body goes out as raw UTF-8 bytes tagged as JSON, so Gson never serializes
                // the request.
                TypedInput in = new TypedByteArray("application/json", getParamsRemoveDemand(demandId).getBytes("UTF-8"));
                // This Gson registers DeserializerObjectResponse for ObjBoolWS and is handed to
                // configRetrofitCall together with the context.
                Gson gsonBuilder = new GsonBuilder().registerTypeAdapter(ObjBoolWS.class, new DeserializerObjectResponse<ObjBoolWS>(context, "")).create();
                RestAdapter restAdapter = retrofitBase.configRetrofitCall(gsonBuilder, context);
                DemandService restListCall = restAdapter.create(DemandService.class);
                observable = restListCall.removeDemand(in);
            }
        }catch (UnsupportedEncodingException e) {
        }catch (Exception ex) {
        }

        return observable;
    }

    /**
     * Joins two formatParameter calls into one body. The first opens with a brace and puts the
     * Utilities.CalculateEncryption value under encryptedDemandId. The second adds signature after
     * a comma and closes the brace. The id goes in as its decimal string, so 42 becomes "42".
     */
    private String getParamsRemoveDemand(long demandId) {
        String jsonParams;

        jsonParams = retrofitBase.formatParameter("{", "encryptedDemandId", Utilities.CalculateEncryption(String.valueOf(demandId)), "");
        jsonParams += retrofitBase.formatParameter(",", "signature", Utilities.CalculateSignature(), "}");

        return jsonParams;
    }
}
