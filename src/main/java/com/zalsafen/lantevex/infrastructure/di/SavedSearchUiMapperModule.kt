/*
 * Registers a Koin module of singleton mapper definitions. Each single block builds its mapper
 * only the first time it is requested, and pulls constructor arguments from the container with
 * get, so the order of the definitions in this block does not matter. Mappers without arguments
 * are plain constructor calls. The rest depend on mappers, a PriceFormatter or a StringProvider,
 * and each of those must be defined in some module loaded into the same Koin application, or
 * resolution fails when the dependent mapper is first created.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.base.domain.enums.mapper.CategoryTypeDataDomainMapper
import com.zalsafen.lantevex.base.ui.formatter.PriceFormatter
import com.zalsafen.lantevex.demands.frequency.view.model.mapper.AlertFrequencyArgumentViewMapper
import com.zalsafen.lantevex.demands.frequency.view.model.mapper.AlertFrequencyViewArgumentMapper
import com.zalsafen.lantevex.demands.frequency.view.model.mapper.MatchedFrequencyViewArgumentMapper
import com.zalsafen.lantevex.demands.match.view.mapper.DemandMatchedFilterDomainMapper
import com.zalsafen.lantevex.demands.match.view.model.mapper.DemandViewFrequencyConfigurationArgumentMapper
import com.zalsafen.lantevex.demands.match.view.model.mapper.DemandsMatchingDomainViewMapper
import com.zalsafen.lantevex.demands.push.view.model.AlertsPushDataViewMapper
import com.zalsafen.lantevex.demands.view.model.mapper.DemandDomainViewMapper
import com.zalsafen.lantevex.demands.view.model.mapper.DemandFilterDomainMatchedListMapper
import com.zalsafen.lantevex.demands.view.model.mapper.DemandLocationViewToLocationsWithDescriptionMapper
import com.zalsafen.lantevex.demands.view.model.mapper.DemandPushDataDomainMapper
import com.zalsafen.lantevex.demands.view.model.mapper.DemandViewDomainMapper
import com.zalsafen.lantevex.demands.view.model.mapper.PushContentToMatchedListArgumentMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.CustomAdOptionsTypeDataDomainMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.ExtrasTypeDataDomainMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.FloorTypesDataDomainMapper
import com.zalsafen.lantevex.filter.view.model.mapper.ConservationStatesTypesDomainViewMapper
import com.zalsafen.lantevex.filter.view.model.mapper.ConservationStatesTypesViewDomainMapper
import com.zalsafen.lantevex.filter.view.model.mapper.CategoryTypeDomainViewMapper
import com.zalsafen.lantevex.filter.view.model.mapper.ExtrasTypeDomainViewMapper
import com.zalsafen.lantevex.location.view.model.mapper.CoordinateViewDomainMapper
import com.zalsafen.lantevex.location.view.model.mapper.LocationsViewDomainMapper
import com.zalsafen.lantevex.properties.data.datasource.api.model.mapper.MatchTypeDataDomainMapper
import com.zalsafen.lantevex.properties.data.datasource.api.model.mapper.TransactionTypeDataDomainMapper
import com.zalsafen.lantevex.properties.data.datasource.api.model.mapper.TransactionTypeDomainDataMapper
import com.zalsafen.lantevex.properties.view.model.mapper.PropertyItemDomainViewMapper
import com.zalsafen.lantevex.property.view.model.mapper.CategorySubtypeDomainViewMapper
import com.zalsafen.lantevex.property.view.model.mapper.OfferTypeDomainViewMapper
import org.koin.dsl.module

/**
 * None of these definitions can be resolved until this module is included in the module list when
 * Koin starts.
 */
val savedSearchUiMapperModule = module {

	single {
		DemandLocationViewToLocationsWithDescriptionMapper(
			get<CoordinateViewDomainMapper>(),
			get<LocationsViewDomainMapper>()
		)
	}

	single {
		// The explicit type on each get selects which definition is injected. The arguments are
		// positional, so their order must match the constructor's parameters.
		DemandDomainViewMapper(
			get<CategoryTypeDomainViewMapper>(),
			get<OfferTypeDomainViewMapper>(),
			get<PriceFormatter>(),
			get<CategorySubtypeDomainViewMapper>(),
			get<ExtrasTypeDomainViewMapper>(),
			get<ConservationStatesTypesDomainViewMapper>(),
			get<StringProvider>(),
			get<TransactionTypeDomainDataMapper>()
		)
	}

	single {
		// Any one of these five missing from the container makes this definition fail on first
		// request, even if the other four resolve.
		DemandViewDomainMapper(
			get<CategoryTypeDataDomainMapper>(),
			get<ConservationStatesTypesViewDomainMapper>(),
			get<ExtrasTypeDataDomainMapper>(),
			get<CustomAdOptionsTypeDataDomainMapper>(),
			get<FloorTypesDataDomainMapper>()
		)
	}

	single {
		DemandsMatchingDomainViewMapper(
			get<PropertyItemDomainViewMapper>(),
			get<StringProvider>()
		)
	}

	// This instance is reused below by DemandViewFrequencyConfigurationArgumentMapper rather than
	// built again.
	single { AlertFrequencyViewArgumentMapper() }
	single {
		DemandPushDataDomainMapper(
			get<TransactionTypeDataDomainMapper>(),
			get<TransactionTypeDomainDataMapper>(),
			get<MatchTypeDataDomainMapper>()
		)
	}
	single { PushContentToMatchedListArgumentMapper() }

	single { AlertFrequencyArgumentViewMapper() }
	// StringProvider is resolved from the container here and in three other definitions in this
	// module.
	single { MatchedFrequencyViewArgumentMapper(get<StringProvider>()) }
	single {
		// Receives the same AlertFrequencyViewArgumentMapper instance as any other consumer,
		// because single keeps one instance per container.
		DemandViewFrequencyConfigurationArgumentMapper(
			get<AlertFrequencyViewArgumentMapper>()
		)
	}
	single {
		AlertsPushDataViewMapper(
			get<StringProvider>()
		)
	}
	// Nothing is injected into these two, so they can be created without any other module loaded.
	single { DemandMatchedFilterDomainMapper() }
	single { DemandFilterDomainMatchedListMapper() }
}
