/*
 * Posts a location request to the remote service and returns the decoded response as an
 * Observable. The request model is serialized to JSON with a plain Gson and wrapped as a UTF-8
 * byte body. It is then sent through a Retrofit adapter built by RetrofitBase, whose Gson decodes
 * LocationsDataModel through DeserializerObjectResponse. A new adapter and service proxy are built
 * on each call.
 */
package com.zalsafen.lantevex.data.locations.repository.datasource.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zalsafen.lantevex.common.throwable.ErrorNetworkConnectionThrowable;
import com.zalsafen.lantevex.core.base.repository.datasource.api.DeserializerObjectResponse;
import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;
import com.zalsafen.lantevex.data.locations.repository.datasource.api.model.LocationsRequestModel;
import com.zalsafen.lantevex.data.locations.repository.datasource.model.LocationsDataModel;

import java.io.UnsupportedEncodingException;

import retrofit.RestAdapter;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;

import rx.Observable;

public class LocationsApi {

    private RetrofitBase retrofitBase;
    private Context context;

    public LocationsApi(RetrofitBase retrofitBase, Context context) {
        this.retrofitBase = retrofitBase;
        this.context = context;
    }

    public Observable<LocationsDataModel> getLatLngByLocations(
            final LocationsRequestModel locationsRequestModel) {
        try {
            // When RetrofitBase reports no connection, the call fails fast with
            // ErrorNetworkConnectionThrowable, and nothing is serialized or sent.
            if (!retrofitBase.isOnline(context)) {
                return Observable.error(new ErrorNetworkConnectionThrowable());
            } else {

                final String jsonString =
                        new Gson().toJson(locationsRequestModel, LocationsRequestModel.class);
                final TypedInput in =
                        new TypedByteArray("application/json", jsonString.getBytes("UTF-8"));

                final Gson gson = new GsonBuilder().registerTypeAdapter(LocationsDataModel.class,
                        new DeserializerObjectResponse<LocationsDataModel>(context, "")).create();

                final RestAdapter restAdapter = retrofitBase.configRetrofitCall(gson, context);
                final LocationsService restListCall = restAdapter.create(LocationsService.class);

                return restListCall.getLocations(in);
            }
        } catch (UnsupportedEncodingException e) {
            // The checked encoding exception becomes an error emission, so callers see these
            // failures through the Observable instead of as a throw.
            return Observable.error(e);
        }
    }
}
