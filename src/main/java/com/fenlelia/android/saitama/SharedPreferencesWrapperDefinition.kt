/*
 * Koin definition that wraps the Android Application in a SharedPreferencesWrapper, the type both
 * the consent and AAUID SharedPreferences repositories resolve.
 */
package com.fenlelia.android.saitama

import com.fenlelia.android.saitama.infrastructure.usersync.repository.sharedpreferences.SharedPreferencesWrapper
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SharedPreferencesWrapperDefinition : Function2<Scope, ParametersHolder, SharedPreferencesWrapper> {
    /**
     * androidApplication throws when Koin was started without an Android context, so this resolves
     * only after that setup.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SharedPreferencesWrapper = SharedPreferencesWrapper(
        scope.androidApplication()
    )
}
