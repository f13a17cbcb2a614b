/*
 * Binds a boolean field to a labeled switch and reports each check change to the presenter as the
 * string "true" or "false".
 */
package com.oblera.formui.adapter.viewholders;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.oblera.formbuilder.entities.Field;
import com.oblera.formbuilder.entities.SwitchField;
import com.oblera.formbuilder.presenters.FormPresenter;
import com.oblera.formui.R;

public class SwitchFieldView extends FieldView {

    /**
     * The switch carries the field's label as its own text, so no separate label view is used.
     */
    private final SwitchCompat value;
    private SwitchField switchField;
    private FormPresenter presenter;

    public SwitchFieldView(View itemView) {
        super(itemView);
        value = (SwitchCompat) itemView.findViewById(R.id.value_switch);
        // The listener is set here and set again on each bind, because binding detaches it while
        // the checked state is restored.
        value.setOnCheckedChangeListener(provideOnCheckedChangeListener());
        errors = (TextView) itemView.findViewById(R.id.errors_text);
    }

    public void bindField(Field field, FormPresenter formBuilderPresenter) {
        switchField = (SwitchField) field;
        presenter = formBuilderPresenter;

        initFieldView();
    }

    private void initFieldView() {
        value.setText(switchField.getLabel());
        // Boolean.parseBoolean reads anything other than "true" (in any case), null included, as
        // unchecked. The listener is detached meanwhile, so a rebind of a recycled holder sends
        // no value the user never chose.
        value.setOnCheckedChangeListener(null);
        value.setChecked(Boolean.parseBoolean(switchField.getValue()));
        value.setOnCheckedChangeListener(provideOnCheckedChangeListener());
        value.setEnabled(switchField.isEnabled());
        showExceptions(switchField.getErrorMessages());
    }

    private CompoundButton.OnCheckedChangeListener provideOnCheckedChangeListener() {

        return new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Any shown error is hidden as soon as the user flips the switch. Boolean.toString
                // gives "true" or "false", the same form initFieldView parses back.
                hideException();
                presenter.setValueField(switchField, Boolean.toString(isChecked));
            }
        };
    }

}
