package com.oblera.formrepository.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The data a rule or the server gives a field. Every attribute may be absent (null), which means
 * "leave it as it is"; fields holds the data for the children of a field set, each with its id.
 */
public class FieldDataDto {

    @SerializedName("id")
    private String fieldId;

    @SerializedName("label")
    private String label;

    @SerializedName("hint")
    private String hint;

    @SerializedName("value")
    private String value;

    @SerializedName("datalist")
    private List<DataItemDto> dataList;

    @SerializedName("hidden")
    private Boolean hidden;

    @SerializedName("disabled")
    private Boolean disabled;

    @SerializedName("required")
    private Boolean required;

    @SerializedName("fields")
    private List<FieldDataDto> fields;

    @SerializedName("constraints")
    private List<ConstraintDto> constraints;

    public String getFieldId() {
        return fieldId;
    }

    public String getLabel() {
        return label;
    }

    public String getHint() {
        return hint;
    }

    public String getValue() {
        return value;
    }

    public List<DataItemDto> getDataList() {
        return dataList;
    }

    public Boolean isHidden() {
        return hidden;
    }

    public Boolean isDisabled() {
        return disabled;
    }

    public Boolean isRequired() {
        return required;
    }

    public List<FieldDataDto> getFields() {
        return fields;
    }

    public List<ConstraintDto> getConstraints() {
        return constraints;
    }
}
