package com.fenlelia.messaging.core.common.ui.utils

/**
 * Uses the cached copy of an attachment when there is one.
 */
class CacheDownloadPriorityManager : DownloadPriorityManager {
    override fun forceToDownload(): Boolean = false
}
