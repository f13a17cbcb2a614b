package com.fenlelia.android.analytics.debug

/** Where the analytics library writes what it does. */
interface Logger {
    fun d(message: String)
    fun e(message: String)
}
