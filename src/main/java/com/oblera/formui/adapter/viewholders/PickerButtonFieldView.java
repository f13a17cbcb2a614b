/*
 * Shows a single-choice form field as a row of tags, one per data item with one marked selected,
 * and sends the tapped item's value to the FormPresenter. initFieldView builds the tags in
 * data-item order, so a tag's position is also its item's index, and then selects the tag for the
 * current value. When the field has no value, the first item's value is used for display only and
 * is not sent to the presenter.
 */
package com.oblera.formui.adapter.viewholders;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.oblera.formbuilder.entities.DataItem;
import com.oblera.formbuilder.entities.Field;
import com.oblera.formbuilder.entities.PickerField;
import com.oblera.formbuilder.presenters.FormPresenter;
import com.oblera.formui.R;
import com.oblera.formui.tagview.OnTagClickListener;
import com.oblera.formui.tagview.SingleTagSelectorView;
import com.oblera.formui.tagview.Tag;

import java.util.ArrayList;
import java.util.List;

public class PickerButtonFieldView extends FieldView {

    private final TextView label;
    private final ProgressBar loading;
    private final SingleTagSelectorView singleTagSelectorView;
    private PickerField pickerField;
    private FormPresenter presenter;
    private OnTagClickListener itemSelectedListener;
    /**
     * Holds the value of the item shown as selected. This may be the first item's value by default
     * rather than the field's stored value.
     */
    private String value;

    public PickerButtonFieldView(View itemView) {
        super(itemView);
        label = (TextView) itemView.findViewById(R.id.label_text);
        errors = (TextView) itemView.findViewById(R.id.errors_text);
        loading = (ProgressBar) itemView.findViewById(R.id.drop_down_loading);
        singleTagSelectorView = (SingleTagSelectorView) itemView.findViewById(R.id.tag_group);
        itemSelectedListener = provideOnItemSelectedListener();
    }

    @Override
    public void bindField(Field field, FormPresenter formBuilderPresenter) {
        pickerField = (PickerField) field;
        presenter = formBuilderPresenter;
        initFieldView();
    }

    private void initFieldView() {
        label.setText(pickerField.getLabel());
        showExceptions(pickerField.getErrorMessages());
        setVisibleStatus();
        // Must run before selectTag, which reads value.
        value = getInitFieldValue();
        singleTagSelectorView.addTags(provideTags());
        singleTagSelectorView.setTagClickListener(itemSelectedListener);
        selectTag();
        showEnabled(pickerField);
    }

    private void selectTag() {
        // Finds the text of the item whose value matches. The loop does not stop early, so with
        // duplicate values the last item's text wins. With no match, an empty text is passed to
        // the selector.
        if (!value.isEmpty()) {
            String textToSelect = "";
            for (DataItem dataItem : pickerField.getDataItems()) {
                if (value.equals(dataItem.getValue())) {
                    textToSelect = dataItem.getText();
                }
            }
            singleTagSelectorView.setSelectedTag(textToSelect);
        }
    }

    private String getInitFieldValue() {
        // A non-empty stored value wins; otherwise the first item's value is used. For example,
        // items (x, "Small") and (y, "Large") with no stored value give x and select the Small
        // tag. With no items the result is empty and selectTag does nothing.
        return !"".equals(pickerField.getValue()) ? pickerField.getValue() : !pickerField.getDataItems().isEmpty() ? pickerField.getDataItems().get(0).getValue() : "";
    }

    private List<Tag> provideTags() {
        List<Tag> tagList = new ArrayList<>();
        for (DataItem dataItem : pickerField.getDataItems()) {
            tagList.add(new Tag(dataItem.getText()));
        }
        return tagList;
    }

    private void setVisibleStatus() {
        singleTagSelectorView.setEnabled(pickerField.isEnabled());
        // Loading disables the tags regardless of isEnabled and shows the progress bar.
        if (pickerField.isLoading()) {
            singleTagSelectorView.setEnabled(false);
            loading.setVisibility(View.VISIBLE);
        } else {
            loading.setVisibility(View.GONE);
        }
    }

    /**
     * position comes from the tag row and indexes getDataItems directly. The empty check keeps get
     * from running on an empty list. A tap on the tag that is already chosen still sends its value
     * again.
     */
    private void setValue(int position) {
        hideException();
        if (!pickerField.getDataItems().isEmpty()) {
            value = pickerField.getDataItems().get(position).getValue();
            presenter.setValueField(pickerField, value);
        }
    }

    private OnTagClickListener provideOnItemSelectedListener() {
        return new OnTagClickListener() {
            @Override
            public void onTagClick(Tag tag, int position) {
                setValue(position);
            }
        };
    }

}
