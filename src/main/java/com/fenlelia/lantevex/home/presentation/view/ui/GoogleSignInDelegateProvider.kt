/*
 * Fetches a GoogleSignInActivityDelegate from the component's Koin scope on each invoke, applying
 * the optional qualifier and parameters. Whether the instance is shared depends on its Koin
 * definition.
 */
package com.fenlelia.lantevex.home.presentation.view.ui

import android.content.ComponentCallbacks
import com.fenlelia.lantevex.account.presentation.social.GoogleSignInActivityDelegate
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class GoogleSignInDelegateProvider(
    private val extendedComponent: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameterProducer: (() -> ParametersHolder)?
) : Function0<GoogleSignInActivityDelegate> {
    override fun invoke(): GoogleSignInActivityDelegate {
        // Fails with a Koin exception if no definition matches.
        return extendedComponent.getKoinScope().get(GoogleSignInActivityDelegate::class, qualifier, parameterProducer)
    }
}
