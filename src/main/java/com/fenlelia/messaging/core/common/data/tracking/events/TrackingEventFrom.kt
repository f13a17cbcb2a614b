/*
 * Lists the Int codes for the place a tracking event's action came from, with values running from
 * -1 for undefined up to 5.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

import androidx.annotation.IntDef

/**
 * SOURCE retention keeps the annotation out of compiled classes, so it only lets lint check that
 * an annotated Int holds one of these constants.
 */
@Retention(AnnotationRetention.SOURCE)
@IntDef(
    value = [
        TrackingEventFrom.FROM_UNDEFINED,
        TrackingEventFrom.FROM_CONVERSATION,
        TrackingEventFrom.FROM_INBOX,
        TrackingEventFrom.FROM_DIRECT_REPLY_MESSAGING_UI,
        TrackingEventFrom.FROM_DIRECT_REPLY_ANDROID_UI,
        TrackingEventFrom.FROM_INTEGRATION_VIEW,
        TrackingEventFrom.FROM_CONFIRM_SHARE_MESSAGE
    ]
)
annotation class TrackingEventFrom() {
    companion object {
        const val FROM_UNDEFINED = -1
        const val FROM_CONVERSATION = 0
        const val FROM_INBOX = 1
        const val FROM_DIRECT_REPLY_MESSAGING_UI = 2
        const val FROM_DIRECT_REPLY_ANDROID_UI = 3
        const val FROM_INTEGRATION_VIEW = 4
        const val FROM_CONFIRM_SHARE_MESSAGE = 5
    }
}
