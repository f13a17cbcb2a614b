/*
 * Handles a tap on a discard icon: it records analytics, then either sends the discard for the
 * logged-in user or opens login. onInit must run first to supply the coroutine scope and
 * callbacks; until then discardProperty does nothing, because every launch goes through the
 * nullable scope. A successful discard reports through onDiscardOk and may show a tutorial. A
 * not-logged-in error opens login, and any other failure goes to onDiscardError. Opening login
 * also starts listening on the broadcast bus, so the retry or logged-in action runs once the user
 * signs in.
 */
package com.zalsafen.lantevex.discard.add.delegate

import com.fenlelia.lantevex.base.properties.ui.PropertyPageType
import com.fenlelia.lantevex.user.domain.UserLogged
import com.zalsafen.lantevex.base.rxBus.BroadcastEventBus
import com.zalsafen.lantevex.base.throwable.UserNoLoggedThrowable
import com.zalsafen.lantevex.discard.add.DiscardPropertyDelegate
import com.zalsafen.lantevex.discard.add.view.model.DiscardIconUiModel
import com.zalsafen.lantevex.discard.domain.usecase.DiscardPropertyUseCase
import com.zalsafen.lantevex.discard.tracker.DiscardPropertyTracker
import com.zalsafen.lantevex.navigation.account.AuthRouter
import com.zalsafen.lantevex.navigation.account.model.InitialFragmentType
import com.zalsafen.lantevex.properties.view.ui.TutorialSharedPreferences
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel
import com.zalsafen.lantevex.property.view.model.mapper.PropertyKeyViewDomainMapper
import com.zalsafen.lantevex.user.domain.service.GetUserLoggedUseCase
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class DiscardPropertyInstalledDelegate(
    private val discardPropertyUseCase: DiscardPropertyUseCase,
    private val tutorialSharedPreferences: TutorialSharedPreferences,
    private val isUserLoggedUseCase: IsUserLoggedUseCase,
    private val getUserLoggedUseCase: GetUserLoggedUseCase,
    private val tracker: DiscardPropertyTracker,
    private val authRouter: AuthRouter,
    private val propertyKeyViewDomainMapper: PropertyKeyViewDomainMapper,
    private val broadcastEventBus: BroadcastEventBus
) : DiscardPropertyDelegate {
    /**
     * Retry callback taken from onInit; when it is set, it runs after login instead of the action
     * given to onUserLogged.
     */
    private var onDiscardPropertyClick: (() -> Unit)? = null

    /**
     * Null until onInit is called; every launch in this class is skipped while it is null.
     */
    private var scope: CoroutineScope? = null
    private var onDiscardOk: (() -> Unit)? = null
    private var onDiscardError: (() -> Unit)? = null
    private var onShowTutorial: (() -> Unit)? = null

    override fun onInit(
        scope: CoroutineScope,
        onDiscardOk: (() -> Unit)?,
        onDiscardError: (() -> Unit)?,
        onShowTutorial: (() -> Unit)?,
        onRetry: (() -> Unit)?
    ) {
        this.scope = scope
        this.onDiscardOk = onDiscardOk
        this.onDiscardError = onDiscardError
        this.onShowTutorial = onShowTutorial
        onDiscardPropertyClick = onRetry
    }

    override fun discardProperty(
        discardIconUiModel: DiscardIconUiModel,
        applyDiscard: () -> Unit
    ) {
        // A failure in tracking or in the login check is caught below too, so it ends either in
        // the error callback or in login.
        scope?.launch {
            try {
                tracker.trackAddDiscarded(
                    discardIconUiModel.discardIconTrackModel,
                    discardIconUiModel.pageType
                )
                val isLogged = isUserLoggedUseCase.userIsLogged()
                if (isLogged) {
                    // doDiscardProperty only launches a separate coroutine and returns, so
                    // applyDiscard runs before the discard request finishes; a later failure of
                    // that request reaches showViewError but does not undo applyDiscard.
                    doDiscardProperty(
                        propertyKeyViewDomainMapper.map(discardIconUiModel.propertyKeyPresentationModel),
                        discardIconUiModel.pageType
                    )
                    applyDiscard()
                } else {
                    showLogin()
                }
            } catch (throwable: Throwable) {
                showViewError(throwable)
            }
        }
    }

    private fun doDiscardProperty(
        propertyKeyDomainModel: PropertyKeyDomainModel,
        pageType: PropertyPageType
    ) {
        scope?.launch {
            try {
                discardPropertyUseCase.discard(
                    getUserLoggedUseCase.getUserLogged().userId, propertyKeyDomainModel
                )
                onPropertyDiscarded(pageType)
            } catch (throwable: Throwable) {
                showViewError(throwable)
            }
        }
    }

    /**
     * Tracking comes first, then the success callback, then the tutorial check.
     */
    private fun onPropertyDiscarded(pageType: PropertyPageType) {
        tracker.trackDiscardedAdded(pageType)
        onDiscardOk?.invoke()
        showTutorialView()
    }

    private fun showTutorialView() {
        // The tutorial is shown only while the preferences report that the user has no discarded
        // properties.
        if (!tutorialSharedPreferences.userHaveDiscardedProperties()) {
            tutorialSharedPreferences.hideDiscardedViewTutorial()
            onShowTutorial?.invoke()
        }
    }

    /**
     * Used by both coroutines, so a not-logged-in error from either the check or the request sends
     * the user to login instead of reporting a failure.
     */
    private fun showViewError(throwable: Throwable) {
        if (throwable is UserNoLoggedThrowable) {
            showLogin()
        } else {
            onDiscardError?.invoke()
        }
    }

    private fun showLogin() {
        // Subscribing before opening login means the collector is already waiting when the login
        // event arrives.
        subscribeBroadcastEvent()
        authRouter.showLogin(InitialFragmentType.BenefitsDiscard)
    }

    /**
     * Defaults to a no-op, so with neither a retry callback nor a registered action, a login
     * triggers nothing here.
     */
    private var onUserLoggedAction: () -> Unit = {}

    override fun onUserLogged(action: () -> Unit) {
        onUserLoggedAction = action
    }

    /**
     * Collector started by the latest showLogin, kept so that the next call can cancel it.
     */
    private var broadcastEventJob: Job? = null

    // Once the user logs in, runs the retry callback, or the logged-in action when there is none.
    // A new collector replaces the one of an earlier login and stops after the first login, so one
    // login runs it once and later logins not at all.
    private fun subscribeBroadcastEvent() {
        broadcastEventJob?.cancel()
        broadcastEventJob = scope?.launch {
            broadcastEventBus.event.first { it is UserLogged }
            onDiscardPropertyClick?.invoke() ?: onUserLoggedAction()
        }
    }
}
