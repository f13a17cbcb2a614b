/*
 * Implements Logger by forwarding every call to Timber at the matching level under the fixed tag
 * CaptainCrunch. Each method sets the tag just before its own log call, because a Timber tag
 * applies only to the next logged message.
 */
package com.fenlelia.spain.captaincrunch.debug

class TimberLogger : Logger {
    /**
     * All fifteen methods share this tag, so every entry from this logger can be filtered by one
     * tag.
     */
    private val tag = "CaptainCrunch"
    override fun v(message: String?, vararg args: Any) {
        // The spread operator passes the arguments on as separate format values rather than as one
        // array element.
        timber.log.Timber.tag(tag).v(message, *args)
    }

    override fun v(t: Throwable?, message: String?, vararg args: Any) {
        timber.log.Timber.tag(tag).v(t, message, *args)
    }

    override fun v(t: Throwable?) {
        // The throwable-only overloads log the exception without a message, and a null throwable
        // is passed through as is.
        timber.log.Timber.tag(tag).v(t)
    }

    override fun i(message: String?, vararg args: Any) {
        timber.log.Timber.tag(tag).i(message, *args)
    }

    override fun i(t: Throwable?, message: String?, vararg args: Any) {
        timber.log.Timber.tag(tag).i(t, message, *args)
    }

    override fun i(t: Throwable?) {
        timber.log.Timber.tag(tag).i(t)
    }

    override fun d(message: String?, vararg args: Any) {
        timber.log.Timber.tag(tag).d(message, *args)
    }

    override fun d(t: Throwable?, message: String?, vararg args: Any) {
        timber.log.Timber.tag(tag).d(t, message, *args)
    }

    override fun d(t: Throwable?) {
        timber.log.Timber.tag(tag).d(t)
    }

    override fun w(message: String?, vararg args: Any) {
        timber.log.Timber.tag(tag).w(message, *args)
    }

    override fun w(t: Throwable?, message: String?, vararg args: Any) {
        timber.log.Timber.tag(tag).w(t, message, *args)
    }

    override fun w(t: Throwable?) {
        timber.log.Timber.tag(tag).w(t)
    }

    override fun e(message: String?, vararg args: Any) {
        timber.log.Timber.tag(tag).e(message, *args)
    }

    override fun e(t: Throwable?, message: String?, vararg args: Any) {
        timber.log.Timber.tag(tag).e(t, message, *args)
    }

    override fun e(t: Throwable?) {
        timber.log.Timber.tag(tag).e(t)
    }
}
