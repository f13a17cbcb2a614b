package com.oblera.formrepository.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One condition of a rule clause: the operator (EQUALS, IN, ...), the id of the field it tests
 * and the values it compares with.
 */
public class OperationDto {

    @SerializedName("operator")
    private String operator;

    @SerializedName("id")
    private String id;

    @SerializedName("value")
    private List<String> value;

    public String getOperator() {
        return operator;
    }

    public String getId() {
        return id;
    }

    public List<String> getValue() {
        return value;
    }
}
