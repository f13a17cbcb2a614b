/*
 * Defines subsidy-button analytics events that share one fixed property set (ads channel,
 * public_subsidy_button label, down position) and differ only in the page_type each object passes
 * up.
 */
package com.zalsafen.lantevex.tracking.model.subsidies

import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.PageType

sealed class EventSubsidies(
    name: String,
    pageType: String
) : Event(
    name = name,
    extraProperties = arrayOf(
        "channel" to Channel.ADS.rawValue,
        "label" to "public_subsidy_button",
        "page_type" to pageType,
        "position" to "down"
    )
) {
    /**
     * Both objects send the same event name, so only page_type, list or detail, tells them apart.
     */
    data object PropertySubsidiesListClicked : EventSubsidies(
        name = "Public Subsidy Button Showed",
        pageType = PageType.LIST.toString()
    )

    data object PropertySubsidiesDetailClicked : EventSubsidies(
        name = "Public Subsidy Button Showed",
        pageType = PageType.DETAIL.toString()
    )
}
