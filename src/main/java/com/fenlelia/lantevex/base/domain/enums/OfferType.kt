/*
 * Models the kinds of offer as a closed set of Parcelable variants, each with a numeric value and
 * an upper-case tracking name. fromTrackingName turns a tracking string into a variant, and
 * isRental and periodicity read facts back from one. Seven singleton variants parcel a placeholder
 * int and restore the same instance, while HolidayRental is a data class that parcels its period
 * by enum name.
 */
package com.fenlelia.lantevex.base.domain.enums

import android.os.Parcel
import android.os.Parcelable

sealed class OfferType(val value: Int, val trackingName: String) : Parcelable {

    /**
     * True only for the Rent object; RentWithOptionToBuy and HolidayRental give false because the
     * check is on the type, not on the tracking name.
     */
    val isRental: Boolean
        get() = this is Rent

    companion object {
        /**
         * Matching ignores case, so "rent" or "Rent" both give Rent, while null and any unlisted
         * string fall to Undefined. A tracking name carries no period, so "holiday_rental" yields
         * a new HolidayRental with PeriodType.UNDEFINED, equal to any other
         * HolidayRental(UNDEFINED) by data-class equality.
         */
        fun fromTrackingName(trackingName: String?): OfferType =
            when(trackingName?.uppercase()) {
                "RENT" -> Rent
                "RENT_WITH_OPTION_TO_BUY" -> RentWithOptionToBuy
                "TRANSFER" -> Transfer
                "SALE_AND_RENT" -> SaleAndRent
                "SHARE" -> Share
                "SALE" -> Sale
                "HOLIDAY_RENTAL" -> HolidayRental(PeriodType.UNDEFINED)
                else -> Undefined
            }
    }

    /**
     * Only HolidayRental carries a period; the safe cast gives null for every other variant, which
     * maps to PeriodType.UNDEFINED.
     */
    val periodicity: PeriodType
        get() {
            val rental = this as? HolidayRental
            return rental?.periodType ?: PeriodType.UNDEFINED
        }

    /**
     * No variant writes file descriptors, so no special content flags are reported.
     */
    override fun describeContents() = 0

    object Rent : OfferType(3, "RENT") {

        /**
         * A singleton has no state to save; the int 1 is a placeholder that its CREATOR reads back
         * so the parcel position stays in step.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Rent> = object : Parcelable.Creator<Rent> {
            // Returns the one Rent instance, so identity and `is` checks still hold after
            // unparcelling; readInt only consumes the placeholder.
            override fun createFromParcel(parcel: Parcel): Rent = Rent.also {
                parcel.readInt()
            }

            override fun newArray(size: Int) = arrayOfNulls<Rent?>(size)
        }
    }

    object RentWithOptionToBuy : OfferType(7, "RENT_WITH_OPTION_TO_BUY") {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<RentWithOptionToBuy> = object : Parcelable.Creator<RentWithOptionToBuy> {
            override fun createFromParcel(parcel: Parcel): RentWithOptionToBuy = RentWithOptionToBuy.also {
                parcel.readInt()
            }

            override fun newArray(size: Int) = arrayOfNulls<RentWithOptionToBuy?>(size)
        }
    }

    object Transfer : OfferType(4, "TRANSFER") {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Transfer> = object : Parcelable.Creator<Transfer> {
            override fun createFromParcel(dest: Parcel): Transfer = Transfer.also {
                dest.readInt()
            }

            override fun newArray(size: Int) = arrayOfNulls<Transfer?>(size)
        }
    }

    object SaleAndRent : OfferType(6, "SALE_AND_RENT") {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<SaleAndRent> = object : Parcelable.Creator<SaleAndRent> {
            override fun createFromParcel(dest: Parcel): SaleAndRent = SaleAndRent.also {
                dest.readInt()
            }

            override fun newArray(size: Int) = arrayOfNulls<SaleAndRent?>(size)
        }
    }

    object Share : OfferType(5, "SHARE") {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Share> = object : Parcelable.Creator<Share> {
            override fun createFromParcel(dest: Parcel): Share = Share.also {
                dest.readInt()
            }

            override fun newArray(size: Int) = arrayOfNulls<Share?>(size)
        }
    }

    object Sale : OfferType(1, "SALE") {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Sale> = object : Parcelable.Creator<Sale> {
            override fun createFromParcel(dest: Parcel): Sale = Sale.also {
                dest.readInt()
            }

            override fun newArray(size: Int) = arrayOfNulls<Sale?>(size)
        }
    }

    /**
     * Unlike the singletons, each instance holds a period, so equality and hashing depend on
     * periodType.
     */
    data class HolidayRental(val periodType: PeriodType) : OfferType(8, "HOLIDAY_RENTAL") {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(periodType.name)
        }

        companion object CREATOR : Parcelable.Creator<HolidayRental> {
            /**
             * Reads back the enum name written above; a null string throws on !!, and a name that
             * is no PeriodType constant makes valueOf throw IllegalArgumentException.
             */
            override fun createFromParcel(dest: Parcel) = HolidayRental(
                PeriodType.valueOf(dest.readString()!!)
            )

            override fun newArray(size: Int) = arrayOfNulls<HolidayRental?>(size)
        }

    }

    /**
     * Value 0 fallback, returned by fromTrackingName for null or unknown names.
     */
    object Undefined : OfferType(0, "UNDEFINED") {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Undefined> = object : Parcelable.Creator<Undefined> {
            override fun createFromParcel(dest: Parcel): Undefined = Undefined.also {
                dest.readInt()
            }

            override fun newArray(size: Int) = arrayOfNulls<Undefined?>(size)
        }
    }
}
