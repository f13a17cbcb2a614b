/*
 * Reports whether product appears as a whole single-space-separated token.
 */
package com.zalsafen.lantevex.property.data.datasource.api.model.mapper

internal fun String.hasProduct(product: String): Boolean {
    return this
        .split(" ")
        .contains(product)
}
