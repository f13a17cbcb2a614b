/*
 * Picks one size's images from a list: the first entry with the requested MediaSize, else the
 * list's first entry, else Empty; getFirstImageUrlOrEmpty then returns that choice's first URL, or
 * an empty string when it has none.
 */
@file:JvmName("MediaListDomainModelKt")

package com.fenlelia.lantevex.base.domain.model

import com.fenlelia.lantevex.base.domain.enums.MediaSize

fun List<MediaListDomainModel.MediaSizeImages>.getMedia(mediaSize: MediaSize): MediaListDomainModel {
    return firstOrNull { it.mediaSize == mediaSize } ?: firstOrEmpty()
}

private fun List<MediaListDomainModel.MediaSizeImages>.firstOrEmpty(): MediaListDomainModel {
    return firstOrNull() ?: MediaListDomainModel.Empty
}

fun List<MediaListDomainModel.MediaSizeImages>.getFirstImageUrlOrEmpty(mediaSize: MediaSize): String =
    getMedia(mediaSize).imageUrls.firstOrNull().orEmpty()
