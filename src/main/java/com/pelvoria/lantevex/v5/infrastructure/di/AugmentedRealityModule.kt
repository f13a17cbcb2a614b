/*
 * Registers the augmented-reality screen's objects with Koin. Presenters are factories, so each
 * injection builds a fresh one, while the point services, the layout storage and the tracker are
 * singles shared by every presenter that receives them. Dependencies are resolved by type when an
 * instance is created, not when the module loads.
 */
package com.pelvoria.lantevex.v5.infrastructure.di

import com.pelvoria.lantevex.v5.ra.presenter.AugmentedRealityPresenter
import com.pelvoria.lantevex.v5.ra.presenter.PropertyRadarInfoPresenter
import com.pelvoria.lantevex.v5.ra.raModule.presenter.AugmentedRealityMapPresenter
import com.pelvoria.lantevex.v5.ra.raModule.presenter.DrawableViewPresenter
import com.pelvoria.lantevex.v5.ra.raModule.services.PointAzimuthService
import com.pelvoria.lantevex.v5.ra.raModule.services.PointImageService
import com.pelvoria.lantevex.v5.ra.raModule.services.PointRadarService
import com.pelvoria.lantevex.v5.ra.raModule.services.PointsDistanceService
import com.pelvoria.lantevex.v5.ra.raModule.storage.DrawableLayoutDataStorage
import com.pelvoria.lantevex.v5.ra.raModule.view.model.mapper.GenericPointListToPointListMapper
import com.pelvoria.lantevex.v5.ra.model.mapper.PropertiesARDomainViewMapper
import com.pelvoria.lantevex.v5.ra.tracker.AugmentedRealityTracker
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.location.view.model.mapper.BoundingBoxMapper
import com.zalsafen.lantevex.map.domain.usecase.GetPropertiesForAugmentedRealityUseCase
import com.zalsafen.lantevex.suggest.domain.usecase.GetMyPositionUseCase
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import org.koin.dsl.module

val augmentedRealityModule = module {

    factory {
        // Because the storage below is a single, every DrawableViewPresenter instance uses the
        // same DrawableLayoutDataStorage, so layout data outlives any one presenter.
        DrawableViewPresenter(
            get<GenericPointListToPointListMapper>(),
            get<PointsDistanceService>(),
            get<PointImageService>(),
            get<PointAzimuthService>(),
            get<PointRadarService>(),
            get<DrawableLayoutDataStorage>()
        )
    }

    // These services take no arguments, so one lazily created instance serves every injection.
    single { PointsDistanceService() }

    single { PointImageService() }

    single { PointAzimuthService() }

    single { PointRadarService() }

    single { DrawableLayoutDataStorage() }

    factory { AugmentedRealityMapPresenter() }

    // If a type requested with get has no definition in the started modules, Koin fails when this
    // presenter is created.
    factory {
        AugmentedRealityPresenter(
            get<GetMyPositionUseCase>(),
            get<GetFilterUseCase>(),
            get<GetPropertiesForAugmentedRealityUseCase>(),
            get<PropertiesARDomainViewMapper>(),
            get<BoundingBoxMapper>(),
            get<AugmentedRealityTracker>()
        )
    }

    // Created on first request, so its TaggingPlanTracker is also fetched only once.
    single { AugmentedRealityTracker(get<TaggingPlanTracker>()) }

    factory { PropertyRadarInfoPresenter() }
}
