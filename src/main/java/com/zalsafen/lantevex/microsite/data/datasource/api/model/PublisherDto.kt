/*
 * Gson model of an agency's publisher. Gson sets fields through reflection without Kotlin null
 * checks, so a missing address, name or publicationTypes key still leaves null despite the
 * non-null types, and a missing hasSelloCalidad reads false.
 */
package com.zalsafen.lantevex.microsite.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class PublisherDto(
    @SerializedName("address")
    val address: AgencyAddressDto,
    @SerializedName("description")
    val description: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("hasSelloCalidad")
    val hasSelloCalidad: Boolean,
    @SerializedName("logoUrl")
    val logoUrl: String?,
    @SerializedName("name")
    val name: String,
    @SerializedName("phone")
    val phone: String?,
    @SerializedName("publicationTypes")
    val publicationTypes: List<String>,
    @SerializedName("web")
    val web: String?
)
