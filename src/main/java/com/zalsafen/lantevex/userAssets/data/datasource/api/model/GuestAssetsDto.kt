/*
 * Holds the guest's saved-searches flag, which Gson reads from the JSON key hasSavedSearches.
 */
package com.zalsafen.lantevex.userAssets.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class GuestAssetsDto(
    @SerializedName("hasSavedSearches")
    val hasSavedSearches: Boolean
)
