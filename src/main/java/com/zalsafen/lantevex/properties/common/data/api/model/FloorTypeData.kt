/*
 * Floor kinds that Gson reads from and writes to the JSON floor field. Each constant is tied to
 * its exact wire value by @SerializedName. A string that matches no constant here makes Gson yield
 * null rather than fail, so callers must handle a missing floor.
 */
package com.zalsafen.lantevex.properties.common.data.api.model

import com.google.gson.annotations.SerializedName

enum class FloorTypeData {

    /**
     * Matched when the JSON holds an empty string.
     */
    @SerializedName(value = "")
    UNDEFINED,

    @SerializedName(value = "BASEMENT")
    BASEMENT,

    @SerializedName(value = "LOWER_BASEMENT")
    LOWER_BASEMENT,

    @SerializedName(value = "GROUND_FLOOR")
    GROUND_FLOOR,

    @SerializedName(value = "MEZZANINE")
    MEZZANINE,

    @SerializedName(value = "MAIN_FLOOR")
    MAIN_FLOOR,

    @SerializedName(value = "FIRST")
    FIRST,

    @SerializedName(value = "SECOND")
    SECOND,

    @SerializedName(value = "THIRD")
    THIRD,

    @SerializedName(value = "FOURTH")
    FOURTH,

    @SerializedName(value = "FIFTH")
    FIFTH,

    @SerializedName(value = "SIXTH")
    SIXTH,

    @SerializedName(value = "SEVENTH")
    SEVENTH,

    @SerializedName(value = "EIGHTH")
    EIGHTH,

    /**
     * The spelling here must match the wire value exactly, so do not correct it on one side alone.
     */
    @SerializedName(value = "NINETH")
    NINETH,

    @SerializedName(value = "TENTH")
    TENTH,

    @SerializedName(value = "ELEVENTH")
    ELEVENTH,

    @SerializedName(value = "TWELFTH")
    TWELFTH,

    @SerializedName(value = "THIRTEENTH")
    THIRTEENTH,

    @SerializedName(value = "FOURTEENTH")
    FOURTEENTH,

    @SerializedName(value = "FIFTEENTH")
    FIFTEENTH,

    /**
     * Covers every floor above FIFTEENTH in one value.
     */
    @SerializedName(value = "FROM_THE_FIFTEENTH")
    FROM_THE_FIFTEENTH,

    @SerializedName(value = "OTHER")
    OTHER
}
