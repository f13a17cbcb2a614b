/*
 * Fetches suggested properties for a contacted ad by turning the request model into query
 * parameters and asking for every media size type.
 */
package com.pelvoria.lantevex.v5.properties.suggested.data.datasource.api

import com.pelvoria.lantevex.v5.properties.suggested.data.datasource.api.model.ContactedAdRequestModel
import com.pelvoria.lantevex.v5.properties.suggested.data.datasource.api.model.ContactedAdsDto
import com.zalsafen.lantevex.base.data.datasource.api.model.MediaSizeType
import io.reactivex.rxjava3.core.Single

class SuggestedPropertiesApiClient(private val suggestedPropertiesInterface: SuggestedPropertiesInterface) {

    fun getSuggestedProperties(contactedAdRequestModel: ContactedAdRequestModel): Single<ContactedAdsDto> {
        // The media sizes are sent as one comma-joined string, and the Single from the interface
        // is returned as is, with no mapping added.
        return suggestedPropertiesInterface.contactedAd(
            contactedAdRequestModel.toMap(),
            MediaSizeType.list.joinToString(",")
        )
    }
}
