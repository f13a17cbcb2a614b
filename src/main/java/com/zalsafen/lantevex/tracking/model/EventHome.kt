/*
 * Groups homepage tracking events as Event subclasses nested in an otherwise empty EventHome
 * holder. Each class fixes its event name and label. All except the register event also set
 * page_type from PageType.HOMEPAGE. Some take a position, a post name or a percentage from the
 * caller.
 */
package com.zalsafen.lantevex.tracking.model

class EventHome {

    class RegisterClicked : Event("Homepage Register Button Clicked", "label" to "homepage_register")

    /**
     * This is the only event in this file that passes version 2. The percentage is sent as an Int
     * under configuration.
     */
    class PTADraftEditButtonClicked(
        private val percentage: Int
    ) : Event(
        "PTA Draft Edit Button Clicked",
        "label" to "edit_pta_draft",
        "page_type" to PageType.HOMEPAGE.toString(),
        "configuration" to percentage,
        version = 2
    )

    /**
     * Uses the same configuration and page type as the edit click, but passes no version, so
     * Event's default applies.
     */
    class ComponentEditPTADraftShowed(
        private val percentage: Int
    ) : Event(
        "Component Edit PTA Draft",
        "component_label" to "edit_pta_draft",
        "page_type" to PageType.HOMEPAGE.toString(),
        "configuration" to percentage
    )

    /**
     * Always sends position as an empty string.
     */
    class ValuationToolEntryPointClicked : Event(
        "Property Valuation Landing Button Clicked",
        "label" to "property_valuation",
        "page_type" to PageType.HOMEPAGE.toString(),
        "position" to ""
    )

    /**
     * Channel.ADS.name.lowercase() gives "ads", which matches Channel.ADS.rawValue.
     */
    class SellWithAgencyEntryPointClicked : Event(
        "Sell with Agency Button Clicked",
        "label" to "sell_with_agency",
        "page_type" to PageType.HOMEPAGE.toString(),
        "channel" to Channel.ADS.name.lowercase(),
        "position" to "services_row"
    )

    /**
     * The position is sent as text, so 3 becomes "3".
     */
    class LantevexLifePostClicked(
        position: Int,
        postName: String
    ) : Event(
        "Fotocasalife Post Button Clicked",
        "label" to "fotocasalife_post",
        "page_type" to PageType.HOMEPAGE.toString(),
        "position" to position.toString(),
        "post_name" to postName
    )

    class LantevexLifeSeeMoreClicked : Event(
        "Fotocasalife Home Button Clicked",
        "label" to "fotocasalife_home",
        "page_type" to PageType.HOMEPAGE.toString()
    )
}
