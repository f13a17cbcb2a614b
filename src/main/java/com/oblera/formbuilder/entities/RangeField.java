/*
 * A form field whose value is chosen from bounds offered as data items; unlike TextField and
 * NumericField it hands the caller's data items to Field and reports RANGE as its type.
 */
package com.oblera.formbuilder.entities;

import com.oblera.formbuilder.entities.constraint.Constraint;

import java.util.List;

public class RangeField extends Field {

    /**
     * Each data item offers one bound that the user can pick (see RangeFieldExtensions).
     */
    public RangeField(String id,
                      String displayName,
                      String label,
                      String hint,
                      String value,
                      List<DataItem> dataItems,
                      List<Constraint> constraints,
                      Tooltip tooltip,
                      boolean isHidden,
                      boolean isDisabled,
                      boolean required) {
        // The dataItems list goes into the data-item slot where the other field kinds put a fresh
        // empty list.
        super(id, displayName, label, hint, value, dataItems, constraints, tooltip, isHidden, isDisabled, required);
    }

    @Override
    public FieldType getType() {
        return FieldType.RANGE;
    }
}
