/*
 * Models list-collaboration analytics events whose version defaults to 3. The one case takes a
 * label enum, and that enum's text becomes the label property.
 */
package com.zalsafen.lantevex.tracking.model.lists

import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.PageType

/**
 * Because version follows the vararg, a caller can set it only by name; the case here doesn't, so
 * it stays 3.
 */
sealed class ListsEvent(
    name: String,
    vararg extraProperties: Pair<String, Any>,
    override val version: Int = 3
) : Event(
    name = name,
    extraProperties = extraProperties
) {

    /**
     * As a data class, two instances are equal only when their labels match.
     */
    data class AcceptCollaborateModalClick(
        private val label: AcceptCollaborateLabel
    ) : ListsEvent(
        name = "Accept Collaborate Modal Clicked",
        "channel" to Channel.MY_ACCOUNT_V2.rawValue,
        "page_type" to PageType.MY_ACCOUNT.toString(),
        "label" to label.text
    )

    enum class AcceptCollaborateLabel(
        val text: String
    ) {
        ACCEPT("accept"),
        REJECT("reject"),
        CLOSE_MODAL("close_modal")
    }
}
