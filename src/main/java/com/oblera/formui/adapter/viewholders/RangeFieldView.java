/*
 * Shows a range field as a two-thumb seek bar whose ends are indexes into the field's data items,
 * with each end's item text shown beside it. Binding matches the stored "first,second" value to
 * item positions and builds a fresh bar. Dragging updates the positions and end labels through the
 * change listener. Lifting the finger makes the touch listener join the two items' values with a
 * comma and send them to the presenter.
 */
package com.oblera.formui.adapter.viewholders;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblera.formbuilder.entities.DataItem;
import com.oblera.formbuilder.entities.Field;
import com.oblera.formbuilder.entities.RangeField;
import com.oblera.formbuilder.presenters.FormPresenter;
import com.oblera.formui.R;
import com.oblera.formui.rangeseekbar.RangeSeekBar;

public class RangeFieldView extends FieldView {

    private final TextView label;
    private final LinearLayout rangeBar;
    private final TextView startRangeText;
    private final TextView endRangeText;
    private RangeSeekBar.OnRangeSeekBarChangeListener<Integer> changeListener;
    private View.OnTouchListener touchListener;
    /**
     * Indexes into the field's data items for the two thumbs. They are set by binding and by the
     * change listener, and read by the touch listener when the value is saved.
     */
    private int minPosition;
    private int maxPosition;
    private FormPresenter presenter;
    private RangeField rangeField;

    public RangeFieldView(View itemView) {
        super(itemView);

        label = (TextView) itemView.findViewById(R.id.label_range);
        errors = (TextView) itemView.findViewById(R.id.errors_text);
        rangeBar = (LinearLayout) itemView.findViewById(R.id.range_bar);
        startRangeText = (TextView) itemView.findViewById(R.id.startRange);
        endRangeText = (TextView) itemView.findViewById(R.id.endRange);

        changeListener = provideOnRangeSeekBarChangeListener();
        touchListener = provideOnTouchListener();
    }

    public void bindField(Field field, FormPresenter formBuilderPresenter) {
        rangeField = (RangeField) field;
        presenter = formBuilderPresenter;

        initFieldView();
    }

    private void initFieldView() {

        initMinAndMaxValues();

        label.setText(rangeField.getLabel());

        // Cleared first so a recycled holder shows only the bar built for the current field, not
        // one more bar per bind.
        rangeBar.removeAllViews();
        rangeBar.addView(provideRangeSeekBar());

        setRangeText(minPosition, maxPosition);

        showExceptions(rangeField.getErrorMessages());

        showEnabled(rangeField);

    }

    /**
     * Starts from the whole list, then looks for each half of the stored value among the item
     * values. For example, items valued "a","b","c","d" with value "b,d" give positions 1 and 3. A
     * value that doesn't split into exactly two parts keeps both defaults, and an end that matches
     * no item keeps its default. When two items share a value, the later one wins.
     */
    private void initMinAndMaxValues() {
        minPosition = 0;
        maxPosition = rangeField.getDataItems().size() - 1;

        String[] values = rangeField.getValue().split(",");
        if (values.length == 2) {
            int positionCounter = 0;
            for (DataItem dataItem : rangeField.getDataItems()) {
                if (values[0].equals(dataItem.getValue())) {
                    minPosition = positionCounter;
                }
                if (values[1].equals(dataItem.getValue())) {
                    maxPosition = positionCounter;
                }
                positionCounter++;
            }
        }
    }

    private RangeSeekBar provideRangeSeekBar() {
        RangeSeekBar<Integer> range = new RangeSeekBar<>(0, ((rangeField.getDataItems()).size() - 1), itemView.getContext());
        range.setSelectedMinValue(minPosition);
        range.setSelectedMaxValue(maxPosition);
        range.setOnRangeSeekBarChangeListener(changeListener);
        range.setOnTouchListener(touchListener);
        range.setEnabled(rangeField.isEnabled());
        range.setBarColor(getPrimaryColor(rangeBar.getContext()));
        return range;
    }

    private RangeSeekBar.OnRangeSeekBarChangeListener<Integer> provideOnRangeSeekBarChangeListener() {
        return (bar, minValue, maxValue) -> {
            // Labels are redrawn only when a thumb has actually moved to another index.
            if (minPosition != minValue || maxPosition != maxValue) {
                minPosition = minValue;
                maxPosition = maxValue;
                setRangeText(minPosition, maxPosition);
            }
        };
    }

    private View.OnTouchListener provideOnTouchListener() {
        return (v, event) -> {
            // Only the lift of the finger saves, so one drag sends a single value to the
            // presenter. Returning false leaves the event to the seek bar, which still needs it to
            // move its thumbs.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                String value = rangeField.getDataItems().get(minPosition).getValue() + "," + rangeField.getDataItems().get(maxPosition).getValue();
                hideException();
                presenter.setValueField(rangeField, value);
            }

            return false;
        };
    }

    private void setRangeText(int minPosition, int maxPosition) {
        startRangeText.setText(rangeField.getDataItems().get(minPosition).getText());
        endRangeText.setText(rangeField.getDataItems().get(maxPosition).getText());
    }

}
