/*
 * Shows a picker field as a stepper: the current item's text sits between previous and next arrows
 * that move one place through the field's data items. On bind, the item matching the stored value
 * is looked up. When it is found, its text is shown and the arrow at a list end is greyed. When
 * none matches, both arrows are disabled and the text is left as it was. Each arrow click walks
 * the list relative to the field's stored value and shows the neighbour's text. If the neighbour's
 * value differs, it is reported through FieldActions.
 */
package com.oblera.formui.view.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlelia.android.common.lib.frombuilder.formui.R;
import com.oblera.formbuilder.entities.DataItem;
import com.oblera.formbuilder.entities.Field;
import com.oblera.formbuilder.entities.PickerField;
import com.oblera.formbuilder.presenters.FieldActions;
import com.oblera.formui.base.view.BaseFieldHook;
import com.oblera.formui.base.view.FieldView;
import com.oblera.formui.utils.ThemeUtils;

import java.util.List;

/**
 * This class represents the stepper option of a picker field
 */
public class PickerStepperFieldView extends FrameLayout implements FieldView {

    private PickerField pickerField;
    private FieldActions fieldActions;

    private TextView value;
    private ImageView nextElement;
    private ImageView prevElement;
    private TextView errors;

    public PickerStepperFieldView(Context context) {
        super(context);
        init(context);
    }

    public PickerStepperFieldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PickerStepperFieldView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        View view = inflater.inflate(R.layout.formbuilder_field_picker_stepper, this, true);

        value = view.findViewById(R.id.value_text);
        nextElement = view.findViewById(R.id.next_element);
        prevElement = view.findViewById(R.id.prev_element);
        errors = view.findViewById(R.id.errors_text);

        // Set once here; each click reads pickerField afresh, so it acts on whichever field was
        // bound last.
        prevElement.setOnClickListener(v -> setPrevValue());
        nextElement.setOnClickListener(v -> setNextValue());
    }

    private void initFieldView() {
        DataItem dataItem = getPickerValueSelected();
        if (dataItem != null) {
            enableFieldView(dataItem);
        } else {
            disableFieldView();
        }
        showExceptions(pickerField.getErrorMessages());
    }

    private void enableFieldView(DataItem dataItem) {
        value.setText(dataItem.getText());
        setButtonsVisibility(dataItem);
    }

    private void disableFieldView() {
        disableImageViewClick(prevElement);
        disableImageViewClick(nextElement);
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
        // Drops the trailing newline; this is reached only with a non-empty list.
        return errorText.substring(0, errorText.length() - 1);
    }

    /**
     * Moves to the item after the first one whose value matches the stored value. When the match
     * is the last item or nothing matches, the loop ends with no change.
     */
    private void setNextValue() {
        boolean selectedValue = false;
        for (DataItem dataItem : pickerField.getDataItems()) {
            if (selectedValue) {
                value.setText(dataItem.getText());
                setValue(dataItem);
                return;
            }
            if (dataItem.getValue().equals(pickerField.getValue())) {
                selectedValue = true;
            }
        }
    }

    /**
     * Both end checks compare with DataItem.equals against the list's first or last element.
     */
    private boolean isFirstElement(DataItem dataItem) {
        return dataItem.equals(pickerField.getDataItems().get(0));
    }

    private boolean isLastElement(DataItem dataItem) {
        return dataItem.equals(pickerField.getDataItems().get(pickerField.getDataItems().size() - 1));
    }

    /**
     * Tracks the item seen just before the current one. A match at the first item has no
     * predecessor there, so no step back happens.
     */
    private void setPrevValue() {
        DataItem prevDataItem = null;
        for (DataItem dataItem: pickerField.getDataItems()) {
            if (prevDataItem != null && dataItem.getValue().equals(pickerField.getValue())) {
                value.setText(prevDataItem.getText());
                setValue(prevDataItem);
                return;
            }
            prevDataItem = dataItem;
        }
    }

    /**
     * The caller has already shown the text. This guard skips the button update and the report
     * when the chosen value equals the stored one.
     */
    private void setValue(DataItem dataItem) {
        if (!dataItem.getValue().equals(pickerField.getValue())) {
            setButtonsVisibility(dataItem);
            hideException();
            fieldActions.setValueField(pickerField, dataItem.getValue());
        }
    }

    private void hideException() {
        errors.setVisibility(GONE);
    }

    /**
     * A single-item list takes the first branch, which greys previous and leaves next enabled.
     */
    private void setButtonsVisibility(DataItem nextPrevDataValue) {
        if (isFirstElement(nextPrevDataValue)) {
            disableImageViewClick(prevElement);
            enableImageViewClick(nextElement);
        } else if (isLastElement(nextPrevDataValue)){
            enableImageViewClick(prevElement);
            disableImageViewClick(nextElement);
        } else {
            enableImageViewClick(prevElement);
            enableImageViewClick(nextElement);
        }
    }

    private void enableImageViewClick(ImageView imageView) {
        imageView.setClickable(true);
        imageView.setColorFilter(ThemeUtils.getPrimaryColor(prevElement.getContext()));
    }

    /**
     * The click listener stays attached. Marking the view not clickable and applying the
     * unselected colour turns it off until enableImageViewClick restores both.
     */
    private void disableImageViewClick(ImageView imageView) {
        imageView.setClickable(false);
        imageView.setColorFilter(imageView.getContext().getResources().getColor(R.color.formbuilder_field_card_stepper_unselected));
    }

    /**
     * Returns the first item whose value equals the stored value, or null when none does.
     */
    private DataItem getPickerValueSelected() {
        for (DataItem dataItem : pickerField.getDataItems()) {
            if (dataItem.getValue().equals(pickerField.getValue())) {
                return dataItem;
            }
        }
        return null;
    }
}
