/*
 * Decides where a user entering the PTA flow is sent by chaining two asynchronous checks: first
 * whether the user is logged in, then whether the extended user is UserLogged.Validated. A
 * logged-out user goes to login, a validated user to the PTA screen, any other user to phone
 * validation, and every failure goes to ValidationPhoneNavigator.showError. Both checks wrap
 * suspending use cases in RxJava Singles through execute, which adds each subscription to one
 * CompositeDisposable shared by all calls on this instance.
 */
package com.zalsafen.lantevex.pta.insert.view.navigator

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.fenlelia.lantevex.pta.presentation.models.RentalIndexArgument
import com.fenlelia.lantevex.user.domain.UserLogged
import com.zalsafen.lantevex.base.rx.applySchedulers
import com.zalsafen.lantevex.base.utils.RxLifecycleObserver
import com.zalsafen.lantevex.base.utils.extensions.addTo
import com.zalsafen.lantevex.navigation.pta.ValidationPhoneNavigator
import com.zalsafen.lantevex.navigation.view.NavigationAwareView
import com.zalsafen.lantevex.navigation.view.safeGetContext
import com.zalsafen.lantevex.rental.view.ui.RentalIndexInsertionActivity
import com.zalsafen.lantevex.user.domain.usecase.GetUserExtendedUseCase
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable

import kotlinx.coroutines.rx3.rxSingle

class PtaNavigator(
    private val isUserLoggedUseCase: IsUserLoggedUseCase,
    private val getUserExtendedUseCase: GetUserExtendedUseCase,
    private val validationPhoneNavigator: ValidationPhoneNavigator
) {

    /**
     * Holds every subscription made through execute, across all calls, so that they can be
     * disposed together.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Shares the container above; navigateToPta passes it the lifecycle owner before any
     * subscription starts.
     */
    private val rxLifecycleObserver = RxLifecycleObserver(compositeDisposable)

    fun navigateToPta(view: NavigationAwareView?) {
        view.safeGetContext()?.let { navigateToPta(it) }
    }

    fun navigateToPta(context: Context) {
        // Subscriptions are tied to the context's lifecycle when it has one
        rxLifecycleObserver.bindLifecycle(context as? LifecycleOwner)

        // The second check is started only from this success callback, so the extended user is
        // never fetched for a logged-out user.
        execute(
            single = rxSingle { isUserLoggedUseCase.userIsLogged() },
            onError = { errorToValidatePhone(context, it) },
            onSuccess = { userIsLogged ->
                if (userIsLogged) {
                    isPhoneValidate(context)
                } else {
                    validationPhoneNavigator.goToLogin()
                }
            }
        )
    }

    fun navigateToInsertRentalIndex(activity: Activity, argument: RentalIndexArgument?) {
        val intent = RentalIndexInsertionActivity.getIntent(activity, argument)
        // The result returns to the activity's onActivityResult under request code 1897, so the
        // receiving side must check for that same number.
        activity.startActivityForResult(intent, 1897)
    }

    private fun isPhoneValidate(context: Context) {
        execute(
            single = rxSingle { getUserExtendedUseCase.getUserExtended() },
            onError = { errorToValidatePhone(context, it) },
            onSuccess = {
                if (it is UserLogged.Validated) {
                    phoneIsValidated(true, context)
                } else {
                    phoneIsValidated(false, context)
                }
            }
        )
    }

    @SuppressLint("RxLeakedSubscription")
    private fun <O : Any> execute(
        single: Single<O>,
        onSuccess: (O) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // The success and error callbacks go straight to subscribe, and the returned disposable
        // joins the shared container.
        single
            .applySchedulers()
            .subscribe(onSuccess, onError)
            .addTo(compositeDisposable)
    }

    private fun phoneIsValidated(isValidated: Boolean, context: Context) {
        if (isValidated) {
            validationPhoneNavigator.goToPta()
        } else {
            validationPhoneNavigator.goToValidatePhoneActivity()
        }
    }

    private fun errorToValidatePhone(context: Context, e: Throwable) {
        validationPhoneNavigator.showError(e)
    }
}
