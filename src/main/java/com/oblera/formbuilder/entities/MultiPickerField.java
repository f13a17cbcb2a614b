/*
 * A picker whose value is a comma-separated list of item values. After the data list changes, the
 * value is kept only if every listed entry is still one of the item values.
 */
package com.oblera.formbuilder.entities;

import com.oblera.formbuilder.entities.constraint.Constraint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MultiPickerField extends Field {

    public MultiPickerField(String id,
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
        return FieldType.MULTIPICKER;
    }

    @Override
    protected void cleanValueIfNeeded(FieldData fieldData) {
        if (fieldData.getValue() == null && value != null && !"".equals(value)) {
            // Splits on a comma followed by optional whitespace. For example, "a, b" becomes [a,
            // b]: it is kept with items a, b, c and blanked with items a, c.
            List<String> fieldValues = Arrays.asList(value.split(",\\s*"));
            if (!plainDataItems().containsAll(fieldValues)) {
                value = "";
            }
        }
    }

    /**
     * Rebuilt on each call from the current data items.
     */
    private List<String> plainDataItems() {
        List<String> items = new ArrayList<>();
        for (DataItem item : dataItems) {
            items.add(item.getValue());
        }
        return items;
    }
}
