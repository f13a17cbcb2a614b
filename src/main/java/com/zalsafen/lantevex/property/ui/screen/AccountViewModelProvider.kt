/*
 * Resolves the AccountViewModel through Koin's resolveViewModel each time it is invoked, binding
 * it to the activity's ViewModelStore and Koin scope with no custom key, and forwarding the
 * optional qualifier and lazily built parameters.
 */
package com.zalsafen.lantevex.property.ui.screen

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import com.fenlelia.lantevex.account.presentation.viewmodel.AccountViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

internal class AccountViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: (() -> ParametersHolder)?
) : (() -> ViewModel) {

    override fun invoke(): ViewModel = resolveViewModel(
        vmClass = AccountViewModel::class,
        viewModelStore = activity.viewModelStore,
        key = null,
        extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
        qualifier = qualifier,
        scope = activity.getKoinScope(),
        parameters = parameters
    )

}
