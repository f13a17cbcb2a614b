/*
 * Describes every state of the favorites list detail screen as a closed hierarchy, so a `when`
 * over it can cover each case without an else branch. Loading and UserNotLogged carry nothing, and
 * the empty case holds optional edit models. Both non-empty cases share a parent that exposes the
 * same two contact models, so callers can read them without checking which subclass they hold.
 */
package com.zalsafen.lantevex.favorites.ui.list.view.viewmodel

import com.fenlelia.lantevex.favorites.presentation.model.FavoritesEditCollaborativeListPresentationModel
import com.fenlelia.lantevex.favorites.presentation.model.FavoritesListDetailPresentationModel
import com.fenlelia.lantevex.favorites.ui.components.model.FavoritesEditListUiModel
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.model.OneClickContactSentPresentationModel

sealed class FavoritesListDetailSuccessState {
    data object Loading : FavoritesListDetailSuccessState()
    data object UserNotLogged : FavoritesListDetailSuccessState()

    data class EmptyListDetailSuccess(
        val favoritesEditListUiModel: FavoritesEditListUiModel?,
        val editCollaborativeListPresentationModel: FavoritesEditCollaborativeListPresentationModel?
    ) : FavoritesListDetailSuccessState()

    sealed class FavoritesDetailSuccess(
        val oneClickContactSentPresentationModel: OneClickContactSentPresentationModel?,
        val contactBarClickedPresentationModel: ContactBarPresentationModel?
    ) : FavoritesListDetailSuccessState() {

        /**
         * Reads both contact models from the favorites model once, when the object is built, and
         * passes them to the parent.
         */
        class Data(
            val favorites: FavoritesListDetailPresentationModel
        ) : FavoritesDetailSuccess(
            favorites.oneClickContactSentPresentationModel,
            favorites.contactBarClickedPresentationModel
        )

        /**
         * Takes the contact models directly, because this case has no favorites model to read them
         * from.
         */
        class NoMoreData(
            private val oneClickContactSent: OneClickContactSentPresentationModel?,
            contactBarClicked: ContactBarPresentationModel?
        ) : FavoritesDetailSuccess(oneClickContactSent, contactBarClicked)
    }
}
