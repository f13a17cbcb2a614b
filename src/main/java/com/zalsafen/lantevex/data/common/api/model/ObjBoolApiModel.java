package com.zalsafen.lantevex.data.common.api.model;

import java.io.Serializable;

/** The old web service's answer that wraps one flag under "Value". */
public class ObjBoolApiModel implements Serializable {

    private Boolean Value;

    public Boolean getValue() {
        return Value;
    }
}
