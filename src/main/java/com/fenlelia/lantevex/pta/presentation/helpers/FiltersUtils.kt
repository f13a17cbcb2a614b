/*
 * Reports whether any key in a filter map holds a non-empty list.
 */
package com.fenlelia.lantevex.pta.presentation.helpers

fun Map<String, List<String>>.isAnyFilterDetected(): Boolean =
    keys.map {
        get(it)
    }.any {
        it?.isNotEmpty() ?: false
    }
