/*
 * Carries a partial set of field attributes that Field.apply merges into a field, and that Clause
 * holds as the result of a rule. Null strings, lists and boxed Booleans mean "not specified", and
 * apply skips them. The fields map nests further FieldData by string key. The value is never
 * copied by apply; a null value lets a field clear a value that no longer fits the new data list.
 */
package com.oblera.formbuilder.entities;

import com.oblera.formbuilder.entities.constraint.Constraint;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class FieldData implements Serializable {

    private final String label;
    private final String value;
    private final String hint;
    private final List<DataItem> datalist;
    /**
     * Boxed rather than primitive so null can mean "leave the field's flag unchanged".
     */
    private final Boolean hidden;
    private final Boolean disabled;
    private final Boolean required;
    private final Map<String, FieldData> fields;
    private List<Constraint> constraints;
    private boolean remote;

    public FieldData(String value,
                     String label,
                     String hint,
                     List<DataItem> datalist,
                     Boolean hidden,
                     Boolean disabled,
                     Boolean required,
                     Map<String, FieldData> fields,
                     List<Constraint> constraints,
                     boolean remote) {

        this.label = label;
        this.value = value;
        this.hint = hint;
        this.datalist = datalist;
        this.hidden = hidden;
        this.disabled = disabled;
        this.required = required;
        this.fields = fields;
        this.constraints = constraints;
        this.remote = remote;
    }

    /**
     * Same as the full constructor with remote set to false.
     */
    public FieldData(String value,
                     String label,
                     String hint,
                     List<DataItem> datalist,
                     Boolean hidden,
                     Boolean disabled,
                     Boolean required,
                     Map<String, FieldData> fields,
                     List<Constraint> constraints) {
        this(value,
            label,
            hint,
            datalist,
            hidden,
            disabled,
            required,
            fields,
            constraints,
            false);
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public String getHint() {
        return hint;
    }

    public List<DataItem> getDatalist() {
        return datalist;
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

    public Map<String,FieldData> getFields() {
        return fields;
    }

    /**
     * Empty and null both count as no value.
     */
    public boolean hasValue() {
        return value != null && !value.isEmpty();
    }

    public List<Constraint> getConstraints() {
        return constraints;
    }

    public boolean isRemote() {
        return remote;
    }
}
