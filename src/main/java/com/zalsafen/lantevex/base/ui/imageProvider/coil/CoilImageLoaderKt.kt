/*
 * Copies CustomRequestOptions onto a Coil request builder; callers apply it before build().
 */
@file:JvmName("CoilImageLoaderKt")

package com.zalsafen.lantevex.base.ui.imageProvider.coil

import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation

fun ImageRequest.Builder.applyCoilRequestOptions(customRequestOptions: CustomRequestOptions) {
    // A null placeholder leaves the builder's placeholder unset.
    customRequestOptions.placeholder?.let { placeholder(it) }
    error(customRequestOptions.error)
    crossfade(customRequestOptions.animate)

    // A radius of zero or less adds no transformation.
    if (customRequestOptions.roundedCorners > 0f) {
        transformations(RoundedCornersTransformation(customRequestOptions.roundedCorners))
    }
}
