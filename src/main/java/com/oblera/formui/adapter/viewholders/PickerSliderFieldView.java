/*
 * Shows a picker field as a seek bar whose progress, treated as 0–100, maps linearly onto the data
 * items. The text beside it shows the item under the thumb. Each progress change updates that text
 * and the pending value, but the presenter is told only once, when tracking stops. On bind the
 * listener is detached while the initial position is set, so that programmatic move does not run
 * the change handler.
 */
package com.oblera.formui.adapter.viewholders;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.oblera.formbuilder.entities.DataItem;
import com.oblera.formbuilder.entities.Field;
import com.oblera.formbuilder.entities.PickerField;
import com.oblera.formbuilder.presenters.FormPresenter;
import com.oblera.formui.R;

public class PickerSliderFieldView extends FieldView {
    private PickerField pickerField;
    private FormPresenter presenter;
    private String value;
    private final TextView label;
    private final TextView valueSlider;
    private final SeekBar slider;
    private final ProgressBar loading;
    private SeekBar.OnSeekBarChangeListener sliderChangeListener;


    public PickerSliderFieldView(View itemView) {
        super(itemView);
        label = (TextView) itemView.findViewById(R.id.label_text);
        valueSlider = (TextView) itemView.findViewById(R.id.value_slider);
        slider = (SeekBar) itemView.findViewById(R.id.seek_bar_value);
        errors = (TextView) itemView.findViewById(R.id.errors_text);
        loading = (ProgressBar) itemView.findViewById(R.id.drop_down_loading);
        sliderChangeListener = provideSeekBarChangeListener();
    }

    @Override
    public void bindField(Field field, FormPresenter presenter) {
        pickerField = (PickerField) field;
        this.presenter = presenter;
        initFieldView();
    }

    private void initFieldView() {
        label.setText(pickerField.getLabel());
        // An empty value puts the thumb at 0; value then falls back to the first item's value.
        int barPosition = !"".equals(pickerField.getValue())? getPositionValue() : 0;
        value = getInitFieldValue();
        // The +1 offsets integer truncation in the two conversions. For 4 items with the second
        // selected, getPositionValue gives 1*100/3 = 33, and getValueText(33) would give 3*33/100
        // = 0, while getValueText(34) gives 102/100 = 1.
        valueSlider.setText(getValueText(barPosition + 1));
        slider.setOnSeekBarChangeListener(null);
        slider.setProgress(barPosition);
        showExceptions(pickerField.getErrorMessages());
        setVisibleStatus();
        slider.setOnSeekBarChangeListener(sliderChangeListener);
        // Keeps the parent from intercepting touches while the slider is dragged
        slider.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // Returning false still lets the SeekBar handle the touch itself.
                return false;
            }
        });
        showEnabled(pickerField);
    }

    private String getInitFieldValue() {
        // Uses the current value if set, else the first item's value, else an empty string when
        // there are no items.
        return !"".equals(pickerField.getValue())? pickerField.getValue() : pickerField.getDataItems().size() > 0 ? pickerField.getDataItems().get(0).getValue() :"";
    }

    private void setVisibleStatus() {
        slider.setEnabled(pickerField.isEnabled());
        if (pickerField.isLoading()) {
            slider.setEnabled(false);
            loading.setVisibility(View.VISIBLE);
        } else {
            loading.setVisibility(View.GONE);
        }
    }


    /**
     * Turns the matching index into a percentage. For 3 items at index 1 this is 1*100/2 = 50. A
     * single item or no match gives 0.
     */
    private int getPositionValue() {
        int dataItem = 0;
        for (DataItem item : pickerField.getDataItems()) {
            if (pickerField.getValue().equals(item.getValue())) {
                return pickerField.getDataItems().size() > 1 ? dataItem * 100 / (pickerField.getDataItems().size() - 1) : 0;
            }
            dataItem++;
        }
        return 0;
    }

    /**
     * The inverse mapping, truncated. For 3 items, progress 75 gives 2*75/100 = 1 (the second
     * item) and progress 100 gives index 2. No items gives an empty string.
     */
    private String getValueText(int progress) {
        String value = "";
        if(pickerField.getDataItems().size() > 0) {
            int position = (pickerField.getDataItems().size() - 1) * progress / 100;
            value = pickerField.getDataItems().get(position).getText();
        }
        return value;
    }

    /**
     * Records the item under the thumb; with no items, value stays unchanged.
     */
    private void setPositionValue(int progress) {
        if(pickerField.getDataItems().size() > 0){
            int position = (pickerField.getDataItems().size() - 1) * progress / 100;
            value = pickerField.getDataItems().get(position).getValue();
        }
    }

    private SeekBar.OnSeekBarChangeListener provideSeekBarChangeListener() {
        return new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                valueSlider.setText(getValueText(progress));
                setPositionValue(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Sends only after release, so one drag causes one presenter update using the last
                // value set in onProgressChanged.
                presenter.setValueField(pickerField, value);
            }
        };
    }
}
