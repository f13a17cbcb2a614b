/*
 * Floor positions as sent in properties API JSON, each mapped by Gson from its serialized name.
 * Named floors run from FIRST to FIFTEENTH, then FROM_THE_FIFTEENTH groups all higher floors, with
 * BASEMENT, LOWER_BASEMENT, GROUND_FLOOR, MEZZANINE, MAIN_FLOOR and OTHER beside them. Ordinals
 * are not floor numbers: FIRST has ordinal 6.
 */
package com.zalsafen.lantevex.properties.data.datasource.api.model;

import com.google.gson.annotations.SerializedName;

public enum FloorTypeData {
    @SerializedName("")
    UNDEFINED,
    @SerializedName("BASEMENT")
    BASEMENT,
    @SerializedName("LOWER_BASEMENT")
    LOWER_BASEMENT,
    @SerializedName("GROUND_FLOOR")
    GROUND_FLOOR,
    @SerializedName("MEZZANINE")
    MEZZANINE,
    @SerializedName("MAIN_FLOOR")
    MAIN_FLOOR,
    @SerializedName("FIRST")
    FIRST,
    @SerializedName("SECOND")
    SECOND,
    @SerializedName("THIRD")
    THIRD,
    @SerializedName("FOURTH")
    FOURTH,
    @SerializedName("FIFTH")
    FIFTH,
    @SerializedName("SIXTH")
    SIXTH,
    @SerializedName("SEVENTH")
    SEVENTH,
    @SerializedName("EIGHTH")
    EIGHTH,
    /**
     * The serialized name is spelled NINETH, and Gson matches it exactly.
     */
    @SerializedName("NINETH")
    NINETH,
    @SerializedName("TENTH")
    TENTH,
    @SerializedName("ELEVENTH")
    ELEVENTH,
    @SerializedName("TWELFTH")
    TWELFTH,
    @SerializedName("THIRTEENTH")
    THIRTEENTH,
    @SerializedName("FOURTEENTH")
    FOURTEENTH,
    @SerializedName("FIFTEENTH")
    FIFTEENTH,
    @SerializedName("FROM_THE_FIFTEENTH")
    FROM_THE_FIFTEENTH,
    @SerializedName("OTHER")
    OTHER
}
