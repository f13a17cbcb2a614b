/*
 * Builds the AuthenticationWallViewModel for an activity through Koin, as a no-argument function
 * that can serve as a () -> ViewModel producer. Each call reads the activity's ViewModelStore and
 * Koin scope at that moment, so the instance is kept in that store.
 */
package com.zalsafen.lantevex.home.view.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

import com.fenlelia.lantevex.account.presentation.viewmodel.AuthenticationWallViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class AuthenticationWallViewModelFactory(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
    override operator fun invoke(): ViewModel {
        val store = activity.viewModelStore
        // A caller-supplied extras producer takes priority; with none, the activity's default
        // creation extras are used.
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()
        return resolveViewModel(
            vmClass = AuthenticationWallViewModel::class,
            viewModelStore = store,
            extras = extras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters
        )
    }
}
