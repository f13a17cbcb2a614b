/*
 * Groups the -1, 1 and 2 constants; SOURCE retention drops the annotation from compiled classes.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

@Retention(AnnotationRetention.SOURCE)
annotation class IntegrationAreaEvent {
    companion object {
        const val INPUT_UNDEFINED = -1
        const val REPLY_BAR = 1
        const val STICKY_BAR = 2
    }
}
