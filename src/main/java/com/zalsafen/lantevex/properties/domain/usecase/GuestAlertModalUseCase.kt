/*
 * Decides whether a one-time alert modal should show, combining in-memory state with a persisted
 * "already shown" flag. The in-memory state is a count of detail views since the last search and
 * that search's saved-search status. Callers report a search with newSearchDone, each detail view
 * with handleDetailSeen, and then ask isModalVisible.
 */
package com.zalsafen.lantevex.properties.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.properties.common.domain.model.SavedSearchStatusType
import com.zalsafen.lantevex.properties.data.repository.GuestAlertModalRepository

class GuestAlertModalUseCase(
    private val repository: GuestAlertModalRepository
) : UseCase() {

    /**
     * Counts detail views since the last newSearchDone, which resets it to zero.
     */
    private var propertyDetailSeenCounter: Int = 0
    private var lastSavedSearchStatus: SavedSearchStatusType = SavedSearchStatusType.UNDEFINED

    fun newSearchDone(savedSearchStatus: SavedSearchStatusType) {
        propertyDetailSeenCounter = 0
        lastSavedSearchStatus = savedSearchStatus
    }

    fun handleDetailSeen() {
        propertyDetailSeenCounter += 1
    }

    /**
     * True only for the first detail view after an UPDATED search, and only if not yet shown; a
     * second view makes the counter 2, which returns false. A true result also calls
     * saveModalShown, so this check has a side effect.
     */
    fun isModalVisible(): Boolean {
        val isVisible = !hasBeenShown() &&
                lastSavedSearchStatus == SavedSearchStatusType.UPDATED &&
                propertyDetailSeenCounter == 1
        if(isVisible) {
            updateVisibility()
        }
        return isVisible
    }

    private fun hasBeenShown() = repository.load()

    private fun updateVisibility() {
        repository.saveModalShown()
    }
}
