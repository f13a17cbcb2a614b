/*
 * Sends an AddDemand request to the web service, or returns a failing Observable without making a
 * network call. When RetrofitBase reports the device as offline, the result errors with
 * ErrorNetworkConnectionThrowable. Otherwise the request model is serialized to JSON and wrapped
 * as a UTF-8 body. That body is posted through a DemandService proxy, built from a newly
 * configured RestAdapter whose Gson decodes the reply via DeserializerObjectResponse.
 */
package com.zalsafen.lantevex.data.demands.repository.datasource.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zalsafen.lantevex.common.throwable.ErrorNetworkConnectionThrowable;
import com.zalsafen.lantevex.core.base.repository.api.model.ObjResponseWS;
import com.zalsafen.lantevex.core.base.repository.datasource.api.DeserializerObjectResponse;
import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;
import com.zalsafen.lantevex.data.demands.repository.datasource.api.model.AddDemandFilterRequestModel;

import java.io.UnsupportedEncodingException;

import retrofit.RestAdapter;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;

import rx.Observable;

public class DemandApi {

    private Context context;
    private RetrofitBase retrofitBase;

    public DemandApi(Context context, RetrofitBase retrofitBase) {
        this.context = context;
        this.retrofitBase = retrofitBase;
    }

    public Observable<ObjResponseWS> addDemand(AddDemandFilterRequestModel addDemandFilterApiModel) {

        Observable<ObjResponseWS> observable;
        try {
            // Connectivity is checked when addDemand is called, not at subscription, so an
            // Observable that is subscribed later reflects the state at call time.
            if (!retrofitBase.isOnline(context)) {
                observable = Observable.error(new ErrorNetworkConnectionThrowable());
            } else {
                String addDemandJson = new Gson().toJson(addDemandFilterApiModel, AddDemandFilterRequestModel.class);
                // Wrapping the bytes in TypedByteArray with an explicit JSON mime type makes
                // Retrofit send the body as-is, without running its own converter.
                TypedInput in = new TypedByteArray("application/json", addDemandJson.getBytes("UTF-8"));

                // A new Gson, RestAdapter and service proxy are created for every request, with
                // DeserializerObjectResponse registered to decode ObjResponseWS replies.
                Gson gsonBuilder = new GsonBuilder().registerTypeAdapter(ObjResponseWS.class, new DeserializerObjectResponse<ObjResponseWS>(context, "")).create();
                RestAdapter restAdapter = retrofitBase.configRetrofitCall(gsonBuilder, context);
                DemandService restListCall = restAdapter.create(DemandService.class);

                observable = restListCall.addDemand(in);
            }

        } catch (UnsupportedEncodingException e) {
            // The encoding failure is delivered through onError rather than thrown, so callers
            // handle every failure the same way.
            observable = Observable.error(e);
        }
        return observable;
    }


}
