/*
 * Stores a filter flagged as the last search, then records it in search history as a separate
 * step.
 */
package com.zalsafen.lantevex.filter.domain.service

import com.zalsafen.lantevex.base.utils.extensions.subscribeIoAndLog
import com.zalsafen.lantevex.filter.data.repository.FilterRepository
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxCompletable
import kotlinx.coroutines.rx3.rxSingle

class SaveFilterService(
    private val filterRepository: FilterRepository,
    private val saveSearchService: SaveSearchService
) {

    fun saveFilter(filter: FilterDomainModel): Completable =
        Single.fromCallable {
            filter.copy(lastSearch = true)
        }.flatMapCompletable {
            rxCompletable { filterRepository.saveFilter(it) }
        }.doOnComplete {
            rxSingle { saveSearchService.save(filter) }.subscribeIoAndLog()
        }
}
