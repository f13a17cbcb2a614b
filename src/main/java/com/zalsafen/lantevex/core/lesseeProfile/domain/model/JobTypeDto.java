/*
 * Job types, each with an integer id from 0 to 7. Callers should read getIdJobType rather than
 * ordinal().
 */
package com.zalsafen.lantevex.core.lesseeProfile.domain.model;

public enum JobTypeDto {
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
     * The parameter named idHomeType fills idJobType.
     */
    JobTypeDto(int idHomeType){
        this.idJobType = idHomeType;
    }

    public int getIdJobType(){
        return idJobType;
    }
}
