/*
 * Fetches suggested properties for one property by flattening the request model into query
 * parameters, joining the media sizes into one value, and unwrapping the Retrofit ApiResult with
 * getOrThrow.
 */
package com.zalsafen.lantevex.suggested.data.datasource.api

import com.fenlelia.lantevex.data.datasource.api.model.MediaSizeType
import com.fenlelia.realestate.network.api.model.getOrThrow
import com.zalsafen.lantevex.suggested.data.datasource.api.model.ContactedAdRequestModel
import com.zalsafen.lantevex.suggested.data.datasource.api.model.ContactedAdsDto

class SuggestedPropertiesApiClient(
    private val suggestedPropertiesInterface: SuggestedPropertiesInterface
) {

    suspend fun getSuggestedProperties(contactedAdRequestModel: ContactedAdRequestModel): ContactedAdsDto {
        val contactedAdRequestModelMap = contactedAdRequestModel.toMap()
        // One string holding every MediaSizeType.list entry, separated by commas.
        val mediaSizes = MediaSizeType.list.joinToString(",")
        return suggestedPropertiesInterface.contactedAd(contactedAdRequestModelMap, mediaSizes).getOrThrow()
    }

}
