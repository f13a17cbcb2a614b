/*
 * A single url, wrapped as its own domain type.
 */
package com.zalsafen.lantevex.property.domain.model

data class PropertyShareDomainModel(
    val url: String
)
