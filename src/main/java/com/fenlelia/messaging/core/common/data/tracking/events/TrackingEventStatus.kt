/*
 * Lists the Int codes for an event's status and an IntDef annotation that lint uses to restrict
 * annotated Ints to them.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

import androidx.annotation.IntDef

@Retention(AnnotationRetention.SOURCE)
@IntDef(
    value = [
        TrackingEventStatus.STATUS_UNDEFINED,
        TrackingEventStatus.STATUS_COMPLETED,
        TrackingEventStatus.STATUS_FAILED,
        TrackingEventStatus.STATUS_EXECUTING
    ]
)
annotation class TrackingEventStatus() {

    companion object {
        /**
         * The values are -1 and then 5, 6 and 7, so they do not count up from 0.
         */
        const val STATUS_UNDEFINED = -1
        const val STATUS_EXECUTING = 5
        const val STATUS_COMPLETED = 6
        const val STATUS_FAILED = 7
    }
}
