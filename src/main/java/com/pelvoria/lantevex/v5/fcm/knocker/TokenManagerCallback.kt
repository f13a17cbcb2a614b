/*
 * Receives push tokens from the Knocker library and hands each new or refreshed token to three
 * destinations: Braze, local storage through SaveTokenUseCase, and the backend through
 * RegisterUserTokenUseCase. The backend step runs only after IsUserLoggedUseCase reports a
 * logged-in user.
 */
package com.pelvoria.lantevex.v5.fcm.knocker

import android.annotation.SuppressLint
import com.fenlelia.android.analytics.braze.BrazeAnalyticsVendor
import com.braze.Braze
import com.oblera.knocker.android.KnockerTokenManagerCallback
import com.zalsafen.lantevex.base.rx.applySchedulers
import com.zalsafen.lantevex.base.utils.extensions.subscribeAndLog
import com.zalsafen.lantevex.registertoken.domain.usecase.RegisterUserTokenUseCase
import com.zalsafen.lantevex.registertoken.domain.usecase.SaveTokenUseCase
import com.zalsafen.lantevex.user.data.throwable.IsUserLoggedThrowable
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase
import timber.log.Timber

class TokenManagerCallback(
    private val isUserLoggedUseCase: IsUserLoggedUseCase,
    private val registerUserTokenUseCase: RegisterUserTokenUseCase,
    private val saveTokenUseCase: SaveTokenUseCase,
    private val brazeAnalyticsVendor: BrazeAnalyticsVendor
) : KnockerTokenManagerCallback {

    override fun onTokenGenerated(token: String) {
        registerToken(token)
    }

    override fun onTokenRefreshed(oldToken: String, token: String) {
        // The old token is ignored, so a refresh is handled exactly like a freshly generated
        // token.
        registerToken(token)
    }

    @SuppressLint("RxLeakedSubscription", "CheckResult")
    private fun registerToken(token: String) {
        // The Braze step runs inside the onBrazeReady callback, while the local save and the login
        // check below are started independently of it.
        brazeAnalyticsVendor.onBrazeReady {
            registerTokenToBraze(token, it)
        }
        saveTokenInPreferences(token)
        isUserLoggedUseCase
            .userIsLogged()
            .applySchedulers()
            .subscribe({
                // A guest's token is still saved locally but is not sent to the server here.
                if (it) {
                    saveTokenInServer(token)
                }
            }, {
                Timber.w(IsUserLoggedThrowable(), "Error registering token")
            })
    }

    private fun registerTokenToBraze(token: String, braze: Braze) {
        braze.registerPushToken(token)
        // If Braze has no current user, the alias is skipped while the push token above is still
        // registered.
        braze.currentUser?.addAlias("push_token", token)
    }

    @SuppressLint("RxLeakedSubscription", "CheckResult")
    private fun saveTokenInPreferences(token: String) {
        saveTokenUseCase
            .saveToken(token)
            .applySchedulers()
            .subscribeAndLog()
    }

    @SuppressLint("RxLeakedSubscription", "CheckResult")
    private fun saveTokenInServer(token: String) {
        registerUserTokenUseCase
            .registerToken(token)
            .applySchedulers()
            .subscribeAndLog()
    }
}
