/*
 * Lists point-of-interest kinds for JSON, with Gson mapping each constant from the string that
 * matches its name. Each constant also holds a description equal to its name and an integer code.
 * The codes equal those of PointsOfInterestViewData constant by constant, so the two enums can be
 * joined by code.
 */
package com.zalsafen.lantevex.interestPoints.data.model;

import com.google.gson.annotations.SerializedName;

public enum InterestPointsEnums {
    @SerializedName("TRAIN")
    TRAIN("TRAIN", 11),
    @SerializedName("UNDERGROUND")
    UNDERGROUND("UNDERGROUND", 15),
    @SerializedName("TRAM")
    TRAM("TRAM", 17),
    @SerializedName("NURSERY")
    NURSERY("NURSERY", 6),
    @SerializedName("ELEMENTARY")
    ELEMENTARY("ELEMENTARY", 7),
    @SerializedName("SECONDARY")
    SECONDARY("SECONDARY", 8),
    @SerializedName("VOCATIONAL")
    VOCATIONAL("VOCATIONAL",9),
    @SerializedName("UNIVERSITY")
    UNIVERSITY("UNIVERSITY", 18),
    @SerializedName("OTHER_SCHOOL")
    OTHER_SCHOOL("OTHER_SCHOOL", 10),
    @SerializedName("HOSPITAL")
    HOSPITAL("HOSPITAL", 14),
    @SerializedName("MEDICAL")
    MEDICAL("MEDICAL", 19);

    private final String description;
    /**
     * Codes are unique but not contiguous (6 to 11, then 14, 15, 17, 18, 19) and differ from
     * ordinal(), so look constants up by code, not by position.
     */
    private final int code;

    InterestPointsEnums(String description, int code) {
        this.description = description;
        this.code = code;
    }

    public final int getCode() {
        return code;
    }

    public final String getDescription() {
        return description;
    }
}
