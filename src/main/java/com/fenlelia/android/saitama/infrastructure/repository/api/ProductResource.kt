/*
 * Sealed product type that is decoded through ProductProductSerializer, keyed on "@type".
 */
package com.fenlelia.android.saitama.infrastructure.repository.api

import kotlinx.serialization.Serializable

@Serializable(with = ProductProductSerializer::class)
sealed interface ProductResource
