/*
 * Renders a multi-select form field as a row with a label, an add button that opens a checkbox
 * dialog, and a strip of tags for the chosen items, and sends the selection to the FormPresenter
 * as a comma-joined string of item values. bindField stores the field and presenter, then
 * initFieldView rebuilds choices (item texts) and selectedChoices (one flag per item) by index
 * from the field's data items and turns the flags into tags. Dialog toggles and tag deletions both
 * update the tags, refresh the divider and margins, and send getValueFromChoices to the presenter.
 * Both arrays must be rebuilt on each bind before the dialog or the tags use them.
 */
package com.oblera.formui.adapter.viewholders;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.oblera.formbuilder.entities.DataItem;
import com.oblera.formbuilder.entities.Field;
import com.oblera.formbuilder.entities.MultiPickerField;
import com.oblera.formbuilder.presenters.FormPresenter;
import com.oblera.formui.R;
import com.oblera.formui.tagview.OnDeleteTagClickListener;
import com.oblera.formui.tagview.Tag;
import com.oblera.formui.tagview.TagsView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MultiPickerFieldView extends FieldView {

    protected MultiPickerField multiPickerField;
    protected FormPresenter presenter;
    protected TagsView tagsView;
    private final LinearLayout row;
    private final TextView label;
    private final LinearLayout divider;
    private final Button addElementButton;
    private final ProgressBar loading;
    private final OnDeleteTagClickListener onDeleteTagListener;
    /**
     * Holds one flag per data item at the same index as choices. It is handed to the dialog as its
     * checked-items array, so the dialog and this view share one array.
     */
    protected boolean[] selectedChoices;
    private String[] choices;
    private final DialogInterface.OnMultiChoiceClickListener multiChoiceListener;
    /**
     * Read once in the constructor and applied to the tag strip whenever no tag is shown.
     */
    private int tagViewMarginInvisible;
    /**
     * Applied to the tag strip whenever at least one tag is shown.
     */
    private int tagViewMarginVisible;

    public MultiPickerFieldView(View itemView) {
        super(itemView);
        row = (LinearLayout) itemView.findViewById(R.id.field_row);
        divider = (LinearLayout) itemView.findViewById(R.id.multipicker_divider);
        label = (TextView) itemView.findViewById(R.id.label_text);
        errors = (TextView) itemView.findViewById(R.id.errors_text);
        loading = (ProgressBar) itemView.findViewById(R.id.loading);
        addElementButton = (Button) itemView.findViewById(R.id.multipicker_add_element);
        // Both listeners are built once per view holder and reused across binds. They read
        // multiPickerField, presenter and tagsView when they fire, so they act on whichever field
        // was bound last.
        multiChoiceListener = provideMultiChoiceListener();
        onDeleteTagListener = provideOnDeleteTagListener();
        tagsView = (TagsView) itemView.findViewById(R.id.tag_group);
        tagViewMarginInvisible = tagsView.getContext().getResources().getDimensionPixelOffset(R.dimen.field_card_multipicker_value_hidden_margin);
        tagViewMarginVisible = tagsView.getContext().getResources().getDimensionPixelOffset(R.dimen.field_card_multipicker_value_visible_margin);
    }

    @Override
    public void bindField(Field field, FormPresenter formBuilderPresenter) {
        multiPickerField = (MultiPickerField) field;
        presenter = formBuilderPresenter;
        initFieldView();
    }

    private void initFieldView() {
        // Both arrays are sized from the current data items and must exist before provideTags runs
        // and before the dialog can open. A rebind with a different item count replaces them.
        initArrayOfChoices();
        initArrayOfSelectedChoices();
        label.setText(multiPickerField.getLabel());
        addElementButton.setText(addElementButton.getContext().getString(R.string.field_multipicker_add_elements)
                .concat(" ").concat(multiPickerField.getLabel()));
        setOnAddElementClickListener();
        setVisibleStatus();
        showExceptions(multiPickerField.getErrorMessages());
        // Runs after selectedChoices is filled, because the tags are derived from those flags.
        tagsView.addTags(provideTags());
        tagsView.setOnDeleteTagClickListener(onDeleteTagListener);
        showValuesLayout();
        showEnabled(multiPickerField);
    }

    /**
     * Builds one tag with a delete icon for each flagged item, in data-item order. Index i is
     * valid in selectedChoices because both are sized from the same list.
     */
    private List<Tag> provideTags() {
        List<Tag> tagList = new ArrayList<>();
        for (int i = 0; i < multiPickerField.getDataItems().size(); i++) {
            if (selectedChoices[i]) {
                Drawable deleteIconDrawable = ContextCompat.getDrawable(tagsView.getContext(), R.drawable.ic_field_tag_delete);
                Tag tag = new Tag(multiPickerField.getDataItems().get(i).getText(), deleteIconDrawable);
                tag.isSelected = true;
                tagList.add(tag);
            }
        }
        return tagList;
    }

    private void initArrayOfChoices() {
        choices = new String[multiPickerField.getDataItems().size()];
        for (int i = 0; i < multiPickerField.getDataItems().size(); i++) {
            choices[i] = multiPickerField.getDataItems().get(i).getText();
        }
    }

    private void initArrayOfSelectedChoices() {
        selectedChoices = new boolean[multiPickerField.getDataItems().size()];
        // The stored value is a comma-joined list of item values: for "a,c" with items a, b, c the
        // flags become [true, false, true]. Matching is exact, so "a, c" splits into "a" and " c"
        // and flags only a.
        String[] values = multiPickerField.getValue().split(",");
        if (values.length > 0) {
            for (int i = 0; i < multiPickerField.getDataItems().size(); i++) {
                for (int j = 0; j < values.length; j++) {
                    if (multiPickerField.getDataItems().get(i).getValue().equals(values[j])) {
                        selectedChoices[i] = true;
                        break;
                    }
                }
            }
        }
    }

    protected void setOnAddElementClickListener() {
        addElementButton.setOnClickListener(view -> createMultiChoiceDialog());
    }

    /**
     * Passing the flag array as the checked-items array pre-checks the boxes. When the view's own
     * selectedChoices is passed, the dialog's toggles are recorded in that same array.
     */
    protected void createMultiChoiceDialog(Context context, String title, String[] newChoices, boolean[] newSelectedChoices,
                                           DialogInterface.OnMultiChoiceClickListener onMultiChoiceClickListener) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(title);
        dialog.setMultiChoiceItems(newChoices,
                newSelectedChoices,
                onMultiChoiceClickListener);
        dialog.setPositiveButton(itemView.getContext().getString(R.string.field_multipicker_positive_button),
                providePositiveButtonListener());
        dialog.show();
    }

    protected void createMultiChoiceDialog() {
        createMultiChoiceDialog(itemView.getContext(), multiPickerField.getLabel(),
                choices, selectedChoices,
                multiChoiceListener);
    }

    /**
     * The listener adds nothing further: each toggle has already been applied by the multi-choice
     * listener, and AlertDialog dismisses itself on a button click.
     */
    protected DialogInterface.OnClickListener providePositiveButtonListener() {
        return (dialogInterface, i) -> {
        };
    }

    protected DialogInterface.OnMultiChoiceClickListener provideMultiChoiceListener() {
        return (dialogInterface, position, checked) -> {
            // A new Tag is built from the toggled item's text, with the same delete icon and
            // selected state as the tags made in provideTags.
            Drawable deleteIconDrawable = ContextCompat.getDrawable(tagsView.getContext(), R.drawable.ic_field_tag_delete);
            Tag tag = new Tag(multiPickerField.getDataItems().get(position).getText(),
                    deleteIconDrawable);
            tag.isSelected = true;

            if (checked) {
                tagsView.addTag(tag);
            } else {
                tagsView.removeTag(tag);
            }

            hideException();
            showValuesLayout();
            // No flag is written here. getValueFromChoices reads selectedChoices, which the dialog
            // holds and updates for this toggle.
            presenter.setValueField(multiPickerField, getValueFromChoices());
        };
    }

    private OnDeleteTagClickListener provideOnDeleteTagListener() {
        return tag -> {
            tagsView.removeTag(tag);
            // A tag carries only its text, so the flag is found by looking that text up in
            // choices. With duplicate labels, the first matching index is cleared.
            removeSelectedChoice(tag.text);
            hideException();
            showValuesLayout();
            presenter.setValueField(multiPickerField, getValueFromChoices());
        };
    }

    private void removeSelectedChoice(String choiceToDeselect) {
        int choicePosition = Arrays.asList(choices).indexOf(choiceToDeselect);
        selectedChoices[choicePosition] = false;
    }

    /**
     * Called after every tag change, so the divider and spacing follow whether any value is shown.
     */
    protected void showValuesLayout() {
        if (tagsView.tagListSize() <= 0) {
            divider.setVisibility(View.GONE);
            setMargins(tagsView, tagViewMarginInvisible);
        } else {
            divider.setVisibility(View.VISIBLE);
            setMargins(tagsView, tagViewMarginVisible);
        }
    }

    /**
     * Joins the values of flagged items in data-item order and drops the final comma. Flags [true,
     * false, true] over values a, b, c give "a,,c" minus the trailing comma, that is "a,c". No
     * flags give an empty string.
     */
    protected String getValueFromChoices() {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < multiPickerField.getDataItems().size(); i++) {
            if (selectedChoices[i]) {
                result.append(multiPickerField.getDataItems().get(i).getValue()).append(",");
            }
        }
        if (result.length() > 0) {
            result.setLength(result.length() - 1);
        }

        return result.toString();
    }

    /**
     * Loading overrides the enabled flag: while the field is loading, the row is disabled and the
     * progress bar is shown, even if the field itself is enabled.
     */
    private void setVisibleStatus() {
        row.setEnabled(multiPickerField.isEnabled());
        if (multiPickerField.isLoading()) {
            row.setEnabled(false);
            loading.setVisibility(View.VISIBLE);
        } else {
            loading.setVisibility(View.GONE);
        }
    }

}
