/*
 * Loads the logged user's discarded properties, maps them to presentation items and publishes them
 * as the screen state, reacting to login broadcasts and to the recovery of a property. onViewShown
 * checks login first: logged-out users get an empty state, logged-in users go through load, which
 * fetches with the user id. When the delegate reports a recovered property,
 * deleteDiscardedProperty drops it from the current list at once, and refreshHeader then
 * re-fetches the full list and replaces it. Fetch failures go to handleThrowable, and recovery
 * failures emit the generic DiscardedError.
 */
package com.zalsafen.lantevex.discard.get.viewmodel

import androidx.lifecycle.viewModelScope
import arrow.core.Either
import com.fenlelia.lantevex.user.domain.UserLogged
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.base.enums.BroadcastMessages
import com.zalsafen.lantevex.base.rxBus.BroadcastEventBus
import com.zalsafen.lantevex.discard.delete.viewmodel.RecoverDiscardedPropertyDelegate
import com.zalsafen.lantevex.discard.domain.usecase.GetMyDiscardedPropertiesUseCase
import com.zalsafen.lantevex.discard.get.view.model.DiscardedPropertyPresentationModel
import com.zalsafen.lantevex.discard.get.view.model.mapper.DiscardedPropertyDomainViewMapper
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.user.domain.service.GetUserLoggedUseCase
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase
import kotlinx.coroutines.flow.collectLatest

internal class GetDiscardedPropertiesViewModel(
    private val getMyDiscardedPropertiesUseCase: GetMyDiscardedPropertiesUseCase,
    private val isUserLoggedUseCase: IsUserLoggedUseCase,
    private val getUserLoggedUseCase: GetUserLoggedUseCase,
    private val discardedPropertyDomainViewMapper: DiscardedPropertyDomainViewMapper,
    private val broadcastEventBus: BroadcastEventBus,
    private val recoverDiscardedPropertyDelegate: RecoverDiscardedPropertyDelegate
) : BaseViewModel<DiscardedError, DiscardedSideEffect, DiscardedScreenState>() {

    init {
        // Reload after a login; re-check the login state when the login screen is closed
        launch {
            // With collectLatest, a newer event cancels the handling of an earlier one that is
            // still running; messages other than these two are ignored.
            broadcastEventBus.event.collectLatest { message ->
                when (message) {
                    is UserLogged -> {
                        load()
                    }
                    // Closing the login screen re-runs the login check, so a user who backed out
                    // without logging in gets the logged-out empty state.
                    BroadcastMessages.CLOSE_LOGIN -> {
                        onViewShown()
                    }
                }
            }
        }

        // The first callback gets the recovered key and removes that property locally; the other
        // two callbacks both raise the same error. viewModelScope ties the delegate's work to this
        // ViewModel's lifetime.
        recoverDiscardedPropertyDelegate.init(
            viewModelScope,
            { propertyKey -> deleteDiscardedProperty(propertyKey.propertyId) },
            { onRecoverDiscardedError() },
            { onRecoverDiscardedError() }
        )
    }

    fun onViewShown() {
        launch {
            emitSuccess(DiscardedScreenState(isLoading = true))
            val isUserLogged = isUserLoggedUseCase.userIsLogged()

            if (!isUserLogged) {
                // Empty items, not loading, and the third flag false, unlike the true set after a
                // successful fetch.
                emitSuccess(DiscardedScreenState(emptyList(), false, false))
            } else {
                load()
            }
        }
    }

    fun load() {
        launch {
            // Keeps the current items while loading so the list stays visible during a reload; any
            // non-Success state or other data type falls back to a default state.
            val uiState = _state.value
            val state = if (uiState is BaseViewModel.UiState.Success<*>) uiState.data as? DiscardedScreenState else null
            emitSuccess((state ?: DiscardedScreenState()).copy(isLoading = true))
            // Assumes a logged-in user; callers reach this after a login check or a UserLogged
            // event.
            val userId = getUserLoggedUseCase.getUserLogged().userId
            when (val result = getMyDiscardedPropertiesUseCase.getMyDiscardedProperties(userId)) {
                is Either.Right -> {
                    val discardedList = discardedPropertyDomainViewMapper.map(result.value)

                    emitSuccess(DiscardedScreenState(discardedList, false, true))
                }
                is Either.Left -> handleThrowable(result.value.error)
            }
        }
    }

    fun deleteDiscardedProperty(propertyId: String) {
        launch {
            val uiState = _state.value
            val state = (if (uiState is BaseViewModel.UiState.Success<*>) uiState.data as? DiscardedScreenState else null)
                ?: DiscardedScreenState()
            // Only presentation items whose key matches are dropped. For example, [A("1"), header,
            // B("2")] with id "2" becomes [A("1"), header].
            val items = state.items.filterNot { item ->
                item is DiscardedPropertyPresentationModel && item.propertyKey.propertyId == propertyId
            }
            emitSuccess(
                state.copy(items = items)
            )
            // The re-fetch runs after the local removal, and its result replaces the locally
            // filtered list.
            refreshHeader()
        }
    }

    private fun refreshHeader() {
        launch {
            val userId = getUserLoggedUseCase.getUserLogged().userId
            when (val result = getMyDiscardedPropertiesUseCase.getMyDiscardedProperties(userId)) {
                is Either.Right -> {
                    val discardedList = discardedPropertyDomainViewMapper.map(result.value)

                    // Same mapping as load, but no loading state is emitted first, so the list is
                    // swapped in place.
                    emitSuccess(DiscardedScreenState(discardedList, false, true))
                }
                is Either.Left -> handleThrowable(result.value.error)
            }
        }
    }

    fun onEmptyViewCtaButtonPressed() {
        // Sent as a one-off side effect rather than stored in state.
        emitSideEffect(DiscardedSideEffect.NavigateHome)
    }

    fun onRecoverDiscardedError() {
        launch {
            emitError(DiscardedError)
        }
    }

    fun recoverProperty(propertyKey: PropertyKeyPresentationModel) {
        // The outcome returns through the callbacks registered in init.
        recoverDiscardedPropertyDelegate.recoverProperty(propertyKey)
    }
}
