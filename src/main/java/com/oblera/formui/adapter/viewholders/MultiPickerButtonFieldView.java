/*
 * Shows a multiple-choice field as a group of selectable tags, one for each data item. The stored
 * value is a comma-separated list of data-item values, while selectedValues holds the matching
 * display texts the tag view works with. On bind the value is parsed into selected texts; each tag
 * click toggles a text and sends the rejoined values to the presenter.
 */
package com.oblera.formui.adapter.viewholders;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.oblera.formbuilder.entities.DataItem;
import com.oblera.formbuilder.entities.Field;
import com.oblera.formbuilder.entities.MultiPickerField;
import com.oblera.formbuilder.presenters.FormPresenter;
import com.oblera.formui.R;
import com.oblera.formui.tagview.MultipleTagSelectorView;
import com.oblera.formui.tagview.OnTagClickListener;
import com.oblera.formui.tagview.Tag;

import java.util.ArrayList;
import java.util.List;

public class MultiPickerButtonFieldView extends FieldView {

    private final TextView label;
    private final ProgressBar loading;
    private MultiPickerField multiPickerField;
    private FormPresenter presenter;
    private final MultipleTagSelectorView multipleTagSelectorView;
    private OnTagClickListener itemSelectedListener;
    /**
     * Holds display texts of the chosen items, not their stored values; it is cleared and refilled
     * on every bind.
     */
    private List<String> selectedValues = new ArrayList<>();

    public MultiPickerButtonFieldView(View view) {
        super(view);
        label = (TextView) view.findViewById(R.id.label_text);
        errors = (TextView) view.findViewById(R.id.errors_text);
        loading = (ProgressBar) view.findViewById(R.id.drop_down_loading);
        multipleTagSelectorView = (MultipleTagSelectorView) view.findViewById(R.id.tag_group);
        // Built once and reused across binds; its handler works on whichever field is bound at the
        // time of the click.
        itemSelectedListener = provideOnItemSelectedListener();
    }

    @Override
    public void bindField(Field field, FormPresenter formBuilderPresenter) {
        multiPickerField = (MultiPickerField) field;
        presenter = formBuilderPresenter;

        initFieldView();
    }

    private void initFieldView() {
        label.setText(multiPickerField.getLabel());
        showExceptions(multiPickerField.getErrorMessages());
        setVisibleStatus();
        initFieldValue();
        // selectedValues must be filled by initFieldValue before it is handed to the tag view.
        multipleTagSelectorView.addTags(provideTags());
        multipleTagSelectorView.setOnTagClickListener(itemSelectedListener);
        multipleTagSelectorView.setSelectedTag(selectedValues);
        multipleTagSelectorView.initializeViews();
        showEnabled(multiPickerField);
    }

    /**
     * Maps stored values to display texts. Example: the value "a,c" with items a→Apple, b→Banana,
     * c→Cherry gives [Apple, Cherry]; looping over data items on the outside keeps their order and
     * adds each item at most once.
     */
    private void initFieldValue() {
        selectedValues.clear();

        if (!"".equals(multiPickerField.getValue())) {
            String[] values = multiPickerField.getValue().split(",");

            // A value of only commas, such as ",", splits to an empty array, so nothing is
            // selected.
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
        List<Tag> tagList = new ArrayList<>();

        for (DataItem dataItem : multiPickerField.getDataItems()) {
            tagList.add(new Tag(dataItem.getText()));
        }

        return tagList;
    }

    private void setVisibleStatus() {
        // Loading overrides the field's enabled flag and keeps the tags disabled while the
        // progress bar shows.
        multipleTagSelectorView.setEnabled(multiPickerField.isEnabled());

        if (multiPickerField.isLoading()) {
            multipleTagSelectorView.setEnabled(false);
            loading.setVisibility(View.VISIBLE);
        } else {
            loading.setVisibility(View.GONE);
        }
    }

    private void setValue(String text) {
        hideException();

        // With no data items a click changes nothing and nothing is sent.
        if (!multiPickerField.getDataItems().isEmpty()) {
            if (selectedValues.contains(text)) {
                selectedValues.remove(text);
            } else {
                selectedValues.add(text);
            }

            presenter.setValueField(multiPickerField, getValueFromChoices());
        }
    }

    private OnTagClickListener provideOnItemSelectedListener() {
        return new OnTagClickListener() {
            @Override
            public void onTagClick(Tag tag, int position) {
                MultiPickerButtonFieldView.this.setValue(tag.text);
            }
        };
    }

    /**
     * Builds the value in data-item order, not click order: choosing Cherry and then Apple gives
     * "a,c". The trailing comma is cut off, and an empty selection gives "".
     */
    private String getValueFromChoices() {
        StringBuilder result = new StringBuilder();

        for (DataItem dataItem : multiPickerField.getDataItems()) {
            if (selectedValues.contains(dataItem.getText())) {
                result.append(dataItem.getValue()).append(",");
            }
        }

        if (result.length() > 0) {
            result.setLength(result.length() - 1);
        }

        return result.toString();
    }
}
