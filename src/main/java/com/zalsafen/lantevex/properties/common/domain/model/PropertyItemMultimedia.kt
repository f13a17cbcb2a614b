/*
 * Groups a listing's sized images with flags for a virtual tour and a video.
 */
package com.zalsafen.lantevex.properties.common.domain.model

import com.fenlelia.lantevex.base.domain.model.MediaListDomainModel

data class PropertyItemMultimedia(
    val mediaList: List<MediaListDomainModel.MediaSizeImages>,
    val hasVirtualTour: Boolean,
    val hasVideo: Boolean
) {
    companion object
}
