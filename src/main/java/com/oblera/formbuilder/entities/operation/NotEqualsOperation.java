package com.oblera.formbuilder.entities.operation;

import com.oblera.formbuilder.entities.Field;

/**
 * Operation provider for a not equals operation.
 */
public class NotEqualsOperation implements Operation {

    private final Field field;
    private final String value;

    /**
     * @see Operation
     *
     * @param field the field to work with
     * @param value the value to compare
     */
    public NotEqualsOperation(Field field, String value) {
        this.field = field;
        this.value = value;
    }

    /**
     * fieldId is ignored. A null field value gives true, because the comparison is called on the
     * configured value.
     */
    @Override
    public boolean execute(String fieldId) {
        return !this.value.equals(field.getValue());
    }

    @Override
    public String getId() {
        return field.getId();
    }

    @Override
    public Field getField() {
        return this.field;
    }
}
