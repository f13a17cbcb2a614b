/*
 * Models one extra property feature for the UI as either an icon-and-topic entry tied to an
 * ExtrasCategory or a plain text chip, with description shared through the sealed parent. Each
 * subclass parcels itself through its own CREATOR, writing fields in a fixed order that its
 * Creator reads back in the same order.
 */
package com.zalsafen.lantevex.property.detail.ui.model

import android.os.Parcel
import android.os.Parcelable

sealed class ExtraFeatureUiModel(open val description: String) : Parcelable {

    companion object;

    data class IconTopicModel(
        val category: ExtrasCategory,
        val title: String,
        val drawableId: Int?,
        val topic: String,
        override val description: String
    ) : ExtraFeatureUiModel(description) {

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<IconTopicModel> = Creator()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The category is written by its enum name and restored with ExtrasCategory.valueOf,
            // so the name must match an existing constant.
            dest.writeString(category.name)
            dest.writeString(title)
            // A presence flag precedes the drawable id
            if (drawableId == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(drawableId)
            }
            dest.writeString(topic)
            dest.writeString(description)
        }

        override fun describeContents() = 0

        class Creator : Parcelable.Creator<IconTopicModel> {
            /**
             * Arguments are read in write order; the presence flag comes first, 0 gives a null
             * drawableId and any other value makes the next int the id, e.g. an id of 42 is stored
             * as 1 then 42 and reads back as 42.
             */
            override fun createFromParcel(parcel: Parcel) =
                IconTopicModel(
                    category = ExtrasCategory.valueOf(parcel.readString()!!),
                    title = parcel.readString()!!,
                    drawableId = if (parcel.readInt() == 0) null else parcel.readInt(),
                    topic = parcel.readString()!!,
                    description = parcel.readString()!!
                )

            override fun newArray(size: Int) =
                arrayOfNulls<IconTopicModel?>(size)
        }
    }

    data class ChipModel(override val description: String) : ExtraFeatureUiModel(description) {

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<ChipModel> = Creator()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(description)
        }

        override fun describeContents() = 0

        class Creator : Parcelable.Creator<ChipModel> {
            /**
             * The single string read here is the description written by writeToParcel, which is
             * never null because the property type is non-null.
             */
            override fun createFromParcel(parcel: Parcel) =
                ChipModel(parcel.readString()!!)

            override fun newArray(size: Int) =
                arrayOfNulls<ChipModel?>(size)
        }
    }
}
