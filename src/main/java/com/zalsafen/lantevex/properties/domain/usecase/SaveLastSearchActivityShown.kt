/*
 * Hands the given search activity, unchanged, to its repository to be stored.
 */
package com.zalsafen.lantevex.properties.domain.usecase

import com.zalsafen.lantevex.properties.data.repository.LastSearchActivityShownRepository

class SaveLastSearchActivityShown(private val repository: LastSearchActivityShownRepository) {

    fun save(searchActivity: LastSearchActivityShownRepository.SearchActivity) {
        repository.save(searchActivity)
    }
}
