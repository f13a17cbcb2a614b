/*
 * Stand-in for the Saitama advertising SDK's Size (com.fenlelia.android.saitama), which the tree
 * partly lacks and no registry serves: written from the callers in the tree, called members only;
 * it loads and shows no ad.
 */
package com.fenlelia.android.saitama.domain.product

data class Size(val value: String) {
    data class Dimension(val width: Int, val height: Int)

    /** Reads a "WIDTHxHEIGHT" size; any other text gives null. */
    fun toDimensionOrNull(): Dimension? {
        val parts = value.split("x")
        if (parts.size != 2) return null
        val width = parts[0].trim().toIntOrNull() ?: return null
        val height = parts[1].trim().toIntOrNull() ?: return null
        return Dimension(width, height)
    }
}
