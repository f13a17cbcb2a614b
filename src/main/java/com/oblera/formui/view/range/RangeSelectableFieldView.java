/*
 * Shows a range field as two tappable boxes that each open a single-choice dialog listing the
 * field's item texts, and stores the pair as a comma-joined string of item values. minValue and
 * maxValue hold the chosen item values and are the state shared by binding, the dialogs and the
 * ordering check. Picking an item updates its side, mirrors it onto the other side when "from"
 * would come after "to" in the item list, and sends the joined value through the field actions. An
 * empty side shows the field's hint in the hint color instead of an item text.
 */
package com.oblera.formui.view.range;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.fenlelia.android.common.lib.frombuilder.formui.R;
import com.oblera.formbuilder.entities.DataItem;
import com.oblera.formbuilder.entities.Field;
import com.oblera.formbuilder.entities.RangeField;
import com.oblera.formbuilder.presenters.FieldActions;
import com.oblera.formui.base.view.BaseFieldHook;
import com.oblera.formui.base.view.FieldView;
import com.oblera.formui.utils.ThemeUtils;

import java.util.List;

public class RangeSelectableFieldView extends FrameLayout implements FieldView {

    private static final String RANGE_VALUES_SEPARATOR = ",";

    private RelativeLayout boxFrom;
    private RelativeLayout boxTo;

    /**
     * Item values, not texts; an empty string means that side has no choice. Set by initValue on
     * bind and changed by setFromValue and setToValue.
     */
    private String minValue = "";
    private String maxValue = "";

    private TextView valueFrom;
    private TextView valueTo;
    private TextView label;
    private TextView errors;
    private ProgressBar loading;

    private RangeField rangeField;
    private FieldActions fieldActions;

    /**
     * All four listeners are created in init, before a field is bound; they read rangeField only
     * when a click happens.
     */
    private View.OnClickListener onClickListenerFrom;
    private View.OnClickListener onClickListenerTo;
    private DialogInterface.OnClickListener onClickListenerFromChoice;
    private DialogInterface.OnClickListener onClickListenerToChoice;

    public RangeSelectableFieldView(Context context) {
        super(context);
        init(context);
    }

