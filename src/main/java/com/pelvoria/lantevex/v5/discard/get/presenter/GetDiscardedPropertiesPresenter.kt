/*
 * Presenter for a screen of the logged user's discarded properties. On show, it checks login,
 * loads the user's discarded properties, maps them to view models and renders either the list or
 * an empty state. A deletion removes the row in the view first, then reloads only to refresh the
 * header. All loads go through BaseRxPresenter.execute with success and error callbacks.
 */
package com.pelvoria.lantevex.v5.discard.get.presenter

import com.pelvoria.lantevex.v5.discard.get.view.GetDiscardedPropertiesView
import com.pelvoria.lantevex.v5.discard.get.view.model.DiscardedHeaderViewModel
import com.pelvoria.lantevex.v5.discard.get.view.model.DiscardedPropertyViewModel
import com.pelvoria.lantevex.v5.discard.get.view.model.DiscardedViewModel
import com.pelvoria.lantevex.v5.discard.get.view.model.mapper.DiscardedPropertyDomainViewMapper
import com.pelvoria.lantevex.v5.discard.get.view.navigator.DiscardedPropertiesNavigator
import com.zalsafen.lantevex.base.data.datasource.api.throwable.ApiError
import com.zalsafen.lantevex.base.presenter.BaseRxPresenter
import com.zalsafen.lantevex.base.throwable.NoMoreDataThrowable
import com.zalsafen.lantevex.base.throwable.UserNoLoggedThrowable
import com.zalsafen.lantevex.discard.domain.usecase.GetMyDiscardedPropertiesUseCase
import com.zalsafen.lantevex.user.domain.usecase.GetUserLoggedUseCase
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase

class GetDiscardedPropertiesPresenter(
    private val getMyDiscardedPropertiesUseCase: GetMyDiscardedPropertiesUseCase,
    private val isUserLoggedUseCase: IsUserLoggedUseCase,
    private val getUserLoggedUseCase: GetUserLoggedUseCase,
    private val discardedPropertyDomainViewMapper: DiscardedPropertyDomainViewMapper,
    private val navigator: DiscardedPropertiesNavigator
) : BaseRxPresenter<GetDiscardedPropertiesView>() {

    fun onViewShown() {
        view?.showLoading()
        // The loading indicator stays visible on the logged-in path until renderProperties or
        // showViewError hides it.
        execute(isUserLoggedUseCase.userIsLogged()) {
            if (it) {
                doGetMyDiscarded { renderProperties(it) }
            } else {
                view?.hideLoading()
                view?.userNoLogged()
            }
        }
    }

    private fun doGetMyDiscarded(function: (List<DiscardedViewModel>) -> Unit) {
        // The user id is read when the request is built, before anything is subscribed.
        val single = getMyDiscardedPropertiesUseCase
                .getMyDiscardedProperties(getUserLoggedUseCase.getUserLogged().userId)
                .map {
                    discardedPropertyDomainViewMapper.map(it)
                }

        // Both the first load and the reload after a deletion use the same error handler.
        execute(single, function) { showViewError(it) }
    }

    private fun renderProperties(it: List<DiscardedViewModel>) {
        if (it.containsDiscardedProperties()) {
            view?.renderData(it)
        } else {
            view?.renderEmptyData()
        }
        view?.hideLoading()
    }

    fun deleteDiscardedProperty(propertyId: String) {
        // The row leaves the view right away; the reload below only updates the header or switches
        // to the empty state.
        view?.deleteDiscardedProperty(propertyId)
        doGetMyDiscarded { updateTitle(it) }
    }

    private fun updateTitle(it: List<DiscardedViewModel>) {
        if (it.containsDiscardedProperties()) {
            // This relies on the mapper putting a DiscardedHeaderViewModel first; any other first
            // element makes the cast throw.
            view?.updateHeader(it.first() as DiscardedHeaderViewModel)
        } else {
            view?.renderEmptyData()
        }
    }

    private fun showViewError(error: Throwable) {
        view?.hideLoading()
        // An unauthorized API error is handled the same way as a missing login, and
        // NoMoreDataThrowable shows nothing.
        when (error) {
            is NoMoreDataThrowable -> {
                // no error is shown when there is no more data
            }
            is ApiError.ErrorNetworkConnectionThrowable -> view?.showInternetError()
            is UserNoLoggedThrowable -> view?.userNoLogged()
            is ApiError.ClientError4XX.UnauthorizedError -> view?.userNoLogged()
            else -> view?.showGenericError()
        }
    }

    fun onEmptyViewCtaButtonPressed() {
        navigator.navigateToHome(view)
    }

    /**
     * A list holding only a header counts as empty: [header] gives false, so the empty state is
     * shown.
     */
    private fun List<DiscardedViewModel>.containsDiscardedProperties() =
            isNotEmpty() && filterIsInstance(DiscardedPropertyViewModel::class.java).isNotEmpty()
}
