/*
 * A source-only IntDef that limits a direction int to OUT (1) or IN (0).
 */
package com.fenlelia.messaging.core.notification.ui.model

import androidx.annotation.IntDef

@Retention(AnnotationRetention.SOURCE)
@IntDef(NotificationDirection.OUT, NotificationDirection.IN)
annotation class NotificationDirection {
    companion object {
        const val OUT = 1
        const val IN = 0
    }
}
