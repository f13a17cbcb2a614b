/*
 * Carries two optional answers and writes them to a Parcel as two strings, in field order.
 */
package com.zalsafen.lantevex.propertyvaluationbase.domain.model

import android.os.Parcel
import android.os.Parcelable

data class QualifyingQuestionsDomainModel(
    val reason: String?,
    val whenQuestion: String?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QualifyingQuestionsDomainModel> =
            object : Parcelable.Creator<QualifyingQuestionsDomainModel> {

                // readString returns null where writeString stored null, so both nullable fields
                // survive the round trip; swapping the two reads would swap reason and
                // whenQuestion without any error.
                override fun createFromParcel(parcel: Parcel): QualifyingQuestionsDomainModel =
                    QualifyingQuestionsDomainModel(
                        parcel.readString(),
                        parcel.readString()
                    )

                override fun newArray(size: Int): Array<QualifyingQuestionsDomainModel?> =
                    arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(reason)
        dest.writeString(whenQuestion)
    }

}
