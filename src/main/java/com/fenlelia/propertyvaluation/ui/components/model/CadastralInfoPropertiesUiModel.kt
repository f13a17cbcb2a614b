/*
 * Carries one cadastral property's raw text fields and exposes display versions that show a dash
 * in place of an empty field. It implements Parcelable by hand, writing the raw strings in
 * constructor order and reading them back in the same order, so a dash shown on screen never goes
 * into the parcel.
 */
package com.fenlelia.propertyvaluation.ui.components.model

import android.os.Parcel
import android.os.Parcelable

class CadastralInfoPropertiesUiModel(
    private val _buildingBlock: String,
    private val _stair: String,
    private val _floor: String,
    private val _door: String,
    private val _cadastralReference: String,
    private val _surface: String,
    private val _constructionYear: String
) : Parcelable {
    /**
     * Each getter substitutes "-" only for a zero-length string, so a value of spaces is shown
     * unchanged.
     */
    val buildingBlock: String
        get() = _buildingBlock.ifEmpty { "-" }

    val stair: String
        get() = _stair.ifEmpty { "-" }

    val floor: String
        get() = _floor.ifEmpty { "-" }

    val door: String
        get() = _door.ifEmpty { "-" }

    val cadastralReference: String
        get() = _cadastralReference.ifEmpty { "-" }

    val surface: String
        get() = _surface.ifEmpty { "-" }

    val constructionYear: String
        get() = _constructionYear.ifEmpty { "-" }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of these writes must match the constructor argument order that createFromParcel
     * reads.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(_buildingBlock)
        dest.writeString(_stair)
        dest.writeString(_floor)
        dest.writeString(_door)
        dest.writeString(_cadastralReference)
        dest.writeString(_surface)
        dest.writeString(_constructionYear)
    }

    companion object CREATOR : Parcelable.Creator<CadastralInfoPropertiesUiModel> {
        /**
         * Reads seven strings in write order, and a null entry makes the !! throw.
         */
        override fun createFromParcel(parcel: Parcel): CadastralInfoPropertiesUiModel {
            return CadastralInfoPropertiesUiModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CadastralInfoPropertiesUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
