/*
 * Serializable pair of field data and a remote flag. The constructor unboxes its Boolean argument,
 * so passing null throws NullPointerException.
 */
package com.oblera.formbuilder.entities;

import java.io.Serializable;

public class Then implements Serializable {

    private final FieldData data;
    private final boolean remote;

    public Then(final FieldData data, final Boolean remote) {
        this.data = data;
        this.remote = remote;
    }

    public FieldData getData() {
        return data;
    }

    public boolean getRemote() {
        return remote;
    }
}
