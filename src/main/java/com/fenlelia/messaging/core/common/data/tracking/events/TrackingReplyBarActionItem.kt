/*
 * Lists the Int codes for the reply bar action item that was used: share location, pick documents,
 * pick pictures or camera. It is a source-only IntDef for lint checks.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

import androidx.annotation.IntDef

@Retention(AnnotationRetention.SOURCE)
@IntDef(
    value = [
        TrackingReplyBarActionItem.ACTION_ITEM_SHARE_LOCATION,
        TrackingReplyBarActionItem.ACTION_ITEM_PICK_DOCUMENTS,
        TrackingReplyBarActionItem.ACTION_ITEM_PICK_PICTURES,
        TrackingReplyBarActionItem.ACTION_ITEM_CAMERA,
        TrackingReplyBarActionItem.ACTION_ITEM_UNDEFINED
    ]
)
annotation class TrackingReplyBarActionItem() {
    companion object {
        /**
         * -1 marks an unknown item, while the real items count up from 0 to 3.
         */
        const val ACTION_ITEM_UNDEFINED = -1
        const val ACTION_ITEM_SHARE_LOCATION = 0
        const val ACTION_ITEM_PICK_DOCUMENTS = 1
        const val ACTION_ITEM_PICK_PICTURES = 2
        const val ACTION_ITEM_CAMERA = 3
    }
}
