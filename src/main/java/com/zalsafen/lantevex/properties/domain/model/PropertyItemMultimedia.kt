/*
 * Groups a listing's sized images with flags for whether a virtual tour or video exists.
 */
package com.zalsafen.lantevex.properties.domain.model

import com.zalsafen.lantevex.base.domain.model.MediaListDomainModel

data class PropertyItemMultimedia(
    val mediaList: List<MediaListDomainModel.MediaSizeImages>,
    val hasVirtualTour: Boolean,
    val hasVideo: Boolean
) {
    companion object
}
