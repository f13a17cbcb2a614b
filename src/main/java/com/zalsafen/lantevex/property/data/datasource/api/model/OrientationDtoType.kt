/*
 * Lists the compass orientations read into FeaturesDto.orientation, with UNDEFINED as the default
 * for a missing key.
 */
package com.zalsafen.lantevex.property.data.datasource.api.model

import com.google.gson.annotations.SerializedName

enum class OrientationDtoType {
    /**
     * Declaration order sets each constant's ordinal, so reordering changes ordinal and compareTo
     * results but not the JSON strings.
     */
    @SerializedName("UNDEFINED")
    UNDEFINED,

    @SerializedName("NORTH")
    NORTH,

    @SerializedName("NORTH_WEST")
    NORTH_WEST,

    @SerializedName("NORTH_EAST")
    NORTH_EAST,

    @SerializedName("SOUTH")
    SOUTH,

    @SerializedName("SOUTH_EAST")
    SOUTH_EAST,

    @SerializedName("SOUTH_WEST")
    SOUTH_WEST,

    @SerializedName("EAST")
    EAST,

    @SerializedName("WEST")
    WEST,
}
