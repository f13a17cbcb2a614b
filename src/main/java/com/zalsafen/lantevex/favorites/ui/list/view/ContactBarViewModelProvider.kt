/*
 * Resolves a ContactBarViewModel through Koin each time it is invoked, against the given
 * activity's ViewModelStore, creation extras and Koin scope.
 */
package com.zalsafen.lantevex.favorites.ui.list.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import com.zalsafen.lantevex.contact.view.viewmodel.ContactBarViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class ContactBarViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ContactBarViewModel {
    override fun invoke(): ContactBarViewModel {
        val viewModelStore = activity.viewModelStore
        // Supplied extras win; if the producer is absent or returns null, the activity's defaults
        // are used.
        val defaultExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()
        // No key is passed, and the parameters stay a lambda that is not evaluated here.
        return resolveViewModel(
            ContactBarViewModel::class,
            viewModelStore,
            null,
            defaultExtras,
            qualifier,
            scope,
            parameters
        )
    }
}
