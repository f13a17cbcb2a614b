/*
 * Shows a picker field as a labelled switch with an optional hint and an error list. Only the
 * first two data items are used: the second one's value means on, and the first one's means off.
 * On bind, the switch is set from the stored value with its listener detached. A new listener is
 * then attached; on every toggle it hides the errors and reports the matching item's value through
 * FieldActions.
 */
package com.oblera.formui.view.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.fenlelia.android.common.lib.frombuilder.formui.R;
import com.oblera.formbuilder.entities.DataItem;
import com.oblera.formbuilder.entities.Field;
import com.oblera.formbuilder.entities.PickerField;
import com.oblera.formbuilder.presenters.FieldActions;
import com.oblera.formui.base.view.BaseFieldHook;
import com.oblera.formui.base.view.FieldView;

import java.util.List;

/**
 * This class represents the switch option of a picker field
 */
public class PickerSwitchFieldView extends LinearLayout implements FieldView  {

    private PickerField pickerField;
    private FieldActions fieldActions;

    private SwitchCompat value;
    private TextView hint;
    private TextView errors;

    public PickerSwitchFieldView(Context context) {
        super(context);
        init(context);
    }

    public PickerSwitchFieldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PickerSwitchFieldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public void bindField(Field field, FieldActions fieldActions) {
        pickerField = (PickerField) field;
        this.fieldActions = fieldActions;
        initFieldView();
        BaseFieldHook.onBind(field, this);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.formbuilder_field_picker_switch, this, true);

        value = view.findViewById(R.id.value_switch);
        // Attached in init before any bind, and replaced by a fresh listener on each bind.
        value.setOnCheckedChangeListener(provideOnCheckedChangeListener());
        hint = view.findViewById(R.id.hint_text);
        errors = view.findViewById(R.id.errors_text);
    }

    private void initFieldView() {
        value.setText(pickerField.getLabel());
        // The listener is detached while the stored state is restored, so a rebind of a recycled
        // view writes no value the user never chose.
        value.setOnCheckedChangeListener(null);
        value.setChecked(isChecked());
        // A new listener instance is created on every bind; it reads pickerField and fieldActions
        // from the fields, so it reports for the field bound last.
        value.setOnCheckedChangeListener(provideOnCheckedChangeListener());
        value.setEnabled(pickerField.isEnabled());
        initHint();
        showExceptions(pickerField.getErrorMessages());
    }

    private void showExceptions(List<String> errorMessages) {
        if (!errorMessages.isEmpty()) {
            errors.setText(getErrorText(errorMessages));
            errors.setVisibility(View.VISIBLE);
        } else {
            errors.setVisibility(View.GONE);
        }
    }

    private String getErrorText(List<String> errorMessages) {
        StringBuilder errorText = new StringBuilder();
        for (String errorMessage : errorMessages) {
            errorText.append(errorMessage);
            errorText.append("\n");
        }
        // Removes the trailing newline; this is reached only with a non-empty list.
        return errorText.substring(0, errorText.length() - 1);
    }

    /**
     * On only when the stored value equals the second item's value. Any other value, including the
     * first item's, shows off. Requires at least two data items.
     */
    private boolean isChecked() {
        return pickerField.getDataItems().get(1).getValue().equals(pickerField.getValue());
    }

    /**
     * Hides the hint view when the hint is empty; expects a non-null hint.
     */
    private void initHint() {
        hint.setText(pickerField.getHint());
        hint.setVisibility(pickerField.getHint().isEmpty() ? GONE : VISIBLE);
    }

    private CompoundButton.OnCheckedChangeListener provideOnCheckedChangeListener() {
        return (buttonView, isChecked) -> {
            hideException();
            // Reports the value of the second data item when on, and of the first when off.
            fieldActions.setValueField(pickerField,
                    pickerField.getDataItems().get(isChecked ? 1 : 0).getValue());
        };
    }

    private void hideException(){
        errors.setVisibility(GONE);
    }
}
