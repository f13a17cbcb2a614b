/*
 * Adapts the Logger interface to Timber by forwarding each overload, with its throwable, message
 * and format arguments, unchanged to the matching Timber static call at verbose, debug, warning or
 * error level. Nothing is stored here, so where output ends up depends only on which Timber trees
 * are planted.
 */
package com.fenlelia.realestate.core.logger

import com.zalsafen.lantevex.common.base.logger.Logger
import timber.log.Timber

class TimberLogger : Logger {

    override fun v(message: String?, vararg args: Any?) {
        // The spread operator hands the vararg array on as separate format arguments, not as a
        // single array object.
        Timber.v(message, *args)
    }

    override fun v(t: Throwable?, message: String?, vararg args: Any?) {
        Timber.v(t, message, *args)
    }

    override fun v(t: Throwable?) {
        Timber.v(t)
    }

    override fun d(message: String?, vararg args: Any?) {
        Timber.d(message, *args)
    }

    override fun d(t: Throwable?, message: String?, vararg args: Any?) {
        Timber.d(t, message, *args)
    }

    override fun d(t: Throwable?) {
        Timber.d(t)
    }

    override fun w(message: String?, vararg args: Any?) {
        Timber.w(message, *args)
    }

    override fun w(t: Throwable?, message: String?, vararg args: Any?) {
        Timber.w(t, message, *args)
    }

    override fun w(t: Throwable?) {
        Timber.w(t)
    }

    override fun e(message: String?, vararg args: Any?) {
        Timber.e(message, *args)
    }

    override fun e(t: Throwable?) {
        Timber.e(t)
    }

    override fun e(t: Throwable?, message: String?, vararg args: Any?) {
        Timber.e(t, message, *args)
    }

}
