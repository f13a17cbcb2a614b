/*
 * Maps a list of domain videos to view models one for one and keeps their order, giving each entry
 * a thumbnail URL. External videos get a thumbnail built from their watch URL, and internal ones
 * get an empty string.
 */
package com.zalsafen.lantevex.property.ui.view.model.mapper

import com.zalsafen.lantevex.property.domain.model.VideoDomainModel
import com.zalsafen.lantevex.property.ui.model.VideoViewModel

object VideoDomainViewMapper {

    fun map(videoDomainModel: List<VideoDomainModel>): List<VideoViewModel> =
        videoDomainModel.map {
            // The when has no else branch, so a new VideoDomainModel subtype must get a branch
            // here before this compiles.
            when (it) {
                is VideoDomainModel.External -> VideoViewModel.External(
                    url = it.url,
                    thumbnail = getYoutubeThumbnail(it.url)
                )
                is VideoDomainModel.Internal -> VideoViewModel.Internal(
                    url = it.url,
                    thumbnail = getInternalThumbnail(it.url)
                )
            }
        }

    private fun getYoutubeThumbnail(url: String): String {
        // Only URLs that match the watch pattern get a thumbnail; any other external URL gets an
        // empty string.
        if (Regex("http(s)?://(www.|m.)*youtube.com/watch\\?v=.*").matches(url)) {
            val end = url.indexOf("&").let { if (it == -1) url.length else it }
            val videoId = url
                .substring(url.lastIndexOf("v=") + 2, end)
            return "https://img.youtube.com/vi/$videoId/0.jpg"
        } else {
            return ""
        }
    }

    // Internal videos have no thumbnail
    private fun getInternalThumbnail(url: String): String {
        return ""
    }
}
