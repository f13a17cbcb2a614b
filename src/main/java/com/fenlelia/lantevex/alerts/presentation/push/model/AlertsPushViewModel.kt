/*
 * Holds the finished text, image and tracking fields of an alert push and makes them Parcelable by
 * hand, so they can travel in a Bundle or Intent. writeToParcel and CREATOR.createFromParcel must
 * handle the fields in the same order. A new field has to be added to both at the same position.
 */
package com.fenlelia.lantevex.alerts.presentation.push.model

import android.os.Parcel
import android.os.Parcelable

data class AlertsPushViewModel constructor(
    val title: String,
    val description: String,
    val photoUrl: String?,
    val notificationId: Int?,
    val lantevexNotificationId: String?,
    val stc: String?,
    val savedSearches: String? = null,
    val frequency: String?,
    val userId: String?
) : Parcelable {

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(photoUrl)
        // Presence flag followed by the value, as read back in createFromParcel
        if (notificationId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(notificationId)
        }
        dest.writeString(lantevexNotificationId)
        dest.writeString(stc)
        dest.writeString(savedSearches)
        dest.writeString(frequency)
        dest.writeString(userId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlertsPushViewModel> = object : Parcelable.Creator<AlertsPushViewModel> {

            // Reads fields in the exact order writeToParcel wrote them. The !! on title and
            // description holds for parcels made by writeToParcel, because those two are always
            // written non-null.
            override fun createFromParcel(parcel: Parcel): AlertsPushViewModel {
                return with(parcel) {
                    // For notificationId, the first readInt is the presence flag. The second
                    // readInt runs only when the flag is non-zero, because only the chosen if
                    // branch is evaluated.
                    AlertsPushViewModel(
                        title = readString()!!,
                        description = readString()!!,
                        photoUrl = readString(),
                        notificationId = if (readInt() == 0) null else readInt(),
                        lantevexNotificationId = readString(),
                        stc = readString(),
                        savedSearches = readString(),
                        frequency = readString(),
                        userId = readString()
                    )
                }
            }

            // Parcelable arrays start as nulls and are filled by the caller.
            override fun newArray(size: Int): Array<AlertsPushViewModel?> = arrayOfNulls(size)
        }
    }
}