    public RangeSelectableFieldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RangeSelectableFieldView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.formbuilder_field_range_selectable, this, true);
        label = root.findViewById(R.id.label_text);
        errors = root.findViewById(R.id.errors_text);
        loading = root.findViewById(R.id.drop_down_loading);
        boxFrom = root.findViewById(R.id.box_selectable_from);
        boxTo = root.findViewById(R.id.box_selectable_to);
        valueFrom = root.findViewById(R.id.value_selectable_from);
        valueTo = root.findViewById(R.id.value_selectable_to);
        setClickListeners();
    }

    @Override public void bindField(Field field, FieldActions fieldActions) {
        this.rangeField = (RangeField) field;
        this.fieldActions = fieldActions;
        initValue();
        initFieldView();
        // The box listeners are attached only here, after rangeField is set, so a dialog cannot
        // open before binding.
        boxFrom.setOnClickListener(onClickListenerFrom);
        boxTo.setOnClickListener(onClickListenerTo);
        BaseFieldHook.onBind(field, this);
    }

    private void initValue() {
        // Split without a limit drops trailing empty parts: "" leaves both sides empty, "20," sets
        // only minValue, ",30" sets only maxValue.
        String[] minAndMaxValues = this.rangeField.getValue().split(RANGE_VALUES_SEPARATOR);
        this.minValue = minAndMaxValues.length > 0 ? minAndMaxValues[0] : "";
        this.maxValue = minAndMaxValues.length > 1 ? minAndMaxValues[1] : "";
    }

    private String getDataItemText(String extractedValue) {
        for (DataItem rangeFieldValue : rangeField.getDataItems()) {
            if (extractedValue.equals(rangeFieldValue.getValue())) {
                return rangeFieldValue.getText();
            }
        }
        // A stored value that is not among the items shows as empty text rather than the hint.
        return "";
    }

    private void setClickListeners() {
        this.onClickListenerFrom = provideOnClickListenerFrom();
        this.onClickListenerTo = provideOnClickListenerTo();
        this.onClickListenerFromChoice = provideOnClickListenerFromChoice();
        this.onClickListenerToChoice = provideOnClickListenerToChoice();
    }

    private void initFieldView() {
        label.setText(rangeField.getLabel());
        // An empty side shows the hint in the hint color; a chosen side shows the item text in the
        // accent color.
        if (minValue.isEmpty()) {
            setHintValueText(valueFrom);
        } else {
            setValueText(valueFrom, getDataItemText(minValue));
        }

        if (maxValue.isEmpty()) {
            setHintValueText(valueTo);
        } else {
            setValueText(valueTo, getDataItemText(maxValue));
        }
        showExceptions(rangeField.getErrorMessages());
        setVisibleStatus();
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

    private void setHintValueText(TextView valueName) {
        valueName.setText(rangeField.getHint());
        valueName.setTextColor(ContextCompat.getColor(valueFrom.getContext(), R.color.formbuilder_field_hint_text));
    }

    private void setValueText(TextView valueName, String value) {
        valueName.setText(value);
        valueName.setTextColor(ThemeUtils.getAccentColor(valueName.getContext()));
    }

    private void setVisibleStatus() {
        // Only the progress indicator follows the loading state; the boxes stay clickable.
        if (rangeField.isLoading()) {
            this.loading.setVisibility(View.VISIBLE);
        } else {
            this.loading.setVisibility(View.GONE);
        }
    }

    private DialogInterface.OnClickListener provideOnClickListenerFromChoice() {
        return (dialog, which) -> {
            // which is looked up in rangeField.getDataItems(), so any list given to
            // openFromChoiceDialog or openToChoiceDialog must have the same items in the same
            // order.
            setFromValue(rangeField.getDataItems().get(which));
            dialog.dismiss();
        };
    }

    private DialogInterface.OnClickListener provideOnClickListenerToChoice() {
        return (dialog, which) -> {
            setToValue(rangeField.getDataItems().get(which));
            dialog.dismiss();
        };
    }

    private View.OnClickListener provideOnClickListenerFrom() {
        return v -> openFromChoiceDialog(rangeField.getDataItems());
    }

    protected void openFromChoiceDialog(List<DataItem> dataItems) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(label.getContext());
        dialog.setTitle(rangeField.getLabel());
        // A checked position of -1 shows no item as checked, for an empty side and for a value
        // missing from the items.
        dialog.setSingleChoiceItems(buildChoices(dataItems), minValue.isEmpty() ? -1 : getItemPosition(minValue), onClickListenerFromChoice);
        dialog.show();
    }

    private View.OnClickListener provideOnClickListenerTo() {
        return v -> openToChoiceDialog(rangeField.getDataItems());
    }

    protected void openToChoiceDialog(List<DataItem> dataItems) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(label.getContext());
        dialog.setTitle(rangeField.getLabel());
        dialog.setSingleChoiceItems(buildChoices(dataItems), maxValue.isEmpty() ? -1 : getItemPosition(maxValue), onClickListenerToChoice);
        dialog.show();
    }

    private String[] buildChoices(List<DataItem> dataItems) {
        String[] choices = new String[dataItems.size()];
        for (int i = 0; i < dataItems.size(); i++) {
            choices[i] = dataItems.get(i).getText();
        }
        return choices;
    }

    private void setFromValue(DataItem dataItem) {
        // Choosing the value already held does nothing, so errors stay shown and nothing is sent.
        if (!minValue.equals(dataItem.getValue())) {
            hideException();
            minValue = dataItem.getValue();
            setValueText(valueFrom, dataItem.getText());
            // Example with items A, B, C: from A and to B, then choosing C for "from" also sets
            // "to" to C and sends "C,C".
            if (isFromValueGreatherThanToValue()) {
                maxValue = dataItem.getValue();
                setValueText(valueTo, dataItem.getText());
            }
            // When "to" is still empty the sent value ends with the separator, e.g. "B,".
            fieldActions.setValueField(rangeField, minValue + RANGE_VALUES_SEPARATOR + maxValue);
        }
    }

    private void setToValue(DataItem dataItem) {
        if (!maxValue.equals(dataItem.getValue())) {
            hideException();
            maxValue = dataItem.getValue();
            setValueText(valueTo, dataItem.getText());
            // Example with items A, B, C: from B and to C, then choosing A for "to" also sets
            // "from" to A and sends "A,A".
            if (isFromValueGreatherThanToValue()) {
                minValue = dataItem.getValue();
                setValueText(valueFrom, dataItem.getText());
            }

            fieldActions.setValueField(rangeField, minValue + RANGE_VALUES_SEPARATOR + maxValue);
        }
    }

    private void hideException() {
        this.errors.setVisibility(View.GONE);
    }

    private boolean isFromValueGreatherThanToValue() {
        // An empty side, or a "to" not among the items, is open-ended, so no ordering check is done.
        return !minValue.isEmpty() && !maxValue.isEmpty() && getItemPosition(maxValue) != -1
                && getItemPosition(minValue) > getItemPosition(maxValue);
    }

    /**
     * Returns -1 when the value is not among the items, e.g. a stale stored value: the choice dialog
     * then shows no selection, and the ordering check leaves a stale "to" as it is.
     */
    private int getItemPosition(String value) {
        int pos = 0;
        for (DataItem dataItem : rangeField.getDataItems()) {
            if (value.equals(dataItem.getValue())) {
                return pos;
            }
            pos++;
        }
        return -1;
    }
}
