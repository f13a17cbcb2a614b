/*
 * Builds a new FacebookSignInActivityInstalledDelegate on every invocation through its no-argument
 * constructor, so nothing is looked up in the Koin scope.
 */
package com.fenlelia.lantevex.account.presentation.infrastructure.di

import com.fenlelia.lantevex.account.presentation.social.FacebookSignInActivityInstalledDelegate
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public class FacebookSignInDelegateFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = FacebookSignInActivityInstalledDelegate()
}
