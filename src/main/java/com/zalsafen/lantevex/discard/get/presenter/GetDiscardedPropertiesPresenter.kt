/*
 * Loads and shows the signed-in user's discarded properties, and maps errors to login, network or
 * generic error states. Every fetch goes through doGetMyDiscarded, which runs in its own coroutine
 * and passes the mapped list to a callback. The first load, a login broadcast and a deletion can
 * therefore each choose how to render it. Loading shown by onViewShown is hidden by
 * renderProperties, by showViewError or by the not-logged branch.
 */
package com.zalsafen.lantevex.discard.get.presenter

import arrow.core.Either
import com.fenlelia.realestate.network.api.throwable.ApiError
import com.zalsafen.lantevex.base.enums.BroadcastMessages
import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.base.rxBus.BroadcastEventBus
import com.zalsafen.lantevex.base.throwable.NoMoreDataThrowable
import com.zalsafen.lantevex.base.throwable.UserNoLoggedThrowable
import com.zalsafen.lantevex.discard.domain.usecase.GetMyDiscardedPropertiesUseCase
import com.zalsafen.lantevex.discard.get.view.GetDiscardedPropertiesView
import com.zalsafen.lantevex.discard.get.view.model.DiscardedHeaderViewModel
import com.zalsafen.lantevex.discard.get.view.model.DiscardedPropertyViewModel
import com.zalsafen.lantevex.discard.get.view.model.DiscardedViewModel
import com.zalsafen.lantevex.discard.get.view.model.mapper.DiscardedPropertyDomainViewMapper
import com.zalsafen.lantevex.navigation.discard.DiscardedPropertiesNavigator
import com.zalsafen.lantevex.user.domain.model.UserLogged
import com.zalsafen.lantevex.user.domain.service.GetUserLoggedUseCase
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase

class GetDiscardedPropertiesPresenter(
    private val getMyDiscardedPropertiesUseCase: GetMyDiscardedPropertiesUseCase,
    private val isUserLoggedUseCase: IsUserLoggedUseCase,
    private val getUserLoggedUseCase: GetUserLoggedUseCase,
    private val discardedPropertyDomainViewMapper: DiscardedPropertyDomainViewMapper,
    private val navigator: DiscardedPropertiesNavigator,
    private val tracker: DiscardedPropertiesTracker,
    private val broadcastEventBus: BroadcastEventBus
) : BaseCoroutinesPresenter<GetDiscardedPropertiesView>() {

    fun onViewShown() {
        launch {
            view?.showLoading()

            val isLogged = isUserLoggedUseCase.userIsLogged()
            if (isLogged) {
                doGetMyDiscarded {
                    renderProperties(it)
                }
            } else {
                view?.hideLoading()
                view?.userNoLogged()
            }
        }
    }

    private fun doGetMyDiscarded(onSuccess: (List<DiscardedViewModel>) -> Unit) {
        // A separate coroutine is started, so callers return at once and onSuccess runs later,
        // inside that coroutine.
        launch {
            when (val getDiscardedPropertiesEitherResult = getMyDiscardedPropertiesUseCase.getMyDiscardedProperties(getUserLoggedUseCase.getUserLogged().userId)) {
                is Either.Right -> {
                    onSuccess(discardedPropertyDomainViewMapper.map(getDiscardedPropertiesEitherResult.value))
                }
                is Either.Left -> {
                    // The Left value carries its throwable in the error property, and that
                    // throwable chooses the message in showViewError.
                    showViewError(getDiscardedPropertiesEitherResult.value.error)
                }
            }
        }
    }

    private fun renderProperties(discardedViewModels: List<DiscardedViewModel>) {
        if (containsDiscardedProperties(discardedViewModels)) {
            view?.renderData(discardedViewModels)
        } else {
            view?.renderEmptyData()
        }
        // Loading is hidden only after rendering, so the indicator from onViewShown stays up for
        // the whole fetch.
        view?.hideLoading()
    }

    fun deleteDiscardedProperty(propertyId: String) {
        // The row is removed from the view at once. The refetch only refreshes the header or
        // switches to the empty state, and no loading indicator is shown.
        view?.deleteDiscardedProperty(propertyId)
        doGetMyDiscarded {
            updateTitle(it)
        }
    }

    private fun updateTitle(discardedViewModels: List<DiscardedViewModel>) {
        if (containsDiscardedProperties(discardedViewModels)) {
            // The cast needs the mapped list to start with its header; it is reached only when at
            // least one DiscardedPropertyViewModel is present.
            view?.updateHeader(discardedViewModels.first() as DiscardedHeaderViewModel)
        } else {
            view?.renderEmptyData()
        }
    }

    private fun showViewError(throwable: Throwable) {
        // Loading is hidden for every error, including NoMoreDataThrowable, which changes nothing
        // else on screen.
        view?.hideLoading()
        // A 401 from the API is handled like a missing login; only unmatched errors are tracked.
        when (throwable) {
            is NoMoreDataThrowable -> {}
            is ApiError.ErrorNetworkConnectionThrowable -> {
                view?.showInternetError()
            }

            is UserNoLoggedThrowable -> view?.userNoLogged()

            is ApiError.ClientError4XX.UnauthorizedError -> view?.userNoLogged()

            else -> {
                view?.showGenericError()
                tracker.trackGenericError()
            }
        }
    }


    fun subscribeToBroadcastEvent() {
        launch {
            // Collection runs until the coroutine is cancelled. A login event refetches and
            // renders without showing loading, CLOSE_LOGIN reruns onViewShown, which checks login
            // again, and other events are ignored.
            broadcastEventBus.getEvent().collect { event ->
                when {
                    event is UserLogged -> doGetMyDiscarded { renderProperties(it) }
                    event == BroadcastMessages.CLOSE_LOGIN -> onViewShown()
                }
            }
        }
    }

    fun onEmptyViewCtaButtonPressed() {
        navigator.navigateToHome()
    }

    /**
     * An empty list, or one holding only a header, renders the empty state.
     */
    private fun containsDiscardedProperties(discardedViewModels: List<DiscardedViewModel>) =
        discardedViewModels.isNotEmpty() && discardedViewModels.filterIsInstance<DiscardedPropertyViewModel>().isNotEmpty()
}
