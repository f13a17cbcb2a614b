/*
 * Maps the four lessee groupings to the ids 1 to 4. The id is read through getUserLesseeType, not
 * a getter named after the field.
 */
package com.zalsafen.lantevex.core.lesseeProfile.repository.datasource.model;

public enum LesseeTypeDataModel {

    SINGLE(1),
    COUPLE(2),
    FRIENDS(3),
    FAMILY(4);

    private int idLesseeType;

    LesseeTypeDataModel(int idLesseeType) {
        this.idLesseeType = idLesseeType;
    }

    public int getUserLesseeType() {
        return idLesseeType;
    }
}
