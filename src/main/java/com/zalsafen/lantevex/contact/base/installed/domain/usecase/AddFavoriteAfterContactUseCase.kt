/*
 * Adds the contacted property to the user's favourites once a contact has been made, but only for
 * a logged-in user. It checks the login state first, then calls the favourite use case with the
 * contact's property and promotion id. It reduces the Either result to a favourite id and count,
 * or to null.
 */
package com.zalsafen.lantevex.contact.base.installed.domain.usecase

import com.fenlelia.lantevex.favorite.icon.domain.usecase.AddFavoriteUseCase
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.contact.domain.model.ContactDomainModel
import com.zalsafen.lantevex.contact.domain.model.FavoriteInfoDomainModel
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase

class AddFavoriteAfterContactUseCase(
    private val isUserLoggedUseCase: IsUserLoggedUseCase,
    private val addFavoriteUseCase: AddFavoriteUseCase
) : UseCase() {

    suspend fun addFavorite(
        contact: ContactDomainModel
    ): FavoriteInfoDomainModel? {
        return execute {
            val favoriteInfo =
                if (!isUserLoggedUseCase.userIsLogged()) {
                    null
                } else {
                    addFavoriteUseCase.addFavorite(contact.property, contact.promotionId)
                        .fold(
                            ifLeft = {
                                null
                            },
                            ifRight = {
                                FavoriteInfoDomainModel(
                                    favoriteId = it.favoriteId,
                                    favoriteCount = it.favoriteCount
                                )
                            }
                        )
                }
            favoriteInfo
        }
    }
}
