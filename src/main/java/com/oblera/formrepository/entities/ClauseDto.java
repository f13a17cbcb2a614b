/*
 * Gson-mapped rule clause that pairs a list of "when" operations with one "then" outcome; both
 * stay null unless the JSON supplies them.
 */
package com.oblera.formrepository.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClauseDto {

    @SerializedName("when")
    private List<OperationDto> when;

    @SerializedName("then")
    private ThenDto then;

    public List<OperationDto> getWhen() {
        return when;
    }

    public ThenDto getThen() {
        return then;
    }
}
