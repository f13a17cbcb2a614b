/*
 * Resolves the HomeViewModel for a ComponentActivity when invoked. It passes the activity's
 * ViewModelStore, Koin scope, optional qualifier and parameters to Koin's resolveViewModel, which
 * returns a model already in the store instead of building a new one.
 */
package com.fenlelia.lantevex.home.presentation.view.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import com.fenlelia.lantevex.home.presentation.view.viewmodel.HomeViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class HomeViewModelProvider(
    private val owner: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameterProducer: (() -> ParametersHolder)?
) : Function0<HomeViewModel> {
    override fun invoke(): HomeViewModel {
        val receiverDeclaredType = HomeViewModel::class
        val viewModelStore = owner.viewModelStore
        // If extrasProducer is null, the activity's defaultViewModelCreationExtras are used in its
        // place.
        val extrasProducer = extrasProducer?.invoke() ?: owner.defaultViewModelCreationExtras
        val scope = owner.getKoinScope()
        val key: Nothing? = null
        val lastExtras = extrasProducer
        return resolveViewModel(
            receiverDeclaredType, viewModelStore, key, lastExtras, qualifier, scope, parameterProducer
        )
    }
}
