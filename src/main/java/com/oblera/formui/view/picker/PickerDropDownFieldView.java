/*
 * Shows a picker field as a Spinner of DataItems, with a label, error text and a loading
 * indicator. bindField stores the field and actions, then rebuilds the label, errors, enabled
 * state and adapter. It selects the item whose value matches the field's value, attaches the
 * selection listener only after that, and then runs BaseFieldHook. A selection is sent to
 * FieldActions.setValueField only when its value differs from the field's current value.
 */
package com.oblera.formui.view.picker;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenlelia.android.common.lib.frombuilder.formui.R;
import com.oblera.formbuilder.entities.DataItem;
import com.oblera.formbuilder.entities.Field;
import com.oblera.formbuilder.entities.PickerField;
import com.oblera.formbuilder.presenters.FieldActions;
import com.oblera.formui.base.view.BaseFieldHook;
import com.oblera.formui.base.view.FieldView;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class PickerDropDownFieldView extends FrameLayout implements FieldView {

    private PickerField pickerField;

    private FieldActions fieldActions;

    private TextView label;
    private Spinner dropDown;
    private TextView errors;
    private ProgressBar loading;

    /**
     * Created once in init and attached again on each bind, after the selection has been restored.
     */
    private AdapterView.OnItemSelectedListener itemSelectedListener;

    public PickerDropDownFieldView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public PickerDropDownFieldView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PickerDropDownFieldView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.formbuilder_field_picker_dropdown, this, true);

        label = view.findViewById(R.id.label_text);
        dropDown = view.findViewById(R.id.drop_down);
        errors = view.findViewById(R.id.errors_text);
        loading = view.findViewById(R.id.drop_down_loading);

        itemSelectedListener = provideOnItemSelectedListener();
    }

    /**
     * The field must be a PickerField, or the cast throws ClassCastException.
     */
    @Override
    public void bindField(@NonNull Field field, @NonNull FieldActions fieldActions) {
        pickerField = (PickerField) field;
        this.fieldActions = fieldActions;
        initFieldView();
        BaseFieldHook.onBind(field, this);
    }

    /**
     * The adapter must be set before setPickerValueSelected, since setSelection indexes into its
     * items. The listener comes last of the three.
     */
    private void initFieldView() {
        label.setText(pickerField.getLabel());
        showExceptions(pickerField.getErrorMessages());
        setVisibleStatus();
        dropDown.setAdapter(provideAdapter());
        setPickerValueSelected();
        dropDown.setOnItemSelectedListener(itemSelectedListener);
    }

    /**
     * Starts from the field's enabled flag. Loading then forces the spinner off, so enabled true
     * with loading true gives a disabled spinner with the progress bar shown.
     */
    private void setVisibleStatus() {
        dropDown.setEnabled(pickerField.isEnabled());
        if (pickerField.isLoading()) {
            dropDown.setEnabled(false);
            loading.setVisibility(VISIBLE);
        } else {
            loading.setVisibility(GONE);
        }
    }

    private void showExceptions(List<String> errorMessages) {
        if (!errorMessages.isEmpty()) {
            errors.setText(getErrorText(errorMessages));
            errors.setVisibility(VISIBLE);
        } else {
            errors.setVisibility(GONE);
        }
    }

    /**
     * Joins the messages with newlines and drops the last one, so ["A", "B"] becomes "A\nB".
     * Callers pass only non-empty lists.
     */
    private String getErrorText(List<String> errors) {
        StringBuilder errorsText = new StringBuilder();
        for (String error : errors) {
            errorsText.append(error).append("\n");
        }
        return errorsText.substring(0, errorsText.length() - 1);
    }

    /**
     * The same item layout serves the closed spinner and its dropdown rows, because ArrayAdapter
     * uses it for both unless setDropDownViewResource is called. ArrayAdapter shows each DataItem
     * through its toString.
     */
    @NotNull
    private ArrayAdapter<DataItem> provideAdapter() {
        return new ArrayAdapter<>(
                dropDown.getContext(), R.layout.formbuilder_spinner_item_dropdown, pickerField.getDataItems()
        );
    }

    /**
     * Selects the first item whose value equals the field's value. When no item matches, the
     * Spinner's selection is left as it is. Each item value must be non-null.
     */
    private void setPickerValueSelected() {
        for (DataItem item : pickerField.getDataItems()) {
            if (item.getValue().equals(pickerField.getValue())) {
                dropDown.setSelection(pickerField.getDataItems().indexOf(item));
                break;
            }
        }
    }

    /**
     * Hides the error as soon as the user picks a new value, before the presenter sees it. An
     * unchanged value does nothing.
     */
    private void setValue(String value) {
        if (!value.equals(pickerField.getValue())) {
            hideException();
            fieldActions.setValueField(pickerField, value);
        }
    }

    private void hideException() {
        errors.setVisibility(GONE);
    }

    @NotNull
    private AdapterView.OnItemSelectedListener provideOnItemSelectedListener() {
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The cast holds because the adapter holds only DataItems.
                DataItem selectedItem = (DataItem) parent.getItemAtPosition(position);
                setValue(selectedItem.getValue());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Nothing to do
            }
        };
    }
}
