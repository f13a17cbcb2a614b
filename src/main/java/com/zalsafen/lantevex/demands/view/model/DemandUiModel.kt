/*
 * Holds one demand's display fields plus its domain model, and makes it Parcelable so it can
 * travel in Android bundles. writeToParcel writes the fields in a fixed order, and
 * Creator.createFromParcel reads them back in exactly that order. Any change to one must be
 * mirrored in the other, or every later field is misread.
 */
package com.zalsafen.lantevex.demands.view.model

import android.os.Parcel
import android.os.Parcelable

import com.zalsafen.lantevex.demands.domain.model.DemandDomainModel
import com.zalsafen.lantevex.properties.data.datasource.api.model.TransactionType

data class DemandUiModel(val id: String, val title: String, val newMatches: Int, val description: String, val newTitle: String, val domainModel: DemandDomainModel, val frequency: FrequencyViewModel?, val transactionType: TransactionType, val isEditable: Boolean) : MyDemandsUiModel(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeInt(newMatches)
        parcel.writeString(description)
        parcel.writeString(newTitle)
        parcel.writeParcelable(domainModel, flags)
        // Presence flag for the optional frequency, followed by its data when set
        parcel.writeInt(frequency?.let { 1 } ?: 0)
        frequency?.writeToParcel(parcel, flags)
        // Stored by enum name, so valueOf on read throws if the name no longer matches a constant.
        parcel.writeString(transactionType.name)
        parcel.writeInt(if (isEditable) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DemandUiModel> = Creator()
    }

    class Creator : Parcelable.Creator<DemandUiModel> {
        override fun createFromParcel(parcel: Parcel): DemandUiModel {
            return DemandUiModel(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readParcelable<DemandDomainModel>(DemandUiModel::class.java.classLoader)!!,
                    parcel.readInt().takeIf { it != 0 }?.let { FrequencyViewModel.CREATOR.createFromParcel(parcel) },
                    TransactionType.valueOf(parcel.readString()!!),
                    parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<DemandUiModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Its parcel form is only the description string, which the outer model writes after the
     * presence flag.
     */
    data class FrequencyViewModel(val description: String) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(description)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<FrequencyViewModel> {
            override fun createFromParcel(parcel: Parcel): FrequencyViewModel {
                return FrequencyViewModel(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<FrequencyViewModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
