/*
 * Holds, as one Parcelable value, the property key, category, client type, publisher ids, pack
 * type and a From origin; @Parcelize generates the parceling code from the constructor properties.
 */
package com.zalsafen.lantevex.property.ui.model

import android.os.Parcelable
import com.fenlelia.lantevex.base.domain.enums.CategoryType
import com.fenlelia.lantevex.base.domain.enums.ClientType
import com.zalsafen.lantevex.tracking.model.PackType
import kotlinx.parcelize.Parcelize

@Parcelize
data class IconShareTrackModel(
    val propertyKeyPresentationModel: PropertyKeyPresentationModel,
    val categoryType: CategoryType,
    val clientType: ClientType,
    val adPublisherId: Long,
    val realEstateAdId: String,
    val from: From,
    val publisherId: String?,
    val packType: PackType
) : Parcelable {

    /**
     * The places the action can start from, stored in the from field.
     */
    enum class From {
        Detail,
        ToolbarOfDetail,
        List,
        MosaicGallery,
        Favorites
    }

    companion object
}
