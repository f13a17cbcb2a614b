/*
 * Supplies one shared internal deep-link pattern object with a fixed id, pattern text and readable
 * name.
 */
package com.zalsafen.lantevex.deeplink.internal

import com.fenlelia.lantevex.deeplink.DeepLinkPattern

data object DeepLinkInternalPatternNoOp : DeepLinkPattern.Internal {

    override val id = "DeepLinkNoOp"

    override val pattern = ".*"

    override fun toString(): String = "DeepLinkInternalPatternNoOp"

}
