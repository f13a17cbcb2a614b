package com.oblera.formbuilder.entities.operation;

import com.oblera.formbuilder.entities.Field;

import java.util.Arrays;
import java.util.List;

/**
 * Operation provider for a not superset of operation.
 * The field value is read as a comma separated list.
 */
public class NotSupersetOperation implements Operation {

    private final Field field;
    private final List<String> values;

    /**
     * @see Operation
     *
     * @param field the field to work with
     * @param values the values to compare
     */
    public NotSupersetOperation(Field field, List<String> values) {
        this.field = field;
        this.values = values;
    }

    /**
     * The value is split on commas without trimming, so "a, b" yields " b". An empty values list
     * always gives false. With values ["a", "c"], "a,b,c" gives false.
     */
    @Override
    public boolean execute(String fieldId) {
        return !Arrays.asList(field.getValue().split(",")).containsAll(this.values);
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
