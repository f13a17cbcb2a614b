/*
 * Resolves ContactBarViewModel through Koin on demand. Being a () -> ViewModel, an instance can be
 * passed wherever a ViewModel producer function is expected.
 */
package com.fenlelia.lantevex.alerts.presentation.demands

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import com.zalsafen.lantevex.contact.view.viewmodel.ContactBarViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class ContactBarViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // Using the activity's store ties the ViewModel to that activity, so repeated calls return
        // the same instance while the activity lives.
        val viewModelStore = activity.viewModelStore
        // Caller-supplied extras take priority; otherwise the activity's default extras are used.
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()
        return resolveViewModel(
            ContactBarViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters
        )
    }
}
