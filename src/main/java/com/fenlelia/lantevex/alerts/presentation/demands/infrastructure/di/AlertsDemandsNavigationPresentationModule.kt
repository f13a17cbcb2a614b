package com.fenlelia.lantevex.alerts.presentation.demands.infrastructure.di

import android.app.Activity
import androidx.activity.ComponentActivity
import com.fenlelia.lantevex.alerts.presentation.demands.navigation.DemandsNavigationImpl
import com.fenlelia.lantevex.alerts.presentation.demands.navigation.DemandsNavigatorImpl
import com.fenlelia.lantevex.alerts.presentation.demands.navigation.IconCreateAlertNavigatorImpl
import com.fenlelia.lantevex.deeplink.launcher.DeepLinkLauncher
import com.zalsafen.lantevex.base.CurrentActivityHolder
import com.zalsafen.lantevex.navigation.demands.DemandsNavigation
import com.zalsafen.lantevex.navigation.demands.DemandsNavigator
import com.zalsafen.lantevex.navigation.demands.DemandsNavigatorResult
import com.zalsafen.lantevex.navigation.demands.IconCreateAlertNavigator
import com.zalsafen.lantevex.navigation.property.PropertyRecommendationsNavigator
import com.zalsafen.lantevex.recommender.ui.navigator.PropertyRecommendationsInstalledNavigator
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.dsl.binds
import org.koin.dsl.module

val alertsDemandsNavigationPresentationModule: Module = module {

    // The alerts screen, opened from the bottom bar and from the alert links.
    single { DemandsNavigationImpl() } binds arrayOf(DemandsNavigation::class, DeepLinkLauncher::class)

    // Callers pass their activity and the callback that takes the results of what it opens.
    factory<DemandsNavigator> { (activity: ComponentActivity, onNavigationResult: (DemandsNavigatorResult) -> Unit) ->
        DemandsNavigatorImpl(
            alertsFrequencyConfigurationNavigation = get(),
            activity = activity,
            authRouter = get { parametersOf(activity) },
            propertiesListNavigation = get(),
            propertySingleDetailNavigation = get(),
            homeLauncher = get(),
            demandsNavigation = get(),
            demandMatchesListNavigation = get(),
            onNavigationResult = onNavigationResult,
            postCreatedAlertNavigation = get(),
        )
    }

    // The news feed of the alerts screen opens the detail, share, favourite and login screens
    // from the activity that callers pass.
    factory<PropertyRecommendationsNavigator> { (activity: Activity) ->
        PropertyRecommendationsInstalledNavigator(
            activity = activity,
            propertySingleDetailNavigation = get(),
            shareLauncher = get(),
            favoriteAssignationNavigation = get(),
            favoriteNewAssignationNavigation = get(),
            authLauncher = get(),
        )
    }

    // The activity is optional: the navigator starts from the activity currently shown.
    factory<IconCreateAlertNavigator> { params ->
        IconCreateAlertNavigatorImpl(
            activity = params.getOrNull<Activity>() ?: checkNotNull(get<CurrentActivityHolder>().activity),
            currentActivityHolder = get(),
            demandsNavigation = get(),
            postCreatedAlertNavigation = get(),
        )
    }
}
