/*
 * Registers Koin factories that map property-detail navigation contracts to their instant-app
 * implementations, covering map, contact, mortgage and offer-type navigation. Every definition
 * expects the caller to pass a Context or Activity as its injection parameter, and the remaining
 * collaborators come from the graph. The contact binding also forwards its activity to a
 * dependency that needs it.
 */
package com.zalsafen.lantevex.infrastructure.di

import android.app.Activity
import android.content.Context

import com.zalsafen.lantevex.contact.ui.ContactSentSuccessfullyInstantDialog
import com.zalsafen.lantevex.mortgage.view.navigator.MortgageInstantNavigator
import com.zalsafen.lantevex.mortgage.view.navigator.MortgageMarketplaceUriBuilder
import com.zalsafen.lantevex.navigation.common.CustomTabNavigation
import com.zalsafen.lantevex.navigation.contact.CallPhoneLauncher
import com.zalsafen.lantevex.navigation.contact.DetailContactNavigator
import com.zalsafen.lantevex.navigation.map.property.DetailItemMapNavigator
import com.zalsafen.lantevex.navigation.mortgage.MortgageNavigator
import com.zalsafen.lantevex.navigation.property.PropertySingleDetailNavigation
import com.zalsafen.lantevex.navigation.property.SingleDetailRouter
import com.zalsafen.lantevex.navigation.property.controls.btnRealOfferType.BtnRealOfferTypeInstantNavigator
import com.zalsafen.lantevex.property.controls.btnRealOfferType.ui.navigator.BtnRealOfferTypeInstantNavigatorImpl
import com.zalsafen.lantevex.property.ui.navigator.DetailContactInstantNavigatorImpl
import com.zalsafen.lantevex.property.ui.navigator.DetailItemMapInstantNavigator
import com.zalsafen.lantevex.property.ui.navigator.SingleDetailInstantRouter

import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val propertyInstantNavigationModule = module {
    // The explicit type argument fixes which navigation dependency is requested instead of relying
    // on inference from the constructor.
    factory<BtnRealOfferTypeInstantNavigator> { (context: Context) ->
        BtnRealOfferTypeInstantNavigatorImpl(context, get<PropertySingleDetailNavigation>())
    }

    factory<DetailItemMapNavigator> { (context: Context) ->
        DetailItemMapInstantNavigator(
            context,
            get(),
            get(),
            get(),
            get()
        )
    }

    // The router needs only the activity, so it pulls nothing else from the graph.
    factory<SingleDetailRouter> { (activity: Activity) ->
        SingleDetailInstantRouter(activity)
    }

    factory<DetailContactNavigator> {(activity: Activity) ->
        val contactSentSuccessfullyInstantDialog: ContactSentSuccessfullyInstantDialog = get {
            parametersOf(activity)
        }
        // Resolved without parameters, unlike the dialog above.
        val callPhoneLauncher: CallPhoneLauncher = get()

        DetailContactInstantNavigatorImpl(
            activity,
            contactSentSuccessfullyInstantDialog,
            callPhoneLauncher
        )
    }

    factory<MortgageNavigator> { (activity: Activity) ->
        MortgageInstantNavigator(
            activity,
            get<MortgageMarketplaceUriBuilder>(),
            get<CustomTabNavigation>()
        )
    }

}
