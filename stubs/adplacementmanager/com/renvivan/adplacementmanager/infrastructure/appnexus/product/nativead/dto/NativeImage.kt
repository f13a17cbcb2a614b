/*
 * Stand-in for the renvivan ad placement manager (com.renvivan.adplacementmanager), an ad SDK whose
 * classes the tree partly lacks: written from the callers in the tree, called members only.
 */
package com.renvivan.adplacementmanager.infrastructure.appnexus.product.nativead.dto

/** An image of a native ad's elements. */
data class NativeImage(val url: String? = null, val width: Int? = null, val height: Int? = null)
