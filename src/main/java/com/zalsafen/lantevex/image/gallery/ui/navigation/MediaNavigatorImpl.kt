/*
 * Routes media actions to the matching navigation helper, always starting from the held activity:
 * gallery, mosaic, video, virtual tour, PDF, share, contact and phone call. When the activity is
 * null each method does nothing, and goToVideo then skips its fallback too. For gallery, video and
 * virtual tour, the media gallery feature flag decides whether to open the unified media gallery.
 * That switch happens only when media arguments are also supplied; otherwise each action goes to
 * its own target.
 */
package com.zalsafen.lantevex.image.gallery.ui.navigation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.net.Uri

import com.zalsafen.lantevex.abtestingbase.feature.MediaGalleryFeature
import com.zalsafen.lantevex.navigation.common.CustomTabNavigation
import com.zalsafen.lantevex.navigation.common.UriNavigation
import com.zalsafen.lantevex.navigation.contact.CallPhoneLauncher
import com.zalsafen.lantevex.navigation.contact.ContactLauncher
import com.zalsafen.lantevex.navigation.contact.model.ContactArguments
import com.zalsafen.lantevex.navigation.property.GalleryNavigation
import com.zalsafen.lantevex.navigation.property.MediaGalleryNavigation
import com.zalsafen.lantevex.navigation.property.MediaNavigator
import com.zalsafen.lantevex.navigation.property.MosaicGalleryNavigation
import com.zalsafen.lantevex.navigation.property.model.GalleryArguments
import com.zalsafen.lantevex.navigation.property.model.MediaGalleryArguments
import com.zalsafen.lantevex.navigation.property.model.MosaicGalleryArguments
import com.zalsafen.lantevex.navigation.share.ShareLauncher
import com.zalsafen.lantevex.navigation.share.model.ShareArgument

class MediaNavigatorImpl(
    private val activity: Activity?,
    private val contactLauncher: ContactLauncher,
    private val galleryNavigation: GalleryNavigation,
    private val uriNavigation: UriNavigation,
    private val customTabNavigation: CustomTabNavigation,
    private val mediaGalleryNavigation: MediaGalleryNavigation,
    private val mosaicGalleryNavigation: MosaicGalleryNavigation,
    private val shareLauncher: ShareLauncher,
    private val callPhoneLauncher: CallPhoneLauncher,
    private val mediaGalleryFeature: MediaGalleryFeature
) : MediaNavigator {

    override fun goToGallery(
        contactArguments: ContactArguments,
        index: Int,
        images: List<String>,
        fromDescriptionPlan: Boolean,
        mediaArguments: MediaGalleryArguments?
    ) {
        // Example: with the flag on but mediaArguments null, this opens FullscreenGalleryActivity
        // through GalleryArguments.
        activity?.let {
            if (mediaGalleryFeature.isEnabled() && mediaArguments != null) {
                mediaGalleryNavigation.startFrom(it, mediaArguments)
            } else {
                // Launched without a contract, so results land in the activity's onActivityResult.
                // The GalleryArguments values are positional and must follow that constructor's
                // parameter order.
                galleryNavigation.startForResultFrom(
                    it,
                    GalleryArguments(index, images, fromDescriptionPlan, contactArguments)
                )
            }
        }
    }

    override fun goToMosaicGallery(arguments: MosaicGalleryArguments) {
        activity?.let {
            mosaicGalleryNavigation.startFrom(it, arguments)
        }
    }

    override fun goToContact(contact: ContactArguments) {
        activity?.let {
            contactLauncher.startFrom(it, contact)
        }
    }

    override fun goToVideo(url: String, arguments: MediaGalleryArguments?, fallback: () -> Unit) {
        // Returns without calling fallback when there is no activity.
        val nullableActivity = activity ?: return
        when {
            mediaGalleryFeature.isEnabled() && arguments != null ->
                mediaGalleryNavigation.startFrom(nullableActivity, arguments)
            // A value with no scheme, such as a bare file name, goes straight to fallback. A
            // string starting with https: is handed to UriNavigation.
            !Uri.parse(url).scheme.isNullOrEmpty() ->
                try {
                    uriNavigation.startFrom(
                        context = nullableActivity,
                        url = Uri.parse(url).toString()
                    )
                } catch (e: ActivityNotFoundException) {
                    // Only a missing handler activity triggers fallback here; any other exception
                    // from UriNavigation propagates to the caller.
                    fallback()
                }
            else -> fallback()
        }
    }

    override fun openVirtualTour(
        url: String,
        mediaArguments: MediaGalleryArguments?
    ) {
        activity?.let {
            when {
                // With the flag off, or without media arguments, the URL opens in a custom tab
                // instead.
                mediaGalleryFeature.isEnabled() && mediaArguments != null ->
                    mediaGalleryNavigation.startFrom(it, mediaArguments)
                else -> customTabNavigation.launchCustomTabUrl(it, url)
            }
        }
    }

    override fun openPdf(url: String) {
        activity?.let {
            uriNavigation.startFrom(it, url, contentType = UriNavigation.UriContentType.PDF)
        }
    }

    override fun goToShare(shareArgument: ShareArgument) {
        activity?.let {
            shareLauncher.startFrom(it, shareArgument)
        }
    }

    override fun goToCallPhone(phone: String, fallback: () -> Unit) {
        activity?.let {
            // The fallback is handed to CallPhoneLauncher, which decides whether and when to run
            // it.
            callPhoneLauncher.startFrom(it, phone, fallback)
        }
    }
}
