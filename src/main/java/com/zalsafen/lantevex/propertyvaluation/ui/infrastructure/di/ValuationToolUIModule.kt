/*
 * Registers with Koin the view models of the valuation tool's search, result, info and detail
 * screens, plus the mappers and trackers defined in this UI layer. Each view model except
 * ValuationInfoViewModel is declared with a Context parameter, which the requesting screen must
 * pass through parametersOf. That same context is forwarded to every navigator the view model
 * resolves. Use cases, mappers and trackers are resolved by type with no parameters, from
 * whichever loaded module defines them.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.infrastructure.di

import android.content.Context
import com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.model.mapper.PropertyValuationDetailViewMapper
import com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.tracker.PropertyValuationDetailTracker
import com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.viewmodel.PropertyValuationDetailViewModel
import com.zalsafen.lantevex.propertyvaluation.ui.result.view.model.mapper.PropertyResultViewMapper
import com.zalsafen.lantevex.propertyvaluation.ui.result.view.model.mapper.ValuationResultDomainViewMapper
import com.zalsafen.lantevex.propertyvaluation.ui.result.view.model.mapper.ValuationResultViewDomainMapper
import com.zalsafen.lantevex.propertyvaluation.ui.result.view.tracker.PropertyValuationResultTracker
import com.zalsafen.lantevex.propertyvaluation.ui.result.view.viewmodel.ValuationInfoViewModel
import com.zalsafen.lantevex.propertyvaluation.ui.result.view.viewmodel.ValuationResultViewModel
import com.zalsafen.lantevex.propertyvaluation.ui.search.view.viewmodel.SearchByAddressViewModel
import com.zalsafen.lantevex.propertyvaluation.ui.search.view.viewmodel.SearchPropertyValuationViewModel
import com.zalsafen.lantevex.propertyvaluation.ui.search.view.viewmodel.mapper.CadastralInfoPropertyResultDomainArgumentMapper
import com.zalsafen.lantevex.propertyvaluation.ui.search.view.viewmodel.mapper.LocationLevelsDomainArgumentMapper
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.dsl.factoryOf
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

/**
 * The valuation screens: each passes its activity, from which their navigators open.
 */
val valuationToolUIModule = module {

    // The destructured Context is Koin's first definition parameter, so this view model can only
    // be resolved when a context is passed. The navigator receives that context, so it works from
    // the requesting screen.
    viewModel { (context: Context) ->
        SearchPropertyValuationViewModel(
            searchPropertyValuationNavigator = get { parametersOf(context) },
            searchPropertyByCadastralReferenceUseCase = get(),
            cadastralInfoPropertyResultViewArgumentMapper = get(),
            searchPropertyValuationTracker = get(),
            locationLevelsDomainArgumentMapper = get(),
        )
    }
    // The address search takes separate use cases for suggesting addresses and for running the
    // search. Like the cadastral search, its navigator alone receives the context.
    viewModel { (context: Context) ->
        SearchByAddressViewModel(
            searchByAddressNavigator = get { parametersOf(context) },
            getSuggestedAddressesUseCase = get(),
            searchPropertyByAddressUseCase = get(),
            cadastralInfoPropertyResultViewArgumentMapper = get(),
            locationLevelsDomainArgumentMapper = get(),
            searchPropertyValuationTracker = get(),
        )
    }
    // Both navigators are resolved with the same context, and each is resolved on its own get
    // call. The mapper from view to domain and the mapper from domain to view are separate
    // factories registered below.
    viewModel { (context: Context) ->
        ValuationResultViewModel(
            getPropertyValuationUseCase = get(),
            generateMandateUseCase = get(),
            validateMandateDataUseCase = get(),
            valuationResultNavigator = get { parametersOf(context) },
            valuationResultViewDomainMapper = get(),
            valuationResultDomainViewMapper = get(),
            propertyDetailValuationNavigator = get { parametersOf(context) },
            propertyValuationResultTracker = get(),
        )
    }
    // Takes no dependencies, so screens can request it without passing a context.
    viewModel { ValuationInfoViewModel() }
    // Only the navigator needs the context; the tracker is resolved with no parameters.
    viewModel { (context: Context) ->
        PropertyValuationDetailViewModel(
            propertyDetailValuationNavigator = get { parametersOf(context) },
            propertyValuationDetailTracker = get(),
        )
    }

    // factoryOf builds each class through its constructor, resolving every argument with get(),
    // and returns a new instance on each request.
    factoryOf(::CadastralInfoPropertyResultDomainArgumentMapper)
    factoryOf(::LocationLevelsDomainArgumentMapper)
    factoryOf(::ValuationResultDomainViewMapper)
    factoryOf(::ValuationResultViewDomainMapper)
    factoryOf(::PropertyResultViewMapper)
    factoryOf(::PropertyValuationDetailViewMapper)
    // The trackers are factories too, so the result and detail view models never share a tracker
    // instance.
    factoryOf(::PropertyValuationResultTracker)
    factoryOf(::PropertyValuationDetailTracker)
}
