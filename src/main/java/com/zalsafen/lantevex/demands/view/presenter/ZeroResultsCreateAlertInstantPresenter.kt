/*
 * Fills the zero-results create-alert view with a description of the current filter. renderView
 * starts a coroutine through the base presenter, reads the filter from the use case and maps it
 * into the view's filter description. Any failure hides the component instead.
 */
package com.zalsafen.lantevex.demands.view.presenter

import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.demands.view.ZeroResultsCreateAlertView
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.searches.view.model.mapper.FilterDescriptionViewModelMapper

class ZeroResultsCreateAlertInstantPresenter(
    private val getFilterUseCase: GetFilterUseCase,
    private val filterDescriptionViewModelMapper: FilterDescriptionViewModelMapper
) : BaseCoroutinesPresenter<ZeroResultsCreateAlertView>(),
    ZeroResultsCreateAlertPresenter {

    override fun renderView() {
        launch {
            // Mapping and drawing also run inside this try, so their failures hide the component
            // as well.
            try {
                val filterModel = getFilterUseCase.getFilter()
                onSubtitleObtained(filterModel)
            } catch (cause: Throwable) {
                onErrorObtainingSubtitle()
            }
        }
    }

    private fun onSubtitleObtained(filter: FilterDomainModel) {
        // With no view attached, the mapped description is discarded.
        view?.drawFiltersSelected(filterDescriptionViewModelMapper.map(filter))
    }

    private fun onErrorObtainingSubtitle() {
        view?.hideComponent()
    }

}
