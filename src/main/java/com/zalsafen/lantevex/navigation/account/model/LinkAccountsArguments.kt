/*
 * Parcelable holder for an email, an auth token and a provider name. writeToParcel serializes
 * them, and the nested Creator, exposed as CREATOR, restores them.
 */
package com.zalsafen.lantevex.navigation.account.model

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

data class LinkAccountsArguments(
    val email: String,
    val authToken: String,
    val provider: String
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LinkAccountsArguments> = Creator()
    }

    class Creator : Parcelable.Creator<LinkAccountsArguments> {
        /**
         * Reads the three strings in the same order writeToParcel writes them. A null entry throws
         * at !!.
         */
        override fun createFromParcel(parcel: Parcel) =
            LinkAccountsArguments(
                email = parcel.readString()!!,
                authToken = parcel.readString()!!,
                provider = parcel.readString()!!
            )

        override fun newArray(size: Int) = arrayOfNulls<LinkAccountsArguments>(size)
    }

    override fun describeContents() = 0

    /**
     * Parcel stores values only by position. Reordering these writes without matching
     * createFromParcel would swap the fields on restore.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(email)
        dest.writeString(authToken)
        dest.writeString(provider)
    }
}
