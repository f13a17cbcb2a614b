/*
 * Binds ad-publishing navigation in two ways. Four implementations that take no arguments are
 * singletons. The navigators are factories, built per injection from the Activity,
 * AppCompatActivity or Context passed with parametersOf. Some of them pass that same activity or
 * context on to one dependency with get { parametersOf(...) }, so it is resolved for the same
 * screen.
 */
package com.zalsafen.lantevex.infrastructure.di

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.zalsafen.lantevex.navigation.pta.AdInsertionNavigation
import com.zalsafen.lantevex.navigation.pta.CheckPublishAdAllowedNavigator
import com.zalsafen.lantevex.navigation.pta.PtaNavigator
import com.zalsafen.lantevex.navigation.pta.PtaPhoneValidationNavigator
import com.zalsafen.lantevex.navigation.pta.PtaProductsNavigation
import com.zalsafen.lantevex.navigation.pta.PtaProductsNavigator
import com.zalsafen.lantevex.navigation.pta.RentalIndexInsertionNavigation
import com.zalsafen.lantevex.navigation.pta.RentalIndexInsertionNavigator
import com.zalsafen.lantevex.navigation.pta.RentalIndexWebViewNavigation
import com.zalsafen.lantevex.navigation.pta.ValidationPhoneNavigator
import com.zalsafen.lantevex.phoneValidation.view.navigation.CheckPublishAdAllowedNavigatorImpl
import com.zalsafen.lantevex.phoneValidation.view.navigation.PtaProductsNavigatorImpl
import com.zalsafen.lantevex.phoneValidation.view.navigation.ValidationPhoneNavigatorImpl
import com.zalsafen.lantevex.pta.insert.view.navigation.AdInsertionNavigationImpl
import com.zalsafen.lantevex.pta.insert.view.navigator.PtaPhoneValidationNavigatorImpl
import com.zalsafen.lantevex.pta.products.view.navigation.PtaProductsNavigationImpl
import com.zalsafen.lantevex.pta.view.navigator.PtaNavigatorImpl
import com.zalsafen.lantevex.rental.view.navigation.RentalIndexInsertionNavigationImpl
import com.zalsafen.lantevex.rental.view.navigation.RentalIndexInsertionNavigatorImpl
import com.zalsafen.lantevex.rental.view.navigation.RentalIndexWebViewNavigationImpl
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

/**
 * Publishing an ad: the checks before it, the insertion and edition screens and what follows
 * them. Navigators open from the activity or context the caller passes.
 */
val ptaNavigationModule = module {

    // These singletons are built once, on the first request, and then shared; the
    // adInsertionNavigation that CheckPublishAdAllowedNavigatorImpl receives is this one.
    single<AdInsertionNavigation> { AdInsertionNavigationImpl() }
    // Its one constructor argument is resolved when the singleton is first built, and then kept
    // for its whole life.
    single<PtaProductsNavigation> { PtaProductsNavigationImpl(get()) }
    single<RentalIndexInsertionNavigation> { RentalIndexInsertionNavigationImpl() }
    single<RentalIndexWebViewNavigation> { RentalIndexWebViewNavigationImpl() }

    // Five constructor dependencies come from the graph; only the activity comes from the caller.
    factory<PtaNavigator> { (activity: Activity) ->
        PtaNavigatorImpl(activity, get(), get(), get(), get(), get())
    }
    // The first parameter must be an AppCompatActivity: a plain Activity, or no parameter at all,
    // fails the typed destructuring. The same activity is forwarded to the auth router.
    // validateAddressNavigation resolves to the singleton bound in addressValidationModule.
    factory<CheckPublishAdAllowedNavigator> { (activity: AppCompatActivity) ->
        CheckPublishAdAllowedNavigatorImpl(
            activity = activity,
            getUserAllowedToPublishUseCase = get(),
            getDraftUseCase = get(),
            removeDraftUseCase = get(),
            authRouter = get { parametersOf(activity) },
            adInsertionNavigation = get(),
            phoneValidationNavigation = get(),
            stringProvider = get(),
            adInsertionTracker = get(),
            validateAddressNavigation = get(),
        )
    }
    // The context is forwarded to the last constructor argument with parametersOf; the phone
    // validation navigator below forwards it the same way.
    factory<ValidationPhoneNavigator> { (context: Context) ->
        ValidationPhoneNavigatorImpl(context, get(), get { parametersOf(context) })
    }
    factory<PtaPhoneValidationNavigator> { (context: Context) ->
        PtaPhoneValidationNavigatorImpl(context, get(), get(), get { parametersOf(context) })
    }
    // A plain factory: the context comes from the caller, and both other dependencies come from
    // the graph without parameters.
    factory<PtaProductsNavigator> { (context: Context) ->
        PtaProductsNavigatorImpl(context, get(), get())
    }
    factory<RentalIndexInsertionNavigator> { (context: Context) ->
        RentalIndexInsertionNavigatorImpl(context, get(), get())
    }
}
