/*
 * Builds the Koin module for the filter screen, covering its repositories, a form loader, a
 * presenter, a navigator, a location field view model, trackers and a use case. The form loader
 * DoLoad reads the form definition from disk through FormHandlerRepository and fills in field
 * values from FiltersFieldsValueRepository. The presenter reuses that shared loader and submits
 * through FiltersSubmitRepository. `single` entries are shared across injections, while `factory`
 * entries give a new object on each request. The navigator can only be resolved with an Activity
 * parameter.
 */
package com.zalsafen.lantevex.filter.infrastructure.di

import android.app.Activity
import android.content.Context
import com.oblera.formbuilder.usecases.DoGetFormPage
import com.oblera.formbuilder.usecases.DoLoad
import com.oblera.formbuilder.usecases.DoSaveFormStatus
import com.oblera.formbuilder.usecases.DoSetFieldValue
import com.oblera.formbuilder.usecases.DoSubmit
import com.oblera.formrepository.form.FormDataSource
import com.oblera.formrepository.form.FormDiskRepository
import com.oblera.formrepository.form.FormHandlerRepository
import com.zalsafen.lantevex.filter.formbuilder.data.repository.FiltersCacheRepository
import com.zalsafen.lantevex.filter.formbuilder.data.repository.FiltersFieldsValueRepository
import com.zalsafen.lantevex.filter.formbuilder.data.repository.FiltersSubmitRepository
import com.zalsafen.lantevex.filter.formbuilder.usecase.GetIndividualFilterValuesUseCase
import com.zalsafen.lantevex.filter.presenter.FiltersPresenter
import com.zalsafen.lantevex.filter.tracker.FiltersTracker
import com.zalsafen.lantevex.formbuilder.view.tracker.LocationFieldTracker
import com.zalsafen.lantevex.formbuilder.view.ui.navigation.FiltersNavigatorImpl
import com.zalsafen.lantevex.formbuilder.view.viewmodel.LocationFieldViewModel
import com.zalsafen.lantevex.navigation.filter.FiltersNavigator
import com.zalsafen.lantevex.properties.domain.usecase.GetFilterPropertiesCounterUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import org.koin.core.parameter.parametersOf

val filterModule = module {

    // Declared single, so DoLoad and the presenter's DoSaveFormStatus work on this same repository
    // instance.
    single {
        FiltersFieldsValueRepository(
            getFilterUseCase = get(),
            filterFormViewMapper = get(),
            filterDomainViewMapper = get(),
            resetFilterUseCase = get()
        )
    }

    single {
        FiltersSubmitRepository(
            saveFilterUseCase = get(),
            filterFormViewMapper = get(),
            getFilterUseCase = get(),
            filterViewDomainMapper = get()
        )
    }

    // Use Cases
    factory {
        // As a factory, each injection site gets its own use case instance.
        GetFilterPropertiesCounterUseCase(
            propertiesRepository = get()
        )
    }

    // Trackings
    single {
        FiltersTracker(
            tracker = get(),
            filterDomainTrackingMapper = get()
        )
    }

    // Cache
    single {
        // The cache is backed by a private SharedPreferences file, opened from the application
        // context that Koin supplies.
        FiltersCacheRepository(androidContext().getSharedPreferences("lantevex-filter", Context.MODE_PRIVATE))
    }

    // Loader
    single {
        // One FormDataSource is given to FormHandlerRepository, built from the application context
        // and fixed string arguments.
        val formRepository =
            arrayOf<FormDataSource>(
                FormDiskRepository(
                    androidContext(),
                    "lantevex-filter",
                    "filter_form_new",
                    ""
                )
            ).let(::FormHandlerRepository)

        // This loader is a single, so the presenter and GetIndividualFilterValuesUseCase share it;
        // DoSetFieldValue is created inline rather than taken from the container.
        DoLoad(formRepository, DoSetFieldValue(), get<FiltersFieldsValueRepository>())
    }

    // Presenter
    factory {
        // A new presenter is built on each injection, and its DoSubmit, DoSetFieldValue,
        // DoSaveFormStatus and DoGetFormPage are new with it, while DoLoad stays shared.
        FiltersPresenter(
            doLoad = get(),
            doSubmit = DoSubmit(get<FiltersSubmitRepository>()),
            doSetFieldValue = DoSetFieldValue(),
            doSaveFormStatus = DoSaveFormStatus(get<FiltersFieldsValueRepository>()),
            doGetFormPage = DoGetFormPage(),
            getFilterUseCase = get(),
            saveFilterUseCase = get(),
            getFiltersFromAIUseCase = get(),
            domainViewMapper = get(),
            viewDomainMapper = get(),
            formViewMapper = get(),
            formLocationMapper = get(),
            typeDescriptionDomainViewMapper = get(),
            getFilterPropertiesCounterUseCase = get(),
            trackingLogger = get(),
            userCache = get(),
            performanceWrapper = get(),
            createAlertUseCase = get(),
            createAlertTracker = get()
        )
    }

    // Filter
    factory { (activity: Activity) -> FiltersNavigatorImpl(activity, suggestNavigation = get()) as FiltersNavigator }

    viewModel { (activity: Activity) ->
        val navigator: FiltersNavigator = get { parametersOf(activity) }
        LocationFieldViewModel(navigator, get())
    }

    factory {
        LocationFieldTracker(tracker = get())
    }

    // UseCases
    single {
        // Holds the single shared DoLoad, so it sees the same loader state as the presenter.
        GetIndividualFilterValuesUseCase(
            doLoad = get(),
            filterFieldFormIndividualFilterUiMapper = get()
        )
    }
}
