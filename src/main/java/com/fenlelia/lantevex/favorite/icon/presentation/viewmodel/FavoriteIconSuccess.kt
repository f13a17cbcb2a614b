/*
 * Models the two successful outcomes of a favorite icon change, each carrying the resulting
 * presentation model.
 */
package com.fenlelia.lantevex.favorite.icon.presentation.viewmodel

import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel

sealed class FavoriteIconSuccess {

    /**
     * The type ties each outcome to its state: added carries Selected, removed carries UnSelected.
     */
    data class FavoriteAdded(val selectedModel: FavoriteIconPresentationModel.Selected) : FavoriteIconSuccess()

    data class FavoriteRemoved(val unSelectedModel: FavoriteIconPresentationModel.UnSelected) : FavoriteIconSuccess()
}
