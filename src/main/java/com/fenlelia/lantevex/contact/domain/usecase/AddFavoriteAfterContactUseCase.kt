/*
 * Adds the contacted property, with its promotion id, to the user's favorites, but only when the
 * user is logged in. It returns the new favorite's id and count, or null. A guest, a failed add
 * and an empty result all give null, so callers cannot tell them apart.
 */
package com.fenlelia.lantevex.contact.domain.usecase

import com.fenlelia.lantevex.contact.domain.model.ContactDomainModel
import com.fenlelia.lantevex.contact.domain.model.FavoriteInfoDomainModel
import com.fenlelia.lantevex.favorite.icon.domain.usecase.AddFavoriteUseCase
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase

class AddFavoriteAfterContactUseCase(
    private val isUserLoggedUseCase: IsUserLoggedUseCase,
    private val addFavoriteUseCase: AddFavoriteUseCase
) : UseCase() {
    suspend fun addFavorite(contact: ContactDomainModel): FavoriteInfoDomainModel? {
        return execute {
            // Guests get null without any call to addFavoriteUseCase.
            if (isUserLoggedUseCase.userIsLogged()) {
                // The first fold branch discards its value and yields null; the second maps a
                // non-null favorite to its id and count.
                addFavoriteUseCase.addFavorite(
                    contact.property,
                    contact.promotionId
                ).fold({ _ ->
                    null
                }, { favoriteDomainModel ->
                    favoriteDomainModel?.let {
                        FavoriteInfoDomainModel(
                            it.favoriteId,
                            it.favoriteCount
                        )
                    }
                })
            } else
                null
        }
    }
}
