/*
 * Logs a message under an optional tag, used by LogMessageTracker for debug and error output.
 */
package com.zalsafen.lantevex.tracking

interface DebugLogTracker {
    fun log(message: String, tag: String?)
}
