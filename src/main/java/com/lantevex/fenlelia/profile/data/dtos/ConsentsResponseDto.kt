/*
 * Gson wrapper holding the list parsed from the "consents" JSON array.
 */
package com.lantevex.fenlelia.profile.data.dtos

import com.google.gson.annotations.SerializedName

data class ConsentsResponseDto(
    @SerializedName("consents")
    val consents: List<ConsentDto>
)
