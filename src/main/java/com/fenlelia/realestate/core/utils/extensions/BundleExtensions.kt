/*
 * Copies a Bundle's entries into a map, dropping keys whose value is null or not castable to T.
 */
package com.fenlelia.realestate.core.utils.extensions

import android.os.Bundle

inline fun <reified T> Bundle.toMap(): HashMap<String, T> {
    val map = LinkedHashMap<String, T>()
    this.keySet().map { key ->
        Pair(key, this.get(key) as? T)
    }.forEach { (key, value) ->
        if (value != null) map[key] = value
    }
    return map
}
