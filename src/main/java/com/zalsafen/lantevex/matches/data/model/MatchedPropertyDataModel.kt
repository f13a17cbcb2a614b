/*
 * Holds one matched property's id, match type and match time as nullable fields that Gson fills by
 * the serialized names, and the getters turn null into 0 or an empty string. Equality and hashing
 * compare the raw nullable fields, so a null id and an id of 0 differ even though both getters
 * return 0. Parcelling writes a presence flag before the id, and Creator must read the fields back
 * in that same order.
 */
package com.zalsafen.lantevex.matches.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class MatchedPropertyDataModel(
  @SerializedName("propertyId") private val _propertyId: Int?,
  @SerializedName("matchType") private val _matchType: String?,
  @SerializedName("matchedAt") private val _matchedAt: String?
) : Parcelable {

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<MatchedPropertyDataModel> = Creator()
  }

  class Creator : Parcelable.Creator<MatchedPropertyDataModel> {
    override fun createFromParcel(parcel: Parcel) = MatchedPropertyDataModel(
      parcel.run { if (readInt() == 0) null else readInt() },
      parcel.readString(),
      parcel.readString()
    )

    override fun newArray(size: Int): Array<MatchedPropertyDataModel?> = arrayOfNulls(size)
  }

  fun getPropertyId() = _propertyId ?: 0
  fun getMatchType() = _matchType ?: ""
  fun getMatchedAt() = _matchedAt ?: ""

  override fun equals(o: Any?): Boolean {
    if (this === o) {
      return true
    }
    if (o !is MatchedPropertyDataModel) {
      return false
    }
    val model = o
    if (_propertyId != model._propertyId) {
      return false
    }
    if (_matchType != model._matchType) {
      return false
    }
    return _matchedAt == model._matchedAt
  }

  override fun hashCode(): Int {
    var result = if (_propertyId != null) _propertyId.hashCode() else 0
    // Each step multiplies by 31 and adds the next field's hash, with 0 for null, so the same
    // values in a different field order give a different result.
    result = 31 * result + if (_matchType != null) _matchType.hashCode() else 0
    result = 31 * result + if (_matchedAt != null) _matchedAt.hashCode() else 0
    return result
  }

  override fun toString(): String {
    return "MatchedPropertyDataModel(_propertyId=$_propertyId, _matchType=$_matchType, _matchedAt=$_matchedAt)"
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    // A presence flag precedes the id so a null id can be restored
    if (_propertyId == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(_propertyId)
    }
    out.writeString(_matchType)
    out.writeString(_matchedAt)
  }

  override fun describeContents() = 0
}
