/*
 * Describes one demand as a MyDemandsViewModel entry and makes it Parcelable by hand, with the
 * nested FrequencyViewModel parcelled the same way. writeToParcel and CREATOR.createFromParcel
 * must handle the same fields in the same order and types. frequency travels behind an int
 * presence flag, and transactionType travels as its enum name.
 */
package com.zalsafen.lantevex.demands.view.model

import android.os.Parcel
import android.os.Parcelable
import com.zalsafen.lantevex.demands.domain.model.DemandDomainModel
import com.zalsafen.lantevex.properties.data.datasource.api.model.TransactionType

data class DemandViewModel(
    val id: String,
    val title: String,
    val newMatches: Int,
    val description: String,
    val newTitle: String,
    val domainModel: DemandDomainModel,
    val frequency: FrequencyViewModel?,
    val transactionType: TransactionType
) : MyDemandsViewModel(), Parcelable {

    data class FrequencyViewModel(
        val description: String
    ) : Parcelable {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FrequencyViewModel> = object : Parcelable.Creator<FrequencyViewModel> {
                // Reads the single description string written by writeToParcel below.
                override fun createFromParcel(parcel: Parcel): FrequencyViewModel =
                    FrequencyViewModel(parcel.readString()!!)

                override fun newArray(size: Int): Array<FrequencyViewModel?> =
                    arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(this.description)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DemandViewModel> = object : Parcelable.Creator<DemandViewModel> {
            // Reads fields back in exactly writeToParcel's order. The !! calls throw if a string
            // or the domain model comes back null.
            override fun createFromParcel(parcel: Parcel): DemandViewModel =
                DemandViewModel(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readParcelable<DemandDomainModel>(DemandViewModel::class.java.classLoader)!!,
                    if (parcel.readInt() == 0) null else FrequencyViewModel.CREATOR.createFromParcel(
                        parcel
                    ),
                    TransactionType.valueOf(parcel.readString()!!)

                )

            override fun newArray(size: Int): Array<DemandViewModel?> =
                arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.id)
        parcel.writeString(this.title)
        parcel.writeInt(this.newMatches)
        parcel.writeString(this.description)
        parcel.writeString(this.newTitle)
        parcel.writeParcelable(this.domainModel, flags)
        // A null frequency adds only an int 0. A present one adds 1 followed by its description,
        // and the reader checks that flag before reading the description.
        if (this.frequency == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Writes inline rather than through writeParcelable, so no class name is stored and
            // the reader calls FrequencyViewModel.CREATOR directly.
            this.frequency.writeToParcel(parcel, flags)
        }
        // Written by name, so renaming a constant breaks reading parcels written before the
        // rename.
        parcel.writeString(this.transactionType.name)
    }

}
