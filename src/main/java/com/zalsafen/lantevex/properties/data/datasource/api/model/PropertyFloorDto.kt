/*
 * Maps a property's floor from JSON via Gson into a nullable type and description, with equality
 * and hashing over both.
 */
package com.zalsafen.lantevex.properties.data.datasource.api.model

import com.google.gson.annotations.SerializedName

class PropertyFloorDto {

    /**
     * The JSON key floorType lands in the property named type.
     */
    @SerializedName("floorType")
    var type: FloorTypeData? = null
        private set

    @SerializedName("description")
    var description: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PropertyFloorDto) return false

        if (description != other.description) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        // Nulls hash as 0, so a floor with neither field set hashes to 31 * 0 + 0 = 0.
        var result = description?.hashCode() ?: 0
        result = 31 * result + (type?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PropertyFloorDto(description=$description, type=$type)"
    }

}
