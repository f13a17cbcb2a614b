/*
 * Deprecated, parcelable state of a favorite icon, with two cases: Selected carries the favorite
 * id and UnSelected does not. The conversions build the other case while carrying over the
 * property key and tracking model, so only the selection changes.
 */
package com.zalsafen.lantevex.favorites.iconsFavorites.view.model

import android.os.Parcelable
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import kotlinx.parcelize.Parcelize

@Deprecated("Deprecated")
sealed class FavoriteIconButtonUiModel : Parcelable {
    abstract val propertyKey: PropertyKeyPresentationModel
    abstract val favoriteIconTrack: FavoriteIconTrackModel

    val isSelected get() = this is Selected
    /**
     * Null for UnSelected, and the stored id for Selected.
     */
    val favoriteIdOrNull get() = (this as? Selected)?.favoriteId

    /**
     * Works from either case; on a Selected value it returns a new Selected with the id replaced.
     */
    fun toSelected(favoriteId: String) = Selected(
        propertyKey = propertyKey,
        favoriteIconTrack = favoriteIconTrack,
        favoriteId = favoriteId
    )

    fun toUnselected() = UnSelected(
        propertyKey = propertyKey,
        favoriteIconTrack = favoriteIconTrack
    )

    /**
     * The data-class copy exists only on the concrete cases, so each branch keeps its own case and
     * replaces just the tracking position, which may be null.
     */
    fun addPosition(position: String?): FavoriteIconButtonUiModel = when (this) {
        is Selected -> copy(favoriteIconTrack = favoriteIconTrack.copy(position = position))
        is UnSelected -> copy(favoriteIconTrack = favoriteIconTrack.copy(position = position))
    }

    @Parcelize
    data class Selected(
        override val propertyKey: PropertyKeyPresentationModel,
        override val favoriteIconTrack: FavoriteIconTrackModel,
        val favoriteId: String
    ) : FavoriteIconButtonUiModel()

    @Parcelize
    data class UnSelected(
        override val propertyKey: PropertyKeyPresentationModel,
        override val favoriteIconTrack: FavoriteIconTrackModel,
    ) : FavoriteIconButtonUiModel()
}
