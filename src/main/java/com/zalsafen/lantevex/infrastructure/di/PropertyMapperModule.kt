/*
 * Registers the property screens' mapper classes with Koin so they can be injected elsewhere.
 * Every entry is a singleton definition: Koin builds one instance on the first request and returns
 * that same instance to every later consumer in the container. Constructor-based entries get their
 * arguments from other definitions, so mappers that depend on one another are wired when they are
 * resolved, not in the order they are declared. Entries whose lambda returns a bare name reuse an
 * existing instance instead of constructing one.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.contact.ui.model.mapper.PropertyDetailContactTrackDomainViewMapper
import com.zalsafen.lantevex.location.view.model.mapper.CoordinateDomainViewMapper
import com.zalsafen.lantevex.property.recommender.data.datasource.api.model.mapper.PropertyRecommendationsDomainRequestMapper
import com.zalsafen.lantevex.property.ui.model.mapper.BasicFeaturesViewModelListMapper
import com.zalsafen.lantevex.property.ui.model.mapper.DetailItemAdditionalServicesViewMapper
import com.zalsafen.lantevex.property.ui.model.mapper.DetailItemLocationDescriptionDomainViewMapper
import com.zalsafen.lantevex.property.ui.model.mapper.DetailItemMortgageViewMapper
import com.zalsafen.lantevex.property.ui.model.mapper.DetailItemPropertyInfoDomainViewMapper
import com.zalsafen.lantevex.property.ui.model.mapper.DetailItemShortcutMortgageViewMapper
import com.zalsafen.lantevex.property.ui.model.mapper.DetailMapDomainViewMapper
import com.zalsafen.lantevex.property.ui.model.mapper.EnergyCertificateImageDomainViewMapper
import com.zalsafen.lantevex.property.ui.model.mapper.EnergyCertificateViewDomainMapper
import com.zalsafen.lantevex.property.ui.model.mapper.PriceFeaturesDomainViewMapper
import com.zalsafen.lantevex.property.ui.model.mapper.PriceInfoDomainViewMapper
import com.zalsafen.lantevex.property.ui.model.mapper.PropertyDevelopmentStateDomainViewMapper
import com.zalsafen.lantevex.property.ui.model.mapper.PropertyIconShareViewMapper
import com.zalsafen.lantevex.property.ui.model.mapper.PropertyListPositionDomainViewMapper
import com.zalsafen.lantevex.property.ui.model.mapper.PropertyMiniCardDomainViewMapper
import com.zalsafen.lantevex.property.ui.model.mapper.PropertySubsidiesMapper
import com.zalsafen.lantevex.property.ui.model.mapper.RentReferenceIndexDomainViewMapper
import com.zalsafen.lantevex.property.ui.navigator.mapper.PropertyMapViewArgumentsMapper
import com.zalsafen.lantevex.property.ui.view.mapper.PropertyMapViewModelMapper
import com.zalsafen.lantevex.property.ui.view.model.mapper.AntiquityTypeStringMapper
import com.zalsafen.lantevex.property.ui.view.model.mapper.DetailItemMiniGalleryDomainViewMapper
import com.zalsafen.lantevex.property.ui.view.model.mapper.DetailItemPhotoDomainViewMapper
import com.zalsafen.lantevex.property.ui.view.model.mapper.DetailItemPriceActionsDomainViewMapper
import com.zalsafen.lantevex.property.ui.view.model.mapper.DetailItemPriceInfoDomainViewMapper
import com.zalsafen.lantevex.property.ui.view.model.mapper.DetailLeadAfterFavoriteDomainUiMapper
import com.zalsafen.lantevex.property.ui.view.model.mapper.ExtraDomainCategoryViewMapper
import com.zalsafen.lantevex.property.ui.view.model.mapper.ExtraDomainIconViewMapper
import com.zalsafen.lantevex.property.ui.view.model.mapper.ExtraDomainTopicViewMapper
import com.zalsafen.lantevex.property.ui.view.model.mapper.ExtrasDomainViewMapper
import com.zalsafen.lantevex.property.ui.view.model.mapper.FeaturesDomainViewMapper
import com.zalsafen.lantevex.property.ui.view.model.mapper.FeaturesEnergyCertificateDomainViewMapper
import com.zalsafen.lantevex.property.ui.view.model.mapper.FurnishTypeStringMapper
import com.zalsafen.lantevex.property.ui.view.model.mapper.HeatingTypeStringMapper
import com.zalsafen.lantevex.property.ui.view.model.mapper.HotWaterTypeStringMapper
import com.zalsafen.lantevex.property.ui.view.model.mapper.OrientationTypeStringMapper
import com.zalsafen.lantevex.property.ui.view.model.mapper.ParkingTypeStringMapper
import com.zalsafen.lantevex.property.ui.view.model.mapper.PriceDomainViewMapper
import com.zalsafen.lantevex.property.ui.view.model.mapper.PropertyDetailContactBarDomainViewMapper
import com.zalsafen.lantevex.property.ui.view.model.mapper.PropertyDetailDomainViewMapper
import com.zalsafen.lantevex.property.ui.view.model.mapper.VideoDomainViewMapper
import com.zalsafen.lantevex.recommender.ui.model.mapper.PropertyDetailRecommendationsItemDomainViewMapper
import com.zalsafen.lantevex.recommender.ui.model.mapper.PropertyMiniCardContactBarDomainViewMapper
import com.zalsafen.lantevex.recommender.ui.model.mapper.PropertyMiniCardContactTrackDomainViewMapper
import com.zalsafen.lantevex.recommender.ui.model.mapper.PropertyRecommendationsRequestViewDomainMapper
import com.zalsafen.lantevex.tracker.data.datasource.api.model.mapper.TrackPropertyViewRequestMapper
import com.zalsafen.lantevex.tracker.dataLayer.DetailAdvertisingDataLayerMapper
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * The module takes effect only after it is passed to Koin at startup or loaded into a running
 * container. Because it is internal, only code in this compilation module can reference it.
 */
