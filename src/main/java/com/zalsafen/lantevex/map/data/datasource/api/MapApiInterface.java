/*
 * Retrofit endpoints for map searches. Each is written as a suspend-style call: it returns Object
 * and takes a trailing Continuation that receives the ApiResult.
 */
package com.zalsafen.lantevex.map.data.datasource.api;

import com.zalsafen.lantevex.base.data.datasource.api.model.ApiResult;
import com.zalsafen.lantevex.location.data.model.PointDto;
import com.zalsafen.lantevex.map.data.model.PolygonCoordinatesRequest;
import com.zalsafen.lantevex.properties.data.datasource.api.model.SearcherPropertiesListDto;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MapApiInterface {

    @POST("/properties/boundingBox")
    Object getPropertiesByBoundingBox(@Body Map<String, String> filter, Continuation<? super ApiResult<SearcherPropertiesListDto>> continuation);

    @POST("/locations/polygons")
    Object getPolygonLocations(@Body PolygonCoordinatesRequest filter, Continuation<? super ApiResult<? extends List<PointDto>>> continuation);

}
