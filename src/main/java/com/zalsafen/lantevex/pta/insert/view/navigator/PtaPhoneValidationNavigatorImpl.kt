/*
 * Decides where a user goes before placing an ad by running two chained asynchronous checks, with
 * use cases bridged from coroutines into RxJava Singles. navigateToPta first asks whether the user
 * is logged in and sends logged-out users to login. Only for logged-in users does isPhoneValidate
 * fetch the extended user and choose between the ad flow and phone validation. Every subscription
 * goes through execute into one shared CompositeDisposable, which the lifecycle observer is bound
 * to. A failure in either step is reported through showError.
 */
package com.zalsafen.lantevex.pta.insert.view.navigator

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.zalsafen.lantevex.base.rx.applySchedulers
import com.zalsafen.lantevex.base.utils.RxLifecycleObserver
import com.zalsafen.lantevex.base.utils.extensions.addTo
import com.zalsafen.lantevex.navigation.pta.PtaPhoneValidationNavigator
import com.zalsafen.lantevex.navigation.pta.ValidationPhoneNavigator
import com.fenlelia.lantevex.user.domain.UserLogged
import com.zalsafen.lantevex.user.domain.usecase.GetUserExtendedUseCase
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.rx3.rxSingle

class PtaPhoneValidationNavigatorImpl(
    private val context: Context,
    private val isUserLoggedUseCase: IsUserLoggedUseCase,
    private val getUserExtendedUseCase: GetUserExtendedUseCase,
    private val validationPhoneNavigator: ValidationPhoneNavigator
) : PtaPhoneValidationNavigator {

    /**
     * Holds every subscription made by execute, including the nested one started from the first
     * step's success callback.
     */
    private val compositeDisposable = CompositeDisposable()
    private val rxLifecycleObserver = RxLifecycleObserver(compositeDisposable)

    override fun navigateToPta() {
        // The safe cast passes null when the injected context is not a LifecycleOwner, and the
        // binding is repeated on each call.
        rxLifecycleObserver.bindLifecycle(context as? LifecycleOwner)
        execute(
            rxSingle { isUserLoggedUseCase.userIsLogged() },
            { userIsLogged ->
                if (userIsLogged) isPhoneValidate()
                else validationPhoneNavigator.goToLogin()
            },
            ::errorToValidatePhone
        )
    }

    private fun isPhoneValidate() {
        execute(
            rxSingle { getUserExtendedUseCase.getUserExtended() },
            {
                // Only the Validated subtype counts as a validated phone; any other UserLogged
                // result sends the user to phone validation.
                if (it is UserLogged.Validated) {
                    phoneIsValidated(true)
                } else {
                    phoneIsValidated(false)
                }
            },
            ::errorToValidatePhone
        )
    }

    @SuppressLint("RxLeakedSubscription")
    private fun <O : Any> execute(
        single: Single<O>,
        onSuccess: (O) -> Unit,
        customError: (Throwable) -> Unit
    ) {
        // rxSingle defers the suspend call until this subscribe, so no use case runs before
        // execute is reached.
        single
            .applySchedulers()
            .subscribe(
                onSuccess,
                customError
            )
            .addTo(compositeDisposable)
    }

    private fun phoneIsValidated(isUserPhoneValidated: Boolean) {
        if (isUserPhoneValidated) validationPhoneNavigator.goToPta()
        else validationPhoneNavigator.goToValidatePhoneActivity()
    }

    private fun errorToValidatePhone(error: Throwable) {
        validationPhoneNavigator.showError(error)
    }
}
