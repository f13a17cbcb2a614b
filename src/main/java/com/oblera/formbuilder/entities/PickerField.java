/*
 * A single-choice field whose value must equal one data item's value. When the data list changes
 * and the update brings no value of its own, a value that no longer matches any item is cleared.
 */
package com.oblera.formbuilder.entities;

import com.oblera.formbuilder.entities.constraint.Constraint;

import java.util.List;

public class PickerField extends Field {

    public PickerField(String id,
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
        super(id, displayName, label, hint, value, dataItems, constraints, tooltip, isHidden, isDisabled, required);
    }

    @Override
    public FieldType getType() {
        return FieldType.PICKER;
    }

    @Override
    protected void cleanValueIfNeeded(FieldData fieldData) {
        // Exact, case-sensitive match. For example, the value "x" with new items "y" and "z"
        // becomes empty, while "y" is kept.
        if (fieldData.getValue() == null && value != null && !"".equals(value)) {
            boolean validValue = false;
            for (DataItem dataItem : dataItems) {
                if (dataItem.getValue().equals(value)) {
                    validValue = true;
                    break;
                }
            }
            if (!validValue) {
                value = "";
            }
        }
    }
}
