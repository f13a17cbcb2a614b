/*
 * Creates or retrieves the ContactBarViewModel when invoked. It is held in the activity's
 * ViewModelStore, so repeated calls and configuration changes return the same instance while that
 * store lives.
 */
package com.zalsafen.lantevex.image.gallery

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import com.zalsafen.lantevex.contact.view.viewmodel.ContactBarViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

internal class ContactBarViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : Function0<ViewModel> {

    override operator fun invoke(): ViewModel {
        // Must not run before the activity is attached to its application, because viewModelStore
        // is not available yet.
        val viewModelStore = activity.viewModelStore
        // Extras from a caller-supplied producer win; otherwise the activity's default creation
        // extras are used.
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        // The activity's Koin scope resolves the factory, and the qualifier distinguishes multiple
        // definitions of the same class.
        return resolveViewModel(
            ContactBarViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = activity.getKoinScope(),
            parameters = parameters
        )
    }
}
