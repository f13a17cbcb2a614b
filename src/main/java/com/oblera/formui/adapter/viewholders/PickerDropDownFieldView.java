/*
 * Shows a single-choice form field as a Spinner over the field's data items and sends the selected
 * item's value to the FormPresenter. initFieldView sets the adapter, moves the spinner to the item
 * whose value equals the stored value, and only then attaches the selection listener. The listener
 * is created once in the constructor and reads pickerField and presenter when it fires, so it
 * follows the field bound last.
 */
package com.oblera.formui.adapter.viewholders;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.oblera.formbuilder.entities.DataItem;
import com.oblera.formbuilder.entities.Field;
import com.oblera.formbuilder.entities.PickerField;
import com.oblera.formbuilder.presenters.FormPresenter;
import com.oblera.formui.R;

public class PickerDropDownFieldView extends FieldView {

    private final TextView label;
    private final Spinner dropDown;
    private final ProgressBar loading;
    private PickerField pickerField;
    private FormPresenter presenter;
    private AdapterView.OnItemSelectedListener itemSelectedListener;

    public PickerDropDownFieldView(View itemView) {
        super(itemView);
        label = (TextView) itemView.findViewById(R.id.label_text);
        dropDown = (Spinner) itemView.findViewById(R.id.drop_down);
        errors = (TextView) itemView.findViewById(R.id.errors_text);
        loading = (ProgressBar) itemView.findViewById(R.id.drop_down_loading);
        itemSelectedListener = provideOnItemSelectedListener();
    }

    @Override
    public void bindField(Field field, FormPresenter formBuilderPresenter) {
        pickerField = (PickerField) field;
        presenter = formBuilderPresenter;
        initFieldView();
    }

    private void initFieldView() {
        label.setText(pickerField.getLabel());
        showExceptions(pickerField.getErrorMessages());
        setVisibleStatus();
        // ArrayAdapter displays each DataItem through its toString.
        dropDown.setAdapter(provideAdapter());
        setPickerValueSelected();
        // The listener is attached after setSelection. Spinner can still report its current
        // selection later, for example on layout, and setValue's equality check makes that a no-op
        // when it matches the stored value.
        dropDown.setOnItemSelectedListener(itemSelectedListener);
        showEnabled(pickerField);
    }


    private void setVisibleStatus() {
        dropDown.setEnabled(pickerField.isEnabled());
        // Loading disables the spinner regardless of isEnabled and shows the progress bar.
        if (pickerField.isLoading()) {
            dropDown.setEnabled(false);
            loading.setVisibility(View.VISIBLE);
        } else {
            loading.setVisibility(View.GONE);
        }
    }


    private ArrayAdapter<DataItem> provideAdapter() {
        return new ArrayAdapter<>(dropDown.getContext(), R.layout.spinner_item_dropdown, pickerField.getDataItems());
    }

    private void setPickerValueSelected() {
        // Selects the first item whose value equals the stored one. With no match, setSelection is
        // not called.
        for (DataItem dataItem : pickerField.getDataItems()) {
            if (dataItem.getValue().equals(pickerField.getValue())) {
                dropDown.setSelection(pickerField.getDataItems().indexOf(dataItem));
                break;
            }
        }
    }

    /**
     * Sends only values that differ from the stored one, and clears the shown error when it does.
     */
    private void setValue(String value) {
        if (!value.equals(pickerField.getValue())) {
            hideException();
            presenter.setValueField(pickerField, value);
        }
    }

    private AdapterView.OnItemSelectedListener provideOnItemSelectedListener() {
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The item comes back as a DataItem because the adapter holds the field's DataItem
                // list.
                DataItem dataItem = (DataItem) parent.getItemAtPosition(position);
                setValue(dataItem.getValue());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        };
    }

}
