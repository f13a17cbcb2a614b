/*
 * Error-logging contract taking an optional throwable, message and extra arguments.
 */
package com.zalsafen.lantevex.common.base.logger

interface Logger {
    fun e(t: Throwable?, message: String?, vararg args: Any)
}
