/*
 * Holds the advertiser data shown in a property detail item, with equality, hash and string form
 * written by hand over the same eight constructor fields. Two instances built from the same data
 * therefore compare equal and hash alike.
 */
package com.zalsafen.lantevex.property.ui.model

import com.fenlelia.lantevex.base.domain.enums.ClientType

class DetailItemAdvertiserViewModel(
    val clientId: String,
    val advertiserName: String,
    val advertiserReference: String,
    val touristOfficeCode: String,
    val isAndalucia: Boolean,
    val agencyLogo: String,
    val clientType: ClientType,
    val isMicrositeEnabled: Boolean
) : DetailItemViewModel() {

    /**
     * Two instances are equal only when all eight fields match. Null or any object that is not
     * this type fails the type check and returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DetailItemAdvertiserViewModel) return false

        if (clientId != other.clientId) return false
        if (advertiserName != other.advertiserName) return false
        if (advertiserReference != other.advertiserReference) return false
        if (touristOfficeCode != other.touristOfficeCode) return false
        if (isAndalucia != other.isAndalucia) return false
        if (agencyLogo != other.agencyLogo) return false
        if (clientType != other.clientType) return false
        if (isMicrositeEnabled != other.isMicrositeEnabled) return false

        return true
    }

    /**
     * Folds each field's hash in declaration order with the multiplier 31, so objects that are
     * equal under equals always get the same hash. A field added to equals must be added here too.
     */
    override fun hashCode(): Int {
        var result = clientId.hashCode()
        result = 31 * result + advertiserName.hashCode()
        result = 31 * result + advertiserReference.hashCode()
        result = 31 * result + touristOfficeCode.hashCode()
        result = 31 * result + isAndalucia.hashCode()
        result = 31 * result + agencyLogo.hashCode()
        result = 31 * result + clientType.hashCode()
        result = 31 * result + isMicrositeEnabled.hashCode()
        return result
    }

    /**
     * Lists every field by name, in constructor order.
     */
    override fun toString(): String {
        return "DetailItemAdvertiserViewModel(clientId=" + clientId + ", advertiserName=" + advertiserName +
            ", advertiserReference=" + advertiserReference + ", touristOfficeCode=" + touristOfficeCode +
            ", isAndalucia=" + isAndalucia + ", agencyLogo=" + agencyLogo + ", clientType=" + clientType +
            ", isMicrositeEnabled=" + isMicrositeEnabled + ")"
    }
}
