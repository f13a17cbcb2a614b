/*
 * Registers with Koin the presentation layer for inserting and editing ads: two view models, the
 * form delegates they drive, and the mappers, helpers and trackers they depend on. Each view model
 * is created with an Activity that the caller passes in, and it hands that Activity on to its
 * navigators. The two form delegates share one type and are told apart only by name, each wired to
 * its own pair of form and initial-state repositories. Mappers and helpers are single shared
 * instances, while trackers and tracking helpers are built anew on every injection.
 */
package com.fenlelia.lantevex.pta.presentation

import android.app.Activity
import com.fenlelia.android.forms.data.repository.FormRepository
import com.fenlelia.android.forms.data.repository.InitialStateRepository
import com.fenlelia.android.forms.view.FormbuilerDelegate
import com.fenlelia.lantevex.pta.presentation.helpers.ImageHelper
import com.fenlelia.lantevex.pta.presentation.mappers.AdQualityInfoFormUiMapper
import com.fenlelia.lantevex.pta.presentation.mappers.CategoryTypeFilterFormMapper
import com.fenlelia.lantevex.pta.presentation.mappers.CheckboxPresentationUiModelMapper
import com.fenlelia.lantevex.pta.presentation.mappers.ChipItemPresentationUiModelMapper
import com.fenlelia.lantevex.pta.presentation.mappers.DropdownOptionPresentationUiModelMapper
import com.fenlelia.lantevex.pta.presentation.mappers.FieldPresentationUIMapper
import com.fenlelia.lantevex.pta.presentation.mappers.ImageFieldPresentationUiMapper
import com.fenlelia.lantevex.pta.presentation.mappers.ImagePathToImageContainerMapper
import com.fenlelia.lantevex.pta.presentation.mappers.ImageScrollPresentationUiModelMapper
import com.fenlelia.lantevex.pta.presentation.mappers.LabelPresentationUiModelMapper
import com.fenlelia.lantevex.pta.presentation.mappers.MapValuePresentationUiMapper
import com.fenlelia.lantevex.pta.presentation.mappers.MultiPickerPresentationUiModelMapper
import com.fenlelia.lantevex.pta.presentation.mappers.MultilineTextPresentationUiModelMapper
import com.fenlelia.lantevex.pta.presentation.mappers.MultipleSelectionChipGroupValuesMapper
import com.fenlelia.lantevex.pta.presentation.mappers.NumericPresentationUiModelMapper
import com.fenlelia.lantevex.pta.presentation.mappers.PickerPresentationUiModelMapper
import com.fenlelia.lantevex.pta.presentation.mappers.StepperPresentationUiModelMapper
import com.fenlelia.lantevex.pta.presentation.mappers.SwitchPresentationUiModelMapper
import com.fenlelia.lantevex.pta.presentation.tracker.AdEditionTracker
import com.fenlelia.lantevex.pta.presentation.tracker.AdInsertionTracker
import com.fenlelia.lantevex.pta.presentation.tracker.helpers.RecommendedFeaturesTrackingHelper
import com.fenlelia.lantevex.pta.presentation.tracker.mapper.DropOffViewTrackingMapper
import com.fenlelia.lantevex.pta.presentation.tracker.mapper.FeaturesTrackingMapper
import com.fenlelia.lantevex.pta.presentation.tracker.mapper.TransactionTypeMapper
import com.fenlelia.lantevex.pta.presentation.viewmodels.AdEditionViewModel
import com.fenlelia.realestate.pta.domain.repository.AdEditionFormRepository
import com.fenlelia.realestate.pta.domain.repository.AdInsertionFormRepository
import com.fenlelia.realestate.pta.domain.repository.InitialEditionRepository
import com.fenlelia.realestate.pta.domain.repository.InitialInsertionRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Every constructor argument below is resolved by its type from the Koin graph, so each dependency
 * must be registered here or in another module loaded with this one.
 */
