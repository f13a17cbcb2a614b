/*
 * Runs the my-properties screen. On show it checks whether the user is logged in, then loads the
 * first page of their properties, maps the items to view models and renders a list, an empty state
 * or an error. It also removes a property on request and tells the view whether that worked. The
 * showError override sends failures to the deletion-error view, but the load path calls the base
 * version directly so its errors reach manageError. All view calls are null-safe, so a result that
 * arrives with no view attached is dropped.
 */
package com.pelvoria.lantevex.v5.myProperties.presenter

import com.pelvoria.lantevex.v5.myProperties.view.model.mapper.PropertyItemDomainModelsMyPropertiesViewMapper
import com.zalsafen.lantevex.base.data.datasource.api.throwable.ApiError
import com.zalsafen.lantevex.base.presenter.BaseRxPresenter
import com.zalsafen.lantevex.base.throwable.NoMoreDataThrowable
import com.zalsafen.lantevex.myProperties.domain.usecase.GetMyPropertiesUseCase
import com.zalsafen.lantevex.myProperties.domain.usecase.RemoveMyPropertyUseCase
import com.zalsafen.lantevex.myproperties.MyPropertiesTracker
import com.zalsafen.lantevex.myproperties.view.MyPropertiesView
import com.zalsafen.lantevex.propertyCard.view.model.MyPropertiesViewModel
import com.zalsafen.lantevex.pta.insert.view.navigator.PtaNavigator
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase

class MyPropertiesPresenter(
    private val getMyPropertiesUseCase: GetMyPropertiesUseCase,
    private val removeMyPropertyUseCase: RemoveMyPropertyUseCase,
    private val isUserLoggedUseCase: IsUserLoggedUseCase,
    private val myPropertiesTracker: MyPropertiesTracker,
    private val propertyItemDomainModelsMyPropertiesViewMapper: PropertyItemDomainModelsMyPropertiesViewMapper,
    private val navigator: PtaNavigator
) : BaseRxPresenter<MyPropertiesView>() {

    fun onViewShown() {
        isUserLoggedUseCase.userIsLogged().execute(
            {
                if (it) {
                    view?.showLoading()
                    // Always asks for page 1 with sort type 1, the companion constants; nothing
                    // here asks for further pages.
                    getMyPropertiesUseCase.getMyProperties(PAGE_ONE, SORT_TYPE)
                        .map { propertyItemDomainModelsMyPropertiesViewMapper.map(it.properties) }
                        .execute(
                            ::renderAccountProperties,
                            { throwable ->
                                // Bypasses this presenter's override, which reports removal errors
                                super.showError(throwable) {
                                    manageError(throwable)
                                }
                            })
                    // Tracked on every show by a logged-in user, whatever the outcome of the load.
                    myPropertiesTracker.trackMyPropertiesViewed()
                } else {
                    // Logged-out users never see the loading indicator, because showLoading is
                    // only called in the logged-in branch.
                    view?.renderNotLoggedView()
                }
            }
        )
    }

    private fun renderAccountProperties(properties: List<MyPropertiesViewModel>) {
        view?.hideLoading()

        // Loading is hidden before the check, so both the list and the empty state replace the
        // spinner.
        if (properties.isNotEmpty()) {
            view?.renderData(properties)
        } else {
            view?.renderEmptyData()
        }
    }

    /**
     * After a removal the view is only told through propertyDeleted; the list is not reloaded
     * here.
     */
    fun onRemoveProperty(propertyId: String) {
        view?.showLoading()

        removeMyPropertyUseCase.removeMyProperty(propertyId)
            .execute(
                {
                    showRemoveAccountPropertySuccess()
                }
            )
    }

    private fun showRemoveAccountPropertySuccess() {
        view?.hideLoading()
        view?.propertyDeleted()
    }

    // Default error handling here belongs to property removal; the given callback is replaced
    override fun showError(throwable: Throwable, function: (() -> Unit)?) {
        super.showError(throwable) {
            showRemoveAccountPropertyError()
        }
    }

    private fun showRemoveAccountPropertyError() {
        view?.hideLoading()
        view?.propertyDeletedError()
    }

    /**
     * Hides loading first in every case, including the silent NoMoreDataThrowable case, so the
     * spinner never stays on the screen after a load error.
     */
    fun manageError(e: Throwable) {
        view?.hideLoading()
        when (e) {
            is NoMoreDataThrowable -> return
            is ApiError.ClientError4XX.UnauthorizedError -> view?.renderNotLoggedView()
            else -> view?.showGenericError()
        }
    }

    fun onAdDeleteClicked() {
        myPropertiesTracker.trackAdDeletionConfirmationViewed()
    }

    fun onEmptyViewCtaButtonPressed() {
        // Passes the view on even when it is null; the navigator decides what to do in that case.
        navigator.navigateToPta(view)
    }

    companion object {
        private const val PAGE_ONE = 1
        private const val SORT_TYPE = 1
    }
}
