/*
 * Chooses the image list for a requested MediaSize from sized entries, then takes its first URL.
 * When the size is missing, it logs through Timber and falls back.
 */
@file:JvmName("MediaListDomainModelKt")

package com.zalsafen.lantevex.base.domain.model

import com.zalsafen.lantevex.base.domain.enums.MediaSize
import timber.log.Timber

// Falls back to the first available size (or Empty) when the requested size is missing.
fun List<MediaListDomainModel.MediaSizeImages>.getMedia(mediaSize: MediaSize): MediaListDomainModel {
    // apply returns its receiver, so the log runs only on the fallback path and the fallback value
    // passes through unchanged, including Empty for an empty list.
    return firstOrNull { it.mediaSize == mediaSize } ?: firstOrEmpty().apply {
        Timber.e("Cannot find media size $mediaSize in the response")
    }
}

private fun List<MediaListDomainModel.MediaSizeImages>.firstOrEmpty(): MediaListDomainModel =
    firstOrNull() ?: MediaListDomainModel.Empty

/**
 * Returns "" when nothing matches in an empty list, or when the chosen entry has no URLs; with
 * only [A: x, y] present, asking for B returns "x".
 */
fun List<MediaListDomainModel.MediaSizeImages>.getFirstImageUrlOrEmpty(mediaSize: MediaSize): String {
    return getMedia(mediaSize)
        .imageUrls
        .firstOrNull() ?: ""
}
