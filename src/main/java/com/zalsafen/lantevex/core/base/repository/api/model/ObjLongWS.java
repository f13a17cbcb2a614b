package com.zalsafen.lantevex.core.base.repository.api.model;

import java.io.Serializable;

/** The old web service's answer that wraps one number under "Value". */
public class ObjLongWS implements Serializable {

    private Long Value;

    public Long getValue() {
        return Value;
    }
}
