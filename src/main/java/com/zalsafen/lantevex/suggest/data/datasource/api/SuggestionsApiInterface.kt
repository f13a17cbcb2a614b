/*
 * Declares the Retrofit suspend call that fetches location suggestions, sending the request map as
 * query parameters and a default AB-Test header.
 */
package com.zalsafen.lantevex.suggest.data.datasource.api

import com.fenlelia.realestate.network.api.model.ApiResult
import com.zalsafen.lantevex.suggest.data.datasource.api.model.SuggestionDto
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.QueryMap

interface SuggestionsApiInterface {

    /**
     * With encoded = true Retrofit does not URL-encode the map's keys or values, so they must
     * arrive already encoded.
     */
    @GET("/locations/suggestions")
    suspend fun getSuggestions(
        @QueryMap(encoded = true) suggestionRequestModelMap: Map<String, String>,
        @Header("AB-Test") abTestHeader : String = "feature_flag_suggest_zip_code_description, feature_flag_add_suggest_geo_search"
    ): ApiResult<List<SuggestionDto>>
}
