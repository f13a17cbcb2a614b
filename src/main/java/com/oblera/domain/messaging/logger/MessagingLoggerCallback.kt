/*
 * Defines an external log listener with a minimum level; levels compare by priority.
 */
package com.oblera.domain.messaging.logger

/**
 * Messaging log listener.
 */
interface MessagingLoggerCallback {
    val level: Level

    fun log(level: Level, message: String, metadata: Map<String, String>)

    sealed class Level(val name: String, val priority: Int) {
        object Info : Level("INFO", 0)
        object Warn : Level("WARN", 1)
        object Error : Level("ERROR", 2)
        // Priority 3 exceeds Info, Warn and Error, so a NoLog listener gets none of them.
        object NoLog : Level("NO_LOG", 3)
    }
}
