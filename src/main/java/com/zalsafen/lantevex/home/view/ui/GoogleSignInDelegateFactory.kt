/*
 * Resolves GoogleSignInActivityDelegate from the owner's Koin scope, as a no-argument function;
 * the scope is fetched on every call, and the optional qualifier and parameters go unchanged to
 * the lookup.
 */
package com.zalsafen.lantevex.home.view.ui

import android.content.ComponentCallbacks

import com.fenlelia.lantevex.account.presentation.social.GoogleSignInActivityDelegate

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class GoogleSignInDelegateFactory(
    private val owner: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> GoogleSignInActivityDelegate {
    override fun invoke(): GoogleSignInActivityDelegate {
        val scope = owner.getKoinScope()
        return scope.get(GoogleSignInActivityDelegate::class, qualifier, parameters)
    }
}
