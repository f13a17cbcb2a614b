/*
 * Registers navigation, Play Store message and executor bindings in a Koin module; Koin fills each
 * get() by type when the instance is first requested. The dialog is built from two named bindings
 * declared below, so its qualifier strings must match those names exactly.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.base.ui.navigator.InstantNavigationExecutor
import com.zalsafen.lantevex.base.ui.navigator.PlaystoreNavigation
import com.zalsafen.lantevex.base.ui.navigator.PostInstallIntentBuilder
import com.zalsafen.lantevex.base.ui.navigator.WebMobileNavigator
import com.zalsafen.lantevex.base.ui.tracker.InstantMessageTracker
import com.zalsafen.lantevex.base.ui.view.InstantMessage
import com.zalsafen.lantevex.base.ui.view.InstantMessageDialog
import org.koin.core.qualifier.named
import org.koin.dsl.module

val baseNavigatorModule = module {
    single { PostInstallIntentBuilder() }

    single { PlaystoreNavigation(get(), get()) }

    single { WebMobileNavigator() }

    // Playstore Message

    factory { InstantMessageDialog(get(named("instantNavigationDefault")), get(named("instantMessageNewSearch"))) }

    // All messages are bound as the same InstantMessage type, so callers must pass the matching
    // name to pick one.
    single<InstantMessage>(named("instantMessageNewSearch")) { InstantMessage.NewSearch(get()) }

    single<InstantMessage>(named("instantMessageMoreAds")) { InstantMessage.MoreAds(get()) }

    single<InstantMessage>(named("instantMessageFavorites")) { InstantMessage.Favorites(get()) }

    single<InstantMessage>(named("instantMessageDiscarded")) { InstantMessage.Discarded(get()) }

    single<InstantMessage>(named("instantMessageRecommendations")) { InstantMessage.Recommendations(get()) }

    single<InstantMessage>(named("instantMessageFilters")) { InstantMessage.Filter(get()) }

    // Playstore Execution

    single<InstantNavigationExecutor>(named("instantNavigationDefault")) { InstantNavigationExecutor.Playstore.Default(get(), get()) }

    // As a single, one shared executor instance serves every injection of this name.
    single<InstantNavigationExecutor>(named("instantNavigationWeb")) { InstantNavigationExecutor.Playstore.Web(get(), get(), get()) }

    // Declared as a factory, so each request builds a new tracker, just as each dialog request
    // does.
    factory { InstantMessageTracker(get()) }
}
