/*
 * Defers a Koin lookup of the Facebook sign-in delegate behind a no-argument function that a
 * caller can invoke when it needs the delegate.
 */
package com.zalsafen.lantevex.account.benefits.view.ui

import android.content.ComponentCallbacks
import com.fenlelia.lantevex.account.presentation.social.FacebookSignInActivityDelegate
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class FacebookSignInDelegateProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<FacebookSignInActivityDelegate> {
    override fun invoke(): FacebookSignInActivityDelegate {
        // Each call repeats the lookup in the component's Koin scope; a null qualifier or
        // parameters means matching by type alone.
        return callbacks.getKoinScope().get(qualifier, parameters)
    }
}
