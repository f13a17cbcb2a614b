/*
 * Holds an in-memory copy of a favorites list's property keys, along with its total, sort order
 * and page size, plus a cursor for stepping through entries in a detail view. saveFavorites resets
 * all state and stores the first page, and addFavorites appends later pages. currentPage is
 * derived from how many keys are loaded. Callers set the cursor with setCurrentFavoriteDetailIndex
 * before stepping with the next and previous getters.
 */
package com.zalsafen.lantevex.favorite.data.datasource.memory

import com.fenlelia.lantevex.base.domain.enums.FilterSortBy
import com.zalsafen.lantevex.common.base.coroutines.DispatchersProvider
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel
import kotlinx.coroutines.withContext

class FavoritesListMemoryLocalDataSource {

    private var favoritesList = mutableListOf<PropertyKeyDomainModel>()

    var totalProperties = 0

    /**
     * A value of -1 means no entry is selected; it is also the result when a looked-up key is
     * absent.
     */
    private var currentIndex = -1

    var favoriteListId = ""

    var sortBy = FilterSortBy.defaultFavorites.value

    var pageSize = 1

    val loadedFavorites get() = favoritesList.size

    /**
     * Uses integer division, so 25 loaded keys with pageSize 10 gives page 2.
     */
    val currentPage get() = favoritesList.size / pageSize

    suspend fun saveFavorites(
            favoritesPropertiesKeys: List<PropertyKeyDomainModel>,
            favoriteListId: String,
            totalProperties: Int?,
            sortBy: Int,
            pageSize: Int
    ): Boolean =
            withContext(DispatchersProvider.io) {
                // Clearing first drops the keys and cursor of any previous list before the new
                // state is written.
                clearFavorites()
                // The qualified this is needed because the parameters shadow the properties of the
                // same names.
                this@FavoritesListMemoryLocalDataSource.favoriteListId = favoriteListId
                this@FavoritesListMemoryLocalDataSource.totalProperties = totalProperties ?: 0
                this@FavoritesListMemoryLocalDataSource.sortBy = sortBy
                this@FavoritesListMemoryLocalDataSource.pageSize = pageSize
                // The Boolean result is the value returned by addAll.
                favoritesList.addAll(favoritesPropertiesKeys)
            }

    fun addFavorites(favoritesPropertiesKeys: List<PropertyKeyDomainModel>) {
        favoritesList.addAll(favoritesPropertiesKeys)
    }

    fun unAssignFavorite(propertyKey: PropertyKeyDomainModel) {
        // Removes every entry equal to the key, not only the first one.
        favoritesList.removeIf { propertyKeyAtIndex: PropertyKeyDomainModel ->
            propertyKeyAtIndex == propertyKey
        }
        totalProperties--
    }

    fun setCurrentFavoriteDetailIndex(propertyKey: PropertyKeyDomainModel) {
        // indexOfFirst yields -1 when the key is not loaded.
        currentIndex = favoritesList.indexOfFirst { it == propertyKey }
    }

    fun getFavoriteDetailIndex(propertyKey: PropertyKeyDomainModel): Int {
        favoritesList.forEachIndexed { index, currentPropertyKey ->
            if (currentPropertyKey == propertyKey) {
                return index
            }
        }
        return -1
    }

    fun getPreviousFavoriteDetail(): PropertyKeyDomainModel {
        // The cursor moves before the read, and the list access throws if the cursor leaves the
        // list's range.
        currentIndex--
        return favoritesList[currentIndex]
    }

    /**
     * Check this before calling getNextFavoriteDetail to keep the read inside the list.
     */
    fun existNextFavoriteDetail() = currentIndex + 1 < favoritesList.size

    fun getNextFavoriteDetail(): PropertyKeyDomainModel {
        currentIndex++
        return favoritesList[currentIndex]
    }

    fun clearFavorites() {
        // Replaces the list with a new instance instead of emptying the existing one.
        favoritesList = mutableListOf()
        totalProperties = 0
        currentIndex = -1
        favoriteListId = ""
        pageSize = 1
        sortBy = FilterSortBy.defaultFavorites.value
    }
}
