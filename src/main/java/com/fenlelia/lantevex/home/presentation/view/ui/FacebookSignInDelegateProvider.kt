/*
 * Looks up a FacebookSignInActivityDelegate in the Koin scope of the given component each time it
 * is invoked, passing along the optional qualifier and parameter producer.
 */
package com.fenlelia.lantevex.home.presentation.view.ui

import android.content.ComponentCallbacks
import com.fenlelia.lantevex.account.presentation.social.FacebookSignInActivityDelegate
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class FacebookSignInDelegateProvider(
    private val extendedComponent: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameterProducer: (() -> ParametersHolder)?
) : Function0<FacebookSignInActivityDelegate> {
    override fun invoke(): FacebookSignInActivityDelegate {
        // Koin's get throws when no matching definition is found.
        return extendedComponent.getKoinScope().get(FacebookSignInActivityDelegate::class, qualifier, parameterProducer)
    }
}
