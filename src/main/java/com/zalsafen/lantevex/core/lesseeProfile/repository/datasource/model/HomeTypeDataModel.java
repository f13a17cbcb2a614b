/*
 * Maps the three home types to the fixed ids 1 to 3, read through getIdHomeType.
 */
package com.zalsafen.lantevex.core.lesseeProfile.repository.datasource.model;

public enum HomeTypeDataModel {

    ROOM(1),
    FLAT(2),
    HOUSE(3);

    private int idHomeType;

    HomeTypeDataModel(int idHomeType) {
        this.idHomeType = idHomeType;
    }

    public int getIdHomeType() {
        return idHomeType;
    }
}
