/*
 * Saved-search states; each SerializedName equals its constant's name, so JSON strings map to
 * constants verbatim.
 */
package com.zalsafen.lantevex.properties.common.data.api.model

import com.google.gson.annotations.SerializedName

enum class SavedSearchStatus {
    @SerializedName("UNDEFINED")
    UNDEFINED,

    @SerializedName("CREATED")
    CREATED,

    @SerializedName("UPDATED")
    UPDATED,

    @SerializedName("NOT_SAVED")
    NOT_SAVED
}
