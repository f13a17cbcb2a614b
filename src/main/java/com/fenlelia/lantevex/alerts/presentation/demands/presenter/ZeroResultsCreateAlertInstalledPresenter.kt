/*
 * Presenter that launches one coroutine to load the current filter and show it as the subtitle of
 * the zero-results alert component. If loading fails, it hides the component instead. Both results
 * reach the view only if a view is attached, because each call goes through `view?`.
 */
package com.fenlelia.lantevex.alerts.presentation.demands.presenter

import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.demands.view.ZeroResultsCreateAlertView
import com.zalsafen.lantevex.demands.view.presenter.ZeroResultsCreateAlertPresenter
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.searches.view.model.mapper.FilterDescriptionViewModelMapper

class ZeroResultsCreateAlertInstalledPresenter(
  private val getFilterUseCase: GetFilterUseCase,
  private val filterDescriptionViewModelMapper: FilterDescriptionViewModelMapper
) : BaseCoroutinesPresenter<ZeroResultsCreateAlertView>(),
  ZeroResultsCreateAlertPresenter {

  override fun renderView() {
    launch {
      try {
        val filterModel: FilterDomainModel = getFilterUseCase.getFilter()
        onSubtitleObtained(filterModel)
      } catch (e: Throwable) {
        onErrorObtainingSubtitle()
        throw e
      }
    }
  }

  private fun onSubtitleObtained(filterModel: FilterDomainModel) {
    // The mapper turns the filter model into the description the view draws.
    view?.drawFiltersSelected(filterDescriptionViewModelMapper.map(filterModel))
  }

  private fun onErrorObtainingSubtitle() {
    view?.hideComponent()
  }

}
