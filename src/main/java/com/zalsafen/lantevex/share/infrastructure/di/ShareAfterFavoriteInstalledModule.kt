/*
 * Wires the share-after-favorite feature into Koin. A private SharedPreferences file backs a
 * cache, which a repository wraps, and one get use case and one save use case share that
 * repository. The presenter combines those use cases with a navigator and a tracker. Data, domain
 * and tracker objects are singletons. Navigation, presenter and dialog objects are built fresh on
 * each request, from an activity or context the caller passes as a parameter.
 */
package com.zalsafen.lantevex.share.infrastructure.di

import android.app.Activity
import android.content.Context
import com.zalsafen.lantevex.navigation.share.ShareNavigation
import com.zalsafen.lantevex.share.ui.navigator.ShareAfterFavoriteNavigatorImpl
import com.zalsafen.lantevex.share.ui.navigator.ShareNavigationImpl
import com.zalsafen.lantevex.share.ui.tracker.mapper.IconShareEventTrackingMapper
import com.zalsafen.lantevex.share.data.datasource.cache.ShareAfterFavoriteCache
import com.zalsafen.lantevex.share.data.repository.ShareAfterFavoriteRepository
import com.zalsafen.lantevex.share.domain.usecase.GetShowSharedAfterFavoriteUseCase
import com.zalsafen.lantevex.share.domain.usecase.SaveShowSharedAfterFavoriteUseCase
import com.zalsafen.lantevex.share.view.presenter.ShareAfterFavoritePresenter
import com.zalsafen.lantevex.share.view.tracker.ShareAfterFavoriteTracker
import com.zalsafen.lantevex.share.view.ui.ShareAfterFavoriteDialog
import com.zalsafen.lantevex.share.view.ui.ShareAfterFavoriteInstalledDialog
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

val shareAfterFavouriteInstalledModule: Module = module {
    // androidContext() only works if Koin was started with an Android context. The fixed
    // preferences name keeps the stored flag across app launches.
    single<ShareAfterFavoriteCache> {
        ShareAfterFavoriteCache(
            androidContext().getSharedPreferences(
                "SHARED_PREFERENCES_SHARE_AFTER_FAVORITE",
                Context.MODE_PRIVATE
            )
        )
    }
    // As a single, the repository is one instance for both use cases, so a value saved through one
    // is read by the other.
    single<ShareAfterFavoriteRepository> { ShareAfterFavoriteRepository(get<ShareAfterFavoriteCache>()) }
    single<GetShowSharedAfterFavoriteUseCase> { GetShowSharedAfterFavoriteUseCase(get<ShareAfterFavoriteRepository>()) }
    single<SaveShowSharedAfterFavoriteUseCase> { SaveShowSharedAfterFavoriteUseCase(get<ShareAfterFavoriteRepository>()) }
    single<ShareAfterFavoriteTracker> {
        // Both dependencies come from the loaded Koin graph; if either is undefined, resolution
        // throws when the tracker is first requested.
        ShareAfterFavoriteTracker(get<TaggingPlanTracker>(), get<IconShareEventTrackingMapper>())
    }
    // A factory gives each presenter its own navigation object rather than a shared one.
    factory<ShareNavigation> { ShareNavigationImpl() }
    // The share sheet opens from the dialog's activity, passed in as the first definition parameter.
    factory<ShareAfterFavoritePresenter> { (activity: Activity) ->
        ShareAfterFavoritePresenter(
            get<GetShowSharedAfterFavoriteUseCase>(),
            get<SaveShowSharedAfterFavoriteUseCase>(),
            ShareAfterFavoriteNavigatorImpl(activity, get<ShareNavigation>()),
            get<ShareAfterFavoriteTracker>()
        )
    }
    // The dialog needs the caller's Context, passed in as the first definition parameter
    factory<ShareAfterFavoriteDialog> { (context: Context) -> ShareAfterFavoriteInstalledDialog(context) }
}
