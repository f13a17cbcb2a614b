/*
 * Sends a mosaic gallery screen to its destinations: images, video, virtual tour, contact,
 * external contact URL, phone call, favorite lists and login. Each destination's result comes back
 * through one MosaicGalleryResult callback. The three media entry points check
 * MediaGalleryFeature: when it is on, they open the unified media gallery on a chosen tab, and
 * when it is off they use the older gallery, URI or custom tab path. The activity result launchers
 * are registered in property initializers during construction, so the router has to be built
 * before the activity reaches STARTED, as AndroidX requires. Each launcher's output reaches a
 * private overload that turns it into a MosaicGalleryResult or drops it.
 */
package com.zalsafen.lantevex.image.gallery.ui.navigation

import android.net.Uri
import androidx.activity.ComponentActivity
import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationArguments
import com.zalsafen.lantevex.abtestingbase.feature.MediaGalleryFeature
import com.zalsafen.lantevex.navigation.account.AuthLauncher
import com.zalsafen.lantevex.navigation.account.AuthResultCallback
import com.zalsafen.lantevex.navigation.account.model.AuthNavigationInput
import com.zalsafen.lantevex.navigation.account.model.InitialFragmentType
import com.zalsafen.lantevex.navigation.common.CustomTabNavigation
import com.zalsafen.lantevex.navigation.common.UriNavigation
import com.zalsafen.lantevex.navigation.contact.CallPhoneLauncher
import com.zalsafen.lantevex.navigation.contact.ContactLauncher
import com.zalsafen.lantevex.navigation.contact.ContactResult
import com.zalsafen.lantevex.navigation.contact.ExternalUrlContactNavigation
import com.zalsafen.lantevex.navigation.contact.model.ContactArguments
import com.zalsafen.lantevex.navigation.favorites.FavoriteAssignationNavigation
import com.zalsafen.lantevex.navigation.favorites.FavoriteAssignationResultCallback
import com.zalsafen.lantevex.navigation.favorites.FavoriteNewAssignationNavigation
import com.zalsafen.lantevex.navigation.favorites.FavoriteNewAssignationResultCallback
import com.zalsafen.lantevex.navigation.property.GalleryNavigation
import com.zalsafen.lantevex.navigation.property.GalleryResultCallback
import com.zalsafen.lantevex.navigation.property.MediaGalleryNavigation
import com.zalsafen.lantevex.navigation.property.model.GalleryArguments
import com.zalsafen.lantevex.navigation.property.model.MediaGalleryArguments
import com.zalsafen.lantevex.navigation.property.model.MediaGalleryType
import com.zalsafen.lantevex.navigation.property.model.MosaicGalleryArguments

/**
 * The private functions below share the name of the onNavigationResult lambda parameter. Calls
 * with an argument pick the overload that matches the argument's type, and the lambda itself is
 * always called with an explicit .invoke.
 */
