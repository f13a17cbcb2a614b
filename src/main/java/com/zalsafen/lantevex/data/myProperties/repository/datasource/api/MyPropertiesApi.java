/*
 * Sends the two requests for a user's own properties over Retrofit as hand-built JSON bodies and
 * returns the responses as RxJava Observables. Both methods take the same steps. They check
 * connectivity through RetrofitBase and serialize the request model to UTF-8 JSON. They build a
 * Gson that decodes the expected response type with DeserializerObjectResponse, get a RestAdapter
 * configured with that Gson, and call MyPropertiesService. Problems found before the call become
 * error Observables instead of thrown exceptions, so callers handle every failure in onError.
 */
package com.zalsafen.lantevex.data.myProperties.repository.datasource.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zalsafen.lantevex.common.throwable.ErrorNetworkConnectionThrowable;
import com.zalsafen.lantevex.core.base.repository.datasource.api.DeserializerObjectResponse;
import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;
import com.zalsafen.lantevex.data.common.api.model.ObjBoolApiModel;
import com.zalsafen.lantevex.data.myProperties.repository.datasource.api.model.GetMyPropertiesRequestModel;
import com.zalsafen.lantevex.data.myProperties.repository.datasource.api.model.RemoveMyPropertyRequestModel;
import com.zalsafen.lantevex.data.properties.repository.datasource.model.PropertiesDataModel;

import java.io.UnsupportedEncodingException;

import retrofit.RestAdapter;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;

import rx.Observable;

public class MyPropertiesApi {


    private RetrofitBase retrofitBase;
    private Context context;

    public MyPropertiesApi(Context context, RetrofitBase retrofitBase) {
        this.retrofitBase = retrofitBase;
        this.context = context;
    }

    public Observable<PropertiesDataModel> getMyProperties(GetMyPropertiesRequestModel getMyPropertiesApiModel) {
        Observable<PropertiesDataModel> observable;

        try {
            // Connectivity is checked when this method runs, not when the Observable is
            // subscribed. When offline, no request is built and the subscriber receives
            // ErrorNetworkConnectionThrowable.
            if (!retrofitBase.isOnline(context)) {
                observable = Observable.error(new ErrorNetworkConnectionThrowable());
            } else {
                // The body is serialized by hand with a plain Gson and sent as a raw
                // TypedByteArray. The JSON therefore contains exactly the model's @SerializedName
                // keys, independent of the converter the RestAdapter uses for responses.
                String getMyPropertiesJson = new Gson().toJson(getMyPropertiesApiModel, GetMyPropertiesRequestModel.class);
                TypedInput in = new TypedByteArray("application/json", getMyPropertiesJson.getBytes("UTF-8"));

                // A new Gson is built per call so that PropertiesDataModel is decoded by
                // DeserializerObjectResponse. configRetrofitCall then builds the adapter around
                // this Gson.
                Gson gsonBuilder = new GsonBuilder()
                        .registerTypeAdapter(PropertiesDataModel.class, new DeserializerObjectResponse<PropertiesDataModel>(context, null))
                        .create();
                RestAdapter restAdapter = retrofitBase.configRetrofitCall(gsonBuilder, context);

                MyPropertiesService restListCall = restAdapter.create(MyPropertiesService.class);

                observable = restListCall.getAccountProperties(in);

            }
        } catch (UnsupportedEncodingException e) {
            observable = Observable.error(e);
        }

        return observable;
    }

    public Observable<ObjBoolApiModel> removeMyProperty(RemoveMyPropertyRequestModel removeMyPropertyApiModel) {
        Observable<ObjBoolApiModel> observable;
        try {
            if (!retrofitBase.isOnline(context)) {
                observable = Observable.error(new ErrorNetworkConnectionThrowable());
            } else {
                String removeMyPropertyJson = new Gson().toJson(removeMyPropertyApiModel, RemoveMyPropertyRequestModel.class);

                TypedInput in = new TypedByteArray("application/json", removeMyPropertyJson.getBytes("UTF-8"));
                // Same setup as getMyProperties, but the registered decoder targets
                // ObjBoolApiModel, the type the delete endpoint returns.
                Gson gsonBuilder = new GsonBuilder()
                        .registerTypeAdapter(ObjBoolApiModel.class, new DeserializerObjectResponse<ObjBoolApiModel>(context, null))
                        .create();
                RestAdapter restAdapter = retrofitBase.configRetrofitCall(gsonBuilder, context);
                MyPropertiesService restListCall = restAdapter.create(MyPropertiesService.class);

                observable = restListCall.removeAccountProperties(in);
            }
        } catch (UnsupportedEncodingException e) {
            observable = Observable.error(e);
        }
        return observable;
    }




}
