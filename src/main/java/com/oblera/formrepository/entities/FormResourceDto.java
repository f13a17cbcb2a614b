/*
 * Gson-mapped wrapper that pairs a resource id with the form under "form"; the no-arg constructor
 * leaves formDto null.
 */
package com.oblera.formrepository.entities;

import com.google.gson.annotations.SerializedName;

public class FormResourceDto {

    @SerializedName("id")
    private String id;

    @SerializedName("form")
    private FormDto formDto;

    public FormResourceDto() {
        id = "";
    }

    public FormResourceDto(String id, FormDto formDto) {
        this.id = id;
        this.formDto = formDto;
    }

    public String getId() {
        return id;
    }

    public FormDto getFormDto() {
        return formDto;
    }
}
