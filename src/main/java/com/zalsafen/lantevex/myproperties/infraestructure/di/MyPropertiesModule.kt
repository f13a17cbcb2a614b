/*
 * Registers with Koin the objects behind the my-properties and ad-insertion-confirmation screens.
 * Mappers and trackers are factories, so each lookup builds a new instance. Both view models take
 * an Android Context when they are requested and pass it on through parametersOf to their
 * navigator, so callers must supply that Context.
 */
package com.zalsafen.lantevex.myproperties.infraestructure.di

import android.content.Context
import com.zalsafen.lantevex.myproperties.MyPropertiesTracker
import com.zalsafen.lantevex.myproperties.view.adconfirmation.AdInsertionConfirmationViewModel
import com.zalsafen.lantevex.myproperties.view.adconfirmation.tracker.AdInsertionConfirmationTracker
import com.zalsafen.lantevex.myproperties.view.model.mapper.MyPropertyDomainViewMapper
import com.zalsafen.lantevex.myproperties.view.model.mapper.MyPropertyStatisticsDomainViewMapper
import com.zalsafen.lantevex.myproperties.view.viewmodel.MyPropertiesViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val myPropertiesModule = module {

    factory {
        // Each get() is resolved by type from other Koin modules, so the order of these six calls
        // follows the constructor's parameter order.
        MyPropertyDomainViewMapper(get(), get(), get(), get(), get(), get())
    }

    factory {
        MyPropertyStatisticsDomainViewMapper(get())
    }

    // The Context is destructured from the parameters given at lookup; resolving this view model
    // without one fails.
    viewModel { (context: Context) ->
        MyPropertiesViewModel(
            getMyPropertiesUseCase = get(),
            removeMyPropertyUseCase = get(),
            isUserLoggedUseCase = get(),
            myPropertiesTracker = get(),
            domainViewMapper = get(),
            myPropertiesNavigator = get { parametersOf(context) }
        )
    }

    factory {
        MyPropertiesTracker(
            tracker = get(),
            iconShareEventTrackingMapper = get()
        )
    }

    // Like the view model above, this needs a Context when it is requested, which it forwards to
    // its navigator.
    viewModel { (context: Context) ->
        AdInsertionConfirmationViewModel(
            getMyPropertyUseCase = get(),
            domainViewMapper = get(),
            adInsertionConfirmationNavigator = get { parametersOf(context) },
            tracker = get(),
            stringProvider = get()
        )
    }

    factory {
        AdInsertionConfirmationTracker(
            tracker = get()
        )
    }
}
