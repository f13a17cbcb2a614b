/*
 * Resolves an AccountViewModel through Koin for a fragment, using the view-model store, creation
 * extras, qualifier and parameters supplied by the caller. Nothing is resolved until invoke runs.
 */
package com.zalsafen.lantevex.properties.view.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.fenlelia.lantevex.account.presentation.viewmodel.AccountViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

/**
 * Implementing the function type lets an instance be handed wherever a () -> AccountViewModel
 * producer is expected.
 */
internal class AccountViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> AccountViewModel {
    override fun invoke(): AccountViewModel {
        val viewModelStore = ownerProducer().viewModelStore
        // Caller-supplied extras take priority, and the fragment's default creation extras are
        // used only when no extras producer was given.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras

        return resolveViewModel(
            vmClass = AccountViewModel::class,
            viewModelStore = viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }
}
