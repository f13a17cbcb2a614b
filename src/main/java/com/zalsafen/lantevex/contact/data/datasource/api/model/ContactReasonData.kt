/*
 * Lists the reasons a user can give for contacting. Gson maps each constant to and from the string
 * in its annotation, so Kotlin names can differ from wire values, as OnlineGuidedTour shows.
 */
package com.zalsafen.lantevex.contact.data.datasource.api.model

import com.google.gson.annotations.SerializedName

enum class ContactReasonData {
    @SerializedName("ARRANGE_VISIT")
    ArrangeVisit,
    @SerializedName("REQUEST_EXACT_ADDRESS")
    RequestExactAddress,
    @SerializedName("REQUEST_MORE_PHOTOS")
    RequestMorePhotos,
    @SerializedName("REQUEST_MORE_INFO")
    RequestMoreInfo,
    @SerializedName("OTHERS")
    Others,
    @SerializedName("VGO_ONLINE_GUIDE_VISIT")
    OnlineGuidedTour
}
