package com.zalsafen.lantevex.core.base.repository.api.model;

import java.io.Serializable;

/** The old web service's answer to an insertion: the new id, or the error text. */
public class ObjResponseWS implements Serializable {

    private String Id;
    private String Error;

    public String getId() {
        return Id;
    }

    public String getError() {
        return Error;
    }
}
