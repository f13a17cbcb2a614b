/*
 * Resolves a FacebookSignInActivityDelegate from the Koin scope of the given component on each
 * invocation, with the optional qualifier and parameters forwarded unchanged.
 */
package com.zalsafen.lantevex.account.guidedonboarding.view

import android.content.ComponentCallbacks
import com.fenlelia.lantevex.account.presentation.social.FacebookSignInActivityDelegate
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class FacebookSignInDelegateProvider(
    private val viewModel: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> FacebookSignInActivityDelegate {

    override fun invoke(): FacebookSignInActivityDelegate {
        // The scope is fetched on each call, not at construction, so the component only needs its
        // scope available when this is invoked.
        val koinScope = viewModel.getKoinScope()
        return koinScope.get(FacebookSignInActivityDelegate::class, qualifier, parameters)
    }
}
