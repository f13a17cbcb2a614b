/*
 * Turns each Uri into its string form, keeping list order.
 */
package com.oblera.formui.utils

import android.net.Uri

fun getPaths(list: List<Uri>): List<String> {
    return list.map { it.toString() }
}
