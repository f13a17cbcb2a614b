/*
 * Contact reasons; ContactArguments parcels one by name, or none.
 */
package com.zalsafen.lantevex.navigation.contact.model

enum class ContactReasonArgument {
    ArrangeVisit,
    RequestExactAddress,
    RequestMorePhotos,
    RequestMoreInfo,
    Others,
    OnlineGuidedTour
}
