/*
 * Bundles a valuation outcome (prices, cadastral info, user-entered details and optional mandates)
 * and flattens it into an Android Parcel by handing each part to that part's own parcel code.
 * Writing and reading must visit the parts in the same order, and the optional part is preceded by
 * an int marker.
 */
package com.zalsafen.lantevex.propertyvaluationbase.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class PropertyValuationResultDomainModel(
    val prices: ValuationPriceDomainModel,
    val cadastralInfo: CadastralInfoDomainModel,
    val userProvidedInfo: UserProvidedInfoDomainModel,
    val mandates: MandatesDomainModel?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PropertyValuationResultDomainModel> =
            object : Parcelable.Creator<PropertyValuationResultDomainModel> {

                // Reads the three required parts back in the order writeToParcel wrote them; each
                // nested CREATOR consumes only the values its own writeToParcel stored.
                override fun createFromParcel(parcel: Parcel): PropertyValuationResultDomainModel =
                    PropertyValuationResultDomainModel(
                        ValuationPriceDomainModel.CREATOR.createFromParcel(parcel),
                        CadastralInfoDomainModel.CREATOR.createFromParcel(parcel),
                        UserProvidedInfoDomainModel.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else parcelableCreator<MandatesDomainModel>().createFromParcel(parcel)
                    )

                override fun newArray(size: Int): Array<PropertyValuationResultDomainModel?> =
                    arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        prices.writeToParcel(dest, flags)
        cadastralInfo.writeToParcel(dest, flags)
        userProvidedInfo.writeToParcel(dest, flags)
        // Writes marker 1 and then the mandates, or only 0 when there are none, so the reader
        // knows whether mandate data follows.
        mandates?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

}
