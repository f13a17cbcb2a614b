/*
 * Declares a single no-argument apply operation for implementers.
 */
package com.zalsafen.lantevex.base.utils

interface LeakCanaryWrapper {
    fun apply()
}
