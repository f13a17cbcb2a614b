package com.fenlelia.realestate.imagepicker.domain.model

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * One image or video of the device's media store.
 *
 * @param uriString the content URI of the asset
 * @param directory the name of the folder that holds it
 * @param dateTaken when it was taken, in milliseconds
 * @param duration the length of a video in milliseconds, 0 for images
 */
data class AssetInfo(
    val id: Long,
    val uriString: String,
    val directory: String,
    val mimeType: String,
    val dateTaken: Long,
    val resourceType: AssetResourceType,
    val duration: Long = 0L,
) {
    /**
     * The day the asset was taken, e.g. "2024-05-31"; assets are grouped by it.
     */
    val dateString: String
        get() = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(dateTaken))

    /**
     * A video's length as minutes and seconds, e.g. "01:05".
     */
    val formattedDuration: String
        get() {
            val minutes = TimeUnit.MILLISECONDS.toMinutes(duration)
            val seconds = TimeUnit.MILLISECONDS.toSeconds(duration) % 60
            return String.format(Locale.ROOT, "%02d:%02d", minutes, seconds)
        }

    fun isImage(): Boolean = resourceType != AssetResourceType.VIDEO
}
