package com.fenlelia.messaging.core.replybar.data.datasource

/**
 * Whether the reply bar still shows its highlight (the tip on its attachment buttons), until the
 * user closes it once.
 */
interface HighlightDataSource {
    fun hasToShowHighlight(): Boolean

    fun persistHighlight()
}
