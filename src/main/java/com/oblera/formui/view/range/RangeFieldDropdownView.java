/*
 * Renders a range field as two spinners, "from" and "to", that share one item list and one
 * selection listener, and stores the pair as a comma-joined string of item values. Binding copies
 * the field's label, errors, loading and enabled state and ordering flags into the view, then
 * selects the rows that match the stored value. When the user picks a row, the listener first
 * moves the other spinner if the pair breaks the configured order, then sends the joined value
 * through the field actions. A non-empty hint adds an extra row at position 0 whose value is
 * empty, so every item index is shifted by one.
 */
package com.oblera.formui.view.range;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenlelia.android.common.lib.frombuilder.formui.R;
import com.oblera.formbuilder.entities.DataItem;
import com.oblera.formbuilder.entities.Field;
import com.oblera.formbuilder.entities.RangeField;
import com.oblera.formbuilder.entities.RangeFieldExtensionsKt;
import com.oblera.formbuilder.presenters.FieldActions;
import com.oblera.formui.base.view.BaseFieldHook;
import com.oblera.formui.base.view.FieldView;

import java.util.ArrayList;
import java.util.List;

public class RangeFieldDropdownView extends FrameLayout implements FieldView {

    /**
     * Used both to split the stored value into its two parts and to join the two selected values
     * back together.
     */
    private static final String RANGE_VALUES_SEPARATOR = ",";

    private Spinner dropDownFrom;
    private ProgressBar loading;
    private Spinner dropDownTo;
    private TextView label;
    private TextView errors;

    private RangeField rangeField;
    private FieldActions fieldActions;

    /**
     * Both flags are refreshed from the field on every bind and are read by the selection listener
     * when it enforces ordering.
     */
    private boolean isInverted = false;
    private boolean containHintElement = false;

    /**
     * A single listener serves both spinners; the parent passed to it tells which spinner changed.
     */
    private AdapterView.OnItemSelectedListener itemSelectedListener;

    public RangeFieldDropdownView(Context context) {
        super(context);
        init(context);
    }

