/*
 * A free-text form field: like NumericField it passes an empty data-item list and its other
 * arguments to Field, differing only in reporting TEXT as its type.
 */
package com.oblera.formbuilder.entities;

import com.oblera.formbuilder.entities.constraint.Constraint;

import java.util.ArrayList;
import java.util.List;

public class TextField extends Field {

    public TextField(String id,
                     String displayName,
                     String label,
                     String hint,
                     String value,
                     List<Constraint> constraints,
                     Tooltip tooltip,
                     boolean isHidden,
                     boolean isDisabled,
                     boolean required) {
        // A fresh empty list per instance, since a text field has no options.
        super(id, displayName, label, hint, value, new ArrayList<>(), constraints, tooltip, isHidden, isDisabled, required);
    }

    @Override
    public FieldType getType() {
        return FieldType.TEXT;
    }
}
