/*
 * A field that groups child fields and looks them up by id. Its own data item list always starts
 * empty.
 */
package com.oblera.formbuilder.entities;

import java.util.ArrayList;
import java.util.List;

public class FieldSet extends Field {

    private final List<Field> fields;

    public FieldSet(String id,
                    String displayName,
                    String label,
                    String hint,
                    String value,
                    List<Field> fields,
                    Tooltip tooltip,
                    boolean isHidden,
                    boolean isDisabled,
                    boolean required) {
        // The group has no data items of its own, so an empty list is passed up.
        super(id, displayName, label, hint, value, new ArrayList<>(), tooltip, isHidden, isDisabled, required);
        this.fields = fields;
    }

    public List<Field> getFields() {
        return fields;
    }

    /**
     * Linear scan that returns the first child with a matching id, or null. A null id throws.
     */
    public Field getField(String id) {
        for (Field field : fields) {
            if (id.equals(field.getId())) {
                return field;
            }
        }
        return null;
    }

    @Override
    public FieldType getType() {
        return FieldType.FIELDSET;
    }
}
