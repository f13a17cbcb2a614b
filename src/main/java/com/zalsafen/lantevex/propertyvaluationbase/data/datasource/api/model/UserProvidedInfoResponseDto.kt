/*
 * Holds the property details the user entered, as returned by the API and filled in by Gson. Most
 * fields are required and non-null. Rooms and bathrooms may be absent. Equality covers every
 * field.
 */
package com.zalsafen.lantevex.propertyvaluationbase.data.datasource.api.model

import com.google.gson.annotations.SerializedName

class UserProvidedInfoResponseDto {

    @SerializedName("propertyType")
    lateinit var propertyType: String
        private set

    /**
     * If the JSON has no "surface" or "lastRenovation" key, the field keeps its initializer value
     * of 0. That cannot be told apart from an explicit 0.
     */
    @SerializedName("surface")
    var surface: Int = 0
        private set

    @SerializedName("rooms")
    var rooms: Int? = null
        private set

    @SerializedName("bathrooms")
    var bathrooms: Int? = null
        private set

    @SerializedName("lastRenovation")
    var lastRenovation: Int = 0
        private set

    @SerializedName("conservationStatus")
    lateinit var conservationStatus: String
        private set

    /**
     * List equality depends on order, so ["a","b"] and ["b","a"] make two instances unequal.
     */
    @SerializedName("features")
    lateinit var features: List<String>
        private set

    @SerializedName("floor")
    lateinit var floor: String
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is UserProvidedInfoResponseDto) return false

        if (propertyType != other.propertyType) return false
        if (surface != other.surface) return false
        if (rooms != other.rooms) return false
        if (bathrooms != other.bathrooms) return false
        if (lastRenovation != other.lastRenovation) return false
        if (conservationStatus != other.conservationStatus) return false
        if (features != other.features) return false
        if (floor != other.floor) return false

        return true
    }

    override fun hashCode(): Int {
        var result = propertyType.hashCode()
        result = 31 * result + surface.hashCode()
        // Null rooms hashes like 0 rooms. The two differ in equals, but they share a hash, which
        // is allowed: the hashes can only collide, so equal objects never get different hashes.
        result = 31 * result + (rooms ?: 0).hashCode()
        result = 31 * result + (bathrooms ?: 0).hashCode()
        result = 31 * result + lastRenovation.hashCode()
        result = 31 * result + conservationStatus.hashCode()
        result = 31 * result + features.hashCode()
        result = 31 * result + floor.hashCode()
        return result
    }

    override fun toString(): String {
        return "UserProvidedInfoResponseDto(propertyType=$propertyType, surface=$surface, rooms=$rooms, bathrooms=$bathrooms, lastRenovation=$lastRenovation, conservationStatus=$conservationStatus, features=$features, floor=$floor)"
    }
}
