/*
 * Packs a generated mandate into an Android Parcel and rebuilds it from one. writeToParcel appends
 * each field in a fixed order and hands nested models to their own writeToParcel.
 * CREATOR.createFromParcel reads the fields back in that same order. A parcel carries no field
 * names, so any change on one side must be mirrored on the other, or every later read shifts.
 */
package com.zalsafen.lantevex.propertyvaluationbase.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class GeneratedMandateDomainModel(
    val client: MandateClientDomainModel,
    val propertyInfo: PropertyInfoDomainModel,
    val suggestedPrices: SuggestedPricesDomainModel,
    val agencies: List<AgencyMandateDomainModel>,
    val consentAccepted: Boolean,
    val operation: String,
    val userId: String?,
    val qualifyingQuestions: QualifyingQuestionsDomainModel,
    val source: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<GeneratedMandateDomainModel> {
        override fun createFromParcel(parcel: Parcel) = GeneratedMandateDomainModel(
            parcelableCreator<MandateClientDomainModel>().createFromParcel(parcel),
            parcelableCreator<PropertyInfoDomainModel>().createFromParcel(parcel),
            SuggestedPricesDomainModel.CREATOR.createFromParcel(parcel),
            mutableListOf<AgencyMandateDomainModel>().apply {
                // Reads the count that writeToParcel wrote first, then that many agencies; a count
                // of 0 leaves the list empty.
                repeat(parcel.readInt()) {
                    add(AgencyMandateDomainModel.CREATOR.createFromParcel(parcel))
                }
            },
            consentAccepted = parcel.readInt() != 0,
            operation = parcel.readString()!!,
            userId = parcel.readString(),
            qualifyingQuestions = QualifyingQuestionsDomainModel.CREATOR.createFromParcel(parcel),
            source = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<GeneratedMandateDomainModel?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        client.writeToParcel(parcel, flags)
        propertyInfo.writeToParcel(parcel, flags)
        suggestedPrices.writeToParcel(parcel, flags)
        // Takes one snapshot so the written count and the written items come from the same list.
        // For example, two agencies give the int 2 followed by both agency payloads.
        agencies.toList().let {
            parcel.writeInt(it.size)
            it.forEach { item -> item.writeToParcel(parcel, flags) }
        }
        // The boolean travels as an int, 1 or 0, and the reader treats any non-zero value as true.
        parcel.writeInt(if (consentAccepted) 1 else 0)
        parcel.writeString(operation)
        parcel.writeString(userId)
        qualifyingQuestions.writeToParcel(parcel, flags)
        parcel.writeString(source)
    }
}
