/*
 * Records every log call through SoftLoggerRepository and also forwards it to the optional
 * external callback when its level is high enough.
 */
package com.oblera.domain.messaging.logger

import com.oblera.domain.messaging.repositories.repository.SoftLoggerRepository

internal class MessagingLogger(
    private val softLoggerRepository: SoftLoggerRepository,
    private val externalLogger: MessagingLoggerCallback?
) {
    fun log(level: MessagingLoggerCallback.Level, message: String, metadata: Map<String, String> = emptyMap()) {
        softLoggerRepository.log(level.name, message, metadata)
        // With a Warn callback, Info calls are dropped while Warn and Error pass.
        if (externalLogger != null && level.priority >= externalLogger.level.priority) {
            externalLogger.log(level, message, metadata)
        }
    }
}
