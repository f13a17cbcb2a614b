/*
 * Fetches one saved search by its id from the search history repository, wrapping the lookup in
 * rxSingle so callers get an RxJava Single that runs it on subscription.
 */
package com.zalsafen.lantevex.filter.domain.service

import com.zalsafen.lantevex.filter.domain.model.SearchDomainModel
import com.zalsafen.lantevex.filter.domain.model.SearchId
import com.zalsafen.lantevex.searchhistory.data.repository.SearchHistoryRepository

import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle

class GetSearchService(private val searchHistoryRepository: SearchHistoryRepository) {

    fun get(searchId: SearchId): Single<SearchDomainModel> =
        rxSingle { searchHistoryRepository.get(searchId) }
}
