/*
 * Gson model for a lead, holding its contact types and when contact happened.
 */
package com.zalsafen.lantevex.properties.common.data.api.model

import com.google.gson.annotations.SerializedName

data class LeadDto(
        @SerializedName("types")
        val types: List<String>,
        @SerializedName("contactedOn")
        val contactedOn: String
)
