package com.oblera.formbuilder.entities.operation;

import com.oblera.formbuilder.entities.Field;

/**
 * Operation provider for a greater than operation.
 */
public class GreatherThanOperation implements Operation {

    private final Field field;
    private final int value;

    /**
     * @see Operation
     *
     * @param field the field to work with
     * @param value the value to compare
     */
    public GreatherThanOperation(Field field, int value) {
        this.field = field;
        this.value = value;
    }

    /**
     * Integer.parseInt rejects decimals, surrounding whitespace, null and out-of-range numbers, so
     * all of these give false. The comparison is strict: with value 10, "11" is true and "10"
     * false.
     */
    @Override
    public boolean execute(String fieldId) {
        boolean result = false;
        try {
            int fieldValue = Integer.parseInt(field.getValue());
            if (fieldValue > this.value) {
                result = true;
            }
        } catch (NumberFormatException e) {
            // Cannot parse the value
        }
        return result;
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