val ptaPresentationModule = module {

    // The caller must supply the Activity as a parameter when requesting this view model, or the
    // destructuring fails at resolution. Only the two navigators receive it, each through its own
    // parametersOf, so they are built for that Activity while the other arguments come from the
    // graph.
    viewModel { (activity: Activity) ->
        AdInsertionViewModel(
            formDelegate = get(named("AdInsertionFormDelegate")),
            submitFormUseCase = get(),
            uploadImageUseCase = get(),
            imagePathToImageContainerMapper = get(),
            imageHelper = get(),
            getUserAllowedToPublishUseCase = get(),
            checkPublishAdAllowedNavigator = get { parametersOf(activity) },
            suggestAddressFeature = get(),
            getLocationByAddressUseCase = get(),
            stringProvider = get(),
            navigator = get { parametersOf(activity) },
            removeDraftUseCase = get(),
            saveDraftUseCase = get(),
            tracker = get(),
            generateFiltersFromImagesUseCase = get(),
            autofillFiltersUiMapper = get(),
            getMissingFeaturesMessageUseCase = get(),
            categoryTypeFilterFormMapper = get()
        )
    }
    // Built the same way as the insertion view model, but it asks for the edition delegate by name
    // and also needs adIdProvider. Here too, the Activity reaches only the navigators.
    viewModel { (activity: Activity) ->
        AdEditionViewModel(
            formDelegate = get(named("AdEditionFormDelegate")),
            adIdProvider = get(),
            uploadImageUseCase = get(),
            imagePathToImageContainerMapper = get(),
            imageHelper = get(),
            generateFiltersFromImagesUseCase = get(),
            autofillFiltersUiMapper = get(),
            submitEditFormUseCase = get(),
            navigator = get { parametersOf(activity) },
            submitFormUseCase = get(),
            stringProvider = get(),
            checkPublishAdAllowedNavigator = get { parametersOf(activity) },
            tracker = get(),
            categoryTypeFilterFormMapper = get()
        )
    }


    // A factory rather than a single, so each view model that resolves this name gets its own
    // delegate instead of sharing one.
    factory(named("AdInsertionFormDelegate")){
        // get resolves the domain repository types, and the casts present them as the form
        // library's interfaces that the delegate constructor takes. The instances bound for those
        // domain types must also implement these interfaces, or resolution throws
        // ClassCastException.
        FormbuilerDelegate(get<AdInsertionFormRepository>() as FormRepository, get<InitialInsertionRepository>()as InitialStateRepository)
    }

    // The name must match exactly the one the edition view model requests. Both delegates are
    // registered only under names, so an unnamed get cannot find either.
    factory(named("AdEditionFormDelegate")){
        FormbuilerDelegate(get<AdEditionFormRepository>() as FormRepository , get<InitialEditionRepository>()as InitialStateRepository)
    }
    // These mappers are singletons shared by every screen that injects them, so they must not keep
    // per-form state between calls.
    singleOf(::ImageScrollPresentationUiModelMapper)
    singleOf(::DropdownOptionPresentationUiModelMapper)
    singleOf(::StepperPresentationUiModelMapper)
    singleOf(::ChipItemPresentationUiModelMapper)
    singleOf(::MultipleSelectionChipGroupValuesMapper)
    singleOf(::MapValuePresentationUiMapper)
    singleOf(::ImageFieldPresentationUiMapper)
    singleOf(::CheckboxPresentationUiModelMapper)
    singleOf(::FieldPresentationUIMapper)
    singleOf(::LabelPresentationUiModelMapper)
    singleOf(::MultilineTextPresentationUiModelMapper)
    singleOf(::MultiPickerPresentationUiModelMapper)
    singleOf(::NumericPresentationUiModelMapper)
    singleOf(::PickerPresentationUiModelMapper)
    singleOf(::SwitchPresentationUiModelMapper)

    // Both view models receive these same two instances.
    singleOf(::ImagePathToImageContainerMapper)
    singleOf(::ImageHelper)
    // Factories: each view model gets its own tracker and tracking helpers rather than a shared
    // one.
    factoryOf(::AdInsertionTracker)
    factoryOf(::AdEditionTracker)
    // A lambda instead of factoryOf, with the same effect: both constructor arguments are resolved
    // by their parameter types on each injection.
    factory { DropOffViewTrackingMapper(get(), get()) }
    factoryOf(::FeaturesTrackingMapper)
    factoryOf(::RecommendedFeaturesTrackingHelper)
    singleOf(::TransactionTypeMapper)
    singleOf(::AdQualityInfoFormUiMapper)
    singleOf(::CategoryTypeFilterFormMapper)
}
