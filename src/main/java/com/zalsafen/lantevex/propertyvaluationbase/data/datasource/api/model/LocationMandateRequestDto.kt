/*
 * Carries an address, six administrative levels, a neighborhood, a postal code and coordinates,
 * which Gson writes under the listed keys with latitude and longitude as JSON numbers.
 */
package com.zalsafen.lantevex.propertyvaluationbase.data.datasource.api.model

import com.google.gson.annotations.SerializedName

/**
 * Unlike in LocationLevelsDto, every level here is non-null, so building a request from those
 * levels needs a value for each one that is missing.
 */
data class LocationMandateRequestDto(
    @SerializedName("address")
    private val address: String,
    @SerializedName("region")
    private val region: LevelDto,
    @SerializedName("province")
    private val province: LevelDto,
    @SerializedName("shire")
    private val shire: LevelDto,
    @SerializedName("municipality")
    private val municipality: LevelDto,
    @SerializedName("cityZone")
    private val cityZone: LevelDto,
    @SerializedName("district")
    private val district: LevelDto,
    @SerializedName("neighborhood")
    private val neighborhood: String,
    @SerializedName("postalCode")
    private val postalCode: String,
    @SerializedName("latitude")
    private val latitude: Double,
    @SerializedName("longitude")
    private val longitude: Double
)
