/*
 * Declares the media actions a property screen can trigger: video, image gallery, virtual tour,
 * PDF, mosaic gallery, sharing, contact and phone calls.
 */
package com.zalsafen.lantevex.navigation.property

import com.zalsafen.lantevex.navigation.contact.model.ContactArguments
import com.zalsafen.lantevex.navigation.property.model.MediaGalleryArguments
import com.zalsafen.lantevex.navigation.property.model.MosaicGalleryArguments
import com.zalsafen.lantevex.navigation.share.model.ShareArgument

interface MediaNavigator {

    /**
     * The fallback callback must always be passed, even though arguments defaults to null;
     * goToCallPhone takes a fallback in the same way.
     */
    fun goToVideo(
        url: String,
        arguments: MediaGalleryArguments? = null,
        fallback: () -> Unit,
    )

    /**
     * index is passed together with images, and fromDescriptionPlan defaults to false.
     */
    fun goToGallery(
        contactArguments: ContactArguments,
        index: Int,
        images: List<String>,
        fromDescriptionPlan: Boolean = false,
        mediaArguments: MediaGalleryArguments? = null,
    )

    fun openVirtualTour(
        url: String,
        mediaArguments: MediaGalleryArguments? = null,
    )

    fun openPdf(url: String)

    fun goToMosaicGallery(
        arguments: MosaicGalleryArguments,
    )

    fun goToShare(
        shareArgument: ShareArgument,
    )

    fun goToContact(
        contact: ContactArguments,
    )

    fun goToCallPhone(phone: String, fallback: () -> Unit)
}
