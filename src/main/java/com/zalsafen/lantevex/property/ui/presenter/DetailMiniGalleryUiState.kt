/*
 * Gallery state that holds the media entries as strings, plus a video and a virtual tour URL,
 * either of which may be null.
 */
package com.zalsafen.lantevex.property.ui.presenter

import com.zalsafen.lantevex.property.ui.model.VideoViewModel

sealed class DetailMiniGalleryUiState {
    data class Success(
        val mediaList: List<String>,
        val video: VideoViewModel?,
        val virtualTourUrl: String?
    ) : DetailMiniGalleryUiState()
}
