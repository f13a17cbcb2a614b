/*
 * Stand-in for the Saitama advertising SDK's Segmentation (com.fenlelia.android.saitama), which the tree
 * partly lacks and no registry serves: written from the callers in the tree, called members only;
 * it loads and shows no ad.
 */
package com.fenlelia.android.saitama.domain.segmentation

data class Segmentation(val values: Map<String, String>) {
    companion object {
        fun from(dataLayer: Map<String, String>): Segmentation = Segmentation(dataLayer.toMap())
    }
}
