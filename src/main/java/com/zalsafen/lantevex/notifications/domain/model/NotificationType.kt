package com.zalsafen.lantevex.notifications.domain.model

/**
 * The kind of a push notification. requestCode travels in the notification's intent under the
 * extra "NotificationType" (the same codes as the older Enums.NotificationType) and is read back
 * with fromRequestCode.
 */
enum class NotificationType(val requestCode: Int) {
    UNKNOWN(-1),
    DEMANDS(1),
    PTA(2),
    INFO(3),
    MESSAGE(4),
    BLOG(5),
    DEMAND_WATCH(6),
    WEB_VIEW(7),
    RECOMMENDER(8);

    companion object {
        /**
         * A code that no type has (such as -1 for a missing extra) gives UNKNOWN.
         */
        fun fromRequestCode(requestCode: Int): NotificationType =
            entries.firstOrNull { it.requestCode == requestCode } ?: UNKNOWN
    }
}
