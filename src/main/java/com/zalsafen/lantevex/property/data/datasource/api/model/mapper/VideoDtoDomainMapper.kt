/*
 * Merges the two optional URL lists into one list of video models, tagged as internal or external.
 */
package com.zalsafen.lantevex.property.data.datasource.api.model.mapper

import com.zalsafen.lantevex.property.domain.model.VideoDomainModel

object VideoDtoDomainMapper {

    fun map(videoList: List<String>?, videoOnlineList: List<String>?): List<VideoDomainModel> {
        val internalVideos = (videoList ?: emptyList()).map { VideoDomainModel.Internal(it) }
        val externalVideos = (videoOnlineList ?: emptyList()).map { VideoDomainModel.External(it) }
        // Internal videos come first: for ["a"] and ["b"] the result is [Internal(a),
        // External(b)]; null lists act as empty.
        return internalVideos + externalVideos
    }
}
