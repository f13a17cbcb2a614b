/*
 * Resolves the ContactBarViewModel through Koin in the given activity's ViewModelStore and Koin
 * scope. Because it is a no-argument function, the lookup can wait until the caller first needs
 * the instance.
 */
package com.fenlelia.lantevex.alerts.presentation.matches

import androidx.activity.ComponentActivity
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
    private val parameters: ParametersDefinition?,
) : Function0<ContactBarViewModel> {
    /**
     * Creation extras are built on every call from extrasProducer. Without a producer, the
     * activity's default extras are used instead.
     */
    override fun invoke(): ContactBarViewModel = resolveViewModel(
        ContactBarViewModel::class,
        activity.viewModelStore,
        null,
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
        qualifier,
        activity.getKoinScope(),
        parameters,
    )
}
