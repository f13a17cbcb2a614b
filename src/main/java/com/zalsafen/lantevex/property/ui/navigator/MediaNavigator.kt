/*
 * Routes media actions from a property detail: playing videos in an external player, opening the
 * fullscreen gallery, starting contact and opening virtual tours in a Custom Tab. Video, gallery
 * and tour use the context of the given NavigationAwareView and do nothing when it is absent,
 * except that goToVideo calls its fallback. Contact uses the Context given at construction
 * instead.
 */
package com.zalsafen.lantevex.property.ui.navigator

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import com.zalsafen.lantevex.base.utils.extensions.getColorCompat
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.contact.view.model.ContactBarViewModel
import com.zalsafen.lantevex.navigation.contact.ContactNavigation
import com.zalsafen.lantevex.navigation.contact.model.ContactArguments
import com.zalsafen.lantevex.navigation.view.NavigationAwareView
import com.zalsafen.lantevex.navigation.view.safeGetContext
import com.zalsafen.lantevex.navigation.view.safeStartActivity
import com.zalsafen.lantevex.property.ui.model.VideoViewModel
import com.zalsafen.lantevex.property.ui.screen.FullscreenGalleryActivity

class MediaNavigator(
    private val context: Context,
    private val contactNavigation: ContactNavigation
) {
    fun goToVideo(
        videoViewModel: VideoViewModel,
        navigationAwareView: NavigationAwareView?,
        fallback: () -> Unit
    ) {
        val uri = Uri.parse(videoViewModel.url)

        val myIntent = Intent(Intent.ACTION_VIEW)
        // Internal videos get an explicit video/mp4 type so that video players match the intent;
        // other links carry only the URI and resolve by the URI alone.
        if (videoViewModel is VideoViewModel.Internal) {
            myIntent.setDataAndType(uri, "video/mp4")
        } else {
            myIntent.data = uri
        }

        // fallback runs when no context is available, and also when no app can handle the
        // video link.
        try {
            // startActivity is called on the context directly, so an ActivityNotFoundException is
            // caught here.
            navigationAwareView.safeGetContext()
                ?.startActivity(myIntent) ?: run {
                fallback()
            }
        } catch (e: ActivityNotFoundException) {
            fallback()
        }
    }

    fun goToGallery(
        contactBar: ContactBarViewModel,
        index: Int,
        images: List<String>,
        navigationAwareView: NavigationAwareView?
    ) {
        // The view's context only builds the intent; the launch goes through the view's
        // safeStartActivity.
        navigationAwareView.safeGetContext()?.let {
            navigationAwareView.safeStartActivity(
                FullscreenGalleryActivity
                    .getIntent(
                        it,
                        FullscreenGalleryActivity.Arguments(
                            contactBar,
                            index,
                            images
                        )
                    )
            )
        }
    }

    /**
     * Uses the constructor Context rather than a view, so it works without a NavigationAwareView.
     */
    fun goToContact(contact: ContactArguments) {
        contactNavigation.startFrom(context, contact)
    }

    fun openVirtualTour(url: String, navigationAwareView: NavigationAwareView?) {
        // Same white Custom Tab setup as DetailItemMapNavigator.goToUrl.
        navigationAwareView.safeGetContext()?.let {
            val customTabsIntent =
                CustomTabsIntent.Builder()
                    .setNavigationBarColor(it.getColorCompat(R.color.white_navigation_bar))
                    .setToolbarColor(it.getColorCompat(R.color.white))
                    .build()
            customTabsIntent.launchUrl(
                it,
                Uri.parse(url)
            )
        }
    }
}
