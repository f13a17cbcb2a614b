package com.oblera.formbuilder.entities.operation;

import com.oblera.formbuilder.entities.Field;

/**
 * Operation provider for a changed operation.
 */
public class ChangedOperation implements Operation {

    private final Field field;

    /**
     * @see Operation
     *
     * @param field the field to work with
     */
    public ChangedOperation(Field field) {
        this.field = field;
    }

    /**
     * A non-empty fieldId means a specific field changed: true only when it is this field. An
     * empty fieldId falls back to whether this field has a value.
     */
    @Override
    public boolean execute(String fieldId) {
        if (!fieldId.isEmpty()) {
            return fieldId.equals(field.getId());
        }
        return !field.getValue().isEmpty();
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
