/*
 * Registers the commuting-time view model along with three mappers and a tracker as factories. The
 * view model takes no parameters and resolves nine dependencies by name. Its six use cases are not
 * defined here and must come from another loaded module, or creating the view model throws.
 */
package com.fenlelia.lantevex.commutingtime.presentation.di

import com.fenlelia.lantevex.commutingtime.presentation.CommutingTimeViewModel
import com.fenlelia.lantevex.commutingtime.presentation.mapper.CommutingTimePresentationModelMapper
import com.fenlelia.lantevex.commutingtime.presentation.mapper.CommutingTimeTransportMethodMapper
import com.fenlelia.lantevex.commutingtime.presentation.mapper.MapPreviewUiModelFilterSearchTypePolygonMapper
import com.fenlelia.lantevex.commutingtime.presentation.tracking.CommutingTimeTracker
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val commutingTimePresentationModule: Module = module {
    // Koin's viewModel hands out the instance through the Android ViewModel store, so it survives
    // configuration changes of its owner.
    viewModel {
        CommutingTimeViewModel(
            getMyPositionUseCase = get(),
            obtainCommutingTimePolygonUseCase = get(),
            getSuggestedAddressesUseCase = get(),
            getAddressCoordinatesUseCase = get(),
            getFilterUseCase = get(),
            saveFilterUseCase = get(),
            mapPreviewUiModelFilterSearchTypePolygonMapper = get(),
            commutingTimePresentationModelMapper = get(),
            tracker = get(),
        )
    }
    // Factories: each resolution builds a new instance, so no mapper state carries over between
    // view models.
    factoryOf(::CommutingTimePresentationModelMapper)
    factoryOf(::CommutingTimeTransportMethodMapper)
    factoryOf(::MapPreviewUiModelFilterSearchTypePolygonMapper)
    factoryOf(::CommutingTimeTracker)
}
