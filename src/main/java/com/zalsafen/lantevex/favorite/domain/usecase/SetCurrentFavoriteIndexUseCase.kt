/*
 * Forwards an index to FavoritesRepository.setCurrentIndex, adding no checks or range handling of
 * its own.
 */
package com.zalsafen.lantevex.favorite.domain.usecase

import com.zalsafen.lantevex.favorite.data.repository.FavoritesRepository

class SetCurrentFavoriteIndexUseCase(private val favoritesRepository: FavoritesRepository) {

    fun setCurrentIndex(index: Int) {
        favoritesRepository.setCurrentIndex(index)
    }
}
