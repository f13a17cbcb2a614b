/*
 * Shows a range filter as two spinners, a lower and an upper bound, that both list the field's
 * data items and share one selection listener. The field value is one string "from,to", which is
 * split to preselect each spinner on bind and rebuilt on each selection before being handed to the
 * FormPresenter. After each selection the two bounds are compared as integers, and if the lower
 * one is above the upper one the other spinner is moved to the same item. bindField must run
 * before any selection, since the listener reads the field and presenter it stores.
 */
package com.pelvoria.lantevex.v5.filter.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelvoria.lantevex.R;
import com.oblera.formbuilder.entities.DataItem;
import com.oblera.formbuilder.entities.Field;
import com.oblera.formbuilder.entities.RangeField;
import com.oblera.formbuilder.presenters.FormPresenter;
import com.oblera.formui.adapter.viewholders.FieldView;
import com.zalsafen.lantevex.core.base.utils.StringUtils;

import java.util.List;

public class RangeDropdownFieldView extends FieldView {

    /**
     * Joins and splits the two halves of the field value; for example "100,300" gives from "100"
     * and to "300".
     */
    private static final String RANGE_VALUES_SEPARATOR = ",";
    private static final int RANGE_POSITION_FROM = 0;
    private static final int RANGE_POSITION_TO = 1;
    /**
     * An item value of 0 on either side turns off the from-above-to check in checkDropdownValues.
     */
    private static final int NO_VALUE_VALUE = 0;

    private final Spinner dropDownFrom;
    private final Spinner dropDownTo;
    private final TextView label;
    private final ProgressBar loading;

    private RangeField rangeField;
    private FormPresenter presenter;

    /**
     * One listener serves both spinners; setValue and checkDropdownValues tell them apart by
     * comparing the AdapterView it receives with dropDownFrom.
     */
    private AdapterView.OnItemSelectedListener itemSelectedListener;

    public RangeDropdownFieldView(View itemView) {
        super(itemView);
        label = (TextView) itemView.findViewById(R.id.label_text);
        dropDownFrom = (Spinner) itemView.findViewById(R.id.drop_down_from);
        loading = (ProgressBar) itemView.findViewById(R.id.drop_down_loading);
        dropDownTo = (Spinner) itemView.findViewById(R.id.drop_down_to);
        errors = (TextView) itemView.findViewById(R.id.errors_text);

        itemSelectedListener = provideOnItemSelectedListener();
    }

    @Override
    public void bindField(Field field, FormPresenter formBuilderPresenter) {
        // The cast expects only RangeField instances to be bound to this view; any other Field
        // throws ClassCastException here.
        rangeField = (RangeField) field;
        presenter = formBuilderPresenter;

        initFieldView();

    }

    private void initFieldView() {
        label.setText(rangeField.getLabel());
        showExceptions(rangeField.getErrorMessages());
        setVisibleStatus();
        configureFrom();
        configureTo();
    }

    private void configureTo() {
        dropDownTo.setAdapter(provideDropdownToAdapter());
        setRangeToValueSelected();
        dropDownTo.setOnItemSelectedListener(itemSelectedListener);
    }

    private void configureFrom() {
        dropDownFrom.setAdapter(provideDropdownFromAdapter());
        setRangeFromValueSelected();
        dropDownFrom.setOnItemSelectedListener(itemSelectedListener);
    }

    private void setVisibleStatus() {
        dropDownFrom.setEnabled(rangeField.isEnabled());
        dropDownTo.setEnabled(rangeField.isEnabled());
        // While loading, both spinners are disabled even when the field itself is enabled.
        if (rangeField.isLoading()) {
            dropDownFrom.setEnabled(false);
            dropDownTo.setEnabled(false);
            loading.setVisibility(View.VISIBLE);
        } else {
            loading.setVisibility(View.GONE);
        }
    }

    /**
     * Both adapters wrap the same data item list, so a position means the same item in either
     * spinner, which checkDropdownValues relies on when it copies a position across.
     */
    private ArrayAdapter<DataItem> provideDropdownFromAdapter() {
        return provideDropdownAdapter(provideDataItems(), dropDownFrom.getContext());
    }

    private ArrayAdapter<DataItem> provideDropdownToAdapter() {
        return provideDropdownAdapter(provideDataItems(), dropDownTo.getContext());
    }

    @NonNull
    private ArrayAdapter<DataItem> provideDropdownAdapter(List<DataItem> dataItems, Context context) {
        return new ArrayAdapter<>(context, R.layout.range_item_dropdown, dataItems);
    }

