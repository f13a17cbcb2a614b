/*
 * Shows a field set as a tappable row with its label, current value and any error messages.
 * bindField stores the FieldSet and the FieldActions, fills the row, and then passes the field to
 * BaseFieldHook. Tapping the row hands the set's id, child fields and label to
 * FieldActions.setFieldSet, with an empty string as the last argument. No other data leaves this
 * view.
 */
package com.oblera.formui.view.set;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlelia.android.common.lib.frombuilder.formui.R;
import com.oblera.formbuilder.entities.Field;
import com.oblera.formbuilder.entities.FieldSet;
import com.oblera.formbuilder.presenters.FieldActions;
import com.oblera.formui.base.view.BaseFieldHook;
import com.oblera.formui.base.view.FieldView;

import java.util.List;

public class FieldSetView extends LinearLayout implements FieldView {
    private TextView label;
    private TextView value;
    private TextView errors;
    private LinearLayout row;
    private FieldSet fieldSet;
    private FieldActions fieldActions;

    public FieldSetView(Context context) {
        super(context);
        init(context);
    }

    public FieldSetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FieldSetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.formbuilder_field_set, this, true);

        row = view.findViewById(R.id.field_row);
        label = view.findViewById(R.id.label_text);
        value = view.findViewById(R.id.value_text);
        errors = view.findViewById(R.id.errors_text);

        // Attached once, before any field is bound; the listener reads fieldSet and fieldActions
        // at click time, so it acts on whatever bindField stored last.
        row.setOnClickListener(provideOnClickListener());
    }

    @Override
    public void bindField(Field field, FieldActions fieldActions) {
        fieldSet = (FieldSet) field;
        // Kept for the row click, which runs after bindField has returned.
        this.fieldActions = fieldActions;
        initFieldView();
        BaseFieldHook.onBind(field, this);
    }

    private void initFieldView() {
        label.setText(fieldSet.getLabel());
        value.setText(fieldSet.getValue());
        showExceptions(fieldSet.getErrorMessages());
    }

    private void showExceptions(List<String> exceptions) {
        // An empty list hides the error text; otherwise the messages show one per line, e.g. ["A",
        // "B"] becomes "A\nB".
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

    private OnClickListener provideOnClickListener() {
        return new OnClickListener() {
            @Override
            public void onClick(View view) {
                fieldActions.setFieldSet(fieldSet.getId(), fieldSet.getFields(), fieldSet.getLabel(), "");
            }
        };
    }
}
