/*
 * Outcome of saving a search, mapped by Gson from API strings that match each name.
 */
package com.zalsafen.lantevex.properties.data.datasource.api.model;

import com.google.gson.annotations.SerializedName;

public enum SavedSearchStatus {
    @SerializedName("UNDEFINED")
    UNDEFINED,
    @SerializedName("CREATED")
    CREATED,
    @SerializedName("UPDATED")
    UPDATED,
    @SerializedName("NOT_SAVED")
    NOT_SAVED
}
