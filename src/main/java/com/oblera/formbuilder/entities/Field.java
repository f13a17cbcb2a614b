/*
 * Base state and behaviour for every form field: id, uppercased display name, label, hint, string
 * value, data items, constraints, error messages and visibility flags. checkConstraints turns the
 * current value and flags into error messages. apply merges a FieldData into the field and reports
 * whether anything changed. When the data list changes, apply calls cleanValueIfNeeded, which
 * subclasses override to decide whether the value still fits the new items. Equality and hashing
 * use only the id.
 */
package com.oblera.formbuilder.entities;

import com.oblera.formbuilder.entities.constraint.Constraint;
import com.oblera.formbuilder.entities.constraint.NotNullConstraint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class Field implements Serializable {

    private String id;
    private String display;
    private String label;
    private String hint;
    /**
     * Protected so subclasses can read and clear it inside cleanValueIfNeeded.
     */
    protected String value;
    private List<String> errorMessages;
    protected List<DataItem> dataItems;
    private List<Constraint> constraints;
    private Tooltip tooltip;
    private boolean disabled;
    private boolean loading;
    private boolean loaded;
    private boolean hidden;
    private boolean required;

    public abstract FieldType getType();

    public Field(String id,
                 String displayName,
                 String label,
                 String hint,
                 String value,
                 List<DataItem> dataItems,
                 Tooltip tooltip,
                 boolean isHidden,
                 boolean isDisabled,
                 boolean required) {
        this.id = id;
        // Uppercased with Locale.ROOT so the result does not depend on the device locale. A null
        // displayName throws here.
        this.display = displayName.toUpperCase(Locale.ROOT);
        this.label = label;
        this.hint = hint;
        this.value = value;
        errorMessages = new ArrayList<>();
        this.dataItems = dataItems;
        constraints = new ArrayList<>();
        this.tooltip = tooltip;
        this.disabled = isDisabled;
        this.loading = false;
        // A new field starts as loaded and not loading.
        this.loaded = true;
        this.hidden = isHidden;
        this.required = required;
    }

    public Field(String id,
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
        this(id, displayName, label, hint, value, dataItems, tooltip, isHidden, isDisabled, required);
        // Replaces the empty list created by the delegated constructor with the caller's list.
        this.constraints = constraints;
        this.required = required;
    }

    //Getters
    public String getId() {
        return id;
    }

    public String getDisplay() {
        return display;
    }

    public String getLabel() {
        return label;
    }

    public String getHint() {
        return hint;
    }

    public String getValue() {
        return value;
    }

    public List<DataItem> getDataItems() {
        return dataItems;
    }

    /**
     * Returns the first item whose value equals the argument, or null when none matches.
     */
    public DataItem getDataItem(String value) {
        for (DataItem dataItem : dataItems) {
            if (dataItem.getValue().equals(value)) {
                return dataItem;
            }
        }
        return null;
    }

    public List<Constraint> getConstraints() {
        return constraints;
    }

    public Tooltip getTooltip() {
        return tooltip;
    }

    public List<String> getErrorMessages() {
        return errorMessages;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public boolean isEnabled() {
        return !disabled;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isRequired() {
        return required;
    }

    // Setters
    public void setDisplay(String newDisplay) {
        display = newDisplay;
    }

    /**
     * Clears error messages so messages from the old value are not shown for the new one.
     */
    public void setValue(String newValue) {
        value = newValue;
        cleanErrorMessages();
    }

    public void setLabel(String newLabel) {
        label = newLabel;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    /**
     * Turning loading on also clears loaded, and setLoaded(true) clears loading, so the two are
     * never both true through these setters. Setting either to false leaves the other as it was,
     * so both can be false.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        if (loading) {
            loaded = false;
        }
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
        if (loaded) {
            loading = false;
        }
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setDataItems(List<DataItem> newElements) {
        dataItems = newElements;
    }

    public void setConstraints(List<Constraint> constraints) {
        this.constraints = constraints;
    }

    public void setTooltip(Tooltip tooltip) {
        this.tooltip = tooltip;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public void setErrorMessages(List<String> errorMessages){
        this.errorMessages = errorMessages;
    }

    public void cleanErrorMessages() {
        // Empties the current list in place, including a list passed to setErrorMessages.
        errorMessages.clear();
    }

    public boolean hasErrorMessages() {
        return errorMessages.size() > 0;
    }

    @Override
    public boolean equals(Object o) {
        // Two fields with the same id are equal whatever their subclass or state. Rule.execute
        // relies on this through List.contains.
        return o instanceof Field && id.equals(((Field) o).getId());
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    /**
     * Hidden or disabled fields give no errors. A required field with no value reports only
     * failing NotNullConstraint messages. For example, a required empty field with a not-null and
     * a length constraint yields just the not-null message. Otherwise every failing constraint
     * adds its message. An optional empty field yields none, because hasInvalidValue needs
     * required or a value.
     */
    public List<String> checkConstraints() {
        List<String> errors = new ArrayList<>();
        if (!hidden && !disabled) {
            if (isRequired() && !hasValue()) {
                for (Constraint constraint : constraints) {
                    if (constraint instanceof NotNullConstraint && !constraint.check(value)) {
                        errors.add(constraint.getMessage());
                    }
                }
            } else {
                for (Constraint constraint : constraints) {
                    if (hasInvalidValue(constraint)) {
                        errors.add(constraint.getMessage());
                    }
                }
            }
        }
        return errors;
    }

    public boolean hasValue() {
        return getValue() != null && !getValue().isEmpty();
    }

    private boolean hasInvalidValue(Constraint constraint) {
        return !hidden && !disabled && (required || hasValue()) && !constraint.check(getValue());
    }

    /**
     * Each FieldData attribute that is non-null and differs from the current one overwrites it.
     * Null means leave unchanged. Returns true if at least one attribute changed. The FieldData
     * value is not copied into the field; it only steers cleanValueIfNeeded.
     */
    public boolean apply(FieldData fieldData) {

        boolean isFieldUpdated = false;

        if (fieldData.getLabel() != null && !fieldData.getLabel().equals(label)) {
            label = fieldData.getLabel();
            isFieldUpdated = true;
        }

        if (fieldData.getHint() != null && !fieldData.getHint().equals(hint)) {
            hint = fieldData.getHint();
            isFieldUpdated = true;
        }

        // The Boolean is unboxed for the comparison, which is why the null check comes first.
        if (fieldData.isHidden() != null && hidden != fieldData.isHidden()) {
            hidden = fieldData.isHidden();
            isFieldUpdated = true;
        }
        if (fieldData.isDisabled() != null && disabled != fieldData.isDisabled()) {
            disabled = fieldData.isDisabled();
            isFieldUpdated = true;
        }
        if (fieldData.isRequired() != null && required != fieldData.isRequired()) {
            required = fieldData.isRequired();
            isFieldUpdated = true;
        }

        // Lists are compared with equals. New constraints drop error messages raised under the old
        // ones.
        if (fieldData.getConstraints() != null && !fieldData.getConstraints().equals(constraints)) {
            cleanErrorMessages();
            constraints = fieldData.getConstraints();
            isFieldUpdated = true;
        }

        if (fieldData.getDatalist() != null && !fieldData.getDatalist().equals(dataItems)) {
            // The new items are stored before cleanValueIfNeeded so subclasses check the value
            // against them.
            dataItems = fieldData.getDatalist();
            cleanValueIfNeeded(fieldData);
            isFieldUpdated = true;
        }

        return isFieldUpdated;
    }

    /**
     * Base rule: when the update carries no value, any non-empty value is blanked whatever the
     * items are. Subclasses keep values that still match the new items.
     */
    protected void cleanValueIfNeeded(FieldData fieldData) {
        if (fieldData.getValue() == null && value != null && !"".equals(value)) {
            value = "";
        }
    }
}
