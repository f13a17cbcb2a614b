/*
 * Defers a Koin lookup of the Google sign-in delegate behind a no-argument function, so resolution
 * waits until the function is invoked.
 */
package com.zalsafen.lantevex.account.benefits.view.ui

import android.content.ComponentCallbacks
import com.fenlelia.lantevex.account.presentation.social.GoogleSignInActivityDelegate
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class GoogleSignInDelegateProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
): Function0<GoogleSignInActivityDelegate> {
    override fun invoke(): GoogleSignInActivityDelegate {
        // The scope is read from the callbacks on every invoke, and the qualifier and parameter
        // factory pass to Koin unchanged, nulls included.
        return callbacks.getKoinScope().get(qualifier, parameters)
    }
}
