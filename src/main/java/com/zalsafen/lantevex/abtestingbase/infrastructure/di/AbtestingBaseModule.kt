/*
 * Registers with Koin two stub runner classes and a fixed set of feature flag classes, all as
 * application-wide singletons. Each flag is defined under its own class and also bound to the
 * FeatureFlag interface, so callers can ask for one flag by its concrete type or collect every
 * flag through the interface. Nothing is built when the module loads: Koin creates each singleton
 * on its first request and hands that same instance to every later request. Constructor arguments
 * of each class are filled in from the same container.
 */
package com.zalsafen.lantevex.abtestingbase.infrastructure.di

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.debug.StubExperimentRunner
import com.fenlelia.android.abtesting.debug.StubFeatureFlagRunner
import com.zalsafen.lantevex.abtestingbase.feature.AdvertisingPlaceHolderFeature
import com.zalsafen.lantevex.abtestingbase.feature.AlertBadgeNoCounterFeature
import com.zalsafen.lantevex.abtestingbase.feature.AlertPushMigrationFeature
import com.zalsafen.lantevex.abtestingbase.feature.Android16Feature
import com.zalsafen.lantevex.abtestingbase.feature.CastPhotoGalleryFeature
import com.zalsafen.lantevex.abtestingbase.feature.ChristmasEasterEggFeature
import com.zalsafen.lantevex.abtestingbase.feature.ComposePropertiesFeature
import com.zalsafen.lantevex.abtestingbase.feature.DatadogMonitoringFeature
import com.zalsafen.lantevex.abtestingbase.feature.DraftAbandonmentHomeFeature
import com.zalsafen.lantevex.abtestingbase.feature.GBPresentationMigrationFeature
import com.zalsafen.lantevex.abtestingbase.feature.KaisaCallTrackingFeature
import com.zalsafen.lantevex.abtestingbase.feature.LoadPTAJsonsLocalFeature
import com.zalsafen.lantevex.abtestingbase.feature.MapComposeFeature
import com.zalsafen.lantevex.abtestingbase.feature.MediaGalleryFeature
import com.zalsafen.lantevex.abtestingbase.feature.MicrositeAgencyInfoFeature
import com.zalsafen.lantevex.abtestingbase.feature.MobileAlternateThemeFeature
import com.zalsafen.lantevex.abtestingbase.feature.MovePushesConsentFeature
import com.zalsafen.lantevex.abtestingbase.feature.MushroomFeature
import com.zalsafen.lantevex.abtestingbase.feature.NewAuthActivityFeature
import com.zalsafen.lantevex.abtestingbase.feature.NewMicrositeFeature
import com.zalsafen.lantevex.abtestingbase.feature.NewRecommendationsUseCaseFeature
import com.zalsafen.lantevex.abtestingbase.feature.NewsFeedFeature
import com.zalsafen.lantevex.abtestingbase.feature.OccupiedFilterFeature
import com.zalsafen.lantevex.abtestingbase.feature.OneClickLeadMessageGigyaConsentFeature
import com.zalsafen.lantevex.abtestingbase.feature.PlaceholdersV2SearchWithoutLatLngFeature
import com.zalsafen.lantevex.abtestingbase.feature.PropertiesRowIndexFeatureFlag
import com.zalsafen.lantevex.abtestingbase.feature.PushTrackerFeature
import com.zalsafen.lantevex.abtestingbase.feature.QualitySealFilterFeature
import com.zalsafen.lantevex.abtestingbase.feature.RenameAlertPostCreationFeature
import com.zalsafen.lantevex.abtestingbase.feature.RepeatedLeadsFeature
import com.zalsafen.lantevex.abtestingbase.feature.SearchActivityComposeFeature
import com.zalsafen.lantevex.abtestingbase.feature.ShareAlertsFeature
import com.zalsafen.lantevex.abtestingbase.feature.ShowHideSubsidiesFeature
import com.zalsafen.lantevex.abtestingbase.feature.ShowPriceInMessagingFeature
import com.zalsafen.lantevex.abtestingbase.feature.ShowPushesPermissionsAfterDeeplinkFeature
import com.zalsafen.lantevex.abtestingbase.feature.SuggestAddressFeature
import com.zalsafen.lantevex.abtestingbase.feature.SuggestNewEndpointFeature
import com.zalsafen.lantevex.abtestingbase.feature.TemporaryRentFilterFeature
import com.zalsafen.lantevex.abtestingbase.feature.TriggerPushesPermissionsFeature
import com.zalsafen.lantevex.abtestingbase.feature.VirtualAssistantSearchFeature
import com.zalsafen.lantevex.abtestingbase.feature.AutofillEditionFeature
import com.zalsafen.lantevex.abtestingbase.feature.DeepLinkRefactorPoCFeature
import com.zalsafen.lantevex.abtestingbase.feature.GfkAnalyticsVendorFeatureFlag
import com.zalsafen.lantevex.abtestingbase.feature.ImproveAuthenticationWallFeature
import com.zalsafen.lantevex.abtestingbase.feature.LinkAccountsOTPFeature
import com.zalsafen.lantevex.abtestingbase.feature.MyProfileChangePasswordFeature
import com.zalsafen.lantevex.abtestingbase.feature.NewLoginHomePageFeature
import com.zalsafen.lantevex.abtestingbase.feature.NewRecommendationCardsFeature
import com.zalsafen.lantevex.abtestingbase.feature.NotificationPermissionBannerFeature
import com.zalsafen.lantevex.abtestingbase.feature.OneClickLeadInCallFeature
import com.zalsafen.lantevex.abtestingbase.feature.OnlineGuidedTourFeature
import com.zalsafen.lantevex.abtestingbase.feature.PtaDraftFeature
import com.zalsafen.lantevex.abtestingbase.feature.ShowSocialLoginFirstFeature
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * Kept as a top-level value so the app's Koin start-up can include it in its module list. Adding a
 * flag means adding one line here. A class left out can't be injected by type and won't appear
 * among the FeatureFlag instances.
 */