internal val propertyMapperModule = module {
    // singleOf with a constructor reference calls get() for each constructor parameter. Every
    // parameter type therefore needs a definition in some loaded module, or resolution fails at
    // runtime when this mapper is first requested.
    singleOf(::PropertyDetailDomainViewMapper)
    singleOf(::DetailLeadAfterFavoriteDomainUiMapper)
    singleOf(::PropertyMapViewModelMapper)
    singleOf(::FeaturesDomainViewMapper)
    // Each type-to-string mapper here and below is its own singleton. A mapper that takes one of
    // them in its constructor receives the same shared instance as every other consumer.
    singleOf(::AntiquityTypeStringMapper)
    singleOf(::ParkingTypeStringMapper)
    singleOf(::FurnishTypeStringMapper)
    singleOf(::OrientationTypeStringMapper)
    singleOf(::HotWaterTypeStringMapper)
    singleOf(::HeatingTypeStringMapper)
    singleOf(::FeaturesEnergyCertificateDomainViewMapper)
    singleOf(::BasicFeaturesViewModelListMapper)
    singleOf(::PriceDomainViewMapper)
    // The bare name is used as a value, so no constructor runs. The lambda returns that existing
    // instance, and Koin registers it under the lambda's return type.
    single { VideoDomainViewMapper }
    single { PriceFeaturesDomainViewMapper }
    singleOf(::RentReferenceIndexDomainViewMapper)
    singleOf(::PriceInfoDomainViewMapper)
    // These entries follow the same bare-name pattern as above. Koin supplies no constructor
    // arguments here, because nothing is constructed.
    single { EnergyCertificateImageDomainViewMapper }
    single { EnergyCertificateViewDomainMapper }
    singleOf(::PropertyRecommendationsDomainRequestMapper)
    singleOf(::PropertyRecommendationsRequestViewDomainMapper)
    singleOf(::PropertyDetailRecommendationsItemDomainViewMapper)
    singleOf(::PropertyMiniCardDomainViewMapper)
    singleOf(::PropertyMiniCardContactBarDomainViewMapper)
    singleOf(::PropertyMiniCardContactTrackDomainViewMapper)
    singleOf(::DetailMapDomainViewMapper)
    singleOf(::PropertyIconShareViewMapper)
    singleOf(::DetailItemPriceActionsDomainViewMapper)
    singleOf(::PropertyDetailContactTrackDomainViewMapper)
    singleOf(::DetailItemPriceInfoDomainViewMapper)
    singleOf(::DetailItemPhotoDomainViewMapper)
    singleOf(::DetailItemShortcutMortgageViewMapper)
    single { PropertyListPositionDomainViewMapper }
    singleOf(::DetailItemMiniGalleryDomainViewMapper)
    singleOf(::PropertyDetailContactBarDomainViewMapper)
    singleOf(::ExtrasDomainViewMapper)
    singleOf(::DetailItemLocationDescriptionDomainViewMapper)
    singleOf(::DetailAdvertisingDataLayerMapper)
    singleOf(::DetailItemMortgageViewMapper)
    singleOf(::DetailItemAdditionalServicesViewMapper)
    singleOf(::DetailItemPropertyInfoDomainViewMapper)
 single {
     // This is the constructor wiring written out by hand. Each get() is resolved against the type
     // of the parameter in its position, so the first call fills the first parameter and the
     // second call fills the second. Unlike the singleOf entries, this call must be edited if the
     // constructor gains, loses or reorders parameters.
     TrackPropertyViewRequestMapper(
         get(),
         get()
     )
 }
    // Declaration order inside the module does not matter, because Koin looks up dependencies only
    // when an instance is first built. This mapper can depend on entries declared anywhere in any
    // loaded module.
    singleOf(::PropertyMapViewArgumentsMapper)
    singleOf(::ExtraDomainCategoryViewMapper)
    singleOf(::ExtraDomainTopicViewMapper)
    singleOf(::ExtraDomainIconViewMapper)
    singleOf(::PropertyDevelopmentStateDomainViewMapper)
    singleOf(::CoordinateDomainViewMapper)
    // If this type were also registered in another loaded module, the two definitions would clash.
    // Koin's override setting decides whether that is rejected or the later definition replaces
    // this one.
    singleOf(::PropertySubsidiesMapper)
}
