/*
 * Shows a picker field as a tappable row holding the chosen item's text or the hint. By default, a
 * tap opens a single-choice AlertDialog of the field's DataItems, and a choice reports the new
 * value to FieldActions. bindField rebuilds the label, errors, value text, overlays and click
 * listeners from the PickerField. Error visibility and the focus of the value text feed a custom
 * drawable state, so each change that affects them is followed by refreshDrawableState. Subclasses
 * can replace the row tap through provideOnClickListenerRow, using the protected field and
 * actions.
 */
package com.oblera.formui.view.picker;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenlelia.android.common.lib.frombuilder.formui.R;
import com.oblera.formbuilder.entities.DataItem;
import com.oblera.formbuilder.entities.Field;
import com.oblera.formbuilder.entities.PickerField;
import com.oblera.formbuilder.presenters.FieldActions;
import com.oblera.formui.base.view.FieldView;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class PickerFieldView extends ConstraintLayout implements FieldView {

    /**
     * Protected so that subclass listeners can read them. Both are set only in bindField.
     */
    protected PickerField pickerField;
    protected FieldActions fieldActions;

    private View row;
    private TextView label;
    private TextView value;
    private TextView errors;
    private View loading;
    private View reload;
    private View disabled;

    private OnClickListener onClickListenerReload;
    /**
     * Created once in init and shared by every dialog this view opens.
     */
    private DialogInterface.OnClickListener onClickListenerChoice;

    /**
     * One-element state arrays, merged into the drawable state by onCreateDrawableState.
     */
    private static final int[] ERROR_STATE = new int[] { R.attr.formbuilder_field_state_error };
    private static final int[] FOCUS_STATE = new int[] { android.R.attr.state_focused };

    public PickerFieldView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public PickerFieldView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PickerFieldView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Asks for one extra slot because at most one state is merged. The error state wins over
     * focus. The views are null until init has run, so a call made before that returns only the
     * base state.
     */
    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (errors == null) {
            return drawableState;
        }
        if (errors.getVisibility() == VISIBLE) {
            mergeDrawableStates(drawableState, ERROR_STATE);
            return drawableState;
        }
        if (value.hasFocus()) {
            mergeDrawableStates(drawableState, FOCUS_STATE);
        }
        return drawableState;
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.formbuilder_field_picker, this, true);

        row = view.findViewById(R.id.field_row);
        label = view.findViewById(R.id.label_text);
        value = view.findViewById(R.id.value_text);
        errors = view.findViewById(R.id.errors_text);
        loading = view.findViewById(R.id.loading);
        reload = view.findViewById(R.id.reload);
        disabled = view.findViewById(R.id.disabled);

        onClickListenerChoice = provideOnClickListenerChoice();
        onClickListenerReload = provideOnClickListenerReload();
    }

    /**
     * The field must be a PickerField, or the cast throws ClassCastException.
     */
    @Override
    public void bindField(@NonNull Field field, @NonNull FieldActions fieldActions) {
        pickerField = (PickerField) field;
        this.fieldActions = fieldActions;
        initFieldView();
    }

    /**
     * The label text is set here and again in updateLabelColor, which also hides an empty label.
     * showExceptions runs before setVisibleStatus, so the enabled value set by setVisibleStatus is
     * the one that remains.
     */
    private void initFieldView() {
        label.setText(pickerField.getLabel());
        showExceptions(pickerField);
        setPickerValueText();
        setVisibleStatus();
        row.setOnClickListener(provideOnClickListenerRow());
        reload.setOnClickListener(onClickListenerReload);
        updateLabelColor(pickerField);
    }

    /**
     * Only sets the label's visibility and text. An empty label is hidden. getLabel must be
     * non-null.
     */
    private void updateLabelColor(Field field) {
        if (!field.getLabel().isEmpty()) {
            label.setVisibility(VISIBLE);
            label.setText(field.getLabel());
        } else {
            label.setVisibility(GONE);
        }
    }

    /**
     * Only the no-error branch touches the enabled state. The drawable state is refreshed because
     * error visibility decides whether ERROR_STATE is merged.
     */
    private void showExceptions(Field field) {
        if (field.hasErrorMessages()) {
            errors.setText(getErrorText(field.getErrorMessages()));
            errors.setVisibility(VISIBLE);
        } else {
            errors.setVisibility(GONE);
            setEnabled(field.isEnabled());
        }
        refreshDrawableState();
    }

    /**
     * Joins the messages with newlines and drops the last one, so ["A", "B"] becomes "A\nB". Call
     * it only with a non-empty list.
     */
    private String getErrorText(List<String> errors) {
        StringBuilder errorsText = new StringBuilder();
        for (String error : errors) {
            errorsText.append(error).append("\n");
        }
        return errorsText.substring(0, errorsText.length() - 1);
    }

    /**
     * Same priority as the sibling views: loading, then not loaded, then disabled, then enabled.
     * The drawable state is refreshed afterwards because the enabled flags may have changed.
     */
    private void setVisibleStatus() {
        if(pickerField.isLoading()){
            setViewLoading();
        } else if(!pickerField.isLoading() && !pickerField.isLoaded()){
            setViewNotLoaded();
        } else if(pickerField.isDisabled()){
            setViewDisabled();
        } else {
            setViewEnabled();
        }
        refreshDrawableState();
    }

    private void setViewEnabled() {
        row.setEnabled(true);
        value.setEnabled(true);
        disabled.setVisibility(GONE);
        loading.setVisibility(GONE);
        reload.setVisibility(GONE);
        setEnabled(true);
    }

    private void setViewLoading() {
        row.setEnabled(false);
        value.setEnabled(false);
        disabled.setVisibility(VISIBLE);
        loading.setVisibility(VISIBLE);
        reload.setVisibility(GONE);
        setEnabled(false);
    }

    /**
     * Here the disabled overlay stays hidden, and only the reload button is shown.
     */
    private void setViewNotLoaded() {
        row.setEnabled(false);
        value.setEnabled(false);
        disabled.setVisibility(GONE);
        loading.setVisibility(GONE);
        reload.setVisibility(VISIBLE);
        setEnabled(false);
    }

    private void setViewDisabled() {
        row.setEnabled(false);
        value.setEnabled(false);
        disabled.setVisibility(VISIBLE);
        loading.setVisibility(GONE);
        reload.setVisibility(GONE);
        setEnabled(false);
    }

    /**
     * The value text is hidden only when both the hint and the value are empty. Otherwise it is
     * shown and filled.
     */
    private void setPickerValueText() {
        if (pickerField.getHint().isEmpty() && pickerField.getValue().isEmpty()) {
            value.setVisibility(GONE);
        } else {
            value.setVisibility(VISIBLE);
            setPickerValueSelected();
        }
    }

    /**
     * The hint is used only when the value is empty and no item carries that empty value. For
     * example, value "" plus an item whose value is "" shows that item's text instead. A non-empty
     * value with no matching item keeps the text already shown.
     */
    protected void setPickerValueSelected() {
        if (pickerField.getValue().isEmpty() && !isValueInDataItems()) {
            value.setText(null);
            value.setHint(pickerField.getHint());
        } else {
            dataItemsForLoop:
            for (DataItem item : pickerField.getDataItems()) {
                if (item.getValue().equals(pickerField.getValue())) {
                    value.setText(item.getText());
                    refreshDrawableState();
                    break dataItemsForLoop;
                }
            }
        }
    }

    /**
     * Unlike the other loops here, it skips items whose value is null instead of calling equals on
     * them.
     */
    private boolean isValueInDataItems() {
        for (DataItem item : pickerField.getDataItems()) {
            if (item.getValue() != null && item.getValue().equals(pickerField.getValue())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Updates the row at once, hiding the error and showing the chosen text, without waiting for a
     * rebind. Choosing the value already set does nothing.
     */
    private void setValue(DataItem dataItem) {
        if (!dataItem.getValue().equals(pickerField.getValue())) {
            errors.setVisibility(GONE);
            value.setText(dataItem.getText());
            value.setVisibility(VISIBLE);
            fieldActions.setValueField(pickerField, dataItem.getValue());
        }
    }

    /**
     * Each choice keeps the index of its DataItem, so a dialog position maps back through
     * get(position).
     */
    private String[] buildChoices(List<DataItem> dataItems) {
        String[] choices = new String[dataItems.size()];
        for (int i = 0; i < dataItems.size(); i++) {
            choices[i] = dataItems.get(i).getText();
        }
        return choices;
    }

    /**
     * Overridden by PickerFilterFieldView. The field is read at tap time, so the most recently
     * bound field is used.
     */
    @NotNull protected View.OnClickListener provideOnClickListenerRow() {
        return view -> openSingleChoiceDialog(pickerField.getDataItems());
    }

    /**
     * The position is looked up in pickerField.getDataItems(). It matches the dialog's rows when
     * the dialog was built from that same list, as the default row listener builds it.
     */
    @NotNull private DialogInterface.OnClickListener provideOnClickListenerChoice() {
        return (dialog, position) -> {
            setValue(pickerField.getDataItems().get(position));
            dialog.dismiss();
        };
    }

    @NotNull private View.OnClickListener provideOnClickListenerReload() {
        return view -> reloadField();
    }

    /**
     * Shows the loading overlay immediately, before the reload request is made.
     */
    private void reloadField() {
        setViewLoading();
        fieldActions.reloadField(pickerField);
    }

    protected void openSingleChoiceDialog(List<DataItem> dataItems) {
        AlertDialog.Builder builder = new AlertDialog.Builder(row.getContext());
        builder.setTitle(pickerField.getLabel());
        builder.setSingleChoiceItems(buildChoices(dataItems), getSelectedChoicePosition(), onClickListenerChoice);
        builder.show();
    }

    /**
     * Returns -1 when no item matches, which setSingleChoiceItems treats as no row checked. For
     * example, value "b" with item values ["a", "b"] gives 1.
     */
    private int getSelectedChoicePosition() {
        int i = 0;
        for (DataItem dataItem : pickerField.getDataItems()) {
            if (dataItem.getValue().equals(pickerField.getValue())) {
                return i;
            }
            i++;
        }
        return -1;
    }
}
