/*
 * Declares the contract for the favorite icon view model. Subclasses handle icon clicks, login
 * success and removal confirmation, emitting FavoriteIconSideEffect values and
 * FavoriteIconErrorState errors.
 */
package com.fenlelia.lantevex.favorite.icon.presentation.viewmodel

import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel

/**
 * With Nothing as the third type argument, no value of that type can ever be supplied.
 */
abstract class FavoriteIconViewModel : BaseViewModel<FavoriteIconErrorState, FavoriteIconSideEffect, Nothing>() {
    abstract fun onClickFavorite(presentationModel: FavoriteIconPresentationModel)

    abstract fun onLoginSuccess()

    /**
     * Accepts only the Selected variant, so removal cannot be confirmed for a model typed as
     * UnSelected.
     */
    abstract fun confirmRemoveFavorite(selectedModel: FavoriteIconPresentationModel.Selected)
}
