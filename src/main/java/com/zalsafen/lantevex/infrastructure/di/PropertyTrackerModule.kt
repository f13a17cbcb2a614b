/*
 * Registers the property-detail trackers, their mappers and the property-view API client as Koin
 * singletons. Because the module sets createdAtStart to false, each instance is built only on its
 * first request and then shared for the life of the container.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.common.network.CommonRetrofit
import com.zalsafen.lantevex.contact.view.model.mapper.ContactEventTrackingMapper
import com.zalsafen.lantevex.property.ui.tracker.DetailFeatureExtrasTracker
import com.zalsafen.lantevex.property.ui.tracker.DetailPhotoTracker
import com.zalsafen.lantevex.property.ui.tracker.DetailPriceInfoTracker
import com.zalsafen.lantevex.property.ui.tracker.availableinfo.AvailableInfoTracker
import com.zalsafen.lantevex.property.ui.tracker.mapper.DiscardEventTrackingMapper
import com.zalsafen.lantevex.property.ui.tracker.mapper.MerchanPropertyDetailTrackingMapper
import com.zalsafen.lantevex.property.ui.tracker.mapper.PropertyDetailDomainTrackerMapper
import com.zalsafen.lantevex.property.ui.tracker.mapper.PropertyDetailDomainTrackingMapper
import com.zalsafen.lantevex.share.ui.share.presenter.IconShareTracker
import com.zalsafen.lantevex.share.ui.tracker.mapper.IconShareEventTrackingMapper
import com.zalsafen.lantevex.tracker.LantevexTracker
import com.zalsafen.lantevex.tracker.data.datasource.api.TrackPropertyViewApiClient
import com.zalsafen.lantevex.tracker.data.datasource.api.TrackPropertyViewApiInterface
import com.zalsafen.lantevex.tracker.data.datasource.api.model.mapper.TrackPropertyViewRequestMapper
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import org.koin.dsl.module

val propertyTrackerModule = module(createdAtStart = false) {
    // IconShareTracker and DetailPhotoTracker receive the same IconShareEventTrackingMapper
    // instance. That mapper is not declared in this module.
    single { IconShareTracker(get<TaggingPlanTracker>(), get<IconShareEventTrackingMapper>()) }
    single { DetailPhotoTracker(get<TaggingPlanTracker>(), get<IconShareEventTrackingMapper>()) }
    single { DetailPriceInfoTracker(get<TaggingPlanTracker>(), get<ContactEventTrackingMapper>()) }
    // The client wraps a Retrofit service built from TrackPropertyViewApiInterface, so a
    // CommonRetrofit must be resolvable when it is first requested.
    single { TrackPropertyViewApiClient(get<CommonRetrofit>().buildCoroutines(TrackPropertyViewApiInterface::class.java)) }
    // This is written without a constructor call, so the container hands out that existing object
    // instead of creating a new one.
    single { PropertyDetailDomainTrackerMapper }
    single { PropertyDetailDomainTrackingMapper() }
    single { MerchanPropertyDetailTrackingMapper() }
    single { DiscardEventTrackingMapper() }
    single { AvailableInfoTracker(get<TaggingPlanTracker>()) }
    single { DetailFeatureExtrasTracker(get<TaggingPlanTracker>()) }
    single { LantevexTracker(get<TrackPropertyViewApiClient>(), get<TrackPropertyViewRequestMapper>()) }
}
