/*
 * Gson request envelope that pairs an action and an entity, such as VISIT and PROPERTY, with
 * property details.
 */
package com.zalsafen.lantevex.tracker.data.datasource.api.model.request

import com.google.gson.annotations.SerializedName

data class TrackDto(
    @SerializedName("action")
    val action: String,
    @SerializedName("entity")
    val entity: String,
    @SerializedName("propertyDto")
    val propertyDto: TrackPropertyDto
)
