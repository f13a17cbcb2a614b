/*
 * Shows a field set as a row with its label, value and error messages; tapping the row passes the
 * set's id, child fields and label to the presenter.
 */
package com.oblera.formui.adapter.viewholders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblera.formbuilder.entities.Field;
import com.oblera.formbuilder.entities.FieldSet;
import com.oblera.formbuilder.presenters.FormPresenter;
import com.oblera.formui.R;

public class FieldSetView extends FieldView{

    private FieldSet fieldSet;
    private FormPresenter presenter;
    private final LinearLayout row;
    private final TextView value;
    private final TextView label;

    public FieldSetView(View itemView) {
        super(itemView);
        row = (LinearLayout) itemView.findViewById(R.id.field_row);
        label = (TextView) itemView.findViewById(R.id.label_text);
        value = (TextView) itemView.findViewById(R.id.value_text);
        // errors is inherited from FieldView and is assigned here, before any bind.
        errors = (TextView) itemView.findViewById(R.id.errors_text);

        // The listener is attached once here but reads fieldSet and presenter only when clicked.
        // It therefore sees whatever the latest bindField stored and needs bindField to have run
        // first.
        row.setOnClickListener(provideOnClickListener());
    }

    @Override
    public void bindField(Field field, FormPresenter formBuilderPresenter) {
        this.fieldSet = (FieldSet) field;
        this.presenter = formBuilderPresenter;
        initFieldView();
    }

    private void initFieldView() {
        label.setText(fieldSet.getLabel());
        value.setText(fieldSet.getValue());
        showExceptions(fieldSet.getErrorMessages());
    }

    private View.OnClickListener provideOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.setFieldSet(fieldSet.getId(), fieldSet.getFields(), fieldSet.getLabel(), "");
            }
        };
    }
}
