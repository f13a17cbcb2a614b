/*
 * Holds the tracking data for a discard icon: the property key plus the listing's category, client
 * type, publisher ids and pack type, as filled in by DiscardIconTrackModelMapper.
 */
package com.zalsafen.lantevex.discard.add.view.model

import com.fenlelia.lantevex.base.domain.enums.CategoryType
import com.fenlelia.lantevex.base.domain.enums.ClientType
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.tracking.model.PackType

data class DiscardIconTrackModel(
        val propertyKeyPresentationModel: PropertyKeyPresentationModel,
        val categoryType: CategoryType,
        val clientType: ClientType,
        val adPublisherId: Long,
        val realEstateAdId: String,
        val publisherId: String,
        val packType: PackType
) {
    companion object
}
