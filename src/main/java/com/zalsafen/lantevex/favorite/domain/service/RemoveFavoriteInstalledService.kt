/*
 * Removes a property from the user's favorites by first resolving its favorite id, then the stored
 * user, and only then calling the repository.
 */
package com.zalsafen.lantevex.favorite.domain.service

import com.fenlelia.lantevex.user.domain.UserLogged
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.favorite.data.repository.FavoriteRepository
import com.zalsafen.lantevex.favorites.domain.service.RemoveFavoriteService
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel
import com.zalsafen.lantevex.user.data.repository.UserDataRepository

class RemoveFavoriteInstalledService(
    private val favoriteRepository: FavoriteRepository,
    private val userDataRepository: UserDataRepository
) : UseCase(), RemoveFavoriteService {

    override suspend fun removeFavorite(propertyKeyDomainModel: PropertyKeyDomainModel): Boolean = execute {
        // With no stored favorite id there is nothing to remove, so this reports true without
        // reading user data or calling removeFavorite.
        val favoriteId = favoriteRepository.getFavoriteId(propertyKeyDomainModel) ?: return@execute true
        // The stored user data must be a UserLogged here, because otherwise the cast throws
        // ClassCastException.
        val userLogged = (userDataRepository.getUserData() as UserLogged)
        favoriteRepository.removeFavorite(userLogged, favoriteId)
    }
}
