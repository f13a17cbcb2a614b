/*
 * Clears the optional search filters while keeping the user's search, offer and category types.
 * The cached filter is read and zipped with the default filter; only those three fields are
 * carried over onto the default. The merged result is then saved, and the returned Completable
 * drops the value.
 */
package com.zalsafen.lantevex.filter.domain.usecase

import com.zalsafen.lantevex.base.utils.extensions.subscribeAndLog
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.service.GetFilterService
import com.zalsafen.lantevex.filter.domain.service.SaveFilterService
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction

class ClearOptionalsFiltersUseCase(
    private val getFilterService: GetFilterService,
    private val saveFilterService: SaveFilterService
) {

    /**
     * Example: if the cached filter has other fields set, those fields return to their default
     * values, while the three carried-over types stay unchanged.
     */
    fun clearOptionalsFilters(): Completable =
        Single.zip(
            getFilterService.getFilter(),
            Single.just(FilterDomainModel.default),
            BiFunction { cachedFilters: FilterDomainModel, newFilters: FilterDomainModel ->
                newFilters.copy(
                    searchType = cachedFilters.searchType,
                    offerType = cachedFilters.offerType,
                    categoryType = cachedFilters.categoryType
                )
            }
        ).doOnSuccess {
            // The save runs in its own subscription, so its errors never reach this Completable's
            // subscriber.
            saveFilterService.saveFilter(it).subscribeAndLog()
        }.ignoreElement()

}
