/*
 * Turns the images of one requested size into indexed image URLs for display.
 */
package com.zalsafen.lantevex.property.view.model.mapper

import com.fenlelia.lantevex.base.domain.enums.MediaSize
import com.fenlelia.lantevex.base.domain.model.MediaListDomainModel
import com.fenlelia.lantevex.base.domain.model.getMedia
import com.zalsafen.lantevex.property.ui.model.MediaUrl

object PropertyMediaUrlDomainViewMapper {

    fun map(
        mediaList: List<MediaListDomainModel.MediaSizeImages>,
        mediaSize: MediaSize,
    ): List<MediaUrl> {
        // Only the URLs from the media entry that getMedia returns for mediaSize are used.
        val mediaImagesUrls = mediaList.getMedia(mediaSize).imageUrls
        // Each index is the URL's position in that list, so the third URL gets index 2.
        return mediaImagesUrls.mapIndexed { index, url ->
            MediaUrl.Image(url = url, index = index)
        }
    }
}
