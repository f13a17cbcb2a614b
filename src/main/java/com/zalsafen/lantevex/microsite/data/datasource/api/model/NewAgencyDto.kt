/*
 * Top-level Gson model of an agency reply, which holds the details block and publisher data next
 * to the publisher's identifier.
 */
package com.zalsafen.lantevex.microsite.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class NewAgencyDto(
    @SerializedName("minisiteDetails")
    val minisiteDetails: NewAgencyDetailsDto,
    @SerializedName("publisher")
    val publisher: PublisherDto,
    @SerializedName("publisherId")
    val publisherId: String
)
