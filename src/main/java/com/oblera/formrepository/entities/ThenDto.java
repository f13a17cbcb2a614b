package com.oblera.formrepository.entities;

import com.google.gson.annotations.SerializedName;

/**
 * What a rule clause does when it holds: the data it applies to the rule's field, and whether
 * that data must be fetched from the server.
 */
public class ThenDto {

    @SerializedName("data")
    private FieldDataDto data;

    @SerializedName("remote")
    private boolean remote;

    public FieldDataDto getData() {
        return data;
    }

    public boolean getRemote() {
        return remote;
    }
}
