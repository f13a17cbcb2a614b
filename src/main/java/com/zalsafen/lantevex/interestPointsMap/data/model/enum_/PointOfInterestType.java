/*
 * Point-of-interest kinds as named in map API JSON, each mapped by Gson from the string that
 * matches its name, with an extra UNDEFINED first. Its school names (for example NURSERY_SCHOOL,
 * TECHNICAL_SCHOOL) differ from InterestPointsEnums, so the two cannot be converted by name.
 */
package com.zalsafen.lantevex.interestPointsMap.data.model.enum_;

import com.google.gson.annotations.SerializedName;

public enum PointOfInterestType {
    @SerializedName("UNDEFINED")
    UNDEFINED,
    @SerializedName("TRAIN")
    TRAIN,
    @SerializedName("UNDERGROUND")
    UNDERGROUND,
    @SerializedName("TRAM")
    TRAM,
    @SerializedName("NURSERY_SCHOOL")
    NURSERY_SCHOOL,
    @SerializedName("ELEMENTARY_SCHOOL")
    ELEMENTARY_SCHOOL,
    @SerializedName("SECONDARY_SCHOOL")
    SECONDARY_SCHOOL,
    @SerializedName("TECHNICAL_SCHOOL")
    TECHNICAL_SCHOOL,
    @SerializedName("UNIVERSITY")
    UNIVERSITY,
    @SerializedName("OTHER_SCHOOL")
    OTHER_SCHOOL,
    @SerializedName("HOSPITAL")
    HOSPITAL,
    @SerializedName("MEDICAL")
    MEDICAL
}
