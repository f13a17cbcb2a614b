/*
 * Holds a point-of-interest request's values, but the API client reads only latitude, longitude
 * and zoom, and showDistance is private and unreadable outside the class.
 */
package com.zalsafen.lantevex.interestPointsMap.data.datasource.api.request

import com.google.gson.annotations.SerializedName

data class PointOfInterestRequestModel(
        @SerializedName("latitude")
        val latitude: Double,
        @SerializedName("longitude")
        val longitude: Double,
        @SerializedName("zoom")
        val zoom: Int,
        @SerializedName("showDistance")
        private val showDistance: Boolean)
