package com.fenlelia.lantevex.pta.presentation

import android.net.Uri

/**
 * Keeps order and size; an empty list gives an empty list.
 */
public fun getPaths(list: List<Uri>): List<String> {
    return list
        .map { uri ->
            uri.toString()
        }
}
