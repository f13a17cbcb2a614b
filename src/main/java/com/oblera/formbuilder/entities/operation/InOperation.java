package com.oblera.formbuilder.entities.operation;

import com.oblera.formbuilder.entities.Field;

import java.util.List;

/**
 * Operation provider for an in operation.
 */
public class InOperation implements Operation {

    private final Field field;
    private final List<String> values;

    /**
     * @see Operation
     *
     * @param field the field to work with
     * @param values the values to compare
     */
    public InOperation(Field field, List<String> values) {
        this.field = field;
        this.values = values;
    }

    /**
     * The match is exact and case-sensitive, using List.contains. With values ["a", "b"], "a" is
     * true and "A" false. fieldId is ignored.
     */
    @Override
    public boolean execute(String fieldId) {
        return this.values.contains(field.getValue());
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
