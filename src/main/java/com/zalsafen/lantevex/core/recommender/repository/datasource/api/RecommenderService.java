/*
 * Declares the Retrofit endpoint: getRecomendations POSTs a RecommenderParams as the serialized
 * request body to /GetRecommendations and exposes the PropertiesWS response as an RxJava
 * Observable.
 */
package com.zalsafen.lantevex.core.recommender.repository.datasource.api;

import com.zalsafen.lantevex.core.property.repository.datasource.api.model.PropertiesWS;
import com.zalsafen.lantevex.core.recommender.repository.datasource.api.model.request.RecommenderParams;

import retrofit.http.Body;
import retrofit.http.POST;

import rx.Observable;

public interface RecommenderService {
    @POST("/GetRecommendations")
    Observable<PropertiesWS> getRecomendations(@Body RecommenderParams recomenderParams);
}
