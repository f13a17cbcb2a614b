/*
 * Shows a picker field as one item's text between previous and next arrows that step through the
 * data items in list order, sending each new value to the presenter. The arrows are tinted and
 * made clickable or not depending on whether the selected item is first, last or in between. That
 * check runs on bind and after each change. The click listeners are set once in the constructor
 * and act on whichever field was bound last.
 */
package com.oblera.formui.adapter.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblera.formbuilder.entities.DataItem;
import com.oblera.formbuilder.entities.Field;
import com.oblera.formbuilder.entities.PickerField;
import com.oblera.formbuilder.presenters.FormPresenter;
import com.oblera.formui.R;

public class PickerStepperFieldView extends FieldView {
    private PickerField pickerField;
    private FormPresenter presenter;
    private final TextView value;
    private final ImageView nextElement;
    private final ImageView prevElement;


    public PickerStepperFieldView(View itemView) {
        super(itemView);
        value = (TextView) itemView.findViewById(R.id.value_text);
        nextElement = (ImageView) itemView.findViewById(R.id.next_element);
        prevElement = (ImageView) itemView.findViewById(R.id.prev_element);
        errors = (TextView) itemView.findViewById(R.id.errors_text);

        prevElement.setOnClickListener(view ->  setPrevValue());
        nextElement.setOnClickListener(view ->  setNextValue());

    }

    @Override
    public void bindField(Field field, FormPresenter presenter) {
        pickerField = (PickerField) field;
        this.presenter = presenter;
        initFieldView();
    }

    private void initFieldView() {
        // With no matching item the text is cleared and the arrows keep their previous state.
        DataItem dataItemSelected = getPickerValueSelected(pickerField.getValue());
        if (dataItemSelected != null) {
            setButtonsVisibility(dataItemSelected);
            value.setText(dataItemSelected.getText());
        } else {
            value.setText(null);
        }
        showExceptions(pickerField.getErrorMessages());
        showEnabled(pickerField);
    }

    /**
     * After passing the current value, the next item becomes the target. For values a, b, c with b
     * current it picks c. At the last item, or when no item matches, nothing changes.
     */
    private void setNextValue() {
        boolean isValueNow = false;
        for (DataItem dataItem : pickerField.getDataItems()) {
            if (isValueNow ) {
                value.setText(dataItem.getText());
                setValue(dataItem);
                break;
            }
            if (dataItem.getValue().equals(pickerField.getValue())) {
                isValueNow = true;
            }
        }
    }

    private boolean isFirstElement(DataItem dataItem) {
        return dataItem.equals(pickerField.getDataItems().get(0));
    }

    private boolean isLastElement(DataItem dataItem) {
        return dataItem.equals(pickerField.getDataItems().get(pickerField.getDataItems().size() - 1));
    }

    /**
     * Remembers the item before the one being checked. For a, b, c with b current it picks a. At
     * the first item there is no earlier item, so nothing changes.
     */
    private void setPrevValue() {
        DataItem prevElement = null;
        for (DataItem dataItem : pickerField.getDataItems()) {
            if ((prevElement != null) && dataItem.getValue().equals(pickerField.getValue())) {
                value.setText(prevElement.getText());
                setValue(prevElement);
                break;
            }
            prevElement = dataItem;
        }
    }

    /**
     * Arrow states are updated before the presenter is told. Stepping to the item already selected
     * does nothing.
     */
    private void setValue(DataItem dataItem) {
        if (!dataItem.getValue().equals(pickerField.getValue())) {
            setButtonsVisibility(dataItem);
            hideException();
            presenter.setValueField(pickerField, dataItem.getValue());
        }
    }

    /**
     * Checking first before last means a single-item list counts as first: previous is disabled
     * and next stays enabled.
     */
    private void setButtonsVisibility(DataItem dataItemSelected) {
        if (isFirstElement(dataItemSelected)){
            disableImageViewClick(prevElement);
            enableImageViewClick(nextElement);
        } else if (isLastElement(dataItemSelected)){
            enableImageViewClick(prevElement);
            disableImageViewClick(nextElement);
        }else {
            enableImageViewClick(prevElement);
            enableImageViewClick(nextElement);
        }
    }

    private void enableImageViewClick(ImageView imageView) {
        imageView.setClickable(true);
        imageView.setColorFilter(getPrimaryColor(prevElement.getContext()));
    }

    private void disableImageViewClick(ImageView imageView) {
        imageView.setClickable(false);
        imageView.setColorFilter(imageView.getContext().getResources().getColor(R.color.field_card_stepper_unselected));
    }

    /**
     * Returns the first item whose value equals the field's value, or null if none does.
     */
    private DataItem getPickerValueSelected(String value) {
        for (DataItem dataItem : pickerField.getDataItems()) {
            if (dataItem.getValue().equals(pickerField.getValue())) {
               return dataItem;
            }
        }
        return null;
    }
}
