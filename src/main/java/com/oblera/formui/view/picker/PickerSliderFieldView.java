/*
 * Shows a picker field as a seek bar whose progress maps onto the field's data items, along with
 * the label, the current item's text, errors and a loading spinner. bindField stores the field and
 * actions, then initFieldView restores the progress from the stored value and reattaches the
 * shared change listener afterwards. While the bar moves, the listener only updates the shown text
 * and the local value. The value goes to FieldActions once the touch stops. The mapping treats
 * progress as a 0 to 100 scale spread evenly over the items.
 */
package com.oblera.formui.view.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fenlelia.android.common.lib.frombuilder.formui.R;
import com.oblera.formbuilder.entities.DataItem;
import com.oblera.formbuilder.entities.Field;
import com.oblera.formbuilder.entities.PickerField;
import com.oblera.formbuilder.presenters.FieldActions;
import com.oblera.formui.base.view.BaseFieldHook;
import com.oblera.formui.base.view.FieldView;

import java.util.List;

/**
 * This class represents the slider option of a picker field
 */
public class PickerSliderFieldView extends FrameLayout implements FieldView  {

    private PickerField pickerField;
    private FieldActions fieldActions;

    private TextView label;
    private TextView valueSlider;
    private SeekBar slider;
    private TextView errors;
    private ProgressBar loading;
    private SeekBar.OnSeekBarChangeListener sliderChangeListener;

    /**
     * Item value under the thumb. It is set from the stored value on bind and from progress while
     * dragging, and it is what gets reported when tracking stops.
     */
    private String value;

    public PickerSliderFieldView(Context context) {
        super(context);
        init(context);
    }

    public PickerSliderFieldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PickerSliderFieldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public void bindField(Field field, FieldActions fieldActions) {
        pickerField = (PickerField) field;
        // Must be set before initFieldView(). On a rebind the change listener is already attached
        // from the earlier bind.
        this.fieldActions = fieldActions;
        initFieldView();
        BaseFieldHook.onBind(field, this);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.formbuilder_field_picker_slider, this, true);

        label = view.findViewById(R.id.label_text);
        valueSlider = view.findViewById(R.id.value_slider);
        slider = view.findViewById(R.id.seek_bar_value);
        errors = view.findViewById(R.id.errors_text);
        loading = view.findViewById(R.id.drop_down_loading);
        // Built once and reused across binds, so detaching and reattaching it never creates a new
        // listener.
        sliderChangeListener = provideSeekBarChangeListener();
    }

    private void initFieldView() {
        int positionValue = 0;

        label.setText(pickerField.getLabel());

        if (!"".equals(pickerField.getValue())) {
            positionValue = getPositionValue();
        }

        value = getInitFieldValue();

        valueSlider.setText(getValueText(positionValue + 1));
        // Detaching first matters on a rebind: otherwise setProgress would run the listener left
        // from the earlier bind and overwrite value from the position.
        slider.setOnSeekBarChangeListener(null);
        slider.setProgress(positionValue);

        showExceptions(pickerField.getErrorMessages());
        setVisibleStatus();
        // The listener is attached after setProgress(), so the initial position does not pass
        // through onProgressChanged.
        slider.setOnSeekBarChangeListener(sliderChangeListener);

        slider.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // Keep the scrolling parent from stealing the slider's touch events
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // Returning false lets the seek bar still handle the event itself.
                return false;
            }
        });
    }

    /**
     * Falls back to the first item's value when no value is stored, and to an empty string when
     * there are no items, so value never keeps a previous field's content.
     */
    private String getInitFieldValue() {
        if (!"".equals(pickerField.getValue())) {
            return pickerField.getValue();
        } else if (pickerField.getDataItems().size() > 0) {
            return pickerField.getDataItems().get(0).getValue();
        } else{
            return "";
        }
    }

    /**
     * Loading overrides the field's enabled flag, so the bar stays disabled while the spinner
     * shows.
     */
    private void setVisibleStatus() {
        slider.setEnabled(pickerField.isEnabled());
        if (pickerField.isLoading()) {
            slider.setEnabled(false);
            loading.setVisibility(VISIBLE);
        } else {
            loading.setVisibility(GONE);
        }
    }

    private void showExceptions(List<String> errorMessages){
        if (!errorMessages.isEmpty()) {
            errors.setText(getErrorText(errorMessages));
            errors.setVisibility(VISIBLE);
        } else {
            errors.setVisibility(GONE);
        }
    }

    private String getErrorText(List<String> errorMessages) {
        StringBuilder errorText = new StringBuilder();
        for (String errorMessage : errorMessages){
            errorText.append(errorMessage);
            errorText.append("\n");
        }
        // Drops the trailing newline; callers pass only a non-empty list.
        return errorText.substring(0, errorText.length() - 1);
    }

    /**
     * Maps the stored value's index to progress as index * 100 / (count - 1). With 5 items and a
     * match at index 2, this is 200 / 4 = 50. One item or no match gives 0.
     */
    private int getPositionValue() {
        int countItem = 0;
        for (DataItem dataItem : pickerField.getDataItems()) {
            if (pickerField.getValue().equals(dataItem.getValue())) {
                return pickerField.getDataItems().size() > 1 ? countItem * 100 / (pickerField.getDataItems().size() - 1) : 0;
            }
            countItem++;
        }
        return 0;
    }

    private String getValueText(int position) {
        if (pickerField.getDataItems().size() > 0) {
            // This is the inverse mapping, with integer truncation. Progress 50 with 5 items gives
            // 50 * 4 / 100 = 2. With 3 items, progress 49 still gives item 0, and item 1 starts at
            // 50.
            int indexItemValueSelected = position *  (pickerField.getDataItems().size() - 1) / 100;

            return pickerField.getDataItems().get(indexItemValueSelected).getText();
        }

        return "";
    }

    private void setPositionValue(int position) {
        if (pickerField.getDataItems().size() > 0) {
            int indexItemValueSelected = position *  (pickerField.getDataItems().size() - 1) / 100;

            // Same index as getValueText, but this stores the item's value instead of its text.
            value = pickerField.getDataItems().get(indexItemValueSelected).getValue();
        }
    }

    private SeekBar.OnSeekBarChangeListener provideSeekBarChangeListener() {
        return new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for programmatic changes as well as drags, but touches only the view and
                // the local value, never FieldActions.
                valueSlider.setText(getValueText(progress));
                setPositionValue(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Reporting here instead of in onProgressChanged sends one value per drag, not one
                // per step.
                hideException();
                fieldActions.setValueField(pickerField,value);
            }
        };
    }

    private void hideException(){
        errors.setVisibility(GONE);
    }
}
