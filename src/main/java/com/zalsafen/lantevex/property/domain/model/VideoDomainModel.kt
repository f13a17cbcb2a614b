/*
 * A video link, either Internal or External; both kinds carry only the url.
 */
package com.zalsafen.lantevex.property.domain.model

sealed class VideoDomainModel {
    abstract val url: String

    data class Internal(override val url: String) : VideoDomainModel()

    data class External(override val url: String) : VideoDomainModel()
}