    public RangeFieldDropdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RangeFieldDropdownView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.formbuilder_field_range_dropdown, this, true);
        label = root.findViewById(R.id.label_text);
        dropDownFrom = root.findViewById(R.id.drop_down_from);
        loading = root.findViewById(R.id.drop_down_loading);
        dropDownTo = root.findViewById(R.id.drop_down_to);
        errors = root.findViewById(R.id.errors_text);
        // Created before any field is bound; it only reads rangeField when it fires, which happens
        // after bindField has set it.
        this.itemSelectedListener = provideOnItemSelectedListener();
    }

    @Override public void bindField(Field field, FieldActions fieldActions) {
        this.rangeField = (RangeField) field;
        this.fieldActions = fieldActions;
        initFieldView();
        BaseFieldHook.onBind(field, this);
    }

    private void initFieldView() {
        label.setText(rangeField.getLabel());
        showExceptions(rangeField.getErrorMessages());
        setVisibleStatus();
        // Ordering flags are set before the adapters and selections, because selection changes
        // reach the listener, which reads them.
        updateDropdownOrderingConfiguration(rangeField);
        configureSpinner(dropDownFrom);
        configureSpinner(dropDownTo);
        setSelectionDropDown();
    }

    private void updateDropdownOrderingConfiguration(RangeField rangeField) {
        isInverted = RangeFieldExtensionsKt.isInverted(rangeField);
        containHintElement = RangeFieldExtensionsKt.containHintElement(rangeField);
    }

    private void configureSpinner(final Spinner dropdown) {
        // Each spinner gets its own adapter over a freshly built list, so both show the hint row
        // when there is one.
        dropdown.setAdapter(provideAdapter(getContext()));
        dropdown.setOnItemSelectedListener(itemSelectedListener);
    }

    private ArrayAdapter<DataItem> provideAdapter(Context context) {
        ArrayAdapter<DataItem> adapter = new ArrayAdapter<>(context,
                R.layout.formbuilder_field_range_dropdown_item, getFieldDataItems());

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    private void setSelectionDropDown() {
        // Without a limit, split drops trailing empty parts: "20," gives ["20"] and "" gives [""].
        // Example with hint "Any" and item values 10, 20, 30: "20,30" selects position 2 for
        // "from" and 3 for "to".
        String[] rangeFieldValues = rangeField.getValue().split(RANGE_VALUES_SEPARATOR);

        // An empty or unknown part falls back to position 0, which is the hint row when a hint
        // exists and otherwise the first item.
        if (rangeFieldValues.length > 0 && hasValidSelectedValue(rangeFieldValues[0])) {
            DataItem dataItem = getDataItemForValue(rangeFieldValues[0]);
            dropDownFrom.setSelection(getDatalistPosition(dataItem));
        } else {
            dropDownFrom.setSelection(0);
        }

        if (rangeFieldValues.length > 1 && hasValidSelectedValue(rangeFieldValues[1])) {
            DataItem dataItem = getDataItemForValue(rangeFieldValues[1]);
            dropDownTo.setSelection(getDatalistPosition(dataItem));
        } else {
            dropDownTo.setSelection(0);
        }
    }

    private boolean hasValidSelectedValue(String field) {
        // Empty strings are rejected here because the hint row's value is empty and would
        // otherwise match.
        return !field.isEmpty() && getDataItemForValue(field) != null;
    }

    /**
     * A range field, if contains a hint visible from the dropdown, has a list with an extra item at the first
     * position, the hint.
     *
     * @param dataItem data item whose position must be found
     * @return the position of a data item in the dropdown datalist, or its size if not found
     */
    private int getDatalistPosition(DataItem dataItem) {
        // Counts rows until a match; if none matches the count ends at the list size, so callers
        // check the value with hasValidSelectedValue first.
        int indexOfElement = 0;

        for (DataItem item : getFieldDataItems()) {
            if (item.equals(dataItem)) {
                break;
            }
            indexOfElement++;
        }

        return indexOfElement;
    }

    private void setVisibleStatus() {
        // While loading, both spinners are disabled whatever the field's enabled flag says.
        if (rangeField.isLoading()) {
            this.dropDownFrom.setEnabled(false);
            this.dropDownTo.setEnabled(false);
            this.loading.setVisibility(View.VISIBLE);
        } else {
            this.dropDownFrom.setEnabled(rangeField.isEnabled());
            this.dropDownTo.setEnabled(rangeField.isEnabled());
            this.loading.setVisibility(View.GONE);
        }
    }

    private void showExceptions(List<String> errorMessages) {
        if (!errorMessages.isEmpty()) {
            this.errors.setText(getErrorText(errorMessages));
            this.errors.setVisibility(View.VISIBLE);
        } else {
            this.errors.setVisibility(View.GONE);
        }
    }

    private String getErrorText(List<String> errorMessages) {
        StringBuilder errorMessage = new StringBuilder();
        for (String msg : errorMessages) {
            errorMessage.append(msg).append("\n");
        }
        // Only called with a non-empty list, so at least one "\n" exists to drop; ["A", "B"] gives
        // "A\nB".
        return errorMessage.substring(0, errorMessage.length() - 1); // drop trailing line break
    }

    private AdapterView.OnItemSelectedListener provideOnItemSelectedListener() {
        return new AdapterView.OnItemSelectedListener() {
            @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Ordering is corrected before the value is read, so the sent value reflects any
                // spinner that was moved.
                checkDropdownValues((Spinner) parent);
                setValue();
            }

            @Override public void onNothingSelected(AdapterView<?> parent) {
            }
        };
    }

    private void setValue() {
        // Joins the values at the two selected positions; with a hint row, "from" at 0 and "to" at
        // item value 30 gives ",30".
        setValue(getRangeValueForPosition(dropDownFrom.getSelectedItemPosition()) + RANGE_VALUES_SEPARATOR + getRangeValueForPosition(dropDownTo.getSelectedItemPosition()));
    }

    private void setValue(String value) {
        // Nothing is sent when the joined value equals the stored one, so a listener call that
        // reproduces the current value (for example after the initial selection) neither clears
        // errors nor calls fieldActions.
        if (!value.equals(rangeField.getValue())) {
            this.hideException();
            this.fieldActions.setValueField(rangeField, value);
        }
    }

    private void hideException() {
        this.errors.setVisibility(View.GONE);
    }

    private String getRangeValueForPosition(int position) {
        // A position past the end of the list yields an empty value instead of an exception.
        return getFieldDataItems().size() > position ? getFieldDataItems().get(position).getValue() : "";
    }

    private void checkDropdownValues(Spinner changedSpinner) {
        // Position 0 counts as unselected when it is the hint row, so no ordering is enforced
        // while it is chosen on either spinner.
        if ((hasHint() && dropDownFrom.getSelectedItemPosition() == 0)
                || (hasHint() && dropDownTo.getSelectedItemPosition() == 0)
                || (containHintElement && (dropDownFrom.getSelectedItemPosition() == 0 || dropDownTo.getSelectedItemPosition() == 0))) {
            return;
        }

        // Normal order keeps "from" at or before "to": with "to" at 1, moving "from" to 3 also
        // moves "to" to 3; moving "to" below "from" pulls "from" down to it.
        if (!isInverted) {
            if (changedSpinner.equals(dropDownFrom) && isFromBiggerThanTo()) {
                dropDownTo.setSelection(dropDownFrom.getSelectedItemPosition());
            } else if (changedSpinner.equals(dropDownTo) && isToSmallerThanFrom()) {
                dropDownFrom.setSelection(dropDownTo.getSelectedItemPosition());
            }
        } else {
            // Inverted order keeps "from" at or after "to": with "to" at 3, moving "from" to 1
            // also moves "to" to 1; moving "to" above "from" pulls "from" up to it.
            if (changedSpinner.equals(dropDownFrom) && isFromSmallerThanTo()) {
                dropDownTo.setSelection(dropDownFrom.getSelectedItemPosition());
            } else if (changedSpinner.equals(dropDownTo) && isToBiggerThanFrom()) {
                dropDownFrom.setSelection(dropDownTo.getSelectedItemPosition());
            }
        }
    }

    private boolean hasHint() {
        return this.rangeField != null && this.rangeField.getHint() != null && !this.rangeField.getHint().isEmpty();
    }

    private boolean isFromBiggerThanTo() {
        return dropDownFrom.getSelectedItemPosition() > dropDownTo.getSelectedItemPosition();
    }

    private boolean isToBiggerThanFrom() {
        return dropDownTo.getSelectedItemPosition() > dropDownFrom.getSelectedItemPosition();
    }

    private boolean isToSmallerThanFrom() {
        return dropDownTo.getSelectedItemPosition() < dropDownFrom.getSelectedItemPosition();
    }

    private boolean isFromSmallerThanTo() {
        return dropDownFrom.getSelectedItemPosition() < dropDownTo.getSelectedItemPosition();
    }

    private List<DataItem> getFieldDataItems() {
        // Builds a new list on each call; the hint row has empty value and empty third argument,
        // and sits at index 0 ahead of the field's own items.
        if (rangeField.getHint() != null && !rangeField.getHint().isEmpty()) {
            List<DataItem> dataitems = rangeField.getDataItems();
            List<DataItem> dataItemsWithHint = new ArrayList<>();
            dataItemsWithHint.add(new DataItem("", rangeField.getHint(), ""));
            dataItemsWithHint.addAll(dataitems);
            return dataItemsWithHint;
        }

        return rangeField.getDataItems();
    }

    private DataItem getDataItemForValue(String value) {
        // Returns the first item whose value matches, or null when none does.
        for (DataItem item : getFieldDataItems()) {
            if (item.getValue().equals(value)) {
                return item;
            }
        }

        return null;
    }
}
