/*
 * Registers with Koin the mappers, presenters and navigators of the property cards. The contact
 * bar navigator and its presenter take an optional Context parameter and fall back to the
 * application context; the presenter forwards the context it chose to the navigator lookup. The
 * assessment navigation uses the application context every time. Each entry is a factory, so every
 * lookup builds a new instance.
 */
package com.zalsafen.lantevex.propertyCard.infraestructure.di

import android.content.Context
import com.zalsafen.lantevex.propertyCard.mapper.AdjacentToRecommendationCardMapper
import com.zalsafen.lantevex.propertyCard.view.model.mapper.DynamicFeatureDomainUiMapper
import com.zalsafen.lantevex.navigation.propertycard.AgencyContactBarNavigator
import com.zalsafen.lantevex.propertyCard.view.navigation.AgencyContactBarNavigatorImpl
import com.zalsafen.lantevex.propertyCard.view.navigation.PropertyAssessmentInstalledNavigationImpl
import com.zalsafen.lantevex.navigation.additionalservices.PropertyAssessmentNavigation
import com.zalsafen.lantevex.propertyCard.view.presenter.AgencyContactBarPresenter
import com.zalsafen.lantevex.propertyCard.view.presenter.PropertyHeaderCardPresenter
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.factoryOf
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

/**
 * What the property cards of the installed app show and open.
 */
val propertyCardUiModule = module {

    factoryOf(::AdjacentToRecommendationCardMapper)
    factoryOf(::DynamicFeatureDomainUiMapper)

    // The card's own context when the caller passes one, else the application's.
    factory<AgencyContactBarNavigator> { params ->
        AgencyContactBarNavigatorImpl(
            context = params.getOrNull<Context>() ?: androidContext(),
            emailMessageNavigation = get(),
        )
    }
    // Without a Context parameter the presenter's navigator still gets the application context,
    // because the fallback is worked out here before the nested lookup.
    factory { params ->
        AgencyContactBarPresenter(
            agencyContactBarNavigator = get { parametersOf(params.getOrNull<Context>() ?: androidContext()) },
            mapper = get(),
        )
    }

    factory<PropertyAssessmentNavigation> {
        PropertyAssessmentInstalledNavigationImpl(
            context = androidContext(),
            propertyValuationNavigation = get(),
            sellWithAgencyNavigation = get(),
        )
    }

    factoryOf(::PropertyHeaderCardPresenter)
}
