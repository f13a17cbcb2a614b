/*
 * Drives the user's own-properties screen. When it is shown, it checks login, then loads the
 * properties, maps them to UI models and renders them under a count header or as an empty state.
 * Load errors lead to a not-logged view, a generic error or a silent stop. The overridden
 * showError sends other failures to a deletion-error message. The empty-state button calls
 * navigateToPta on the navigator.
 */
package com.zalsafen.lantevex.myproperties.presenter

import com.zalsafen.lantevex.base.data.datasource.api.throwable.ApiError
import com.zalsafen.lantevex.base.presenter.BaseRxPresenter
import com.zalsafen.lantevex.base.throwable.NoMoreDataThrowable
import com.zalsafen.lantevex.base.ui.provider.StringProvider
import com.zalsafen.lantevex.myProperties.domain.usecase.GetMyPropertiesUseCase
import com.zalsafen.lantevex.myProperties.domain.usecase.RemoveMyPropertyUseCase
import com.zalsafen.lantevex.myproperties.MyPropertiesTracker
import com.zalsafen.lantevex.myproperties.R
import com.zalsafen.lantevex.myproperties.view.MyPropertiesView
import com.zalsafen.lantevex.myproperties.view.model.mapper.MyPropertyDomainViewMapper
import com.zalsafen.lantevex.propertyCard.view.model.MyPropertiesHeaderUiModel
import com.zalsafen.lantevex.propertyCard.view.model.MyPropertyUiModel
import com.zalsafen.lantevex.pta.insert.view.navigator.PtaNavigator
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase

import kotlinx.coroutines.rx3.rxSingle

class MyPropertiesUiKitPresenter constructor(
    private val getMyPropertiesUseCase: GetMyPropertiesUseCase,
    private val removeMyPropertyUseCase: RemoveMyPropertyUseCase,
    private val isUserLoggedUseCase: IsUserLoggedUseCase,
    private val myPropertiesTracker: MyPropertiesTracker,
    private val navigator: PtaNavigator,
    private val stringProvider: StringProvider,
    private val domainViewMapper: MyPropertyDomainViewMapper,
) : BaseRxPresenter<MyPropertiesView>() {

    fun onViewShown() {
        // The login check comes first; a logged-out user sees the not-logged view, and no load or
        // tracking happens.
        rxSingle { isUserLoggedUseCase.userIsLogged() }.execute({ isLogged ->
            if (isLogged) {
                view?.showLoading()
                // Load failures call super.showError directly, skipping this class's override, so
                // they reach manageError rather than the deletion-error path.
                rxSingle { getMyPropertiesUseCase.getMyProperties() }
                    .map { domainViewMapper.map(it) }
                    .execute(
                        { renderAccountProperties(it) },
                        { super.showError(it) { manageError(it) } }
                    )
                // Tracked right after the load starts, whether or not it later succeeds.
                myPropertiesTracker.trackMyPropertiesViewed()
            } else {
                view?.renderNotLoggedView()
            }
        })
    }

    private fun renderAccountProperties(myProperties: List<MyPropertyUiModel>) {
        view?.apply {
            hideLoading()
            if (myProperties.isNotEmpty()) {
                // The header is put before the list: with 3 properties, the plural resource gets
                // quantity 3 and argument 3, and 4 items are rendered.
                renderData(
                        listOf(
                                MyPropertiesHeaderUiModel(
                                        stringProvider.getQuantityString(
                                                R.plurals.my_properties_user_counter,
                                                myProperties.size,
                                                myProperties.size
                                        )
                                )
                        ) + myProperties
                )
            } else {
                renderEmptyData()
            }
        }
    }

    /**
     * The caller's onRetry is not passed on; the lambda handed to the base class hides loading and
     * reports a failed deletion instead.
     */
    override fun showError(error: Throwable, onRetry: (() -> Unit)?) {
        super.showError(error) {
            showRemoveAccountPropertyError()
        }
    }

    fun onEmptyViewCtaButtonPressed() {
        navigator.navigateToPta(view)
    }

    private fun showRemoveAccountPropertyError() {
        view?.apply {
            hideLoading()
            propertyDeletedError()
        }
    }

    private fun manageError(e: Throwable) {
        view?.apply {
            hideLoading()
            // NoMoreDataThrowable only hides loading, an unauthorized API error shows the
            // not-logged view, and any other error shows the generic error.
            when (e) {
                is NoMoreDataThrowable -> {
                }
                is ApiError.ClientError4XX.UnauthorizedError -> renderNotLoggedView()
                else -> showGenericError()
            }
        }
    }
}
