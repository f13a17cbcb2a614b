/*
 * String constants for connection state. Lint uses the nested source-only annotation to limit
 * annotated strings to these four values.
 */
package com.fenlelia.messaging.core.common.data.model

import androidx.annotation.StringDef

object RealTimeStatus {
    @StringDef(
        CONNECTED,
        DISCONNECTED,
        TYPING,
        UNKNOWN,
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class Annotation

    const val CONNECTED = "connected"
    const val DISCONNECTED = "disconnected"
    const val TYPING = "typing"
    const val UNKNOWN = "unknown"
}
