/*
 * Shows a multi-select field as a button that opens a checkbox dialog, lists the chosen items
 * below it as deletable tags, and writes the selection back as a comma-separated string of item
 * values. Selection lives in selectedChoices, a boolean array indexed like the field's data items
 * and like the choices text array; the dialog, the tag delete listener and getValueFromChoices all
 * read or write it. Each check change or tag deletion updates the tags, hides errors, adjusts the
 * divider and margins, then pushes the recomputed value through FieldActions. Protected members
 * let subclasses change the dialog, its positive button and the value they report.
 */
package com.oblera.formui.view.multipicker;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.fenlelia.android.common.lib.frombuilder.formui.R;
import com.oblera.formbuilder.entities.DataItem;
import com.oblera.formbuilder.entities.Field;
import com.oblera.formbuilder.entities.MultiPickerField;
import com.oblera.formbuilder.presenters.FieldActions;
import com.oblera.formui.base.view.BaseFieldHook;
import com.oblera.formui.base.view.FieldView;
import com.oblera.formui.tagview.OnDeleteTagClickListener;
import com.oblera.formui.tagview.Tag;
import com.oblera.formui.tagview.TagsView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MultiPickerFieldView extends FrameLayout implements FieldView {
    private LinearLayout row;
    private LinearLayout divider;
    private TextView label;
    private TextView errors;
    private ProgressBar loading;
    private AppCompatButton addElementButton;
    private DialogInterface.OnMultiChoiceClickListener multiChoiceListener;
    private OnDeleteTagClickListener onDeleteTagListener;
    /**
     * Item texts in data-item order, shown as dialog rows and used to find a tag's index.
     */
    private String[] choices;
    /**
     * Parallel to choices; the dialog writes each check change into this same array, so
     * getValueFromChoices sees the user's picks.
     */
    protected boolean[] selectedChoices;
    protected MultiPickerField multiPickerField;
    protected FieldActions fieldActions;
    protected TagsView tagsView;
    /**
     * Pixel margins around the tag group for the empty and non-empty cases, read once from
     * dimension resources.
     */
    private int tagViewMarginInvisible;
    private int tagViewMarginVisible;

    public MultiPickerFieldView(Context context) {
        super(context);
        init(context);
    }

    public MultiPickerFieldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MultiPickerFieldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.formbuilder_field_multipicker, this, true);
        row = view.findViewById(R.id.field_row);
        divider = view.findViewById(R.id.multipicker_divider);
        label = view.findViewById(R.id.label_text);
        errors = view.findViewById(R.id.errors_text);
        loading = view.findViewById(R.id.loading);
        addElementButton = view.findViewById(R.id.multipicker_add_element);
        // Both listeners are built before any field is bound, but they read multiPickerField and
        // fieldActions only when invoked.
        multiChoiceListener = provideMultiChoiceListener();
        onDeleteTagListener = provideOnDeleteTagListener();

        tagsView = view.findViewById(R.id.tag_group);
        tagViewMarginInvisible = tagsView.getContext().getResources().
            getDimensionPixelOffset(R.dimen.formbuilder_field_card_multipicker_value_hidden_margin);
        tagViewMarginVisible = tagsView.getContext().getResources().
            getDimensionPixelOffset(R.dimen.formbuilder_field_card_multipicker_value_visible_margin);
    }

    @Override
    public void bindField(Field field, FieldActions fieldActions) {
        this.multiPickerField = (MultiPickerField) field;
        this.fieldActions = fieldActions;
        initFieldView();
        BaseFieldHook.onBind(field, this);
    }

    private void initFieldView() {
        // Both arrays must be rebuilt before provideTags, which indexes selectedChoices.
        initArrayOfChoices();
        initArrayOfSelectedChoices();
        label.setText(multiPickerField.getLabel());
        addElementButton.setText(getAddElementsButtonText());

        setOnAddElementClickListener();
        setVisibleStatus();
        showExceptions(multiPickerField.getErrorMessages());
        tagsView.addTags(provideTags());
        tagsView.setOnDeleteTagClickListener(onDeleteTagListener);
        showValuesLayout();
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
        // Drops the trailing newline; this is called only with a non-empty list, e.g. errors A and
        // B give "A\nB".
        return errorMessage.substring(0, errorMessage.length() - 1);
    }

    private List<Tag> provideTags() {
        List<Tag> tags = new ArrayList<>();
        for (int i = 0; i < multiPickerField.getDataItems().size(); i++) {
            // Only checked items become tags, each with the theme's delete icon and marked
            // selected.
            if (selectedChoices[i]) {
                Drawable deleteIcon = ContextCompat.getDrawable(tagsView.getContext(), getDeleteIconAttribute());
                Tag tag = new Tag(multiPickerField.getDataItems().get(i).getText(), deleteIcon);
                tag.isSelected = true;
                tags.add(tag);
            }
        }
        return tags;
    }

    private void initArrayOfChoices() {
        choices = new String[multiPickerField.getDataItems().size()];
        for (int i = 0; i < multiPickerField.getDataItems().size(); i++) {
            choices[i] = multiPickerField.getDataItems().get(i).getText();
        }
    }

    private void initArrayOfSelectedChoices() {
        selectedChoices = new boolean[multiPickerField.getDataItems().size()];
        // Splits the stored value into item values, e.g. "2,5" with items valued 1, 2, 5 marks
        // indexes 1 and 2; an empty value splits into one empty string, which marks only an item
        // whose value is empty.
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
     * Shows a checkbox dialog whose rows and initial checks come from the given arrays; the
     * positive button text comes from resources through the row's context.
     */
    protected void createMultiChoiceDialog(Context context, String title, String[] choices,
                                           boolean[] selectedChoices,
                                           DialogInterface.OnMultiChoiceClickListener onMulticchoiceListener) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMultiChoiceItems(choices, selectedChoices, onMulticchoiceListener);
        alertDialogBuilder.setPositiveButton(row.getContext().getString(R.string.formbuilder_field_multipicker_positive_button),
        providePositiveButtonListener());
        alertDialogBuilder.show();
    }

    protected void createMultiChoiceDialog() {
        createMultiChoiceDialog(row.getContext(), multiPickerField.getLabel(), choices, selectedChoices,
            multiChoiceListener);
    }

    /**
     * No-op, so the positive button only closes the dialog; each change was already applied when
     * it was checked.
     */
    protected DialogInterface.OnClickListener providePositiveButtonListener() {
        return (dialogInterface, i) -> {};
    }

    protected DialogInterface.OnMultiChoiceClickListener provideMultiChoiceListener() {
        return (dialogInterface, i, b) -> {
            Drawable deleteIcon = ContextCompat.getDrawable(tagsView.getContext(), getDeleteIconAttribute());
            // Dialog position i indexes the data items directly because choices was built in the
            // same order.
            Tag tag = new Tag(multiPickerField.getDataItems().get(i).getText(), deleteIcon);
            tag.isSelected = true;
            if (b) {
                tagsView.addTag(tag);
            } else {
                tagsView.removeTag(tag);
            }
            hideException();
            showValuesLayout();

            // Reads selectedChoices, which the dialog has already updated for this click.
            fieldActions.setValueField(multiPickerField, getValueFromChoices());
        };
    }

    private OnDeleteTagClickListener provideOnDeleteTagListener() {
        return tag -> {
            tagsView.removeTag(tag);
            // Keeps selectedChoices in step with the tags, so the value and the next dialog's
            // checks omit the deleted item.
            removeSelectedChoice(tag.text);
            hideException();
            showValuesLayout();

            fieldActions.setValueField(multiPickerField, getValueFromChoices());
        };
    }

    private void hideException() {
        errors.setVisibility(GONE);
    }

    private void removeSelectedChoice(String selectedValue) {
        // Precondition: the text is in choices; the first matching index is cleared, so items that
        // share a text resolve to the earliest.
        int position = Arrays.asList(choices).indexOf(selectedValue);
        selectedChoices[position] = false;
    }

    protected void showValuesLayout() {
        // With no tags the divider is hidden and the hidden-state margin applies; any tag shows
        // the divider with the visible-state margin.
        if (tagsView.tagListSize() <= 0) {
            divider.setVisibility(GONE);
            setMargins(tagsView, tagViewMarginInvisible);
        } else {
            divider.setVisibility(VISIBLE);
            setMargins(tagsView, tagViewMarginVisible);
        }
    }

    private void setMargins (View view, int dimen) {
        // Margins apply only with MarginLayoutParams; requestLayout makes the change take effect.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(dimen, dimen, dimen, dimen);
            view.requestLayout();
        }
    }

    protected String getValueFromChoices() {

        StringBuilder selectedValues = new StringBuilder();
        // Values come out in data-item order and comma-joined, e.g. checks at indexes 2 and 0 give
        // "v0,v2"; the trailing comma is trimmed, and no checks give an empty string.
        for (int i = 0; i < multiPickerField.getDataItems().size(); i++) {
            if (selectedChoices[i]) {
                selectedValues.append(multiPickerField.getDataItems().get(i).getValue()).append(",");
            }
        }
        if (selectedValues.length() > 0) {
            selectedValues.setLength(selectedValues.length() - 1);
        }
        return selectedValues.toString();
    }

    private void setVisibleStatus() {
        row.setEnabled(multiPickerField.isEnabled());
        // Loading disables the row regardless of the field's enabled flag.
        if (multiPickerField.isLoading()) {
            row.setEnabled(false);
            loading.setVisibility(VISIBLE);
        } else {
            loading.setVisibility(GONE);
        }
    }

    private int getDeleteIconAttribute() {
        TypedValue typedValue = new TypedValue();
        row.getContext().getTheme().resolveAttribute(R.attr.formbuilder_delete_icon, typedValue, true);
        int drawableResId = typedValue.resourceId;
        // A resource id of 0 means the theme gave no resource for the attribute, so the library's
        // default icon is used.
        if (drawableResId != 0) {
            return drawableResId;
        } else {
            return R.drawable.formbuilder_ic_field_tag_delete;
        }
    }

    private String getAddElementsButtonText() {
        TypedValue typedValue = new TypedValue();
        row.getContext().getTheme().resolveAttribute(R.attr.formbuilder_add_elements_text, typedValue, true);
        int drawableResId = typedValue.resourceId;

        // With no themed text, the default text is followed by a space and the field label.
        if (drawableResId != 0) {
            return addElementButton.getContext().getString(drawableResId);
        } else {
            return addElementButton.getContext().getString(R.string.formbuilder_field_multipicker_add_elements).
                   concat(" ").
                   concat(multiPickerField.getLabel());
        }
    }
}
