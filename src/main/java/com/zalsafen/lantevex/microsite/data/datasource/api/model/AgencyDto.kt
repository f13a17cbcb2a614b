/*
 * Carries one agency as the microsite endpoint returns it, read by Gson through the serialized
 * names. Every field is nullable, so any mapper that reads it has to handle each value being
 * absent; contracts holds the agency's product ids.
 */
package com.zalsafen.lantevex.microsite.data.datasource.api.model

import com.google.gson.annotations.SerializedName
import com.zalsafen.lantevex.properties.common.data.api.model.ProductIdDto

// Written from its callers (the microsite mappers and cache): the tree lacked this class.
data class AgencyDto(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("alias") val alias: String?,
    @SerializedName("address") val address: String?,
    @SerializedName("phone") val phone: String?,
    @SerializedName("urlPromoter") val urlPromoter: String?,
    @SerializedName("contactPerson") val contactPerson: String?,
    @SerializedName("urlLogo") val urlLogo: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("contracts") val contracts: List<ProductIdDto>?
) {
    companion object {
        /**
         * Returns an agency whose ten fields are all null, built anew on each call.
         */
        fun any(): AgencyDto = AgencyDto(null, null, null, null, null, null, null, null, null, null)
    }
}
