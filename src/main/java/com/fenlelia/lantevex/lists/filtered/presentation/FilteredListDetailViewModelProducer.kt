/*
 * Supplies a FilteredListDetailViewModel through Koin whenever this function object is invoked. It
 * takes the activity's ViewModelStore, chooses creation extras and the activity's Koin scope, and
 * passes them together with the optional qualifier and parameter supplier to resolveViewModel. No
 * result is held here, so each call repeats the resolution.
 */
package com.fenlelia.lantevex.lists.filtered.presentation

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import com.fenlelia.lantevex.lists.filtered.presentation.viewmodel.FilteredListDetailViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

// Produces the [FilteredListDetailViewModel] from the [FilteredListDetailActivity].
class FilteredListDetailViewModelProducer(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier? = null,
    private val extrasProducer: (() -> CreationExtras)? = null,
    private val parameters: (() -> ParametersHolder)? = null
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        val store = activity.viewModelStore
        // Extras from the producer are used when present, else the activity's defaults.
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()
        val kClass = FilteredListDetailViewModel::class

        // The third argument, the key, is null, so none is supplied explicitly.
        return resolveViewModel(
            kClass,
            store,
            null,
            extras,
            qualifier,
            scope,
            parameters
        )
    }
}
