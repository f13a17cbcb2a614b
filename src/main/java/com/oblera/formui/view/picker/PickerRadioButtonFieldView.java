/*
 * Shows a picker field as a RadioGroup with one AppCompatRadioButton per DataItem, plus a label,
 * error text and a loading indicator. Every bindField rebuilds all the buttons from the field's
 * items, checks the one whose value equals the field's value, and then runs BaseFieldHook. A check
 * change recolors the text of every button. It then reports the checked item's value to
 * FieldActions, using the button id as the index into the field's DataItems.
 */
package com.oblera.formui.view.picker;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;

import com.fenlelia.android.common.lib.frombuilder.formui.R;
import com.oblera.formbuilder.entities.DataItem;
import com.oblera.formbuilder.entities.Field;
import com.oblera.formbuilder.entities.PickerField;
import com.oblera.formbuilder.presenters.FieldActions;
import com.oblera.formui.base.view.BaseFieldHook;
import com.oblera.formui.base.view.FieldView;
import com.oblera.formui.utils.ThemeUtils;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class PickerRadioButtonFieldView extends FrameLayout implements FieldView {

    private PickerField pickerField;

    private FieldActions fieldActions;

    private TextView label;
    private RadioGroup radioGroup;
    private TextView errors;
    private ProgressBar loading;

    /**
     * Created once in init, then detached and attached again around each rebuild of the buttons.
     */
    private RadioGroup.OnCheckedChangeListener checkedChangeListener;

    public PickerRadioButtonFieldView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public PickerRadioButtonFieldView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PickerRadioButtonFieldView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.formbuilder_field_picker_radio_button, this, true);

        label = view.findViewById(R.id.label_text);
        radioGroup = view.findViewById(R.id.radio_button);
        errors = view.findViewById(R.id.errors_text);
        loading = view.findViewById(R.id.drop_down_loading);

        checkedChangeListener = provideOnCheckedChangeListener();
    }

    /**
     * The field must be a PickerField, or the cast throws ClassCastException.
     */
    @Override
    public void bindField(@NonNull Field field, @NonNull FieldActions fieldActions) {
        pickerField = (PickerField) field;
        this.fieldActions = fieldActions;
        initFieldView();
        BaseFieldHook.onBind(field, this);
    }

    private void initFieldView() {
        label.setText(pickerField.getLabel());
        addPickerOptions();
        showExceptions(pickerField.getErrorMessages());
        setVisibleStatus();
    }

    private void addPickerOptions() {
        // The group keeps the checked id of the old buttons; it is cleared with no listener, which
        // would get -1.
        radioGroup.setOnCheckedChangeListener(null);
        // Button ids are positions: the third item gets id 2. A button added already checked makes
        // the group report it as checked. The listener then sees the field's own value, which
        // setValue ignores. Item values must be non-null.
        radioGroup.removeAllViews();
        radioGroup.clearCheck();
        radioGroup.setOnCheckedChangeListener(checkedChangeListener);
        int i = 0;
        for (DataItem item : pickerField.getDataItems()) {
            radioGroup.addView(provideRadioButton(i++, item.getText(), item.getValue().equals(pickerField.getValue())));
        }
    }

    private void showExceptions(List<String> errorMessages) {
        if (!errorMessages.isEmpty()) {
            errors.setText(getErrorText(errorMessages));
            errors.setVisibility(VISIBLE);
        } else {
            errors.setVisibility(GONE);
        }
    }

    /**
     * Joins the messages with newlines and drops the last one, so ["A", "B"] becomes "A\nB".
     * Callers pass only non-empty lists.
     */
    private String getErrorText(List<String> errors) {
        StringBuilder errorsText = new StringBuilder();
        for (String error : errors) {
            errorsText.append(error).append("\n");
        }
        return errorsText.substring(0, errorsText.length() - 1);
    }

    /**
     * id is the item's position in the field's DataItems, which the listener relies on. The first
     * matching state row wins: pressed gets the accent color, unchecked gets the unselected color,
     * and checked gets the accent. So a pressed unchecked button is tinted with the accent color.
     * The text color set here is fixed at creation and later updated by the listener.
     */
    @NotNull private RadioButton provideRadioButton(int id, String text, boolean checked) {
        Context context = radioGroup.getContext();
        AppCompatRadioButton radioButton = new AppCompatRadioButton(context);
        radioButton.setId(id);
        radioButton.setText(text);
        radioButton.setChecked(checked);

        int[][] states = new int[][] {
                new int[] { android.R.attr.state_pressed},
                new int[] {-android.R.attr.state_checked },
                new int[] { android.R.attr.state_checked}
        };

        int[] colors = new int[] {
                ThemeUtils.getAccentColor(radioButton.getContext()),
                ContextCompat.getColor(radioButton.getContext(), R.color.formbuilder_field_card_radio_button_unselected),
                ThemeUtils.getAccentColor(radioButton.getContext())
        };

        CompoundButtonCompat.setButtonTintList(radioButton, new ColorStateList(states, colors));
        radioButton.setTextColor(provideTextColor(checked));
        radioButton.setMinHeight(radioGroup.getContext().getResources().getDimensionPixelSize(R.dimen.formbuilder_field_card_radio_button_min_height));
        return radioButton;
    }

    /**
     * Gives checked buttons the theme accent color and unchecked ones the unselected color
     * resource.
     */
    private int provideTextColor(boolean checked) {
        return checked ? ThemeUtils.getAccentColor(radioGroup.getContext())
                       : ContextCompat.getColor(radioGroup.getContext(), R.color.formbuilder_field_card_radio_button_unselected);
    }

    /**
     * Starts from the field's enabled flag, and loading then forces the group off.
     */
    private void setVisibleStatus() {
        radioGroup.setEnabled(pickerField.isEnabled());
        if (pickerField.isLoading()) {
            radioGroup.setEnabled(false);
            loading.setVisibility(VISIBLE);
        } else {
            loading.setVisibility(GONE);
        }
    }

    /**
     * Hides the error and reports the value only when it differs from the field's current value.
     */
    private void setValue(String value) {
        if (!value.equals(pickerField.getValue())) {
            hideException();
            fieldActions.setValueField(pickerField, value);
        }
    }

    private void hideException() {
        errors.setVisibility(GONE);
    }

    /**
     * Recolors every button, not only the new one, because the button that was checked before
     * changes too. i is the checked id, which is the item's position, so get(i) finds its
     * DataItem.
     */
    @NotNull private RadioGroup.OnCheckedChangeListener provideOnCheckedChangeListener() {
        return new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                for (int j = 0; j < radioGroup.getChildCount(); j++) {
                    if (radioGroup.getChildAt(j) instanceof AppCompatRadioButton) {
                        AppCompatRadioButton radioButton = (AppCompatRadioButton) radioGroup.getChildAt(j);
                        radioButton.setTextColor(provideTextColor(radioButton.isChecked()));
                    }
                }
                setValue(pickerField.getDataItems().get(i).getValue());
            }
        };
    }
}
