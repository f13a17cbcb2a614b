/*
 * Holds one demand as the UI shows it and writes it to and from a Parcel by hand. writeToParcel
 * and the Parcel constructor must handle the same fields in the same order. The nullable frequency
 * is preceded by a 0/1 flag, enums are stored by name, and the channel list is stored as its count
 * followed by each name. The nested frequency model follows the same pattern, and both classes
 * expose a CREATOR for the framework.
 */
package com.fenlelia.lantevex.alerts.presentation.demands.model

import android.os.Parcel
import android.os.Parcelable
import com.fenlelia.lantevex.alerts.domain.demands.model.DemandDomainModel
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.TransactionType

data class DemandUiModel(
    val id: String,
    val title: String,
    val newMatches: Int,
    val description: String,
    val newTitle: String,
    val domainModel: DemandDomainModel,
    val frequency: FrequencyViewModel?,
    val transactionType: TransactionType,
    val isEditable: Boolean,
    val hashId: String,
    val channels: List<Channel>
) : MyDemandsUiModel(), Parcelable {
    enum class Channel {
        Push,
        Email
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a null string read here fails
     * at the !! check.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readParcelable(DemandUiModel::class.java.classLoader)!!,
        if (parcel.readInt() != 0) {
            // A nonzero flag means writeToParcel put the frequency's fields right after it; zero
            // means the value was null.
            FrequencyViewModel(parcel)
        } else {
            null
        },
        TransactionType.valueOf(parcel.readString()!!),
        parcel.readInt() != 0,
        parcel.readString()!!,
        mutableListOf<Channel>().apply {
            // Reads the count that was written first, then that many names; a count of 0 gives an
            // empty list, and an unknown name makes valueOf throw.
            repeat(parcel.readInt()) {
                parcel.readString()!!.run {
                    this@apply.add(Channel.valueOf(this))
                }
            }
        }
    )

    data class FrequencyViewModel(
        val description: String
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(description)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FrequencyViewModel> = Creator()
        }

        class Creator : Parcelable.Creator<FrequencyViewModel> {
            override fun createFromParcel(parcel: Parcel): FrequencyViewModel {
                return FrequencyViewModel(parcel)
            }

            override fun newArray(size: Int): Array<FrequencyViewModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeInt(newMatches)
        parcel.writeString(description)
        parcel.writeString(newTitle)
        parcel.writeParcelable(domainModel, flags)
        // The flag lets the reader tell null from present before it reads the frequency's own
        // fields.
        if (frequency == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            frequency.writeToParcel(parcel, flags)
        }
        // Stored by name, so the reader's valueOf needs a constant with exactly this name.
        parcel.writeString(transactionType.name)
        parcel.writeInt(if (isEditable) 1 else 0)
        parcel.writeString(hashId)

        // The count goes first so the constructor knows how many names to read; for example,
        // [Push, Email] writes 2, "Push", "Email".
        parcel.writeInt(channels.size)
        channels.forEach { channel ->
            parcel.writeString(channel.name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Builds an instance with zero, empty or UNDEFINED values, no frequency and no channels.
         */
        @Deprecated("")
        fun any() = DemandUiModel(
            "0",
            "",
            0,
            "",
            "",
            DemandDomainModel.any(),
            null,
            TransactionType.UNDEFINED,
            false,
            "",
            emptyList()
        )

        @JvmField
        val CREATOR: Parcelable.Creator<DemandUiModel> = Creator()
    }

    class Creator : Parcelable.Creator<DemandUiModel> {
        override fun createFromParcel(parcel: Parcel): DemandUiModel {
            return DemandUiModel(parcel)
        }

        override fun newArray(size: Int): Array<DemandUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
