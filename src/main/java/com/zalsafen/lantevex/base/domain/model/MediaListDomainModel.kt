/*
 * Sealed set of image URL lists: Empty holds none, while MediaSizeImages tags its list with a
 * MediaSize and returns that same list.
 */
package com.zalsafen.lantevex.base.domain.model

import com.zalsafen.lantevex.base.domain.enums.MediaSize

sealed class MediaListDomainModel(
    private val urls: List<String>
) {

    open val imageUrls: List<String>
        get() = urls

    object Empty : MediaListDomainModel(emptyList())

    data class MediaSizeImages(
        val mediaSize: MediaSize,
        override val imageUrls: List<String>
    ) : MediaListDomainModel(imageUrls) {
        companion object
    }
}
