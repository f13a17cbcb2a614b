/*
 * Formats how long ago a date was, as HTML or as plain text.
 */
package com.fenlelia.messaging.core.common.data.utils

import java.util.Date

interface MessagingElapsedTimeDisplay {
    fun elapsedTimeToHTMLString(messageDate: Date): String
    fun elapsedTimeToString(date: Date): String
}
