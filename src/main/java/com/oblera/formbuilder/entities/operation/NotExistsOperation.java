package com.oblera.formbuilder.entities.operation;

import com.oblera.formbuilder.entities.Field;

/**
 * Operation provider for a not exists operation.
 */
public class NotExistsOperation implements Operation {

    private final Field field;

    /**
     * @see Operation
     *
     * @param field the field to work with
     */
    public NotExistsOperation(Field field) {
        this.field = field;
    }

    /**
     * True for both a null and an empty value, the exact negation of ExistsOperation. fieldId is
     * ignored.
     */
    @Override
    public boolean execute(String fieldId) {
        return field.getValue() == null || field.getValue().isEmpty();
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