    private List<DataItem> provideDataItems() {
        return rangeField.getDataItems();
    }

    private void setRangeFromValueSelected() {
        setRangeValueSelected(dropDownFrom, provideFromValue());
    }

    private void setRangeToValueSelected() {
        setRangeValueSelected(dropDownTo, provideToValue());
    }

    /**
     * Selects the first item whose value equals value; if none matches, for example when value is
     * "", the spinner keeps the selection it already has.
     */
    private void setRangeValueSelected(Spinner spinner, String value) {
        List<DataItem> dataItems = provideDataItems();

        for (DataItem dataItem : dataItems) {
            if (dataItem.getValue().equals(value)) {
                spinner.setSelection(dataItems.indexOf(dataItem));
                break;
            }
        }
    }

    /**
     * An empty field value splits to a single empty string, so from is "" here and to falls back
     * to "" in provideToValue.
     */
    private String provideFromValue() {
        String[] valuesArray = provideFieldValuesArray();

        return valuesArray.length > RANGE_POSITION_FROM ? valuesArray[RANGE_POSITION_FROM] : "";
    }

    private String provideToValue() {

        String[] valuesArray = provideFieldValuesArray();

        return valuesArray.length > RANGE_POSITION_TO ? valuesArray[RANGE_POSITION_TO] : "";
    }

    @NonNull
    private String[] provideFieldValuesArray() {
        String fieldValues = provideFieldValues();

        return fieldValues.split(RANGE_VALUES_SEPARATOR);
    }

    private String provideFieldValues() {
        return rangeField.getValue();
    }

    private AdapterView.OnItemSelectedListener provideOnItemSelectedListener() {

        return new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                DataItem dataItem = (DataItem) parent.getItemAtPosition(position);
                Spinner changedSpinner = (Spinner) parent;

                setValue(changedSpinner, dataItem.getValue());
                checkDropdownValues(changedSpinner);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        };
    }

    private void setValue(Spinner changedSpinner, String value) {
        // When the field has no value yet nothing is written, so a selection on a range field with
        // an empty value is not stored.
        if (!StringUtils.isEmpty(rangeField.getValue())) {
            String[] fieldValuesArray = provideFieldValuesArray();
            if (changedSpinner == dropDownFrom) {
                fieldValuesArray[RANGE_POSITION_FROM] = value;
            } else {
                fieldValuesArray[RANGE_POSITION_TO] = value;
            }

            // Rebuilds "from,to" from the two halves; for example "100,300" with the to spinner
            // set to an item valued "500" becomes "100,500".
            setValue(fieldValuesArray[RANGE_POSITION_FROM] + RANGE_VALUES_SEPARATOR + fieldValuesArray[RANGE_POSITION_TO]);
        }
    }


    private void setValue(String value) {
        // The presenter is called, and the error text hidden, only when the new string differs
        // from the field's current value.
        if (!value.equals(rangeField.getValue())) {
            hideException();
            presenter.setValueField(rangeField, value);
        }
    }

    private void checkDropdownValues(Spinner changedSpinner) {
        DataItem fromDataItem = (DataItem) dropDownFrom.getSelectedItem();
        // Item values must be integer strings; parseInt throws NumberFormatException otherwise.
        int fromValue = Integer.parseInt(fromDataItem.getValue());

        DataItem toDataItem = (DataItem) dropDownTo.getSelectedItem();
        int toValue = Integer.parseInt(toDataItem.getValue());

        // Example: from is set to the item valued 300 at position 4 while to holds 200; 300 > 200
        // and neither is 0, so the to spinner is moved to position 4 and its half of the value is
        // set to "300". The spinner that changed keeps its choice and the other one follows it.
        if (fromValue > toValue && toValue != NO_VALUE_VALUE && fromValue != NO_VALUE_VALUE) {

            Spinner spinner;
            int selectedItemPosition;
            int selectedItemValue;

            if (changedSpinner == dropDownFrom) {
                selectedItemPosition = dropDownFrom.getSelectedItemPosition();
                selectedItemValue = fromValue;
                spinner = dropDownTo;
            } else {
                selectedItemPosition = dropDownTo.getSelectedItemPosition();
                selectedItemValue = toValue;
                spinner = dropDownFrom;
            }

            selectSpinnerPosition(spinner, selectedItemPosition);
            setValue(spinner, String.valueOf(selectedItemValue));
        }
    }

    private void selectSpinnerPosition(Spinner spinner, int selectedItemPosition) {
        spinner.setSelection(selectedItemPosition);
    }
}
