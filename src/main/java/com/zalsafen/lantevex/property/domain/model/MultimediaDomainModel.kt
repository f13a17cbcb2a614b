/*
 * Links one multimedia resource to the kind it is.
 */
package com.zalsafen.lantevex.property.domain.model

data class MultimediaDomainModel(
    val url: String,
    val type: MultimediaType
)
