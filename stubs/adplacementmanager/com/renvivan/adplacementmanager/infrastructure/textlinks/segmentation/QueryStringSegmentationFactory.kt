/*
 * Stand-in for the renvivan ad placement manager (com.renvivan.adplacementmanager), an ad SDK whose
 * classes the tree partly lacks: written from the callers in the tree, called members only.
 */
package com.renvivan.adplacementmanager.infrastructure.textlinks.segmentation

/** Turns the page's data layer into the query string of the text-links request. */
class QueryStringSegmentationFactory {
    fun fromDataLayerMap(values: Map<String, String>?): String =
        values.orEmpty().entries.joinToString("&") { (key, value) -> "$key=$value" }
}
