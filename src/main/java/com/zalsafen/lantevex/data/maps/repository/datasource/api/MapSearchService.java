/*
 * Retrofit interface that MapSearchApi turns into a working client through RestAdapter.create.
 * Each method POSTs a raw TypedInput body to a path relative to the adapter's endpoint. It returns
 * an Observable of the response, parsed by the Gson given to that adapter.
 */
package com.zalsafen.lantevex.data.maps.repository.datasource.api;

import com.zalsafen.lantevex.data.maps.repository.datasource.model.MapSearchDataModel;
import com.zalsafen.lantevex.data.maps.repository.datasource.model.PointPolygonConvexHullDataModel;
import com.zalsafen.lantevex.data.properties.repository.datasource.model.PropertiesDataModel;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.mime.TypedInput;

import rx.Observable;

public interface MapSearchService {

    @POST("/BoundingBoxSearchV2")
    Observable<PropertiesDataModel> boundingBoxSearch(@Body TypedInput propertiesApiRequest);

    @POST("/PolygonalSearch")
    Observable<MapSearchDataModel> doPolygonalSearch(@Body TypedInput mapSearchRequest);

    /**
     * The declared return type is a List rather than a model class, which is why MapSearchApi
     * registers its deserializer on a TypeToken list type.
     */
    @POST("/PolygonGetConvexHull")
    Observable<List<PointPolygonConvexHullDataModel>> polygonGetConvexHull(@Body TypedInput polygonConvexHullRequestModel);

}
