/*
 * Registers the properties screen's trackers, toolbar and view models with Koin so that screens
 * can obtain them by type. Two trackers are singletons shared by every consumer. The other
 * trackers and the toolbar are factories, rebuilt on each request. View models use the viewModel
 * DSL, so each instance is tied to its owner's ViewModelStore. Three definitions read an activity
 * from the parameters the caller passes with parametersOf.
 */
package com.zalsafen.lantevex.infrastructure.di

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.zalsafen.lantevex.demands.view.tracker.CreateAlertTracker
import com.fenlelia.lantevex.alerts.presentation.demands.mapper.DemandLocationViewToLocationsWithDescriptionMapper
import com.fenlelia.lantevex.alerts.presentation.demands.mapper.LocationsWithDescriptionToDemandLocationViewMapper
import com.zalsafen.lantevex.demands.view.viewmodel.AdjacentZonesViewModel
import com.zalsafen.lantevex.demands.view.viewmodel.CreateAlertButtonViewModel
import com.zalsafen.lantevex.demands.view.viewmodel.CreateAlertNoResultsViewModel
import com.zalsafen.lantevex.properties.view.presenter.PropertiesRedirectViewModel
import com.zalsafen.lantevex.properties.view.tracker.AddUserLoggedDemandFirstFilteredTracker
import com.zalsafen.lantevex.properties.view.tracker.NoResultsTracker
import com.zalsafen.lantevex.properties.view.tracker.PropertiesListTracker
import com.zalsafen.lantevex.properties.view.tracker.PropertiesToolbarTracker
import com.zalsafen.lantevex.properties.view.ui.PropertiesToolbar
import com.zalsafen.lantevex.properties.view.viewmodel.AddUserLoggedDemandFirstFilteredViewModel
import com.zalsafen.lantevex.properties.view.viewmodel.PropertiesNoResultsViewModel
import com.zalsafen.lantevex.properties.view.viewmodel.PropertiesToolbarViewModel
import com.zalsafen.lantevex.tracker.PropertyDetailRecommendationsTracker
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val propertiesModule = module {

    // Koin resolves the four positional arguments by the constructor's parameter types, in order,
    // and builds a single shared instance.
    single {
        PropertiesListTracker(
            get(),
            get(),
            get(),
            get()
        )
    }

    single {
        AddUserLoggedDemandFirstFilteredTracker(get())
    }

    // Koin resolves each named argument by its declared type from the container when the owning
    // ViewModelStore first requests this view model.
    viewModel {
        AdjacentZonesViewModel(
            getAdjacentZonesUseCase = get(),
            getFilterUseCase = get(),
            adjacentZonesDomainUiModelMapper = get()
        )
    }

    viewModel { (
        activity: AppCompatActivity
    ) ->
        PropertiesToolbarViewModel(get())
    }

    // Each request builds a new toolbar around the activity the caller supplies, so a toolbar is
    // never shared between screens.
    factory { (
        activity: AppCompatActivity
    ) ->
        PropertiesToolbar(activity)
    }

    viewModel {
        PropertiesRedirectViewModel(get())
    }

    // As a factory, every injection site receives its own tracker instance.
    factory { NoResultsTracker(get()) }

    factory { PropertyDetailRecommendationsTracker(get()) }

    factory { CreateAlertTracker(get()) }

    viewModel {
        AddUserLoggedDemandFirstFilteredViewModel(
            getFilterUseCase = get(),
            propertyAlertTypeMapper = get(),
            createAlertUseCase = get(),
            createAlertTracker = get(),
            tracker = get(),
            stringProvider = get(),
            alertModalDescriptionViewMapper = get(),
            categoryTypeDomainViewMapper = get(),
            offerTypeDomainViewMapper = get(),
            categorySubtypeDomainViewMapper = get()
        )
    }

    // Koin takes the activity from the caller's parameters and forwards it to the navigator
    // lookup, so the navigator is built for that same screen.
    viewModel { (activity: Activity) ->
        PropertiesNoResultsViewModel(
            resetFilterUseCase = get(),
            getFilterUseCase = get(),
            saveFilterUseCase = get(),
            filterDomainChipItemUiModelMapper = get(),
            filterChipItemUiFilterOptionDomainMapper = get(),
            navigator = get { parametersOf(activity) },
            noResultsTracker = get()
        )
    }

    // Like the other factory trackers, a new instance is created on every request.
    factory { PropertiesToolbarTracker(get()) }

    // The list's create-alert button and its no-results variant; the caller's activity parameter
    // is not needed by either.
    viewModel {
        // The explicit type arguments fix which mapper registrations Koin looks up, rather than
        // leaving the types to inference from the constructor.
        CreateAlertButtonViewModel(
            addDemandFromLocationsUseCase = get(),
            tutorialSharedPreferences = get(),
            createAlertUseCase = get(),
            tracker = get(),
            userCustomAttributesTracker = get(),
            getFilterUseCase = get(),
            demandLocationViewToLocationsWithDescription = get<DemandLocationViewToLocationsWithDescriptionMapper>(),
            locationsWithDescriptionToDemandLocationView = get<LocationsWithDescriptionToDemandLocationViewMapper>(),
        )
    }

    viewModel {
        // This uses the same LocationsWithDescriptionToDemandLocationViewMapper registration as
        // the button view model above.
        CreateAlertNoResultsViewModel(
            getFilterUseCase = get(),
            filterDescriptionViewModelMapper = get(),
            tracker = get(),
            createAlertUseCase = get(),
            tutorialSharedPreferences = get(),
            userCustomAttributesTracker = get(),
            locationsWithDescriptionToDemandLocationView = get<LocationsWithDescriptionToDemandLocationViewMapper>(),
        )
    }
}
