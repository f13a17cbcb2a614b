/*
 * Logs the given class name at debug level through Timber on each call.
 */
package com.zalsafen.lantevex.base

import timber.log.Timber

class HanselAndGretel(private val clazzName: String) {

    fun dropBreadcrumb() {
        Timber.d("$clazzName")
    }

}
