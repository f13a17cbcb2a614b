/*
 * Supplies selected and unselected icon presentation models for tests. Unless overridden, every
 * model uses PropertyKeyPresentationModel.any() and a tracking model without items. The Selected
 * constructor takes one more string than UnSelected, and the factories below fill it positionally.
 */
package com.fenlelia.lantevex.favoriteicon.stubs

import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.tracking.favorite.fixtures.FavoriteEventTrackingModelFixture
import com.zalsafen.lantevex.tracking.model.favorites.FavoriteEventTrackingModel

object FavoriteIconPresentationModelFixture {

    /**
     * The positional order is property key, tracking, fromDetail set to false, then two strings,
     * matching the promotionId-then-favoriteId order of selectedWithItems.
     */
    fun selectedWithoutItems() = FavoriteIconPresentationModel.Selected(PropertyKeyPresentationModel.any(), FavoriteEventTrackingModelFixture.withoutItems(), false, "", "")

    fun unSelectedWithoutItems() = FavoriteIconPresentationModel.UnSelected(PropertyKeyPresentationModel.any(), FavoriteEventTrackingModelFixture.withoutItems(), false, "")

    /**
     * Callers should pass these by name, since the declared parameter order differs from the order
     * handed to Selected.
     */
    fun selectedWithItems(
        propertyKey: PropertyKeyPresentationModel = PropertyKeyPresentationModel.any(),
        trackingModel: FavoriteEventTrackingModel = FavoriteEventTrackingModelFixture.withoutItems(),
        favoriteId: String = "",
        fromDetail: Boolean = false,
        promotionId: String = ""
    ) = FavoriteIconPresentationModel.Selected(propertyKey, trackingModel, fromDetail, promotionId, favoriteId)

    fun unSelectedWithItems(propertyKey: PropertyKeyPresentationModel = PropertyKeyPresentationModel.any(),
                            trackingModel: FavoriteEventTrackingModel = FavoriteEventTrackingModelFixture.withoutItems(),
                            fromDetail: Boolean =
                                false, promotionId: String = ""
    ) =
        FavoriteIconPresentationModel.UnSelected(propertyKey, trackingModel, fromDetail, promotionId)
}
