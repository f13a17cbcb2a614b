/*
 * Drives the main screen. It maps the in-app update install state to screen state and merges that
 * with any state pushed through emitSuccess. It also sends one-off side effects for consent
 * answers, update availability and canceled updates. Update actions are forwarded to
 * InAppUpdatesWrapper, tracking calls go to TaggingPlanTracker, and onCleared removes the
 * wrapper's callbacks.
 */
package com.zalsafen.lantevex.main.view.viewmodel

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.lifecycle.viewModelScope

import com.fenlelia.habitaclia.deeplink.MarketplaceChannelBuilder
import com.fenlelia.habitaclia.deeplink.ReferrerDataBuilder
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.app.InAppUpdatesWrapper
import com.zalsafen.lantevex.consents.ui.presenter.ConsentsPresenterDelegate
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.inappupdates.InAppUpdateEvent

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class MainViewModel(
    private val consentsPresenterDelegate: ConsentsPresenterDelegate,
    private val marketplaceChannelBuilder: MarketplaceChannelBuilder,
    private val referrerDataBuilder: ReferrerDataBuilder,
    private val tracker: TaggingPlanTracker,
    private val appUpdatesWrapper: InAppUpdatesWrapper
) : BaseViewModel<Nothing, MainUiSideEffect, MainUiState>() {

    /**
     * Sharing starts lazily, so install states are only collected, and mapToUiState's side effects
     * only run, once something subscribes. Until then the value is Loading.
     */
    val uiState: StateFlow<MainUiState> = appUpdatesWrapper.installState().map {
        mapToUiState(it)
    }.combine(
        state
    ) { installState, uiState ->
        if (uiState is BaseViewModel.UiState.Success<*>) {
            uiState.data as MainUiState
        } else {
            installState
        }
    }.stateIn(viewModelScope, SharingStarted.Lazily, MainUiState.Loading)

    private fun mapToUiState(installState: InAppUpdatesWrapper.InstallState): MainUiState {
        return when (installState) {
            is InAppUpdatesWrapper.InstallState.Downloading -> {
                // Raw progress counts become floats, so 512 of 1024 gives 512f and 1024f.
                MainUiState.UpdateDownloading(installState.downloaded.toFloat(), installState.total.toFloat())
            }

            // When the update is ready, success is tracked and the wrapper is asked to complete
            // the update, while the screen shows Loading.
            InAppUpdatesWrapper.InstallState.ReadyToInstall -> {
                trackUpdateSuccess()
                appUpdatesWrapper.completeUpdate()
                MainUiState.Loading
            }

            InAppUpdatesWrapper.InstallState.Error -> MainUiState.UpdateError
            // A canceled update falls back to Loading and sends OnOpenDeepLink.
            InAppUpdatesWrapper.InstallState.Canceled -> {
                emitSideEffect(MainUiSideEffect.OnOpenDeepLink)
                MainUiState.Loading
            }
        }
    }

    fun onCheckConsents() {
            // OnConsentAnswered is sent only from the callback handed to showConsents.
            consentsPresenterDelegate.showConsents {
                emitSideEffect(MainUiSideEffect.OnConsentAnswered)
            }
    }

    fun onCheckUpdates() {
        // The check runs in a coroutine, and each outcome is reported only as a side effect, not
        // as state.
        launch {
            appUpdatesWrapper.checkForUpdate(
                onUpdateAvailable = {
                    emitSideEffect(MainUiSideEffect.OnUpdateAvailable)
                },
                onUpdateNotAvailable = {
                    emitSideEffect(MainUiSideEffect.OnUpdateNotAvailable)
                }
            )
        }
    }

    fun handleOnResume(launcher: ActivityResultLauncher<IntentSenderRequest>) {
        launch { appUpdatesWrapper.handleOnResume(launcher) }
    }

    fun onStartUpdate(launcher: ActivityResultLauncher<IntentSenderRequest>) {
        appUpdatesWrapper.onStartUpdate(launcher)
    }

    fun onUpdateCanceled() {
        appUpdatesWrapper.onUpdateCanceled()
    }

    fun onUpdateFailed() {
        // This goes into the base state, so it overrides whatever the install state maps to in
        // uiState.
        emitSuccess(MainUiState.UpdateError)
    }

    fun trackDownloadingModalShown() {
        tracker.track(InAppUpdateEvent.DownloadingModalShown)
    }

    fun trackDownloadingErrorModalShown() {
        tracker.track(InAppUpdateEvent.DownloadingErrorModalShown)
    }

    fun trackTryAgainUpdate() {
        tracker.track(InAppUpdateEvent.TryAgainUpdateClicked)
    }

    fun trackContinueWithoutUpdate() {
        tracker.track(InAppUpdateEvent.ContinueWithoutUpdateClicked)
    }

    private fun trackUpdateSuccess() {
        tracker.track(InAppUpdateEvent.UpdateSuccess)
    }

    fun trackDeepLinkOpened(
        extras: Map<String, String>?,
        url: String?,
    ) {
        // Extras take precedence over the url. If both are null, the builder receives an empty
        // string.
        val marketplaceTrack =
            if (extras != null) {
                marketplaceChannelBuilder.getMarketplaceTrack(extras)
            } else {
                marketplaceChannelBuilder.getMarketplaceTrack(url ?: "")
            }
        // The referrer data is built from the raw url, which may be null.
        val referrerData = referrerDataBuilder.build(url)
        tracker.track(
            Event.DeepLinkOpened(
                url = url ?: "",
                referrerData = referrerData,
                marketplaceTrack = marketplaceTrack,
            ),
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Wrapper callbacks are removed after the base cleanup runs.
        appUpdatesWrapper.removeCallbacks()
    }
}
