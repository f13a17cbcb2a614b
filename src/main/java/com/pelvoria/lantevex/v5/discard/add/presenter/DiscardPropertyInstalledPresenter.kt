/*
 * Handles the discard action for a property. It tracks the click, checks whether the user is
 * logged in, and then either sends the discard through DiscardPropertyUseCase or opens the login
 * screen. On success it notifies the view and may show the tutorial. On failure, a not-logged
 * error also leads to login, and any other error goes to view.discardError. Before opening login
 * it listens on the shared RxBus, so a later UserLogged event makes the view repeat the discard
 * click. Use-case calls go through execute from BaseRxPresenter, while the bus subscription lives
 * in its own container that clear releases.
 */
package com.pelvoria.lantevex.v5.discard.add.presenter

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.pelvoria.lantevex.v5.discard.tracker.DiscardPropertyTracker
import com.zalsafen.lantevex.account.view.AuthNavigator
import com.zalsafen.lantevex.account.view.ui.InitialFragmentType
import com.zalsafen.lantevex.base.presenter.BaseRxPresenter
import com.zalsafen.lantevex.base.rxBus.RxBus
import com.zalsafen.lantevex.base.throwable.UserNoLoggedThrowable
import com.zalsafen.lantevex.base.ui.view.NavigationAwareView
import com.zalsafen.lantevex.base.ui.view.safeGetContext
import com.zalsafen.lantevex.discard.add.presenter.DiscardPropertyPresenter
import com.zalsafen.lantevex.discard.add.view.DiscardPropertyView
import com.zalsafen.lantevex.discard.add.view.model.DiscardIconViewModel
import com.zalsafen.lantevex.discard.domain.usecase.DiscardPropertyUseCase
import com.zalsafen.lantevex.properties.view.viewcomponents.tutorial.TutorialSharedPreferences
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel
import com.zalsafen.lantevex.property.view.model.mapper.PropertyKeyViewDomainMapper
import com.zalsafen.lantevex.user.domain.model.UserLogged
import com.zalsafen.lantevex.user.domain.usecase.GetUserLoggedUseCase
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber

class DiscardPropertyInstalledPresenter(
    private val discardPropertyUseCase: DiscardPropertyUseCase,
    private val tutorialSharedPreferences: TutorialSharedPreferences,
    private val isUserLoggedUseCase: IsUserLoggedUseCase,
    private val getUserLoggedUseCase: GetUserLoggedUseCase,
    private val tracker: DiscardPropertyTracker,
    private val authNavigator: AuthNavigator,
    private val propertyKeyViewDomainMapper: PropertyKeyViewDomainMapper = PropertyKeyViewDomainMapper()
) : BaseRxPresenter<DiscardPropertyView>(), DiscardPropertyPresenter {

    /**
     * Holds at most one bus subscription at a time, because subscribeRxBus clears it before
     * adding, so repeated login prompts do not stack listeners.
     */
    private val busCompositeDisposable = CompositeDisposable()

    override fun discardProperty(discardIconViewModel: DiscardIconViewModel) {
        // Tracked before the login check, so a click from a logged-out user is still counted.
        tracker.trackAddDiscarded(discardIconViewModel.discardIconTrackModel)
        execute(
            isUserLoggedUseCase.userIsLogged(),
            { userIsLogged ->
                if (userIsLogged) {
                    val propertyKeyDomainModel =
                        propertyKeyViewDomainMapper.map(discardIconViewModel.propertyKeyViewModel)
                    doDiscardProperty(propertyKeyDomainModel)
                } else {
                    showLogin()
                }
            }
        )
    }

    private fun doDiscardProperty(propetyKeyDomainModel: PropertyKeyDomainModel) {
        // Runs only after userIsLogged reported true. A UserNoLoggedThrowable from the use case is
        // still routed to login by showViewError.
        execute(
            discardPropertyUseCase.discard(
                getUserLoggedUseCase.getUserLogged().userId,
                propetyKeyDomainModel
            ),
            { onPropertyDiscarded() },
            { showViewError(it) }
        )
    }

    private fun onPropertyDiscarded() {
        tracker.trackDiscardedAdded()
        view?.discardOk()
        showTutorialView()
    }

    private fun showTutorialView() {
        if (!tutorialSharedPreferences.userHaveDiscardedProperties()) {
            tutorialSharedPreferences.hideDiscardedViewTutorial()
            view?.showTutorial()
        }
    }

    private fun showViewError(throwable: Throwable) {
        if (throwable is UserNoLoggedThrowable) {
            showLogin()
        } else {
            view?.discardError()
        }
    }

    private fun showLogin() {
        // If the view is not a NavigationAwareView or yields no context, nothing happens: there is
        // no bus subscription and no login screen.
        val context: Context? = (view as? NavigationAwareView).safeGetContext()
        context?.let {
            // The bus is subscribed before the login screen opens, so the listener is already in
            // place when a login result is posted.
            subscribeRxBus()
            authNavigator.showLogin(it, InitialFragmentType.BenefitsDiscard)
        }
    }

    /**
     * Only the first UserLogged event acts; it ends the subscription and asks the view to repeat
     * the discard click. Any other bus event is ignored.
     */
    private fun subscribeRxBus() {
        busCompositeDisposable.clear()
        busCompositeDisposable.add(RxBus.getInstance().toObservable().subscribe({ loginResponse ->
            if (loginResponse is UserLogged) {
                // Cleared before calling the view, so a second UserLogged event cannot trigger
                // another discard click.
                busCompositeDisposable.clear()
                view?.discardPropertyClick()
            }
        }, { error ->
            Timber.e(error, "Error subscribing to Rx bus")
        })
        );
    }

    /**
     * Bus subscriptions are kept apart from the execute calls and are released when a new one is
     * made or when the observed lifecycle reaches ON_DESTROY. clear keeps the container usable afterwards.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun clear() {
        busCompositeDisposable.clear()
    }
}
