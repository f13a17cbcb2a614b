/*
 * Shows a picker field as a radio group with one button per data item, checked when its value
 * equals the field's value, and sends the newly checked item's value to the presenter. Every bind
 * throws away and rebuilds all the buttons. Each button's id is its list position, which the
 * change listener uses as an index back into getDataItems(). Checked text is drawn in the accent
 * color and unchecked text in the unselected color. All buttons are recolored on every change.
 */
package com.oblera.formui.adapter.viewholders;

import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.oblera.formbuilder.entities.DataItem;
import com.oblera.formbuilder.entities.Field;
import com.oblera.formbuilder.entities.PickerField;
import com.oblera.formbuilder.presenters.FormPresenter;
import com.oblera.formui.R;

public class PickerRadioButtonFieldView extends FieldView {
    private PickerField pickerField;
    private FormPresenter presenter;
    private final TextView label;
    private final RadioGroup radioGroup;
    private final ProgressBar loading;
    private RadioGroup.OnCheckedChangeListener checkedChangeListener;


    public PickerRadioButtonFieldView(View itemView) {
        super(itemView);
        label = (TextView) itemView.findViewById(R.id.label_text);
        radioGroup = (RadioGroup) itemView.findViewById(R.id.radio_button);
        errors = (TextView) itemView.findViewById(R.id.errors_text);
        loading = (ProgressBar) itemView.findViewById(R.id.drop_down_loading);
        checkedChangeListener = provideOnCheckedChangeListener();
    }

    @Override
    public void bindField(Field field, FormPresenter presenter) {
        pickerField = (PickerField) field;
        this.presenter = presenter;
        initFieldView();
    }

    private void initFieldView() {
        label.setText(pickerField.getLabel());
        addPickerOptions();
        showExceptions(pickerField.getErrorMessages());
        setVisibleStatus();
        showEnabled(pickerField);
    }

    private void addPickerOptions() {
        // The listener is detached while the old buttons are removed and the check is cleared, so
        // the -1 "nothing checked" id never reaches the listener. It is attached again before the
        // buttons are added; if adding a pre-checked button reports it, setValue sees an unchanged
        // value and does nothing.
        radioGroup.setOnCheckedChangeListener(null);
        radioGroup.removeAllViews();
        radioGroup.clearCheck();
        radioGroup.setOnCheckedChangeListener(checkedChangeListener);
        int position = 0;
        for (DataItem dataItem : pickerField.getDataItems()) {
            radioGroup.addView(provideRadioButton(position, dataItem.getText(), dataItem.getValue().equals(pickerField.getValue())));
            position++;
        }
    }

    /**
     * The id is the item's position, for example 0, 1 or 2 for three items. The listener depends
     * on this mapping.
     */
    private RadioButton provideRadioButton(int id, String labelRadio, boolean isChecked) {
        AppCompatRadioButton radioButton = new AppCompatRadioButton(radioGroup.getContext());
        radioButton.setId(id);
        radioButton.setText(labelRadio);
        radioButton.setChecked(isChecked);
        // The first state set that matches is used: pressed gives the accent color, unchecked
        // gives the unselected color, and checked gives the accent color.
        ColorStateList colorStateList = new ColorStateList(new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked}
        }, new int[]{
                getAccentColor(radioButton.getContext()),
                ContextCompat.getColor(radioButton.getContext(), R.color.field_card_radio_button_unselected),
                getAccentColor(radioButton.getContext())
        });
        radioButton.setSupportButtonTintList(colorStateList);
        radioButton.setTextColor(provideTextColor(isChecked));
        radioButton.setMinHeight(radioGroup.getContext().getResources().getDimensionPixelSize(R.dimen.field_card_radio_button_min_height));
        return radioButton;
    }

    private int provideTextColor(boolean isChecked) {
        return isChecked ? getAccentColor(radioGroup.getContext()) : ContextCompat.getColor(radioGroup.getContext(), R.color.field_card_radio_button_unselected);
    }

    /**
     * Enabled state follows isEnabled, but loading always forces the group off and shows the
     * spinner.
     */
    private void setVisibleStatus() {
        radioGroup.setEnabled(pickerField.isEnabled());
        if (pickerField.isLoading()) {
            radioGroup.setEnabled(false);
            loading.setVisibility(View.VISIBLE);
        } else {
            loading.setVisibility(View.GONE);
        }
    }

    /**
     * Avoids sending the presenter the value it already holds.
     */
    private void setValue(String value) {
        if (!value.equals(pickerField.getValue())) {
            hideException();
            presenter.setValueField(pickerField, value);
        }
    }

    private RadioGroup.OnCheckedChangeListener provideOnCheckedChangeListener() {
        return new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioContainer, int dataItemChecked) {
                // Every button is recolored because the one that lost its check also has to change
                // color.
                for (int idx = 0; idx < radioContainer.getChildCount(); idx++) {
                    if (radioContainer.getChildAt(idx) instanceof AppCompatRadioButton) {
                        AppCompatRadioButton radioButton = (AppCompatRadioButton) radioContainer.getChildAt(idx);
                        radioButton.setTextColor(provideTextColor(radioButton.isChecked()));
                    }
                }
                // dataItemChecked is the checked button's id, which equals its position in
                // getDataItems().
                setValue(pickerField.getDataItems().get(dataItemChecked).getValue());
            }
        };
    }
}
