/*
 * On each invoke, looks up ContactBarViewModel in the Koin scope of the given ComponentCallbacks
 * with the optional qualifier and parameters. It does a plain scope get rather than going through
 * a ViewModelStore as the providers do.
 */
package com.zalsafen.lantevex.microsite.view.ui

import android.content.ComponentCallbacks
import com.zalsafen.lantevex.contact.view.viewmodel.ContactBarViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ContactBarViewModelInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : () -> ContactBarViewModel {

    override fun invoke(): ContactBarViewModel =
        callbacks.getKoinScope().get(ContactBarViewModel::class, qualifier, function)
}
