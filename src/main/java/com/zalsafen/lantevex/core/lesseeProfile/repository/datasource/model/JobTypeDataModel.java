/*
 * Maps eight job types to the ids 0 through 7, in declaration order.
 */
package com.zalsafen.lantevex.core.lesseeProfile.repository.datasource.model;

public enum JobTypeDataModel {

    INDEFINIDO(0),
    DURACION_DETERMINADA(1),
    PARCIAL(2),
    AUTONOMO(3),
    FORMATIVO(4),
    FIJO_DISCONTINUO(5),
    DE_RELEVO(6),
    OTROS(7);

    private int idJobType;

    /**
     * The parameter is named idHomeType, but it holds the job type id stored in idJobType.
     */
    JobTypeDataModel(int idHomeType) {
        this.idJobType = idHomeType;
    }

    public int getIdJobType() {
        return idJobType;
    }
}
