/*
 * Resolves FacebookSignInActivityDelegate from the owner's Koin scope, as a no-argument function;
 * the scope is fetched on every call, and the optional qualifier and parameters are passed
 * unchanged to the lookup.
 */
package com.zalsafen.lantevex.home.view.ui

import android.content.ComponentCallbacks

import com.fenlelia.lantevex.account.presentation.social.FacebookSignInActivityDelegate

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class FacebookSignInDelegateFactory(
    private val owner: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> FacebookSignInActivityDelegate {
    override fun invoke(): FacebookSignInActivityDelegate {
        val scope = owner.getKoinScope()
        return scope.get(FacebookSignInActivityDelegate::class, qualifier, parameters)
    }
}
