package com.fenlelia.messaging.core.replybar.data.datasource

/**
 * The reply bar's highlight: shown until it is closed once.
 */
class HighlightRepository(private val dataSource: HighlightDataSource) {
    fun hasToShowHighlight(): Boolean = dataSource.hasToShowHighlight()

    fun persistHighlight() {
        dataSource.persistHighlight()
    }
}
