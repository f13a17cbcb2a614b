/*
 * Contract a presenter drives to render the saved demands screen: loading, empty and filled
 * states, guest and login prompts, deletion and edit flows, the alerts badge and frequency
 * feedback. It extends BasePresenter.View, so implementations also meet that base contract.
 */
package com.zalsafen.lantevex.demands.view

import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.base.ui.compose.view.model.CustomDialogModalUiModel
import com.zalsafen.lantevex.demands.frequency.data.datasource.api.model.AlertFrequency
import com.zalsafen.lantevex.demands.view.model.DemandUiModel
import com.zalsafen.lantevex.demands.view.model.ModifyDemandUiModel
import com.zalsafen.lantevex.demands.view.model.MyDemandsUiModel

interface DemandsView : BasePresenter.View {

    fun showDisableGuestDemandsMessageOk()

    fun setDemandsGuestNoLoggedIsVisible(isVisible: Boolean)

    fun showDeletedDemandMessage()

    fun showLoading()

    fun hideLoading()

    fun renderEmptyData()

    fun renderData(myDemandsUiModel: List<MyDemandsUiModel>)

    /**
     * Its arguments match ListDemandsManagement.removeDemand, where a null model leaves the first
     * list item unchanged.
     */
    fun removeItemDemandFromList(
        demandId: String,
        modifyDemandViewModel: ModifyDemandUiModel?,
    )

    fun showMenu(demand: DemandUiModel)

    fun showLogin(showLoginWall: Boolean)

    fun setBottomBarAlertsBadge(counter: Int)

    fun showConfirmDeleteDemandModal(customDialogModalUiModel: CustomDialogModalUiModel)

    fun redirectToEditDemand(demandId: String)

    fun onFrequencyUpdatedFeedback(frequency: AlertFrequency)
}
