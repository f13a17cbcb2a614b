/*
 * Fetches property search results from the server as an RxJava Observable of PropertiesDataModel,
 * through two entry points: a filter search and a radial search. Both follow the same steps. First
 * they ask RetrofitBase whether the device is online. They then serialize the request model to
 * JSON and send it as a raw body. Last, they build a Gson whose PropertiesDataModel adapter is a
 * DeserializerObjectResponse bound to the caller's cache key. That Gson configures the RestAdapter
 * used for this one call.
 */
package com.zalsafen.lantevex.data.properties.repository.datasource.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zalsafen.lantevex.common.throwable.ErrorNetworkConnectionThrowable;
import com.zalsafen.lantevex.core.base.repository.datasource.api.DeserializerObjectResponse;
import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;
import com.zalsafen.lantevex.data.filter.repository.datasource.api.model.FilterRequestModel;
import com.zalsafen.lantevex.data.filter.repository.datasource.api.model.RadialFilterRequestModel;
import com.zalsafen.lantevex.data.properties.repository.datasource.model.PropertiesDataModel;

import java.io.UnsupportedEncodingException;

import retrofit.RestAdapter;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;

import rx.Observable;

/**
 * Api access to properties list search service.
 */
public class PropertiesApi {
    /**
     * Used for the connectivity check, handed to the response deserializer and passed to the
     * adapter configuration.
     */
    private Context context;
    private RetrofitBase retrofitBase;

    public PropertiesApi(Context context, RetrofitBase retrofitBase) {
        this.context = context;
        this.retrofitBase = retrofitBase;
    }

    /**
     * Search server method. Return Obervable with list of properties.
     *
     * @param filterRequestModel
     * @param keyCache
     * @return Obervable with list of properties
     */
    public Observable<PropertiesDataModel> getProperties(final FilterRequestModel filterRequestModel, String keyCache) {
        try {
            // Checked before anything is built, so an offline call emits
            // ErrorNetworkConnectionThrowable and sends no request.
            if (!retrofitBase.isOnline(this.context)) {
                return Observable.error(new ErrorNetworkConnectionThrowable());
            }
            // Passing the class makes Gson serialize by the declared request type.
            String filterJson = new Gson().toJson(filterRequestModel, FilterRequestModel.class);
            // Sending a TypedInput means Retrofit posts these bytes as they are, under the content
            // type given here, instead of converting the body itself.
            TypedInput in = new TypedByteArray("application/json", filterJson.getBytes("UTF-8"));
            // Built fresh on every call because the deserializer carries this call's keyCache.
            Gson gsonBuilder = new GsonBuilder().registerTypeAdapter(PropertiesDataModel.class, new DeserializerObjectResponse<PropertiesDataModel>(this.context, keyCache)).create();
            RestAdapter restAdapter = retrofitBase.configRetrofitCall(gsonBuilder, context);
            PropertiesApiService restListCall = restAdapter.create(PropertiesApiService.class);
            return restListCall.searchCall(in);

        } catch (UnsupportedEncodingException e) {
            // getBytes declares this checked exception; it is emitted as an error instead of being
            // thrown to the caller.
            return Observable.error(e);
        }
    }

    /**
     * Radial search server method. Return Obervable with list of properties.
     *
     * @param radialFilterRequestModel
     * @param keyCache
     * @return Obervable with list of properties
     */
    public Observable<PropertiesDataModel> getPropertiesFromRadial(final RadialFilterRequestModel radialFilterRequestModel, String keyCache) {
        try {
            if (!retrofitBase.isOnline(this.context)) {
                return Observable.error(new ErrorNetworkConnectionThrowable());
            }
            // Same flow as getProperties, only with the radial model and endpoint.
            String filterJson = new Gson().toJson(radialFilterRequestModel, RadialFilterRequestModel.class);
            TypedInput in = new TypedByteArray("application/json", filterJson.getBytes("UTF-8"));
            Gson gsonBuilder = new GsonBuilder().registerTypeAdapter(PropertiesDataModel.class, new DeserializerObjectResponse<PropertiesDataModel>(this.context, keyCache)).create();
            RestAdapter restAdapter = retrofitBase.configRetrofitCall(gsonBuilder, context);
            PropertiesApiService restListCall = restAdapter.create(PropertiesApiService.class);
            // Posts to the radial search path instead of the plain search path.
            return restListCall.radialCall(in);

        } catch (UnsupportedEncodingException e) {
            return Observable.error(e);
        }
    }

}
