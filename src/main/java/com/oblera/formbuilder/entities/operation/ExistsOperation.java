package com.oblera.formbuilder.entities.operation;

import com.oblera.formbuilder.entities.Field;

/**
 * Operation provider for an exists operation.
 */
public class ExistsOperation implements Operation {

    private final Field field;

    /**
     * @see Operation
     *
     * @param field the field to work with
     */
    public ExistsOperation(Field field) {
        this.field = field;
    }

    /**
     * Both a null and an empty value count as absent. fieldId is ignored.
     */
    @Override
    public boolean execute(String fieldId) {
        return field.getValue() != null && !field.getValue().isEmpty();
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
