/*
 * Declares Koin factories for property-screen navigators that need a live Context or Activity.
 * Callers pass that object through parametersOf when resolving. Each factory destructures it,
 * builds a new navigator bound to it, and fills the remaining constructor arguments from other
 * definitions in the container at resolution time.
 */
package com.zalsafen.lantevex.infrastructure.di

import android.app.Activity
import android.content.Context
import com.zalsafen.lantevex.additionalservices.view.ui.navigator.AdditionalServicesWebViewNavigatorImpl
import com.zalsafen.lantevex.navigation.additionalservices.AdditionalServicesWebViewNavigator
import com.zalsafen.lantevex.navigation.mortgage.MortgageNavigator
import com.zalsafen.lantevex.navigation.property.DetailBaseRouter
import com.zalsafen.lantevex.navigation.property.DetailPriceInfoNavigator
import com.zalsafen.lantevex.navigation.property.PropertyFeaturesNavigator
import com.zalsafen.lantevex.navigation.property.share.IconShareNavigator
import com.zalsafen.lantevex.property.ui.navigator.DetailBaseRouterImpl
import com.zalsafen.lantevex.property.ui.navigator.DetailPriceInfoNavigatorImpl
import com.zalsafen.lantevex.property.ui.navigator.MortgageNavigatorImpl
import com.zalsafen.lantevex.property.ui.navigator.PropertyFeaturesNavigatorImpl
import com.zalsafen.lantevex.share.ui.share.navigator.IconShareNavigatorImpl
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val propertyNavigatorModule = module {

    // The lambda reads the first injected parameter as a Context, so resolving without
    // parametersOf(context), or with a non-Context first argument, makes Koin fail at resolution.
    factory<DetailPriceInfoNavigator> { (context: Context) ->
        DetailPriceInfoNavigatorImpl(
            context = context,
            contactLauncher = get()
        )
    }

    // The parameter is typed Activity, so passing an application Context instead fails the cast
    // when this navigator is resolved.
    factory<IconShareNavigator> { (activity: Activity) ->
        IconShareNavigatorImpl(
            activity = activity,
            shareLauncher = get()
        )
    }

    factory<MortgageNavigator> { (activity: Activity) ->
        MortgageNavigatorImpl(
            activity = activity,
            webViewMortgageNavigation = get(),
            propertySingleDetailNavigation = get()
        )
    }

    // Only the activity comes from the caller; the URI builder and both web navigations are
    // resolved without parameters.
    factory<AdditionalServicesWebViewNavigator> { (activity: Activity) ->
        AdditionalServicesWebViewNavigatorImpl(
            activity = activity,
            additionalServicesMarketplaceUriBuilder = get(),
            customTabNavigation = get(),
            webViewMortgageNavigation = get()
        )
    }

    // Like DetailPriceInfoNavigator, this needs only a Context, so any Context subclass can be
    // passed.
    factory<PropertyFeaturesNavigator> { (context: Context) ->
        PropertyFeaturesNavigatorImpl(
            context = context,
            propertyFeaturesNavigation = get()
        )
    }

    // This router takes the activity plus ten injected collaborators: nine plain get() lookups,
    // while androidNavigator receives the same caller activity, forwarded through parametersOf, so
    // both are tied to one screen.
    factory<DetailBaseRouter> { (activity: Activity) ->
        DetailBaseRouterImpl(
            activity = activity,
            shareLauncher = get(),
            callPhoneLauncher = get(),
            contactLauncher = get(),
            externalUrlContactNavigation = get(),
            customTabNavigation = get(),
            suggestedPropertiesNavigation = get(),
            preferencesWebViewLauncher = get(),
            loginAfterContactLauncher = get(),
            contactSentSuccessfullyNavigation = get(),
            androidNavigator = get { parametersOf(activity) }
        )
    }
}
