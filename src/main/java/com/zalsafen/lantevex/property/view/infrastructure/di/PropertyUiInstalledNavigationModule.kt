/*
 * Registers with Koin the navigators of the ad detail in the installed app. Only the detail
 * navigation is a single shared instance that takes no activity; every other entry is a factory
 * that needs the activity passed as a parameter at each lookup and builds a new navigator around
 * it, with its other arguments taken from the graph. SingleDetailBackNavigator and
 * SingleDetailRouter expect an AppCompatActivity, the others any Activity.
 */
package com.zalsafen.lantevex.property.view.infrastructure.di

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.zalsafen.lantevex.navigation.map.property.DetailItemMapNavigator
import com.zalsafen.lantevex.navigation.property.DetailPriceNavigator
import com.zalsafen.lantevex.navigation.property.DetailReportPropertyErrorNavigator
import com.zalsafen.lantevex.navigation.property.PropertyDetailNavigation
import com.zalsafen.lantevex.navigation.property.PropertySingleDetailInstalledNavigator
import com.zalsafen.lantevex.navigation.property.PropertySingleDetailNavigator
import com.zalsafen.lantevex.navigation.property.SingleDetailBackNavigator
import com.zalsafen.lantevex.navigation.property.SingleDetailRouter
import com.zalsafen.lantevex.property.ui.navigator.DetailPriceNavigatorImpl
import com.zalsafen.lantevex.property.ui.navigator.DetailReportPropertyErrorNavigatorImpl
import com.zalsafen.lantevex.property.ui.navigator.PropertySingleDetailInstalledNavigatorImpl
import com.zalsafen.lantevex.property.ui.navigator.PropertySingleDetailNavigatorImpl
import com.zalsafen.lantevex.property.view.navigator.DetailItemMapInstalledNavigator
import com.zalsafen.lantevex.property.view.navigator.PropertyDetailNavigationImpl
import com.zalsafen.lantevex.property.view.navigator.SingleDetailBackInstalledNavigator
import org.koin.dsl.module

/**
 * The installed app's navigation from and to the ad detail; navigators open from the caller's
 * activity.
 */
val propertyUiInstalledNavigationModule = module {

    single<PropertyDetailNavigation> { PropertyDetailNavigationImpl() }

    // This factory needs an AppCompatActivity as its parameter, not just any Activity.
    factory<SingleDetailBackNavigator> { (activity: AppCompatActivity) ->
        SingleDetailBackInstalledNavigator(activity)
    }
    // SingleDetailRouter is bound to its own class, not to an interface.
    factory<SingleDetailRouter> { (activity: AppCompatActivity) ->
        SingleDetailRouter(activity, get(), get())
    }
    // Five of the map navigator's arguments come from other Koin definitions, which must all be
    // registered for this factory to resolve.
    factory<DetailItemMapNavigator> { (activity: Activity) ->
        DetailItemMapInstalledNavigator(activity, get(), get(), get(), get(), get())
    }
    factory<PropertySingleDetailInstalledNavigator> { (activity: Activity) ->
        PropertySingleDetailInstalledNavigatorImpl(activity, get(), get(), get())
    }
    factory<PropertySingleDetailNavigator> { (activity: Activity) ->
        PropertySingleDetailNavigatorImpl(activity, get())
    }
    factory<DetailPriceNavigator> { (activity: Activity) ->
        DetailPriceNavigatorImpl(activity, get())
    }
    factory<DetailReportPropertyErrorNavigator> { (activity: Activity) ->
        DetailReportPropertyErrorNavigatorImpl(activity, get())
    }
}
