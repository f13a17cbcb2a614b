package com.fenlelia.messaging.core.replybar.data.usecase

import com.fenlelia.messaging.core.replybar.data.datasource.HighlightRepository

/**
 * The user closed the reply bar's highlight: it is not shown again.
 */
class PersistHighlightWhenClosed(private val highlightRepository: HighlightRepository) {
    fun execute() {
        highlightRepository.persistHighlight()
    }
}
