/*
 * Handles a discard request: it tracks the click, checks whether a user is logged in, and then
 * either sends the discard for that user or opens login. For a logged user, discardProperty maps
 * the view key to a domain key, starts doDiscardProperty in its own coroutine and then runs
 * applyDiscard; once the use case returns, onPropertyDiscarded tracks success, notifies the view
 * and may show a tutorial. When login is needed, showLogin first subscribes to the broadcast bus
 * so that a later UserLogged event calls the view's discardPropertyClick. Unauthorized errors
 * reaching the base presenter are passed on through showViewError.
 */
package com.zalsafen.lantevex.discard.add.presenter

import com.fenlelia.realestate.network.api.throwable.ApiError
import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.base.rxBus.BroadcastEventBus
import com.zalsafen.lantevex.base.throwable.UserNoLoggedThrowable
import com.zalsafen.lantevex.discard.add.view.DiscardPropertyView
import com.zalsafen.lantevex.discard.add.view.model.DiscardIconViewModel
import com.zalsafen.lantevex.discard.domain.usecase.DiscardPropertyUseCase
import com.zalsafen.lantevex.discard.tracker.DiscardPropertyTracker
import com.zalsafen.lantevex.navigation.account.AuthRouter
import com.zalsafen.lantevex.navigation.account.model.InitialFragmentType
import com.zalsafen.lantevex.properties.view.ui.TutorialSharedPreferences
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel
import com.zalsafen.lantevex.property.view.model.mapper.PropertyKeyViewDomainMapper
import com.zalsafen.lantevex.user.domain.model.UserLogged
import com.zalsafen.lantevex.user.domain.service.GetUserLoggedUseCase
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class DiscardPropertyInstalledPresenter(
    private val discardPropertyUseCase: DiscardPropertyUseCase,
    private val tutorialSharedPreferences: TutorialSharedPreferences,
    private val isUserLoggedUseCase: IsUserLoggedUseCase,
    private val getUserLoggedUseCase: GetUserLoggedUseCase,
    private val tracker: DiscardPropertyTracker,
    private val authRouter: AuthRouter,
    private val propertyKeyViewDomainMapper: PropertyKeyViewDomainMapper,
    private val broadcastEventBus: BroadcastEventBus
) : BaseCoroutinesPresenter<DiscardPropertyView>(), DiscardPropertyPresenter {

    override fun discardProperty(
        discardIconViewModel: DiscardIconViewModel,
        applyDiscard: () -> Unit
    ) {
        launch {
            tracker.trackAddDiscarded(discardIconViewModel.discardIconTrackModel)
            if (isUserLoggedUseCase.userIsLogged()) {
                val propertyKeyWithSource =
                    propertyKeyViewDomainMapper.map(discardIconViewModel.propertyKeyPresentationModel)
                // doDiscardProperty launches a separate coroutine and returns at once, so
                // applyDiscard runs right after the request starts rather than after discard
                // returns.
                doDiscardProperty(propertyKeyWithSource)
                applyDiscard()
            } else {
                showLogin()
            }
        }
    }

    private fun doDiscardProperty(detailInputModel: PropertyKeyDomainModel) {
        launch {
            discardPropertyUseCase.discard(
                getUserLoggedUseCase.getUserLogged().userId,
                detailInputModel
            )
            // Reached only if discard returns normally; a thrown error skips success tracking and
            // discardOk.
            onPropertyDiscarded()
        }
    }

    private fun onPropertyDiscarded() {
        tracker.trackDiscardedAdded()
        view?.discardOk()
        showTutorialView()
    }

    private fun showTutorialView() {
        // The tutorial is shown only while userHaveDiscardedProperties returns false, and
        // hideDiscardedViewTutorial is called before showing it.
        if (tutorialSharedPreferences.userHaveDiscardedProperties().not()) {
            tutorialSharedPreferences.hideDiscardedViewTutorial()
            view?.showTutorial()
        }
    }

    private fun showViewError(throwable: Throwable?) {
        // Only a UserNoLoggedThrowable leads to login; any other throwable, including null, gives
        // discardError.
        if (throwable is UserNoLoggedThrowable) {
            showLogin()
        } else {
            view?.discardError()
        }
    }

    private fun showLogin() {
        subscribeBroadcastEvent()
        authRouter.showLogin(InitialFragmentType.BenefitsDiscard)
    }

    private var broadcastEventJob: Job? = null

    // Retries the discard click once a login event is broadcast
    private fun subscribeBroadcastEvent() {
        // Cancelling the earlier job leaves a single waiting collector, so repeated login prompts
        // do not fire discardPropertyClick several times for one login.
        broadcastEventJob?.cancel()
        broadcastEventJob = scope.launch {
            // The collector stops after the first UserLogged event.
            broadcastEventBus.event.first { it is UserLogged }
            // If the view has been unbound by then, nothing is retried.
            view?.discardPropertyClick()
        }
    }

    override fun onUnauthorizedThrowable(throwable: ApiError.ClientError4XX.UnauthorizedError) {
        // Base handling runs first, then the view gets either login or discardError.
        super.onUnauthorizedThrowable(throwable)
        showViewError(throwable)
    }

}
