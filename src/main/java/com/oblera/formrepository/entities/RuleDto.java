/*
 * Gson-mapped rule naming a field and its list of clauses; both are read-only and stay null when
 * absent from the JSON.
 */
package com.oblera.formrepository.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RuleDto {
    @SerializedName("field")
    private String field;
    @SerializedName("clauses")
    private List<ClauseDto> clauses;

    public String getField() {
        return field;
    }

    public List<ClauseDto> getClauses() {
        return clauses;
    }
}
