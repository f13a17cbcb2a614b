package com.fenlelia.messaging.core.common.ui.utils

/**
 * Tells the attachment downloads of a conversation whether to fetch the file again even when a
 * copy is cached.
 */
interface DownloadPriorityManager {
    fun forceToDownload(): Boolean
}
