/*
 * Holds a level query's inputs; LocationApiClient sends both as query values and converts levelId
 * to Int.
 */
package com.zalsafen.lantevex.location.data.datasource.api.model.request

import com.google.gson.annotations.SerializedName

data class LocationsLevelRequestModel(
        @SerializedName("pars") val parentLocations: String,
        @SerializedName("iLocationLevel") val levelId: String
)
