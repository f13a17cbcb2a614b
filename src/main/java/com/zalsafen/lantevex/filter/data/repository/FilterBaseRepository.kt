/*
 * Adapts the filter cache to the repository interface, translating data models to domain models on
 * read and domain models to data models before writing.
 */
package com.zalsafen.lantevex.filter.data.repository

import com.zalsafen.lantevex.filter.data.datasource.cache.FilterCache
import com.zalsafen.lantevex.filter.data.model.mapper.FilterDataDomainMapper
import com.zalsafen.lantevex.filter.data.model.mapper.FilterDomainDataMapper
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class FilterBaseRepository(
    private val filterCache: FilterCache,
    private val filterDataDomainMapper: FilterDataDomainMapper,
    private val filterDomainDataMapper: FilterDomainDataMapper
) : FilterRepository {

    override fun getFilter(): Single<FilterDomainModel> {
        return filterCache.getFilter()
            .map { filterDataDomainMapper.map(it) }
    }

    override fun saveFilter(filterDomainModel: FilterDomainModel): Completable {
        // Mapping runs inside fromCallable, so a mapper exception arrives as an error of the
        // returned Completable instead of being thrown from this call.
        return Single.fromCallable { filterDomainDataMapper.map(filterDomainModel) }
            .flatMapCompletable { filterCache.saveFilter(it) }
    }
}
