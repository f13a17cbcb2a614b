/*
 * Treats a Uri as not empty whenever it differs from Uri.EMPTY.
 */
package com.zalsafen.lantevex.base.utils.extensions

import android.net.Uri

fun Uri.isNotEmpty() = this != Uri.EMPTY
