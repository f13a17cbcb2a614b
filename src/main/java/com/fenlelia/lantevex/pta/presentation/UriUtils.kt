/*
 * Turns each URI into its toString form, keeping the order.
 */
package com.fenlelia.lantevex.pta.presentation

import android.net.Uri

public fun List<Uri>.getPaths(): List<String> {
    return this
        .map { uri ->
            uri.toString()
        }
}
