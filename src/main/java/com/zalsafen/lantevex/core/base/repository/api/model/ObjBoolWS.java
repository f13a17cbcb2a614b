/*
 * Serializable holder for a single Boolean value that may be null, read and written through one
 * getter and one setter.
 */
package com.zalsafen.lantevex.core.base.repository.api.model;

import java.io.Serializable;

public class ObjBoolWS implements Serializable {

    private static final long serialVersionUID = -7187466506501560606L;

    private Boolean Value;

    public Boolean getValue() {
        return Value;
    }

    public void setValue(Boolean value) {
        Value = value;
    }
}
