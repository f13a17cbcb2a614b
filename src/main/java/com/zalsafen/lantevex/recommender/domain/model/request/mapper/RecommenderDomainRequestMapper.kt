/*
 * Builds recommendation requests from the caller's user, page, selected index and device, and
 * fills the page name, page size and sort with fixed values.
 */
package com.zalsafen.lantevex.recommender.domain.model.request.mapper

import com.zalsafen.lantevex.recommender.domain.model.request.RecommenderDomainRequestModel

class RecommenderDomainRequestMapper {

    fun map(
        userId: String,
        page: Int,
        indexSelected: Int,
        deviceId: String,
    ): RecommenderDomainRequestModel {
        // The arguments are positional, so their order must match the model's constructor:
        // pageName, then pageSize 36, then sort 0.
        return RecommenderDomainRequestModel(
            userId,
            "home-mobile",
            page,
            LOAD_SIZE,
            indexSelected,
            SORT,
            deviceId,
        )
    }

    companion object {
        private const val SORT = 0
        private const val LOAD_SIZE = 36
    }
}
