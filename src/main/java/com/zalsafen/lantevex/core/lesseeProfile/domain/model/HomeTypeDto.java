/*
 * Home types, each with a fixed integer id from 1 to 3, read through getIdHomeType.
 */
package com.zalsafen.lantevex.core.lesseeProfile.domain.model;

public enum HomeTypeDto {
    ROOM(1),
    FLAT(2),
    HOUSE(3);

    private int idHomeType;

    HomeTypeDto(int idHomeType){
        this.idHomeType = idHomeType;
    }

    public int getIdHomeType(){
        return idHomeType;
    }
}
