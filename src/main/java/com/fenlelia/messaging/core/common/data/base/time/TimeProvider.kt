package com.fenlelia.messaging.core.common.data.base.time

/**
 * Interface to manage time calls
 */
interface TimeProvider {
    /**
     * Milliseconds from the system clock. An implementation may ignore writes, as
     * SystemTimeProvider does.
     */
    var time: Long
}