class MosaicGalleryRouter(
    private val originActivity: ComponentActivity,
    galleryNavigation: GalleryNavigation,
    launcher: ContactLauncher,
    private val callPhoneLauncher: CallPhoneLauncher,
    favoriteAssignationNavigation: FavoriteAssignationNavigation,
    authLauncher: AuthLauncher,
    favoriteNewAssignationNavigation: FavoriteNewAssignationNavigation,
    private val externalUrlContactNavigation: ExternalUrlContactNavigation,
    private val uriNavigation: UriNavigation,
    private val customTabNavigation: CustomTabNavigation,
    private val mediaGalleryFeature: MediaGalleryFeature,
    private val mediaGalleryNavigation: MediaGalleryNavigation,
    private val onNavigationResult: (MosaicGalleryResult) -> Unit
) {

    /**
     * Kotlin chooses the overload for `it` from the output type of the gallery contract, so
     * changing that contract changes which handler runs.
     */
    private val galleryLauncher = originActivity
        .registerForActivityResult(galleryNavigation.contract) {
            onNavigationResult(it)
        }

    private val contactLauncher =
        originActivity.registerForActivityResult(launcher.contract) {
            onNavigationResult(it)
        }

    private val favoriteAssignationLauncher =
        originActivity.registerForActivityResult(favoriteAssignationNavigation.contract) {
            onNavigationResult(it)
        }

    private val favoriteNewAssignationLauncher =
        originActivity.registerForActivityResult(favoriteNewAssignationNavigation.contract) {
            onNavigationResult(it)
        }

    /**
     * Login results go to onLoginResult and not to an onNavigationResult overload, because they
     * become their own MosaicGalleryResult.
     */
    private val loginLauncher =
        originActivity.registerForActivityResult(authLauncher.contract) {
            onLoginResult(it)
        }

    /**
     * With the feature on, this opens the media gallery on the VIDEO tab. With it off, it opens
     * only the first video URL.
     */
    fun goToVideo(mosaicArguments: MosaicGalleryArguments) {
        if (mediaGalleryFeature.isEnabled()) {
            mediaGalleryNavigation.startFrom(
                originActivity,
                mosaicArguments.toMediaGalleryArguments(MediaGalleryType.VIDEO.type)
            )
        } else {
            // videoList must not be empty, because first() throws on an empty list. The string is
            // parsed into a Uri and turned back into a String before it goes to uriNavigation.
            val videoUrl = Uri.parse(mosaicArguments.videoList.first()).toString()
            uriNavigation.startFrom(originActivity, videoUrl)
        }
    }

    /**
     * With the feature on, this uses the default IMAGE tab of toMediaGalleryArguments. With it
     * off, it launches the older gallery with the current index, images and contact arguments.
     */
    fun goToGallery(mosaicArguments: MosaicGalleryArguments) {
        if (mediaGalleryFeature.isEnabled()) {
            mediaGalleryNavigation.startFrom(
                originActivity,
                mosaicArguments.toMediaGalleryArguments()
            )
        } else {
            galleryLauncher.launch(
                GalleryArguments(
                    mosaicArguments.index,
                    mosaicArguments.images,
                    false,
                    mosaicArguments.contactArguments
                )
            )
        }
    }

    /**
     * When the feature is off, the virtualTour value goes as a URL to a custom tab, with no result
     * callback.
     */
    fun openVirtualTour(mosaicArguments: MosaicGalleryArguments) {
        if (mediaGalleryFeature.isEnabled()) {
            mediaGalleryNavigation.startFrom(
                originActivity,
                mosaicArguments.toMediaGalleryArguments(MediaGalleryType.VIRTUAl_GUIDE_TOUR.type)
            )
        } else {
            customTabNavigation.launchCustomTabUrl(originActivity, mosaicArguments.virtualTour)
        }
    }

    fun goToContactActivity(input: ContactArguments) {
        contactLauncher.launch(input)
    }

    fun goToExternalUrlContact(url: String) {
        externalUrlContactNavigation.startFrom(originActivity, url)
    }

    fun goToFavoritePartialRemove(arguments: FavoriteAssignationArguments) {
        favoriteAssignationLauncher.launch(arguments)
    }

    fun goToNewFavoriteAssignation(arguments: FavoriteAssignationArguments) {
        favoriteNewAssignationLauncher.launch(arguments)
    }

    /**
     * Login always opens on the BenefitsFavorite initial fragment. A successful login is reported
     * as LoginSuccessAfterFavorite.
     */
    fun goToLogin() {
        loginLauncher.launch(AuthNavigationInput(InitialFragmentType.BenefitsFavorite))
    }

    /**
     * This reports OnCallPhoneSent from the block it hands to callPhoneLauncher. No activity
     * result launcher is involved.
     */
    fun goToCallPhone(phone: String) {
        callPhoneLauncher.startFrom(
            originActivity,
            phone
        ) {
            onNavigationResult.invoke(MosaicGalleryResult.OnCallPhoneSent)
        }

    }

    /**
     * Only OnContactSentWithFavorite is forwarded, with its favoriteId. Null and every other
     * gallery result are ignored.
     */
    private fun onNavigationResult(result: GalleryResultCallback?) {
        when (result) {
            is GalleryResultCallback.OnContactSentWithFavorite ->
                onNavigationResult.invoke(MosaicGalleryResult.OnContactSentWithFavorite(result.favoriteId))
            else -> Unit
        }
    }

    private fun onNavigationResult(result: ContactResult?) {
        when (result) {
            is ContactResult.OnContactSent -> {
                // A contact that carries a favorite, for example favoriteId 7, becomes
                // OnContactSentWithFavorite(7). A null favoriteId becomes plain OnContactSent. The
                // elvis branch runs only when favoriteId is null, because invoke returns Unit and
                // not null.
                result.favoriteId?.let {
                    onNavigationResult.invoke(MosaicGalleryResult.OnContactSentWithFavorite(it))
                } ?: onNavigationResult.invoke(MosaicGalleryResult.OnContactSent)
            }
            else -> Unit
        }
    }

    /**
     * A null result, such as a cancelled screen, returns early. NewListCreated is deliberately
     * mapped to nothing.
     */
    private fun onNavigationResult(result: FavoriteAssignationResultCallback?) {
        result ?: return
        when (result) {
            is FavoriteAssignationResultCallback.EmptyAssignation ->
                onNavigationResult.invoke(MosaicGalleryResult.EmptyAssignation)
            is FavoriteAssignationResultCallback.SingleAssignation ->
                onNavigationResult.invoke(MosaicGalleryResult.SingleAssignation(result.listName))
            is FavoriteAssignationResultCallback.MultipleAssignation ->
                onNavigationResult.invoke(MosaicGalleryResult.MultipleAssignation)
            is FavoriteAssignationResultCallback.NewListCreated -> Unit
        }
    }

    /**
     * This gives the same mapping as the partial-remove flow, so the screen cannot tell which
     * favorites flow produced the result.
     */
    private fun onNavigationResult(result: FavoriteNewAssignationResultCallback?) {
        result ?: return
        when (result) {
            is FavoriteNewAssignationResultCallback.EmptyAssignation ->
                onNavigationResult.invoke(MosaicGalleryResult.EmptyAssignation)
            is FavoriteNewAssignationResultCallback.SingleAssignation ->
                onNavigationResult.invoke(MosaicGalleryResult.SingleAssignation(result.listName))
            is FavoriteNewAssignationResultCallback.MultipleAssignation ->
                onNavigationResult.invoke(MosaicGalleryResult.MultipleAssignation)
        }
    }

    /**
     * Only LoginSuccess is forwarded. Null, cancellation and other auth results are dropped.
     */
    private fun onLoginResult(result: AuthResultCallback?) {
        when (result) {
            is AuthResultCallback.LoginSuccess -> onNavigationResult.invoke(MosaicGalleryResult.LoginSuccessAfterFavorite)
            else -> Unit
        }
    }

    /**
     * This copies the mosaic fields by position, so their order must match the
     * MediaGalleryArguments constructor. tabId defaults to the IMAGE type; goToVideo passes VIDEO
     * and openVirtualTour passes VIRTUAl_GUIDE_TOUR.
     */
    private fun MosaicGalleryArguments.toMediaGalleryArguments(tabId: String = MediaGalleryType.IMAGE.type) =
        MediaGalleryArguments(
            tabId,
            index,
            images,
            contactArguments,
            iconShareUiModel,
            favoriteIconPresentationModel,
            videoList,
            virtualTour,
            isNewConstruction,
            floorPlan
        )
}