val abtestingBaseModule = module {
    // Both runners are registered under their own class only, with no interface binding. Code that
    // resolves them must ask for StubExperimentRunner or StubFeatureFlagRunner by that exact type.
    singleOf(::StubExperimentRunner)
    // A flag whose constructor declares a parameter of this type receives this one shared
    // instance. singleOf fills each constructor parameter with get() from the container.
    singleOf(::StubFeatureFlagRunner)
    // Every flag line follows this pattern. singleOf makes the concrete class the primary key, and
    // bind<FeatureFlag>() adds the interface as a secondary key for the same instance, so
    // getAll<FeatureFlag>() returns it alongside the others. Dropping the bind block hides the
    // flag from that list while leaving it injectable by class.
    singleOf(::PropertiesRowIndexFeatureFlag) { bind<FeatureFlag>() }
    singleOf(::MushroomFeature) { bind<FeatureFlag>() }
    singleOf(::AdvertisingPlaceHolderFeature) { bind<FeatureFlag>() }
    singleOf(::MapComposeFeature) { bind<FeatureFlag>() }
    singleOf(::SuggestAddressFeature) { bind<FeatureFlag>() }
    // Koin resolves definitions lazily. If a flag's constructor needs a type the container lacks,
    // the failure surfaces when that flag is first requested, not when this module is loaded.
    singleOf(::DatadogMonitoringFeature) { bind<FeatureFlag>() }
    singleOf(::ShareAlertsFeature) { bind<FeatureFlag>() }
    singleOf(::SearchActivityComposeFeature) { bind<FeatureFlag>() }
    singleOf(::DraftAbandonmentHomeFeature) { bind<FeatureFlag>() }
    singleOf(::NewRecommendationsUseCaseFeature) { bind<FeatureFlag>() }
    singleOf(::NewAuthActivityFeature) { bind<FeatureFlag>() }
    singleOf(::OneClickLeadMessageGigyaConsentFeature) { bind<FeatureFlag>() }
    singleOf(::NewMicrositeFeature) { bind<FeatureFlag>() }
    singleOf(::MicrositeAgencyInfoFeature) { bind<FeatureFlag>() }
    singleOf(::ComposePropertiesFeature) { bind<FeatureFlag>() }
    singleOf(::RenameAlertPostCreationFeature) { bind<FeatureFlag>() }
    singleOf(::AlertBadgeNoCounterFeature) { bind<FeatureFlag>() }
    singleOf(::GBPresentationMigrationFeature) { bind<FeatureFlag>() }
    singleOf(::RepeatedLeadsFeature) { bind<FeatureFlag>() }
    singleOf(::MediaGalleryFeature) { bind<FeatureFlag>() }
    singleOf(::SuggestNewEndpointFeature) { bind<FeatureFlag>() }
    singleOf(::NewsFeedFeature) { bind<FeatureFlag>() }
    singleOf(::CastPhotoGalleryFeature) { bind<FeatureFlag>() }
    singleOf(::LoadPTAJsonsLocalFeature) { bind<FeatureFlag>() }
    singleOf(::PlaceholdersV2SearchWithoutLatLngFeature) { bind<FeatureFlag>() }
    singleOf(::PushTrackerFeature) { bind<FeatureFlag>() }
    // Each class may appear only once with a single definition here. A second singleOf for the
    // same class would register the same primary type again instead of creating a separate flag.
    singleOf(::KaisaCallTrackingFeature) { bind<FeatureFlag>() }
    singleOf(::OccupiedFilterFeature) { bind<FeatureFlag>() }
    singleOf(::TemporaryRentFilterFeature) { bind<FeatureFlag>() }
    singleOf(::ShowHideSubsidiesFeature) { bind<FeatureFlag>() }
    singleOf(::QualitySealFilterFeature) { bind<FeatureFlag>() }
    singleOf(::AlertPushMigrationFeature) { bind<FeatureFlag>() }
    singleOf(::MovePushesConsentFeature) { bind<FeatureFlag>() }
    singleOf(::TriggerPushesPermissionsFeature) { bind<FeatureFlag>() }
    singleOf(::Android16Feature) { bind<FeatureFlag>() }
    singleOf(::ShowPushesPermissionsAfterDeeplinkFeature) { bind<FeatureFlag>() }
    singleOf(::ShowPriceInMessagingFeature) { bind<FeatureFlag>() }
    singleOf(::VirtualAssistantSearchFeature) { bind<FeatureFlag>() }
    singleOf(::ChristmasEasterEggFeature) { bind<FeatureFlag>() }
    // Changing a flag's constructor signature needs no edit here, as long as the new parameter
    // types are themselves registered. The function reference follows the constructor, and
    // singleOf supplies one get() per parameter.
    singleOf(::MobileAlternateThemeFeature) { bind<FeatureFlag>() }
    // Flags the app's classes inject that no other module registers.
    singleOf(::AutofillEditionFeature) { bind<FeatureFlag>() }
    // These lines use the same single-plus-interface pattern as the ones above. The split into
    // groups changes nothing about how each flag is created or shared.
    singleOf(::DeepLinkRefactorPoCFeature) { bind<FeatureFlag>() }
    singleOf(::GfkAnalyticsVendorFeatureFlag) { bind<FeatureFlag>() }
    singleOf(::ImproveAuthenticationWallFeature) { bind<FeatureFlag>() }
    singleOf(::LinkAccountsOTPFeature) { bind<FeatureFlag>() }
    singleOf(::MyProfileChangePasswordFeature) { bind<FeatureFlag>() }
    singleOf(::NewLoginHomePageFeature) { bind<FeatureFlag>() }
    singleOf(::NewRecommendationCardsFeature) { bind<FeatureFlag>() }
    singleOf(::NotificationPermissionBannerFeature) { bind<FeatureFlag>() }
    singleOf(::OneClickLeadInCallFeature) { bind<FeatureFlag>() }
    singleOf(::OnlineGuidedTourFeature) { bind<FeatureFlag>() }
    singleOf(::PtaDraftFeature) { bind<FeatureFlag>() }
    // Because every flag is a singleton, any state a flag keeps in its own fields lasts for the
    // whole Koin application. Two injection sites of the same flag class get the same object.
    singleOf(::ShowSocialLoginFirstFeature) { bind<FeatureFlag>() }
}
