/*
 * When invoked, resolves AgencyPropertiesViewModel with Koin's resolveViewModel, so it can act as
 * a lazy producer. The view model is tied to the activity's ViewModelStore under the given
 * qualifier. Creation extras come from extrasProducer when it is provided, and otherwise from the
 * activity's defaults. The activity's Koin scope supplies dependencies along with the optional
 * parameters.
 */
package com.zalsafen.lantevex.microsite.view.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import com.zalsafen.lantevex.microsite.view.viewmodel.AgencyPropertiesViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class AgencyPropertiesViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> AgencyPropertiesViewModel {

    override fun invoke(): AgencyPropertiesViewModel {
        val viewModelStore = activity.viewModelStore
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        return resolveViewModel(
            AgencyPropertiesViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = activity.getKoinScope(),
            parameters = parameters
        )
    }
}
