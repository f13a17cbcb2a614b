/*
 * Parcelable carrier for four account values. writeToParcel writes them out, and the nested
 * Creator rebuilds them. The CREATOR field exposes that Creator to Android's Parcel machinery.
 */
package com.zalsafen.lantevex.navigation.account.model

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

data class AcceptConsentsArguments(
    val uid: String,
    val regToken: String,
    val socialLoginProvider: String,
    val isNewUser: Boolean
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AcceptConsentsArguments> = Creator()
    }

    class Creator : Parcelable.Creator<AcceptConsentsArguments> {
        /**
         * Reads the fields in the same order that writeToParcel writes them. A null string throws
         * at !!, and any nonzero int becomes true.
         */
        override fun createFromParcel(parcel: Parcel) =
            AcceptConsentsArguments(
                uid = parcel.readString()!!,
                regToken = parcel.readString()!!,
                socialLoginProvider = parcel.readString()!!,
                isNewUser = parcel.readInt() != 0,
            )

        override fun newArray(size: Int) = arrayOfNulls<AcceptConsentsArguments>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uid)
        dest.writeString(regToken)
        dest.writeString(socialLoginProvider)
        // Parcel has no boolean write here, so the flag goes as an int: true is 1 and false is 0.
        dest.writeInt(if (isNewUser) 1 else 0)
    }
}
