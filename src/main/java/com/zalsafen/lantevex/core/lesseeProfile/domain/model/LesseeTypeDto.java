/*
 * Household types of a lessee, with ids 1 to 4. The id getter is named getUserLesseeType rather
 * than after its field.
 */
package com.zalsafen.lantevex.core.lesseeProfile.domain.model;

public enum LesseeTypeDto {
    SINGLE(1),
    COUPLE(2),
    FRIENDS(3),
    FAMILY(4);

    private int idLesseeType;

    LesseeTypeDto(int idLesseeType){
        this.idLesseeType = idLesseeType;
    }

    public int getUserLesseeType(){
        return idLesseeType;
    }
}
