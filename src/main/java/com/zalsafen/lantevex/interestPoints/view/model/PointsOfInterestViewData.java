/*
 * Pairs each point-of-interest kind with Android resource ids for its group label, its own label
 * and its icon, plus the integer code InterestPointsEnums uses for the same kind. Constants fall
 * into three groups: transports, education and service. Names and declaration order match
 * InterestPointsEnums, but codes are not ordinals, so data and view constants should be matched by
 * code.
 */
package com.zalsafen.lantevex.interestPoints.view.model;

import com.zalsafen.lantevex.poismap.R;

public enum PointsOfInterestViewData {
    TRAIN(R.string.transports, R.string.train, 11, R.drawable.poi_tren),
    UNDERGROUND(R.string.transports, R.string.underground, 15, R.drawable.poi_metro),
    TRAM(R.string.transports, R.string.tram, 17, R.drawable.poi_tranvia),
    NURSERY(R.string.education, R.string.nursery, 6, R.drawable.poi_educacioninfantil),
    ELEMENTARY(R.string.education, R.string.elementary, 7, R.drawable.poi_educacionprimaria),
    SECONDARY(R.string.education, R.string.secondary, 8, R.drawable.poi_secundariabachiller),
    VOCATIONAL(R.string.education, R.string.vocational, 9, R.drawable.poi_formacionprofesional),
    UNIVERSITY(R.string.education, R.string.university, 18, R.drawable.poi_universidad),
    OTHER_SCHOOL(R.string.education, R.string.other_school, 10, R.drawable.poi_otrotipodeescuela),
    HOSPITAL(R.string.service, R.string.hospital, 14, R.drawable.poi_hospital),
    MEDICAL(R.string.service, R.string.mediacal, 19, R.drawable.poi_cap);

    /**
     * String resource id of the group heading, shared across a group; TRAIN, UNDERGROUND and TRAM
     * all hold R.string.transports.
     */
    private final int category;
    private final int description;
    /**
     * The only field that is a domain value rather than a resource id; for example, HOSPITAL holds
     * 14 in both enums.
     */
    private final int code;
    /**
     * Drawable resource id; like category and description, it has to be resolved through Android
     * resources before display.
     */
    private final int resource;

    PointsOfInterestViewData(int category, int description, int code, int resource) {
        this.category = category;
        this.description = description;
        this.code = code;
        this.resource = resource;
    }

    public final int getCategory() {
        return category;
    }

    public final int getCode() {
        return code;
    }


    public final int getDescription() {
        return description;
    }


    public final int getResource() {
        return resource;
    }
}
