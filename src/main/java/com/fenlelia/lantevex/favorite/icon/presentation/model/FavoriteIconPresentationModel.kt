/*
 * Models a favorite icon as Selected, which adds a favoriteId, or UnSelected, both Parcelable and
 * sharing property key, tracking model, detail flag and promotion id. Companion extensions convert
 * between the variants by copying the shared fields, and set a tracking position without changing
 * the variant. Each extension is mirrored by a plain function that takes the model as an argument.
 */
package com.fenlelia.lantevex.favorite.icon.presentation.model

import android.os.Parcelable
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.tracking.model.favorites.FavoriteEventTrackingModel
import kotlinx.parcelize.Parcelize

sealed class FavoriteIconPresentationModel : Parcelable {
    abstract val propertyKey: PropertyKeyPresentationModel
    abstract val trackingModel: FavoriteEventTrackingModel
    abstract val fromDetail: Boolean
    abstract val promotionId: String

    /**
     * Parcelize builds the Parcel code from the constructor, so favoriteId is written and restored
     * along with the shared fields.
     */
    @Parcelize
    data class Selected(
        override val propertyKey: PropertyKeyPresentationModel,
        override val trackingModel: FavoriteEventTrackingModel,
        override val fromDetail: Boolean,
        override val promotionId: String,
        val favoriteId: String
    ) : FavoriteIconPresentationModel()

    @Parcelize
    data class UnSelected(
        override val propertyKey: PropertyKeyPresentationModel,
        override val trackingModel: FavoriteEventTrackingModel,
        override val fromDetail: Boolean,
        override val promotionId: String
    ) : FavoriteIconPresentationModel()

    companion object {
        /**
         * Accepts either variant, so calling it on a Selected model replaces that model's
         * favoriteId with the given one.
         */
        fun FavoriteIconPresentationModel.toSelected(
            favoriteId: String
        ): Selected = Selected(
            propertyKey = propertyKey,
            trackingModel = trackingModel,
            fromDetail = fromDetail,
            promotionId = promotionId,
            favoriteId = favoriteId
        )

        /**
         * Drops favoriteId; the four shared fields are passed by position, so their order must
         * match the UnSelected constructor.
         */
        fun FavoriteIconPresentationModel.toUnSelected(): UnSelected =
            UnSelected(propertyKey, trackingModel, fromDetail, promotionId)

        /**
         * Branches per variant because each data class has its own copy; only the tracking model's
         * position changes and the variant is kept.
         */
        fun FavoriteIconPresentationModel.addTrackingPosition(
            position: String
        ): FavoriteIconPresentationModel =
            when (this) {
                is Selected -> copy(
                    trackingModel = trackingModel.copy(
                        position = position
                    )
                )
                is UnSelected -> copy(
                    trackingModel = trackingModel.copy(
                        position = position
                    )
                )
            }

        /**
         * JvmName is required because the extension above compiles to the same JVM signature,
         * receiver first, so without it the two would clash.
         */
        @JvmName("toSelectedModel") fun toSelected(model: FavoriteIconPresentationModel, favoriteId: String): Selected = model.toSelected(favoriteId)

        @JvmName("toUnSelectedModel") fun toUnSelected(model: FavoriteIconPresentationModel): UnSelected = model.toUnSelected()

        @JvmName("addTrackingPositionModel") fun addTrackingPosition(model: FavoriteIconPresentationModel, position: String): FavoriteIconPresentationModel = model.addTrackingPosition(position)

        fun FavoriteIconPresentationModel.isSelected(): Boolean = this is Selected
        @JvmName("isSelectedModel") fun isSelected(model: FavoriteIconPresentationModel): Boolean = model is Selected
    }
}
