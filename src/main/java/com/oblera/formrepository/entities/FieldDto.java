/*
 * Gson-mapped description of one form field, with optional child FieldDto entries for composite
 * fields, and with sizes, data list items, validation constraints and a tooltip. The three
 * constructors set different defaults. The no-arg constructor fills in empty strings and empty
 * lists. The six-argument one starts from those defaults and then sets the texts. The full one
 * stores every list exactly as given. After construction, only the collections and the tooltip can
 * be replaced.
 */
package com.oblera.formrepository.entities;

import com.google.gson.annotations.SerializedName;
import com.oblera.formbuilder.entities.Tooltip;

import java.util.ArrayList;
import java.util.List;

public class FieldDto {
    @SerializedName("id")
    private String id;

    @SerializedName("label")
    private String label;

    @SerializedName("hint")
    private String hint;

    @SerializedName("type")
    private String type;

    @SerializedName("display")
    private String display;

    /**
     * Declared as Object because the JSON value can be any type; Gson reads it as a String, a
     * Double, a Boolean, a list or a map, depending on the token.
     */
    @SerializedName("value")
    private Object value;

    /**
     * Child fields, which make a field a tree that can nest to any depth.
     */
    @SerializedName("fields")
    private List<FieldDto> fields;

    @SerializedName("sizes")
    private List<SizeDto> sizes;

    @SerializedName("datalist")
    private List<DataItemDto> dataList;

    @SerializedName("constraints")
    private List<ConstraintDto> constraints;

    @SerializedName("hidden")
    private boolean hidden;

    @SerializedName("disabled")
    private boolean disabled;

    @SerializedName("required")
    private boolean required;

    @SerializedName("tooltip")
    private Tooltip tooltip;

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getHint() {
        return hint;
    }

    public String getType() {
        return type;
    }

    public String getDisplay() {
        return display;
    }

    public Object getValue() {
        return value;
    }

    /**
     * Returns the value only when it is a String; a number such as 5, which Gson reads as 5.0, or
     * a list gives "" rather than its text.
     */
    public String getValueString() {
        if (value instanceof String) {
            return (String) value;
        } else return "";
    }

    public List<FieldDto> getFields() {
        return fields;
    }

    public List<SizeDto> getSizes() {
        return sizes;
    }

    public List<DataItemDto> getDataList() {
        return dataList;
    }

    public List<ConstraintDto> getConstraints() {
        return constraints;
    }

    public Tooltip getTooltip() {
        return tooltip;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public boolean isRequired() {
        return required;
    }

    /**
     * Non-null defaults mean that a field built in code, or one whose JSON omits keys, still
     * returns empty strings and mutable empty lists; only tooltip stays null.
     */
    public FieldDto() {
        this.id = "";
        this.label = "";
        this.hint = "";
        this.type = "";
        this.display = "";
        this.value = "";
        this.fields = new ArrayList<>();
        this.sizes = new ArrayList<>();
        this.dataList = new ArrayList<>();
        this.constraints = new ArrayList<>();
        this.hidden = false;
        this.disabled = false;
        this.required = false;
    }

    /**
     * Calls the no-arg constructor first so that the four lists are empty ArrayLists rather than
     * null.
     */
    public FieldDto(String id, String label, String hint, String type, String display, String value) {
        this();
        this.id = id;
        this.label = label;
        this.hint = hint;
        this.type = type;
        this.display = display;
        this.value = value;
    }

    /**
     * Does not chain to the no-arg constructor, so each list is stored as passed, a null argument
     * stays null, and tooltip is left null.
     */
    public FieldDto(String id, String label, String hint, String type, String display, String value,
                    List<FieldDto> fields, List<SizeDto> sizes, List<DataItemDto> dataList,
                    List<ConstraintDto> constraints, boolean hidden, boolean disabled,
                    boolean required) {
        this.id = id;
        this.label = label;
        this.hint = hint;
        this.type = type;
        this.display = display;
        this.value = value;
        this.fields = fields;
        this.sizes = sizes;
        this.dataList = dataList;
        this.constraints = constraints;
        this.hidden = hidden;
        this.disabled = disabled;
        this.required = required;
    }

    public void setFields(List<FieldDto> fields) {
        this.fields = fields;
    }

    public void setSizes(List<SizeDto> sizes) {
        this.sizes = sizes;
    }

    public void setDataList(List<DataItemDto> dataList) {
        this.dataList = dataList;
    }

    public void setTooltip(Tooltip tooltip) {
        this.tooltip = tooltip;
    }
}
