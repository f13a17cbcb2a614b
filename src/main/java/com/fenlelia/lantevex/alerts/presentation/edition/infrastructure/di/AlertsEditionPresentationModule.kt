/*
 * Registers with Koin the alert edition screen's view model and the factories that it and its form
 * mapper draw on. The view model takes two parameters when it is resolved. The saved-search id
 * goes on, as a parameter, to both the initial-edition repository and the edit use case, so the
 * form loads that alert and saves back to it. The activity goes to the filters navigator. The
 * FormbuilerDelegate is built inline rather than resolved, so each view model gets its own. Every
 * mapper and the tracker is a factory, so each get builds a new instance.
 */
package com.fenlelia.lantevex.alerts.presentation.edition.infrastructure.di

import com.fenlelia.lantevex.alerts.presentation.edition.mapper.AlertEditionFormMapper
import com.fenlelia.lantevex.alerts.presentation.edition.mapper.CategoryTypeFilterFormMapper
import com.fenlelia.lantevex.alerts.presentation.edition.mapper.ConservationStateFilterFormMapper
import com.fenlelia.lantevex.alerts.presentation.edition.mapper.ConstructionTypeFilterFormMapper
import com.fenlelia.lantevex.alerts.presentation.edition.mapper.CustomAdOptionsFilterFormMapper
import com.fenlelia.lantevex.alerts.presentation.edition.mapper.ExtrasFilterFormMapper
import com.fenlelia.lantevex.alerts.presentation.edition.mapper.FloorTypesFilterFormMapper
import com.fenlelia.lantevex.alerts.presentation.edition.mapper.OfferTypeFilterFormMapper
import com.fenlelia.lantevex.alerts.presentation.edition.mapper.OrientationsFilterFormMapper
import com.fenlelia.lantevex.alerts.presentation.edition.mapper.PublicationDateFilterFormMapper
import com.fenlelia.lantevex.alerts.presentation.edition.mapper.SearchTypeFilterFormMapper
import android.app.Activity
import com.fenlelia.android.forms.view.FormbuilerDelegate
import com.fenlelia.lantevex.alerts.domain.edition.repository.InitialAlertEditionRepository
import com.fenlelia.lantevex.alerts.presentation.edition.AlertEditionViewModel
import com.fenlelia.lantevex.alerts.presentation.edition.tracker.DemandEditionTracker
import com.fenlelia.lantevex.filters.domain.repository.FiltersFormRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.dsl.factoryOf
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

/**
 * Koin reads the view model's parameters by position, so a caller must pass parametersOf(activity,
 * savedSearchId) in that order or resolution fails.
 */
val alertsEditionPresentationModule = module {

    // The edition screen passes itself and the id of the alert it edits: the form starts from that
    // alert's filters and the edit is saved to it.
    viewModel { (activity: Activity, savedSearchId: String) ->
        AlertEditionViewModel(
            filtersFormPresentationMapper = get(),
            formDelegate = FormbuilerDelegate(
                get<FiltersFormRepository>(),
                get<InitialAlertEditionRepository> { parametersOf(savedSearchId) },
            ),
            filtersNavigator = get { parametersOf(activity) },
            getFilterUseCase = get(),
            alertEditionFormMapper = get(),
            editAlertUseCase = get { parametersOf(savedSearchId) },
            tracker = get(),
        )
    }

    // A factory, so every view model gets a fresh tracker instance.
    factoryOf(::DemandEditionTracker)
    factoryOf(::AlertEditionFormMapper)
    // There is one form mapper per filter. factoryOf resolves each constructor argument with
    // get(), so a missing dependency throws only when that mapper is first asked for, not when the
    // module loads.
    factoryOf(::CategoryTypeFilterFormMapper)
    factoryOf(::ConservationStateFilterFormMapper)
    factoryOf(::ConstructionTypeFilterFormMapper)
    factoryOf(::CustomAdOptionsFilterFormMapper)
    factoryOf(::ExtrasFilterFormMapper)
    factoryOf(::FloorTypesFilterFormMapper)
    factoryOf(::OfferTypeFilterFormMapper)
    factoryOf(::OrientationsFilterFormMapper)
    factoryOf(::PublicationDateFilterFormMapper)
    factoryOf(::SearchTypeFilterFormMapper)
}
