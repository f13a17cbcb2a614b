/*
 * Shows a two-state field as a labelled switch with a hint and error text. The field's data items
 * supply the stored values: index 0 for off and index 1 for on, so a switch field needs at least
 * two items. Binding restores the switch from the field's value with its listener detached. A user
 * toggle then hides the error text and sends the matching item's value through
 * FieldActions.setValueField.
 */
package com.oblera.formui.view.switchfield;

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
import com.oblera.formbuilder.entities.SwitchField;
import com.oblera.formbuilder.presenters.FieldActions;
import com.oblera.formui.base.view.BaseFieldHook;
import com.oblera.formui.base.view.FieldView;

import java.util.List;

public class SwitchFieldView extends LinearLayout implements FieldView {

    private SwitchField field;
    private SwitchCompat value;
    private TextView hint;
    private TextView errors;

    private FieldActions fieldActions;

    public SwitchFieldView(Context context) {
        super(context);
        init(context);
    }

    public SwitchFieldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SwitchFieldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.formbuilder_field_switch, this, true);

        value = view.findViewById(R.id.value_switch);
        // Replaced by a fresh listener on each bind in initFieldView.
        value.setOnCheckedChangeListener(provideOnCheckedChangeListener());
        hint = view.findViewById(R.id.hint_text);
        errors = view.findViewById(R.id.errors_text);
    }

    private CompoundButton.OnCheckedChangeListener provideOnCheckedChangeListener() {
        return (buttonView, isChecked) -> {
            // Any toggle hides the error view before the value is sent; the field's own error list
            // is left as it is.
            hideException();
            // The value stored is that of the second data item when checked, else that of the first.
            fieldActions.setValueField(field, field.getDataItems().get(isChecked ? 1 : 0).getValue());
        };
    }

    @Override
    public void bindField(Field field, FieldActions fieldActions) {
        this.field = (SwitchField) field;
        this.fieldActions = fieldActions;
        initFieldView();
        BaseFieldHook.onBind(field, this);
    }

    private void initFieldView() {
        value.setText(field.getLabel());
        // The listener is detached while the stored state is restored, so a rebind of a recycled
        // view writes no value the user never chose.
        value.setOnCheckedChangeListener(null);
        value.setChecked(isChecked());
        value.setOnCheckedChangeListener(provideOnCheckedChangeListener());
        // A disabled field still shows its state but cannot be toggled.
        value.setEnabled(field.isEnabled());
        initHint();
        showExceptions(field.getErrorMessages());
    }

    private void showExceptions(List<String> exceptions) {
        if (!exceptions.isEmpty()) {
            errors.setText(getErrorText(exceptions));
            errors.setVisibility(VISIBLE);
        } else {
            errors.setVisibility(GONE);
        }
    }

    private String getErrorText(List<String> exceptions) {
        StringBuilder sb = new StringBuilder();
        for (String item : exceptions) {
            sb.append(item);
            sb.append("\n");
        }

        // remove last carriage
        return sb.substring(0, sb.length() - 1);
    }

    private boolean isChecked() {
        // Only the item at index 1 decides: with items ["N", "Y"], a field value of "Y" checks the
        // switch, and any other value, null included, leaves it off.
        return field.getDataItems().get(1).getValue().equals(field.getValue());
    }

    private void initHint() {
        hint.setText(field.getHint());
        // An empty hint is GONE, so it takes no space.
        hint.setVisibility(field.getHint().isEmpty() ? GONE : VISIBLE);
    }

    private void hideException() {
        // Only the view is hidden; the messages come back on the next bind if the field still has
        // them.
        errors.setVisibility(GONE);
    }

}
