/*
 * Resolves a GoogleSignInActivityDelegate from the Koin scope of the given component whenever it
 * is invoked, forwarding the optional qualifier and parameters.
 */
package com.zalsafen.lantevex.account.guidedonboarding.view

import android.content.ComponentCallbacks
import com.fenlelia.lantevex.account.presentation.social.GoogleSignInActivityDelegate
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class GoogleSignInDelegateProvider(
    private val viewModel: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> GoogleSignInActivityDelegate {

    override fun invoke(): GoogleSignInActivityDelegate {
        // The scope is read on each call rather than at construction, so nothing is held between
        // invocations.
        val koinScope = viewModel.getKoinScope()
        return koinScope.get(GoogleSignInActivityDelegate::class, qualifier, parameters)
    }
}
