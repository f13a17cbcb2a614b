/*
 * A form row that shows a PickerField's data items as selectable tags in a SingleTagSelectorView,
 * with a label, an error text, and loading, reload and disabled overlays. The constructors inflate
 * a layout through the overridable getView and create the tag and reload listeners once. bindField
 * then fills the views from the model and marks the tag that matches the field value. Tapping a
 * tag maps its position back to the data item at the same index and reports that item's value to
 * FieldActions. The reload button asks FieldActions to reload the field.
 */
package com.oblera.formui.view.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenlelia.android.common.lib.frombuilder.formui.R;
import com.oblera.formbuilder.entities.DataItem;
import com.oblera.formbuilder.entities.Field;
import com.oblera.formbuilder.entities.PickerField;
import com.oblera.formbuilder.presenters.FieldActions;
import com.oblera.formui.base.view.BaseFieldHook;
import com.oblera.formui.base.view.FieldView;
import com.oblera.formui.tagview.OnTagClickListener;
import com.oblera.formui.tagview.SingleTagSelectorView;
import com.oblera.formui.tagview.Tag;

import java.util.ArrayList;
import java.util.List;

public class PickerButtonFieldView extends FrameLayout implements FieldView {

    protected PickerField pickerField;
    protected FieldActions fieldActions;

    protected SingleTagSelectorView singleTagSelectorView;

    protected TextView label;
    protected TextView errors;
    protected ProgressBar loading;
    protected ImageView reload;
    protected View disabled;

    private OnTagClickListener itemSelectedListener;
    private View.OnClickListener onClickListenerReload;

    public PickerButtonFieldView(final Context context) {
        super(context);
        init(getView(context));
    }

    public PickerButtonFieldView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(getView(context));
    }

    public PickerButtonFieldView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(getView(context));
    }


    protected View getView(final Context context) {
        return LayoutInflater.from(context).inflate(R.layout.formbuilder_field_picker_button, this, true);
    }

    /**
     * Any layout returned by a subclass's getView must provide every id looked up here. Both
     * listeners are built once and reused by every bind.
     */
    protected void init(final View view) {
        this.label = view.findViewById(R.id.label_text);
        this.errors = view.findViewById(R.id.errors_text);
        this.loading = view.findViewById(R.id.drop_down_loading);
        this.reload = view.findViewById(R.id.reload);
        this.disabled = view.findViewById(R.id.disabled);
        this.singleTagSelectorView = view.findViewById(R.id.tag_group);

        this.itemSelectedListener = provideOnItemSelectedListener();
        this.onClickListenerReload = provideOnClickListenerReload();
    }


    @Override
    public void bindField(final Field field, final FieldActions fieldActions) {
        this.pickerField = (PickerField) field;
        this.fieldActions = fieldActions;
        initFieldView();
        BaseFieldHook.onBind(field, this);
    }

    /**
     * Tags are added and the click listener set before selectTag marks one and before
     * initializeViews runs.
     */
    private void initFieldView() {
        this.label.setText(pickerField.getLabel());
        showExceptions(pickerField.getErrorMessages());
        setVisibleStatus();
        singleTagSelectorView.addTags(provideTags());
        singleTagSelectorView.setTagClickListener(itemSelectedListener);
        selectTag();
        singleTagSelectorView.initializeViews();
        // Runs after setVisibleStatus and keeps the disabled overlay shown while loading, as well
        // as when the field is disabled. A not-loaded field keeps its reload button reachable.
        showEnabled(pickerField);
        reload.setOnClickListener(onClickListenerReload);
    }

    private void showEnabled(final Field field) {
        disabled.setVisibility(field.isDisabled() || pickerField.isLoading() ? VISIBLE : GONE);
    }

    /**
     * Skips selection only when the value is empty and no item has an empty value. A non-empty
     * value with no matching item still calls setSelectedTag with "". When several items share the
     * value, the last match's text is used.
     */
    private void selectTag() {
        if (pickerField.getValue().isEmpty() && !isValueInDataItems()) {
            return;
        }
        String selectedText = "";
        for (DataItem dataItem : pickerField.getDataItems()) {
            if (pickerField.getValue().equals(dataItem.getValue())) {
                selectedText = dataItem.getText();
            }
        }
        singleTagSelectorView.setSelectedTag(selectedText);
    }

    private boolean isValueInDataItems() {
        for (final DataItem dataItem : this.pickerField.getDataItems()) {
            if (dataItem.getValue().equals(pickerField.getValue())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tags keep the order of the data items, so a tag's position is also the index that setValue
     * reads from getDataItems.
     */
    private List<Tag> provideTags() {
        final List<Tag> tags = new ArrayList<>();
        for (final DataItem dataItem : this.pickerField.getDataItems()) {
            tags.add(new Tag(dataItem.getText(), dataItem.getImage()));
        }
        return tags;
    }

    /**
     * Loading wins over every other state, then not-loaded, then disabled. A field that is both
     * loading and disabled shows the spinner, and one that is neither loading nor loaded shows the
     * reload button. The tag selector's enabled state is set separately, from isEnabled.
     */
    private void setVisibleStatus() {
        this.singleTagSelectorView.setEnabled(pickerField.isEnabled());
        if (pickerField.isLoading()) {
            setViewLoading();
        } else if (!pickerField.isLoading() && !pickerField.isLoaded()) {
            setViewNotLoaded();
        } else if (pickerField.isDisabled()) {
            setViewDisabled();
        } else {
            setViewEnabled();
        }
    }

    private void setViewEnabled() {
        disabled.setVisibility(GONE);
        loading.setVisibility(GONE);
        reload.setVisibility(GONE);
    }

    private void setViewLoading() {
        disabled.setVisibility(VISIBLE);
        loading.setVisibility(VISIBLE);
        reload.setVisibility(GONE);
    }

    private void setViewNotLoaded() {
        disabled.setVisibility(VISIBLE);
        loading.setVisibility(GONE);
        reload.setVisibility(VISIBLE);
    }

    private void setViewDisabled() {
        disabled.setVisibility(VISIBLE);
        loading.setVisibility(GONE);
        reload.setVisibility(GONE);
    }

    /**
     * Unlike the numeric view, errors are shown in a plain TextView that is hidden when the list
     * is empty.
     */
    private void showExceptions(List<String> messages) {
        if (!messages.isEmpty()) {
            errors.setText(getErrorText(messages));
            errors.setVisibility(VISIBLE);
        } else {
            errors.setVisibility(GONE);
        }
    }

    /**
     * Joins the messages with newlines and drops the trailing one. It is only called with a
     * non-empty list, since an empty one would throw.
     */
    private String getErrorText(final List<String> messages) {
        StringBuilder message = new StringBuilder();
        for (String error : messages) {
            message.append(error);
            message.append("\n");
        }
        return message.substring(0, message.length() - 1);
    }

    private View.OnClickListener provideOnClickListenerReload() {
        return (view) -> reloadField();
    }

    private void reloadField() {
        fieldActions.reloadField(pickerField);
    }

    /**
     * Hides the error text at once, before the model is updated. selectedPosition must be a valid
     * index into getDataItems, and an empty list sends nothing.
     */
    private void setValue(final int selectedPosition) {
        hideException();
        if (!this.pickerField.getDataItems().isEmpty()) {
            final String value = this.pickerField.getDataItems().get(selectedPosition).getValue();
            fieldActions.setValueField(pickerField, value);
        }
    }

    private void hideException() {
        errors.setVisibility(GONE);
    }

    private OnTagClickListener provideOnItemSelectedListener() {
        return (view, selectedPosition) -> setValue(selectedPosition);
    }


}
