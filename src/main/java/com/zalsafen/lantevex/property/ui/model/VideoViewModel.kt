/*
 * Sealed video model with Internal and External variants; both expose url publicly but keep
 * thumbnail private to the instance.
 */
package com.zalsafen.lantevex.property.ui.model

sealed class VideoViewModel(open val url: String, private val thumbnail: String) {

    data class Internal(override val url: String, private val thumbnail: String): VideoViewModel(url, thumbnail)
    data class External(override val url: String, private val thumbnail: String): VideoViewModel(url, thumbnail)
}
