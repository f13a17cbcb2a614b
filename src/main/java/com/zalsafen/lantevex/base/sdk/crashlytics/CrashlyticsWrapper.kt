/*
 * Crash-reporting contract: one-time setup from a Context, custom keys, recorded exceptions and
 * log lines.
 */
package com.zalsafen.lantevex.base.sdk.crashlytics

import android.content.Context

interface CrashlyticsWrapper {
    fun init(context: Context)
    fun addCustomKey(key: String, value: Any)
    fun logException(throwable: Throwable)
    fun log(msg: String)
}
