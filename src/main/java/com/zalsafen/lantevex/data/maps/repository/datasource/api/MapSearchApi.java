/*
 * Sends three kinds of map request through Retrofit and returns RxJava Observables of the raw
 * response models. Each method follows the same steps. It returns an error Observable if the
 * device is offline, serializes the request model to JSON with Gson and wraps the UTF-8 bytes as
 * an application/json body. It then builds a Gson with a DeserializerObjectResponse registered for
 * the expected response type, gets a RestAdapter for that Gson from RetrofitBase, and calls the
 * matching MapSearchService method. A new Gson and RestAdapter are built on every call, so
 * requests share only the context and the RetrofitBase.
 */
package com.zalsafen.lantevex.data.maps.repository.datasource.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.zalsafen.lantevex.common.throwable.ErrorNetworkConnectionThrowable;
import com.zalsafen.lantevex.core.base.repository.datasource.api.DeserializerObjectResponse;
import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;
import com.zalsafen.lantevex.data.filter.repository.datasource.api.model.MapFilterRequestModel;
import com.zalsafen.lantevex.data.maps.repository.datasource.api.model.PolygonConvexHullRequestModel;
import com.zalsafen.lantevex.data.maps.repository.datasource.model.MapSearchDataModel;
import com.zalsafen.lantevex.data.maps.repository.datasource.model.PointPolygonConvexHullDataModel;
import com.zalsafen.lantevex.data.properties.repository.datasource.model.PropertiesDataModel;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.List;

import retrofit.RestAdapter;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;

import rx.Observable;

public class MapSearchApi {


    private RetrofitBase retrofitBase;
    private Context context;

    public MapSearchApi(Context context, RetrofitBase retrofitBase) {
        this.context = context;
        this.retrofitBase = retrofitBase;
    }


    public Observable<MapSearchDataModel> doPolygonalSearch(MapFilterRequestModel mapFilterRequestModel) {
        try {
            // The connectivity check runs when the method is called, not on subscription. When the
            // device is offline, the caller gets an Observable that fails with
            // ErrorNetworkConnectionThrowable, not an exception thrown from here.
            if (!retrofitBase.isOnline(context)) {
                return Observable.error(new ErrorNetworkConnectionThrowable());
            }

            // The body is sent as prebuilt JSON in a TypedInput, so Retrofit sends these bytes as
            // they are and does not pass the request through the Gson it was given.
            String mapSearchRequest = new Gson().toJson(mapFilterRequestModel, MapFilterRequestModel.class);
            TypedInput in = new TypedByteArray("application/json", mapSearchRequest.getBytes("UTF-8"));
            // The deserializer is registered only for MapSearchDataModel, the response type that
            // doPolygonalSearch declares.
            Gson gsonBuilder = new GsonBuilder().registerTypeAdapter(MapSearchDataModel.class, new DeserializerObjectResponse<MapSearchDataModel>(context, "")).create();
            RestAdapter restAdapter = retrofitBase.configRetrofitCall(gsonBuilder, context);
            MapSearchService restListCall = restAdapter.create(MapSearchService.class);
            return restListCall.doPolygonalSearch(in);
        } catch (UnsupportedEncodingException e) {
            return Observable.error(e);
        }
    }

    public Observable<PropertiesDataModel> boundingBoxSearch(MapFilterRequestModel mapFilterRequestModel) {
        try {
            if (!retrofitBase.isOnline(context)) {
                return Observable.error(new ErrorNetworkConnectionThrowable());
            }

            String mapSearchRequest = new Gson().toJson(mapFilterRequestModel, MapFilterRequestModel.class);
            TypedInput in = new TypedByteArray("application/json", mapSearchRequest.getBytes("UTF-8"));
            // Same steps as doPolygonalSearch, except that the deserializer is registered for
            // PropertiesDataModel, the type that boundingBoxSearch declares.
            Gson gsonBuilder = new GsonBuilder().registerTypeAdapter(PropertiesDataModel.class, new DeserializerObjectResponse<PropertiesDataModel>(context, "")).create();
            RestAdapter restAdapter = retrofitBase.configRetrofitCall(gsonBuilder, context);
            MapSearchService restListCall = restAdapter.create(MapSearchService.class);
            return restListCall.boundingBoxSearch(in);
        } catch (UnsupportedEncodingException e) {
            return Observable.error(e);
        }
    }

    public Observable<List<PointPolygonConvexHullDataModel>> getPolygonalPoints(PolygonConvexHullRequestModel polygonRequestModel) {
        try {
            if (!retrofitBase.isOnline(context)) {
                return Observable.error(new ErrorNetworkConnectionThrowable());
            }

            String polygonPointsRequest = new Gson().toJson(polygonRequestModel, PolygonConvexHullRequestModel.class);
            TypedInput in = new TypedByteArray("application/json", polygonPointsRequest.getBytes("UTF-8"));
            // The anonymous TypeToken subclass keeps the generic
            // List<PointPolygonConvexHullDataModel> type, which erasure would otherwise drop. This
            // lets the deserializer be registered for exactly the list type that
            // polygonGetConvexHull returns.
            Type listOfPointPolygonConvexHullDataModel = new TypeToken<List<PointPolygonConvexHullDataModel>>() {
            }.getType();
            Gson gsonBuilder = new GsonBuilder().registerTypeAdapter(listOfPointPolygonConvexHullDataModel, new DeserializerObjectResponse<List<PointPolygonConvexHullDataModel>>(context, "")).create();
            RestAdapter restAdapter = retrofitBase.configRetrofitCall(gsonBuilder, context);
            MapSearchService restListCall = restAdapter.create(MapSearchService.class);
            return restListCall.polygonGetConvexHull(in);
        } catch (UnsupportedEncodingException e) {
            return Observable.error(e);
        }
    }
}
