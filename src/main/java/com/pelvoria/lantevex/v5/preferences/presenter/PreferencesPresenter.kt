/*
 * Drives the preferences screen. It records a page view on lifecycle start. When the screen is
 * shown, it checks whether a user is logged in and renders the matching state. Consent and
 * recommend-friends actions go to the navigator, and the friends action is tracked before
 * navigating.
 */
package com.pelvoria.lantevex.v5.preferences.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.fenlelia.lantevex.preferences.presentation.tracker.PreferencesTracker
import com.pelvoria.lantevex.v5.preferences.PreferencesView
import com.zalsafen.lantevex.navigation.preferences.PreferencesNavigator
import com.zalsafen.lantevex.base.presenter.BaseRxPresenter
import com.zalsafen.lantevex.user.domain.usecase.GetUserLoggedUseCase
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase
import kotlinx.coroutines.rx3.rxSingle

class PreferencesPresenter(
        private val getUserLoggedUseCase: GetUserLoggedUseCase,
        private val isUserLoggedUseCase: IsUserLoggedUseCase,
        private val tracker: PreferencesTracker,
        private val navigator: PreferencesNavigator
) : BaseRxPresenter<PreferencesView>() {

    /**
     * Fires on each ON_START of an observed lifecycle, so coming back to the screen records
     * another view.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun trackMenuViewed() {
        tracker.trackPageViewed()
    }

    fun onViewShown() {
        // The suspend check is wrapped in an Rx Single so it runs through the base presenter's
        // execute. Only a success handler is given, and view?. skips rendering if no view is
        // attached when the result arrives.
        rxSingle { isUserLoggedUseCase.userIsLogged() }.execute(
                onSuccess = { isUserLogged ->
                    if (isUserLogged) {
                        // The logged user is fetched synchronously inside the success callback,
                        // only after the check returns true.
                        view?.renderLoggedUser(getUserLoggedUseCase.getUserLogged())
                    } else {
                        view?.renderNoLoggedUser()
                    }
                }
        )
    }

    fun onGoToConsents() {
        // The navigator reports back whether consents changed, and nothing is shown when they did
        // not.
        navigator.goToConsents { hasConsentsBeUpdated ->
            if (hasConsentsBeUpdated) {
                view?.showConsentsUpdated()
            }
        }
    }

    fun goToRecommenderFriends() {
        tracker.trackRecommenderApp()
        navigator.goToRecommenderFriends()
    }

}
