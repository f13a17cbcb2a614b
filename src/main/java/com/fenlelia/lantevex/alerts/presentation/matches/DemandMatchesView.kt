/*
 * Contract the matches presenter uses to drive its screen: loading indicator, data or empty
 * rendering, error states, the alerts badge, favorite status and confirmation, closing, and the
 * first-item frequency update. DemandMatchesListActivity implements it.
 */
package com.fenlelia.lantevex.alerts.presentation.matches

import androidx.lifecycle.Lifecycle
import com.fenlelia.lantevex.alerts.presentation.matches.model.DemandsMatchingViewModel
import com.fenlelia.lantevex.favorite.icon.presentation.model.ConfirmRemoveFavoritePresentationModel
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel

internal interface DemandMatchesView : BasePresenter.View {
    override val lifecycle: Lifecycle
    fun showLoading()
    fun hideLoading()
    fun renderData(demandsMatchingViewModel: DemandsMatchingViewModel)
    fun setBottomBarAlertsBadge(counter: Int)
    fun onAskForRemoveFavoriteConfirmation(presentationModel: ConfirmRemoveFavoritePresentationModel)
    fun changeStatusFavorite(favoriteIcon: FavoriteIconPresentationModel)
    fun renderEmptyData()
    fun close()
    fun onFrequencyUpdated(
        item: PropertyEntryViewModel
    )
    override fun showGenericError()
    override fun showInternetError()
    override fun logout()
    /**
     * Mutable property, so the presenter can both read and set the "see all results" button state
     * directly.
     */
    var showAllResultsButtonVisible: Boolean
}
