/*
 * Supplies a GoogleSignInActivityDelegate on demand by resolving it from the given component's
 * Koin scope.
 */
package com.zalsafen.lantevex.property.ui.screen

import android.content.ComponentCallbacks
import com.fenlelia.lantevex.account.presentation.social.GoogleSignInActivityDelegate
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class GoogleSignInDelegateProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : (() -> GoogleSignInActivityDelegate) {

    /**
     * The qualifier and parameter supplier are passed through unchanged, so a null qualifier
     * selects the unqualified definition.
     */
    override fun invoke(): GoogleSignInActivityDelegate = callbacks.getKoinScope()
        .get(GoogleSignInActivityDelegate::class, qualifier, parameters)

}
