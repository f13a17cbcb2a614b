package com.oblera.formbuilder.entities.operation;

import com.oblera.formbuilder.entities.Field;

import java.util.List;

/**
 * Operation provider for a not in operation.
 */
public class NotInOperation implements Operation {

    private final Field field;
    private final List<String> values;

    /**
     * @see Operation
     *
     * @param field the field to work with
     * @param values the values to compare
     */
    public NotInOperation(Field field, List<String> values) {
        this.field = field;
        this.values = values;
    }

    /**
     * This is the exact negation of InOperation. The match is case-sensitive, so with values
     * ["a"], "A" gives true.
     */
    @Override
    public boolean execute(String fieldId) {
        return !this.values.contains(field.getValue());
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
