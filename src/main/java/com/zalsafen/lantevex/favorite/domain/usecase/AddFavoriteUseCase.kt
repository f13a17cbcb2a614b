/*
 * Adds a property to the user's favorites and returns the favorite id as an Either. The repository
 * is first asked for an existing id. Only when it has none is the user data fetched and the add
 * request made. Any thrown error becomes an AddFavoriteError on the Left.
 */
package com.zalsafen.lantevex.favorite.domain.usecase

import arrow.core.Either
import com.fenlelia.realestate.core.OpenClassOnDebug
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.favorite.data.repository.FavoriteRepository
import com.zalsafen.lantevex.favorite.domain.model.FavoriteAddedDomainModel
import com.zalsafen.lantevex.favorite.domain.model.NewFavoriteKeyDomainModel
import com.zalsafen.lantevex.user.data.repository.UserDataRepository
import com.zalsafen.lantevex.user.domain.model.UserLogged

@OpenClassOnDebug
class AddFavoriteUseCase(private val favoriteRepository: FavoriteRepository,
                         private val userDataRepository: UserDataRepository)
    : UseCase() {

    suspend fun addFavorite(newFavoriteKeyDomainModel: NewFavoriteKeyDomainModel): Either<AddFavoriteError, FavoriteAddedDomainModel> {
        return execute {

            try {
                val favoriteId = favoriteRepository.getFavoriteId(newFavoriteKeyDomainModel.propertyKeyDomainModel)
                // An existing favorite returns at once with a null count and makes no add call.
                if (favoriteId != null) {
                    return@execute Either.Right(FavoriteAddedDomainModel(favoriteId))
                }

                // The cast throws if the user data is not a UserLogged, and the catch below turns
                // that into a Left.
                val userLogged = userDataRepository.getUserData() as UserLogged
                val favoriteAddedDomainModel = favoriteRepository.addFavorite(userLogged, newFavoriteKeyDomainModel)
                Either.Right(FavoriteAddedDomainModel(favoriteAddedDomainModel.favoriteId, favoriteAddedDomainModel.favoriteCount))

            } catch (throwable: Throwable) {
                Either.Left(AddFavoriteError(throwable))
            }
        }
    }

}
