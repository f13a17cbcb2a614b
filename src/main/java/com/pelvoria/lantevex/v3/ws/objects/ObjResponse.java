package com.pelvoria.lantevex.v3.ws.objects;

import java.io.Serializable;

/** The web service's answer to an insertion: the new id, or the error text. */
public class ObjResponse implements Serializable {

    private String Id;
    private String Error;

    public String getId() {
        return Id;
    }

    public String getError() {
        return Error;
    }
}
