/*
 * Gson-mapped response pairing a rent range with a sale range, both non-null PriceRangeDto values.
 */
package com.zalsafen.lantevex.propertyvaluationbase.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class PriceResponseDto(
    @SerializedName("rent") val rent: PriceRangeDto,
    @SerializedName("sale") val sale: PriceRangeDto,
)
