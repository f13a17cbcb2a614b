/*
 * Lists the contact reasons a request can carry. Each constant is written as its SerializedName
 * string.
 */
package com.fenlelia.lantevex.contact.data.model

import com.google.gson.annotations.SerializedName

enum class ContactReasonData {
    @SerializedName("ARRANGE_VISIT") ArrangeVisit,
    @SerializedName("REQUEST_EXACT_ADDRESS") RequestExactAddress,
    @SerializedName("REQUEST_MORE_PHOTOS") RequestMorePhotos,
    @SerializedName("REQUEST_MORE_INFO") RequestMoreInfo,
    @SerializedName("OTHERS") Others,
    /**
     * Serialized as VGO_ONLINE_GUIDE_VISIT, not as its Kotlin name.
     */
    @SerializedName("VGO_ONLINE_GUIDE_VISIT") OnlineGuidedTour
}
