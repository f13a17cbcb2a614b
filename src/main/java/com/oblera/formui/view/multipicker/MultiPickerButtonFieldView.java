/*
 * Shows a multi-select field as a group of toggleable tags, one per data item, and writes the
 * choice back as a comma-separated string of item values. bindField casts the field, then
 * initFieldView fills in the label, errors, enabled and loading state, rebuilds the selected set
 * from the stored value and hands tags, listener and selection to the tag selector. Selection is
 * kept as item texts in selectedValues; each tag click toggles a text and reports the recomputed
 * value through FieldActions.
 */
package com.oblera.formui.view.multipicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenlelia.android.common.lib.frombuilder.formui.R;
import com.oblera.formbuilder.entities.DataItem;
import com.oblera.formbuilder.entities.Field;
import com.oblera.formbuilder.entities.MultiPickerField;
import com.oblera.formbuilder.presenters.FieldActions;
import com.oblera.formui.base.view.BaseFieldHook;
import com.oblera.formui.base.view.FieldView;
import com.oblera.formui.tagview.MultipleTagSelectorView;
import com.oblera.formui.tagview.OnTagClickListener;
import com.oblera.formui.tagview.Tag;

import java.util.ArrayList;
import java.util.List;

public class MultiPickerButtonFieldView extends FrameLayout implements FieldView {
    private TextView label;
    private TextView errors;
    private ProgressBar loading;
    private MultipleTagSelectorView multipleTagSelectorView;
    private MultiPickerField multiPickerField;
    private OnTagClickListener itemSelectedListener;
    /**
     * Holds display texts, not stored values; tag clicks report texts, and getValueFromChoices
     * maps them back to values.
     */
    private List<String> selectedValues = new ArrayList<>();
    private FieldActions fieldActions;

    public MultiPickerButtonFieldView(Context context) {
        super(context);
        init(getView(context));
    }

    public MultiPickerButtonFieldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(getView(context));
    }

    public MultiPickerButtonFieldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(getView(context));
    }

    /**
     * Subclasses override this to swap the layout; it runs inside the superclass constructor, so
     * an override cannot rely on the subclass's own fields.
     */
    protected View getView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.formbuilder_field_multipicker_button, this, true);
    }

    private void init(View view) {
        label = view.findViewById(R.id.label_text);
        errors = view.findViewById(R.id.errors_text);
        loading = view.findViewById(R.id.drop_down_loading);
        multipleTagSelectorView = view.findViewById(R.id.tag_group);
        itemSelectedListener = provideOnItemSelectedListener();
    }

    @Override
    public void bindField(Field field, FieldActions fieldActions) {
        // Throws ClassCastException unless the field is a MultiPickerField.
        multiPickerField = (MultiPickerField) field;
        this.fieldActions = fieldActions;
        initFieldView();
        BaseFieldHook.onBind(field, this);
    }

    private void initFieldView() {
        label.setText(multiPickerField.getLabel());
        showExceptions(multiPickerField.getErrorMessages());
        setVisibleStatus();
        // The selection must be rebuilt before setSelectedTag below reads selectedValues.
        initFieldValue();
        multipleTagSelectorView.addTags(provideTags());
        multipleTagSelectorView.setOnTagClickListener(itemSelectedListener);
        multipleTagSelectorView.setSelectedTag(selectedValues);
        multipleTagSelectorView.initializeViews();
    }

    private void showExceptions(List<String> errorsList) {
        if (!errorsList.isEmpty()) {
            errors.setText(getErrorText(errorsList));
            errors.setVisibility(VISIBLE);
        } else {
            errors.setVisibility(GONE);
        }
    }

    private String getErrorText(List<String> errorsList) {
        StringBuilder errorMessage = new StringBuilder();
        for (String s : errorsList) {
            errorMessage.append(s).append("\n");
        }
        // Drops the trailing newline; the list is non-empty here, so the length is at least 1,
        // e.g. errors A and B build "A\nB\n" and return "A\nB".
        return errorMessage.substring(0, errorMessage.length() - 1);
    }

    private void initFieldValue() {
        selectedValues.clear();
        if (!"".equals(multiPickerField.getValue())) {
            // Maps stored values to texts in data-item order, e.g. value "2,5" with items (1,Red),
            // (2,Green), (5,Blue) yields [Green, Blue]; values matching no item are dropped.
            String[] values = multiPickerField.getValue().split(",");
            if (values.length > 0) {
                for (DataItem dataItem : multiPickerField.getDataItems()) {
                    for (String value : values) {
                        if (value.equals(dataItem.getValue())) {
                            selectedValues.add(dataItem.getText());
                            break;
                        }
                    }
                }
            }
        }
    }

    private List<Tag> provideTags() {
        List<Tag> tags = new ArrayList<>();
        for (DataItem dataItem: multiPickerField.getDataItems()) {
            tags.add(new Tag(dataItem.getText(), dataItem.getImage()));
        }
        return tags;
    }

    private void setVisibleStatus() {
        multipleTagSelectorView.setEnabled(multiPickerField.isEnabled());
        // Loading overrides the field's enabled flag and keeps the selector disabled until loading
        // ends.
        if (multiPickerField.isLoading()) {
            multipleTagSelectorView.setEnabled(false);
            loading.setVisibility(VISIBLE);
        } else {
            loading.setVisibility(GONE);
        }
    }

    private void setValue(String value)
    {
        hideException();
        if (!multiPickerField.getDataItems().isEmpty()) {
            // Toggle: a second click on the same tag removes its text.
            if (selectedValues.contains(value)) {
                selectedValues.remove(value);
            } else {
                selectedValues.add(value);
            }
            fieldActions.setValueField(multiPickerField, getValueFromChoices());
        }

    }

    private void hideException() {
        errors.setVisibility(GONE);
    }

    private OnTagClickListener provideOnItemSelectedListener() {
        return (tag, i) -> setValue(tag.text);
    }

    private String getValueFromChoices() {
        StringBuilder selectedValuesSelector = new StringBuilder();
        // Emits values in data-item order, not click order, e.g. clicking Blue then Green still
        // gives "2,5"; items that share a text are both included.
        for (DataItem dataItem : multiPickerField.getDataItems()) {
            if (selectedValues.contains(dataItem.getText())) {
                selectedValuesSelector.append(dataItem.getValue()).append(",");
            }
        }
        // Removes the trailing comma; an empty selection yields an empty string.
        if (selectedValuesSelector.length() > 0) {
            selectedValuesSelector.setLength(selectedValuesSelector.length() - 1);
        }
        return selectedValuesSelector.toString();
    }
}
