/*
 * Creates the activity's NewsFeedViewModel through Koin's resolveViewModel. The instance is scoped
 * to the activity's ViewModelStore and Koin scope. Creation is exposed as a zero-argument function
 * so callers can defer it.
 */
package com.fenlelia.lantevex.alerts.presentation.demands

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

import com.fenlelia.lantevex.newsfeed.presentation.viewmodel.NewsFeedViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class NewsFeedViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: Function0<CreationExtras>?,
    private val parameters: Function0<ParametersHolder>?
) : Function0<NewsFeedViewModel> {

    /**
     * If extrasProducer is null, the activity's defaultViewModelCreationExtras are used. Because
     * the activity's viewModelStore holds the instance, it stays available for as long as that
     * store does. The qualifier and parameters reach Koin unchanged.
     */
    override fun invoke(): NewsFeedViewModel = resolveViewModel(
        vmClass = NewsFeedViewModel::class,
        viewModelStore = activity.viewModelStore,
        extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
        key = null,
        qualifier = qualifier,
        scope = activity.getKoinScope(),
        parameters = parameters
    )

}
