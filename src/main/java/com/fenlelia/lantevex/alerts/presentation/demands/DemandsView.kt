/*
 * Defines the contract for the alert demands screen, which the presenter calls to render lists,
 * toggle loading, show modals and messages, and navigate. It extends BasePresenter.View and
 * re-declares several of its members, so one type satisfies both.
 */
package com.fenlelia.lantevex.alerts.presentation.demands

import androidx.lifecycle.Lifecycle
import com.fenlelia.lantevex.alerts.domain.frequency.model.AlertFrequency
import com.fenlelia.lantevex.alerts.presentation.demands.model.DemandUiModel
import com.fenlelia.lantevex.alerts.presentation.demands.model.ModifyDemandUiModel
import com.fenlelia.lantevex.alerts.presentation.demands.model.MyDemandsUiModel
import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.base.ui.compose.view.model.CustomDialogModalUiModel

interface DemandsView : BasePresenter.View {

    /**
     * Because it is a var, implementations must provide both a getter and a setter.
     */
    var demandsGuestNoLoggedIsVisible: Boolean

    override val lifecycle: Lifecycle

    /**
     * Receives the main and the disabled demand lists separately; the empty state goes through
     * renderEmptyData instead.
     */
    fun renderData(
        myDemandsUiModel: List<MyDemandsUiModel>,
        myDisabledDemandsUiModel: List<MyDemandsUiModel>
    )

    fun renderEmptyData()

    fun showEditAlertTitle(demand: DemandUiModel)

    fun onDemandTitleChanged()

    fun onDemandTitleChangeError()

    fun showLoading()

    fun hideLoading()

    fun showLoginWall()

    fun showDisableGuestDemandsMessageOk()

    fun onFrequencyUpdatedFeedback(frequency: AlertFrequency)

    fun showConfirmDeleteDemandModal(customDialogModalUiModel: CustomDialogModalUiModel)

    /**
     * The modify model is nullable, so implementations must handle removal without it.
     */
    fun removeItemDemandFromList(demandId: String, modifyDemandViewModel: ModifyDemandUiModel?)

    fun setBottomBarAlertsBadge(counter: Int)

    fun redirectToEditDemand(demandId: String)

    fun showMenu(demand: DemandUiModel, isUserLogged: Boolean)

    override fun showInternetError()

    override fun showGenericError()

    override fun logout()

    fun shareAlertUrl(title: String, url: String)

    fun showDeletedDemandMessage()
}
