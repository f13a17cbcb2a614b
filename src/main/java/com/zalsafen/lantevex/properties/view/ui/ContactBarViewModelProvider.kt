/*
 * Produces a ContactBarViewModel from Koin, stored in the view-model store chosen by the caller's
 * owner producer and built in the fragment's Koin scope.
 */
package com.zalsafen.lantevex.properties.view.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.zalsafen.lantevex.contact.view.viewmodel.ContactBarViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

internal class ContactBarViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ContactBarViewModel {
    override fun invoke(): ContactBarViewModel {
        val viewModelStore = ownerProducer().viewModelStore
        // The fragment's defaultViewModelCreationExtras are used only when the extras producer is
        // null; a supplied producer's result is always used as it is.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras

        // Instances live in the store passed here, so whether one is reused follows that store's
        // lifetime rather than this object's.
        return resolveViewModel(
            vmClass = ContactBarViewModel::class,
            viewModelStore = viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }
}
