/*
 * Kinds of search result slot. Constant names differ from their wire values, so they can be
 * renamed as long as each @SerializedName stays.
 */
package com.zalsafen.lantevex.properties.common.data.api.model

import com.google.gson.annotations.SerializedName

enum class PlaceholderType {

    @SerializedName(value = "PROPERTY")
    Property,

    @SerializedName(value = "SUPER_TOP")
    SuperTop,

    @SerializedName(value = "ENTRY_POINT")
    EntryPoint,

    @SerializedName(value = "SAITAMA")
    AdvertisignSaitamaAd,

    @SerializedName(value = "SAITAMA_PRELOAD")
    AdvertisignSaitamaPreloadAd
}
