/*
 * Supplies the AccountViewModel for an activity on demand. invoke gathers the activity's
 * ViewModelStore, creation extras and Koin scope and hands them to Koin's resolveViewModel, so
 * repeated calls get back the instance the store already holds.
 */
package com.fenlelia.lantevex.home.presentation.view.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import com.fenlelia.lantevex.account.presentation.viewmodel.AccountViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class AccountViewModelProvider(
    private val owner: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameterProducer: (() -> ParametersHolder)?
) : Function0<AccountViewModel> {
    override fun invoke(): AccountViewModel {
        val receiverDeclaredType = AccountViewModel::class
        val viewModelStore = owner.viewModelStore
        // Extras from extrasProducer take precedence. Without a producer, the activity's default
        // extras are used, so resolveViewModel never receives null extras.
        val extrasProducer = extrasProducer?.invoke() ?: owner.defaultViewModelCreationExtras
        val scope = owner.getKoinScope()
        val key: Nothing? = null
        val lastExtras = extrasProducer
        return resolveViewModel(
            receiverDeclaredType, viewModelStore, key, lastExtras, qualifier, scope, parameterProducer
        )
    }
}
