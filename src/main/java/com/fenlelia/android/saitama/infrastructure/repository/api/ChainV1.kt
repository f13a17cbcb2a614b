package com.fenlelia.android.saitama.infrastructure.repository.api

import kotlinx.serialization.Serializable

/**
 * A [ProductResource] that contains a chain of [ProductResource]s and corresponds to the
 * version v1 of the Products.
 */
@Serializable
internal data class ChainV1(
    val products: List<@Serializable(with = ProductProductSerializer::class) ProductResource>
) : ProductResource
