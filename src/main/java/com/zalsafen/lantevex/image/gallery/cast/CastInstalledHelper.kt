/*
 * Builds a Cast media queue from photo URLs and drives it through the shared CastContext, which
 * exists only when Google services are enabled. castPhotos loads the queue only over a connected
 * session and logs a warning otherwise. castPhotoAt and isCasting look up the current session on
 * each call. With no context or session they do nothing or return false.
 */
package com.zalsafen.lantevex.image.gallery.cast

import android.content.Context
import android.net.Uri
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.common.images.WebImage
import com.zalsafen.lantevex.base.utils.extensions.isGoogleServicesEnabled
import timber.log.Timber

class CastInstalledHelper(private val context: Context) : CastHelper {

    /**
     * Null when Google services are disabled, so each method below treats a missing context as not
     * casting.
     */
    private val castContext: CastContext? = if (context.isGoogleServicesEnabled()) {
        CastContext.getSharedInstance(context)
    } else {
        null
    }

    override fun castPhotos(imageUrls: List<String>, currentIndex: Int) {
        val sessionManager = castContext?.sessionManager
        val castSession = sessionManager?.currentCastSession
        if (castSession != null && castSession.isConnected) {
            // Each URL becomes one photo queue item, used both as its content id and as its image,
            // so queue order follows list order.
            val mediaItems = imageUrls.map { imageUrl ->
                val metadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_PHOTO).apply {
                    addImage(WebImage(Uri.parse(imageUrl)))
                }
                val mediaInfo = MediaInfo.Builder(imageUrl)
                    .setMetadata(metadata)
                    .setContentType("image/*")
                    .build()
                MediaQueueItem.Builder(mediaInfo).build()
            }.toTypedArray()

            val remoteMediaClient = castSession.remoteMediaClient
            // Repeat mode 1: the whole queue repeats
            remoteMediaClient?.queueLoad(mediaItems, currentIndex, 1, null)
        } else {
            Timber.w("No active Cast session to load media.")
        }
    }

    override fun castPhotoAt(index: Int) {
        val sessionManager = castContext?.sessionManager
        val castSession = sessionManager?.currentCastSession
        castSession?.remoteMediaClient?.queueJumpToItem(index + 1, null)
    }

    override fun isCasting(): Boolean {
        val sessionManager = castContext?.sessionManager
        // Comparing to true turns a null context, manager or session into false.
        return sessionManager?.currentCastSession?.isConnected == true
    }
}
