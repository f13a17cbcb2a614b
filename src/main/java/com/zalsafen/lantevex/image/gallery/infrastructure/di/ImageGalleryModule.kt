/*
 * Registers the image gallery's objects in a Koin module: navigation implementations and trackers
 * as shared singletons, three view models, and activity-bound navigators and routers as factories.
 * Anything tied to a screen is built from parameters passed at lookup with parametersOf, so
 * callers must supply the activity, and for routers also a result callback. The mosaic and media
 * view models forward their own activity parameter to nested lookups, which rely on the
 * definitions that receive it accepting that parameter.
 */
package com.zalsafen.lantevex.image.gallery.infrastructure.di

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import com.zalsafen.lantevex.abtestingbase.feature.MediaGalleryFeature
import com.zalsafen.lantevex.advertisingui.saitama.SaitamaLoader
import com.zalsafen.lantevex.contact.view.navigator.mapper.ContactArgumentsViewMapper
import com.zalsafen.lantevex.image.gallery.ui.navigation.FullscreenGalleryRouter
import com.zalsafen.lantevex.image.gallery.ui.navigation.GalleryNavigationImpl
import com.zalsafen.lantevex.image.gallery.ui.navigation.MediaGalleryNavigationImpl
import com.zalsafen.lantevex.image.gallery.ui.navigation.MediaNavigatorImpl
import com.zalsafen.lantevex.image.gallery.ui.navigation.MosaicGalleryNavigationImpl
import com.zalsafen.lantevex.image.gallery.ui.navigation.MosaicGalleryRouter
import com.zalsafen.lantevex.image.gallery.ui.tracking.FullScreenGalleryTracker
import com.zalsafen.lantevex.image.gallery.ui.tracking.MosaicGalleryTracker
import com.zalsafen.lantevex.image.gallery.ui.viewmodel.FullScreenGalleryViewModel
import com.zalsafen.lantevex.image.gallery.ui.viewmodel.MediaGalleryViewModel
import com.zalsafen.lantevex.image.gallery.ui.viewmodel.MosaicGalleryViewModel
import com.zalsafen.lantevex.navigation.account.AuthLauncher
import com.zalsafen.lantevex.navigation.common.CustomTabNavigation
import com.zalsafen.lantevex.navigation.common.UriNavigation
import com.zalsafen.lantevex.navigation.contact.CallPhoneLauncher
import com.zalsafen.lantevex.navigation.contact.ContactLauncher
import com.zalsafen.lantevex.navigation.contact.ExternalUrlContactNavigation
import com.zalsafen.lantevex.navigation.favorites.FavoriteAssignationNavigation
import com.zalsafen.lantevex.navigation.favorites.FavoriteNewAssignationNavigation
import com.zalsafen.lantevex.navigation.property.GalleryNavigation
import com.zalsafen.lantevex.navigation.property.MediaGalleryNavigation
import com.zalsafen.lantevex.navigation.property.MediaNavigator
import com.zalsafen.lantevex.navigation.property.MosaicGalleryNavigation
import com.zalsafen.lantevex.navigation.share.ShareLauncher
import com.zalsafen.lantevex.share.ui.share.presenter.IconShareViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val imageGalleryModule = module {
    // Built with no arguments, so one shared instance serves every caller.
    single<MosaicGalleryNavigation> {
        MosaicGalleryNavigationImpl()
    }
    single<MediaGalleryNavigation> {
        MediaGalleryNavigationImpl()
    }
    // Callers must resolve this view model with an AppCompatActivity parameter, which is passed on
    // to the IconShareViewModel lookup.
    viewModel { (activity: AppCompatActivity) ->
        MosaicGalleryViewModel(
            tracker = get(),
            iconShareViewModel = get { parametersOf(activity) },
            saitamaLoader = get()
        )
    }
    // The navigator lookup resolves the MediaNavigator factory below, which destructures an
    // Activity; an AppCompatActivity satisfies it because it is an Activity subclass.
    viewModel { (activity: AppCompatActivity) ->
        MediaGalleryViewModel(
            saitamaLoader = get(),
            navigator = get { parametersOf(activity) },
            tracker = get()
        )
    }
    single<GalleryNavigation> {
        GalleryNavigationImpl(get())
    }
    // A factory gives each request a new navigator tied to the given activity. Each bare get() is
    // resolved by the type of its constructor position, so constructor changes must be mirrored
    // here.
    factory<MediaNavigator> { (activity: Activity) ->
        MediaNavigatorImpl(
            activity,
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    // viewModelOf resolves every constructor parameter from the graph by type, so no activity or
    // other runtime parameter can be supplied.
    viewModelOf(::FullScreenGalleryViewModel)
    // Registered as singletons, the trackers are shared by every gallery screen.
    singleOf(::FullScreenGalleryTracker)
    singleOf(::MosaicGalleryTracker)
    // Parameters are matched by position, so callers must pass the ComponentActivity first and the
    // callback second; the callback becomes the router's onNavigationResult.
    factory { (activity: ComponentActivity, onAction: (Any?) -> Unit) ->
        MosaicGalleryRouter(
            originActivity = activity,
            galleryNavigation = get(),
            launcher = get(),
            callPhoneLauncher = get(),
            favoriteAssignationNavigation = get(),
            favoriteNewAssignationNavigation = get(),
            authLauncher = get(),
            externalUrlContactNavigation = get(),
            uriNavigation = get(),
            customTabNavigation = get(),
            mediaGalleryFeature = get(),
            mediaGalleryNavigation = get(),
            onNavigationResult = onAction
        )
    }
    // Same two-parameter contract as the mosaic router, with fewer collaborators.
    factory { (activity: ComponentActivity, onAction: (Any?) -> Unit) ->
        FullscreenGalleryRouter(
            originActivity = activity,
            contactLauncher = get(),
            callPhoneLauncher = get(),
            externalUrlContactNavigation = get(),
            onNavigationResult = onAction
        )
    }
}
