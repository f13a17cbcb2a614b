/*
 * Models media either as Empty, with no URLs, or as MediaSizeImages, a URL list tagged with one
 * MediaSize; callers read imageUrls through the sealed base type whichever variant they hold.
 */
package com.fenlelia.lantevex.base.domain.model

import com.fenlelia.lantevex.base.domain.enums.MediaSize

sealed class MediaListDomainModel(
    open val imageUrls: List<String>,
) {

    object Empty : MediaListDomainModel(
        emptyList()
    )

    data class MediaSizeImages(
        val mediaSize: MediaSize,
        override val imageUrls: List<String>,
    ) : MediaListDomainModel(imageUrls) {
        companion object {
            /**
             * Default instance holds EXTRA_LARGE and an empty URL list.
             */
            fun any(): MediaSizeImages {
                return MediaSizeImages(
                    mediaSize = MediaSize.EXTRA_LARGE, imageUrls = emptyList()
                )
            }
        }
    }

}
