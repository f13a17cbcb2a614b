/*
 * Renders a form text field as a tappable label that shows the field's hint and value. A tap asks
 * the FiltersPresenter to open location selection. The click listener is attached in the
 * constructor, but the presenter it calls is set only later, by bindField.
 */
package com.pelvoria.lantevex.v5.filter.view;

import android.view.View;
import android.widget.TextView;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v5.filter.presenter.FiltersPresenter;
import com.oblera.formbuilder.entities.Field;
import com.oblera.formbuilder.entities.TextField;
import com.oblera.formbuilder.presenters.FormPresenter;
import com.oblera.formui.adapter.viewholders.FieldView;

public class LantevexLocationFieldView extends FieldView {

    private TextField textField;
    private TextView textViewValue;
    /**
     * Null until bindField receives a FiltersPresenter. A presenter of any other type leaves the
     * previous value in place.
     */
    private FiltersPresenter presenter;
    private View view;

    public LantevexLocationFieldView(View itemView) {
        super(itemView);
        this.view = itemView;
        textViewValue = (TextView) itemView.findViewById(R.id.location_value_text);
        textViewValue.setOnClickListener(provideClickListener());
    }

    @Override
    public void bindField(Field field, FormPresenter formBuilderPresenter) {
        // A field of any type other than TextField throws ClassCastException here.
        this.textField = (TextField) field;
        if (formBuilderPresenter instanceof FiltersPresenter) {
            this.presenter = (FiltersPresenter) formBuilderPresenter;
        }
        initFieldView();
    }

    private void initFieldView() {
        textViewValue.setHint(textField.getHint());
        // A null or empty value clears the text, so a reused row does not keep the value of the
        // field it showed before.
        if (textField.getValue() != null && !textField.getValue().isEmpty()) {
            textViewValue.setText(textField.getValue());
        } else {
            textViewValue.setText("");
        }
    }

    private View.OnClickListener provideClickListener() {
        // The presenter is read when the click happens, not when the listener is created.
        return view -> presenter.loadLocationActivity();
    }
}
