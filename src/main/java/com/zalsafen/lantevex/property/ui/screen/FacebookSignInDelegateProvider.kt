/*
 * Supplies a FacebookSignInActivityDelegate on demand by resolving it from the given component's
 * Koin scope.
 */
package com.zalsafen.lantevex.property.ui.screen

import android.content.ComponentCallbacks
import com.fenlelia.lantevex.account.presentation.social.FacebookSignInActivityDelegate
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class FacebookSignInDelegateProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : (() -> FacebookSignInActivityDelegate) {

    /**
     * The qualifier and parameter supplier are passed through unchanged, so a null qualifier
     * selects the unqualified definition.
     */
    override fun invoke(): FacebookSignInActivityDelegate = callbacks.getKoinScope()
        .get(FacebookSignInActivityDelegate::class, qualifier, parameters)

}
