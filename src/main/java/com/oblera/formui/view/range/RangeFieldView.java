/*
 * Shows a range field as a two-thumb seek bar over the indexes of the field's items, with the
 * texts of the two selected items beside it. Binding reads the stored "min,max" value into two
 * positions, and rebuilds the bar only when the field has at least three items, otherwise clearing
 * and disabling it. While the thumbs move, the change listener updates the positions and the
 * texts; the value is only sent to the field actions when the touch listener sees the finger lift.
 * The two positions are the state those listeners share.
 */
package com.oblera.formui.view.range;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlelia.android.common.lib.frombuilder.formui.R;
import com.oblera.formbuilder.entities.DataItem;
import com.oblera.formbuilder.entities.Field;
import com.oblera.formbuilder.entities.RangeField;
import com.oblera.formbuilder.presenters.FieldActions;
import com.oblera.formui.base.view.BaseFieldHook;
import com.oblera.formui.base.view.FieldView;
import com.oblera.formui.rangeseekbar.RangeSeekBar;
import com.oblera.formui.utils.ThemeUtils;

import java.util.List;

public class RangeFieldView extends FrameLayout implements FieldView {

    /**
     * The bar is built only when the item count is strictly greater than this, so at least three
     * items.
     */
    private static final int RANGE_DATA_LIST_MIN = 2;

    private TextView label;

    private LinearLayout rangeBar;

    private RangeField rangeField;

    private FieldActions fieldActions;

    private RangeSeekBar.OnRangeSeekBarChangeListener changeListener;

    private View.OnTouchListener touchListener;

    /**
     * minPosition and maxPosition are indexes into the field's items, updated live by the change
     * listener and read by the touch listener to build the committed value.
     */
    private int minPosition;

    private int maxPosition;

    private TextView errors;

    private TextView startRangeText;

    private TextView endRangeText;

    public RangeFieldView(Context context) {
        super(context);
        init(context);
    }

    public RangeFieldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RangeFieldView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.formbuilder_field_range, this, true);
        label = root.findViewById(R.id.label_range);
        errors = root.findViewById(R.id.errors_text);
        rangeBar = root.findViewById(R.id.range_bar);
        startRangeText = root.findViewById(R.id.startRange);
        endRangeText = root.findViewById(R.id.endRange);
        changeListener = provideOnRangeSeekBarChangeListener();
        touchListener = provideOnTouchListener();
    }

    @Override
    public void bindField(Field field, FieldActions fieldActions) {
        rangeField = (RangeField) field;
        this.fieldActions = fieldActions;
        initFieldView();
        BaseFieldHook.onBind(field, this);
    }

    private void initFieldView() {
        label.setText(rangeField.getLabel());
        showExceptions(rangeField.getErrorMessages());
        // The seek bar needs more than two items, i.e. at least three; otherwise the bar is
        // cleared and disabled.
        if (rangeField.getDataItems().size() > RANGE_DATA_LIST_MIN) {
            enableFieldView();
        } else {
            disableFieldView();
        }
    }

    private void enableFieldView() {
        initMinAndMaxValues();
        rangeBar.removeAllViews();
        rangeBar.addView(provideRangeSeekBar());
        setRangeText(minPosition, maxPosition);
        rangeBar.setEnabled(true);

    }

    private void disableFieldView() {
        rangeBar.removeAllViews();
        rangeBar.setEnabled(false);
    }

    private void initMinAndMaxValues() {
        minPosition = 0;
        // Defaults cover the whole list, so an unmatched side keeps the full span.
        maxPosition = rangeField.getDataItems().size() - 1;
        String minAndMaxValues = rangeField.getValue();
        // A limit of -1 keeps trailing empty parts, so "10," still yields two parts; any value
        // that does not split into exactly two parts keeps the defaults.
        String[] args = minAndMaxValues.split(",", -1);

        if (args.length == 2) {
            int pos = 0;
            // There is no break, so a value that occurs more than once resolves to its last index.
            // Example: item values 10, 20, 30, 40 and stored "20,40" give positions 1 and 3;
            // "20,99" gives 1 and 3 (default).
            for (DataItem rangeDataItem : rangeField.getDataItems()) {
                if (args[0].equals(rangeDataItem.getValue())) {
                    minPosition = pos;
                }
                if (args[1].equals(rangeDataItem.getValue())) {
                    maxPosition = pos;
                }
                ++pos;
            }
        }
    }

    private void showExceptions(List<String> errorMessages) {
        if (!errorMessages.isEmpty()) {
            this.errors.setText(getErrorText(errorMessages));
            this.errors.setVisibility(View.VISIBLE);
        } else {
            this.errors.setVisibility(View.GONE);
        }
    }

    private String getErrorText(List<String> errorMessages) {
        StringBuilder errorMessage = new StringBuilder();
        for (String msg : errorMessages) {
            errorMessage.append(msg).append("\n");
        }
        return errorMessage.substring(0, errorMessage.length() - 1); // drop trailing line break
    }

    private RangeSeekBar provideRangeSeekBar() {
        // The bar works on item indexes from 0 to size - 1, not on item values; it is recreated on
        // each bind with the positions just read.
        RangeSeekBar rangeSeekBar = new RangeSeekBar<>(0, rangeField.getDataItems().size() - 1, label.getContext());
        rangeSeekBar.setSelectedMinValue(minPosition);
        rangeSeekBar.setSelectedMaxValue(maxPosition);
        rangeSeekBar.setOnRangeSeekBarChangeListener(changeListener);
        rangeSeekBar.setOnTouchListener(touchListener);
        rangeSeekBar.setEnabled(rangeField.isEnabled());
        rangeSeekBar.setBarColor(ThemeUtils.getPrimaryColor(rangeBar.getContext()));
        return rangeSeekBar;
    }

    private RangeSeekBar.OnRangeSeekBarChangeListener<Integer> provideOnRangeSeekBarChangeListener() {
        return (bar, minValue, maxValue) -> {
            // Only a real change updates the positions and the shown texts; nothing is sent to
            // fieldActions during the drag.
            if (minPosition != minValue || maxPosition != maxValue) {
                minPosition = minValue;
                setRangeText(minPosition = minValue, maxPosition = maxValue);
            }
        };
    }

    private View.OnTouchListener provideOnTouchListener() {
        return (v, event) -> {
            // Commits on finger lift, joining the values of the items at the current positions,
            // e.g. "20,40"; it sends even if the positions did not change.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                String value = rangeField.getDataItems().get(minPosition).getValue() + ","
                        + rangeField.getDataItems().get(maxPosition).getValue();
                hideException();
                fieldActions.setValueField(rangeField, value);
            }
            // Returning false leaves the event to the seek bar, so dragging keeps working.
            return false;
        };
    }

    private void hideException() {
        this.errors.setVisibility(View.GONE);
    }

    private void setRangeText(int minValue, int maxValue) {
        // Both positions must be valid indexes into the field's items, which the bar's bounds keep
        // them within.
        startRangeText.setText(rangeField.getDataItems().get(minValue).getText());
        endRangeText.setText(rangeField.getDataItems().get(maxValue).getText());
    }
}
