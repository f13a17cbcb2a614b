package com.fenlelia.messaging.core.common.data.base.time

/**
 * [TimeProvider] based on system clock
 */
internal class SystemTimeProvider : TimeProvider {
    /**
     * Every read returns the current wall-clock milliseconds. Writes are ignored.
     */
    override var time: Long
        get() = System.currentTimeMillis()
        set(_) {}
}
