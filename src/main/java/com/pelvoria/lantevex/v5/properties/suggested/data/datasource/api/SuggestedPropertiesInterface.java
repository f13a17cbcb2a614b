/*
 * Retrofit contract that fetches contacted ads as a single RxJava result.
 */
package com.pelvoria.lantevex.v5.properties.suggested.data.datasource.api;

import com.pelvoria.lantevex.v5.properties.suggested.data.datasource.api.model.ContactedAdsDto;

import io.reactivex.rxjava3.core.Single;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface SuggestedPropertiesInterface {

    /**
     * The filter pairs and mediaSizes are marked as already encoded, so Retrofit sends them
     * unescaped and callers must escape them beforehand.
     */
    @GET("/contacts")
    Single<ContactedAdsDto> contactedAd(@QueryMap(encoded = true) Map<String, String> filters,
                                               @Query(value = "mediaSizes",encoded = true) String mediaSizes);

}
