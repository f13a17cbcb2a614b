/*
 * Declares an internal deep-link pattern with the id Mortgage.
 */
package com.fenlelia.lantevex.mortgage.deeplink.internal

import com.fenlelia.lantevex.deeplink.DeepLinkPattern

internal data object MortgageDeepLinkPattern : DeepLinkPattern.Internal {
    override val id = "Mortgage"
    override val pattern: String = "^lantevex://mortgage.*"
}
