/*
 * Binds the properties navigator interfaces to their implementations. All but one are factories
 * that take the caller's activity or context through parametersOf, so each injection builds a
 * navigator for that screen. Several pass the same activity on with get { parametersOf(activity)
 * }, so that dependency is built for the same screen too.
 */
package com.zalsafen.lantevex.infrastructure.di

import android.app.Activity
import android.content.Context
import androidx.activity.ComponentActivity
import com.zalsafen.lantevex.navigation.properties.PostAlertCreatedNavigator
import com.zalsafen.lantevex.navigation.properties.PropertiesDeeplinkNavigator
import com.zalsafen.lantevex.navigation.properties.PropertiesNavigator
import com.zalsafen.lantevex.navigation.properties.PropertiesNavigatorResult
import com.zalsafen.lantevex.navigation.properties.PropertiesNoResultsNavigator
import com.zalsafen.lantevex.navigation.properties.PropertiesToolbarNavigator
import com.zalsafen.lantevex.navigation.properties.SortingPropertiesNavigator
import com.zalsafen.lantevex.navigation.property.PostCreatedAlertNavigation
import com.zalsafen.lantevex.properties.view.navigator.PostAlertCreatedNavigatorImpl
import com.zalsafen.lantevex.properties.view.navigator.PostCreatedAlertNavigationImpl
import com.zalsafen.lantevex.properties.view.navigator.PropertiesDeeplinkInstalledNavigator
import com.zalsafen.lantevex.properties.view.navigator.PropertiesInstalledNavigator
import com.zalsafen.lantevex.properties.view.navigator.SortingPropertiesNavigatorImpl
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

/**
 * The navigators of the installed app's search results; each opens screens from the activity or
 * context the caller passes.
 */
val propertiesInstalledNavigationModule = module {

    // Built once with no constructor arguments, so one instance serves every caller.
    single<PostCreatedAlertNavigation> { PostCreatedAlertNavigationImpl() }

    // Callers pass the activity, and the callback for the results when they take them.
    factory<PropertiesNavigator> { params ->
        val activity = params.get<ComponentActivity>()
        // The activity is fetched by type from the passed parameters, not by position, and
        // resolution fails if it is missing. The result callback is fetched the same way and
        // becomes a no-op when none is passed. The same activity goes on, through parametersOf, to
        // the agency contact bar navigator and the Android navigator.
        PropertiesInstalledNavigator(
            activity = activity,
            demandsNavigation = get(),
            propertyDetailNavigation = get(),
            propertyAssessmentNavigation = get(),
            singleDetailNavigation = get(),
            callPhoneLauncher = get(),
            agencyContactBarNavigator = get { parametersOf(activity) },
            agencyContactBarMapper = get(),
            geoAdvisorLauncher = get(),
            authLauncher = get(),
            commutingTimeLauncher = get(),
            mapNavigation = get(),
            propertiesNavigation = get(),
            contactLauncher = get(),
            favoritesNewAssignationNavigation = get(),
            favoritesAssignationNavigation = get(),
            preferencesWebViewLauncher = get(),
            externalUrlContactNavigation = get(),
            demandSharedLauncher = get(),
            onNavigationResult = params.getOrNull<(PropertiesNavigatorResult) -> Unit>() ?: {},
            androidNavigator = get { parametersOf(activity) },
            shareLauncher = get(),
        )
    }
    // The destructured form takes the first passed parameter as an Activity.
    // PropertiesToolbarNavigator is constructed directly and bound under its own type.
    factory<PropertiesToolbarNavigator> { (activity: Activity) ->
        PropertiesToolbarNavigator(activity, get(), get(), get())
    }
    factory<PropertiesNoResultsNavigator> { (activity: Activity) ->
        PropertiesNoResultsNavigator(activity, get())
    }
    // This one takes a Context rather than an Activity, so a non-activity context can resolve it
    // too.
    factory<PropertiesDeeplinkNavigator> { (context: Context) ->
        PropertiesDeeplinkInstalledNavigator(context, get(), get(), get())
    }
    // The activity is handed on to the third constructor argument with parametersOf, so that
    // dependency is resolved for the same screen; the sorting navigator below does the same.
    factory<PostAlertCreatedNavigator> { (activity: Activity) ->
        PostAlertCreatedNavigatorImpl(activity, get(), get { parametersOf(activity) })
    }
    factory<SortingPropertiesNavigator> { (activity: Activity) ->
        SortingPropertiesNavigatorImpl(activity, get(), get { parametersOf(activity) })
    }
}
