/*
 * Shows a picker field as a tappable row that opens a single-choice dialog listing the field's
 * item texts, and passes the chosen item's value to the presenter. The constructor finds the views
 * and builds the three listeners once. bindField stores the field and presenter, then refreshes
 * the label, errors, shown value and state, so it must run before any listener fires. The row
 * shows the selected item's text in the accent color, or the hint in the hint color when the value
 * is empty. A reload icon, shown only when the field is neither loading nor loaded, asks the
 * presenter to reload the field.
 */
package com.oblera.formui.adapter.viewholders;

import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.oblera.formbuilder.entities.DataItem;
import com.oblera.formbuilder.entities.Field;
import com.oblera.formbuilder.entities.PickerField;
import com.oblera.formbuilder.presenters.FormPresenter;
import com.oblera.formui.R;

import java.util.List;

public class PickerFieldView extends FieldView {
    private PickerField pickerField;
    private FormPresenter presenter;
    private final LinearLayout row;
    private final TextView label;
    private final TextView value;
    private final ProgressBar loading;
    private final ImageView reload;
    private View.OnClickListener onClickListenerRow;
    private DialogInterface.OnClickListener onClickListenerChoice;
    private View.OnClickListener onClickListenerReload;


    public PickerFieldView(View itemView) {
        super(itemView);
        row = (LinearLayout) itemView.findViewById(R.id.field_row);
        label = (TextView) itemView.findViewById(R.id.label_text);
        value = (TextView) itemView.findViewById(R.id.value_text);
        // errors is inherited from FieldView and is assigned here from this layout.
        errors = (TextView) itemView.findViewById(R.id.errors_text);
        loading = (ProgressBar) itemView.findViewById(R.id.loading);
        reload = (ImageView) itemView.findViewById(R.id.reload);
        // The listeners are built once per view holder and reused on every bind. They read
        // pickerField and presenter when clicked, so they act on the most recently bound field.
        onClickListenerRow = provideOnClickListenerRow();
        onClickListenerChoice = provideOnClickListenerChoice();
        onClickListenerReload = provideOnClickListenerReload();
    }

    @Override
    public void bindField(Field field, FormPresenter presenter) {
        pickerField = (PickerField) field;
        this.presenter = presenter;
        initFieldView();
    }

    private void initFieldView() {
        label.setText(pickerField.getLabel());
        showExceptions(pickerField.getErrorMessages());
        setPickerValueSelected();
        setVisibleStatus();
        row.setOnClickListener(onClickListenerRow);
        reload.setOnClickListener(onClickListenerReload);
    }

    /**
     * The first matching branch wins: loading, then not loaded, then disabled. A field that is
     * both loading and disabled therefore shows the spinner, not the plain disabled state.
     */
    private void setVisibleStatus() {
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

    /**
     * The four state setters differ only in whether the row accepts clicks and which of the
     * disabled overlay, spinner and reload icon are visible.
     */
    private void setViewEnabled() {
        row.setEnabled(true);
        disabled.setVisibility(View.GONE);
        loading.setVisibility(View.GONE);
        reload.setVisibility(View.GONE);
    }

    private void setViewLoading() {
        row.setEnabled(false);
        disabled.setVisibility(View.VISIBLE);
        loading.setVisibility(View.VISIBLE);
        reload.setVisibility(View.GONE);
    }

    private void setViewNotLoaded() {
        row.setEnabled(false);
        disabled.setVisibility(View.VISIBLE);
        loading.setVisibility(View.GONE);
        reload.setVisibility(View.VISIBLE);
    }

    private void setViewDisabled() {
        row.setEnabled(false);
        disabled.setVisibility(View.VISIBLE);
        loading.setVisibility(View.GONE);
        reload.setVisibility(View.GONE);
    }

    /**
     * If the value is non-empty but matches no data item, the loop sets nothing and the value text
     * keeps whatever it showed before.
     */
    protected void setPickerValueSelected() {
        if (!pickerField.getValue().isEmpty()) {
            for (DataItem dataItem : pickerField.getDataItems()) {
                if (dataItem.getValue().equals(pickerField.getValue())) {
                    setValueText(dataItem.getText(), getAccentColor(value.getContext()));
                    break;
                }
            }
        } else {
            setValueText(pickerField.getHint(), ContextCompat.getColor(value.getContext(), R.color.field_hint_text));
        }
    }

    /**
     * Picking the item that is already selected changes nothing: the error is not hidden and the
     * presenter is not called.
     */
    private void setValue(DataItem dataItem) {
        if (!dataItem.getValue().equals(pickerField.getValue())) {
            hideException();
            presenter.setValueField(pickerField, dataItem.getValue());
            setValueText(dataItem.getText(), getAccentColor(value.getContext()));
        }
    }

    private void setValueText(String textOption, int color) {
        value.setText(textOption);
        value.setTextColor(color);
    }

    /**
     * Texts are kept in dataItems order, so the dialog's index maps straight back to
     * dataItems.get(which).
     */
    private String[] buildChoices(List<DataItem> dataItems) {
        String[] choices = new String[dataItems.size()];
        for (int i = 0; i < dataItems.size(); i++) {
            choices[i] = dataItems.get(i).getText();
        }
        return choices;
    }


    private View.OnClickListener provideOnClickListenerRow() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PickerFieldView.this.openSingleChoiceDialog(pickerField.getDataItems());
            }
        };
    }

    private DialogInterface.OnClickListener provideOnClickListenerChoice() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which indexes the choices array built from getDataItems() when the dialog
                // opened. This relies on the list keeping the same order until a choice is made.
                PickerFieldView.this.setValue(pickerField.getDataItems().get(which));
                dialog.dismiss();
            }
        };
    }

    private View.OnClickListener provideOnClickListenerReload() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickerFieldView.this.reloadField();
            }
        };
    }

    private void reloadField() {
        presenter.reloadField(pickerField);
    }

    protected void openSingleChoiceDialog(List<DataItem> dataItems) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(itemView.getContext());
        dialog.setTitle(pickerField.getLabel());
        // A position of -1 from getSelectedChoicePosition means no entry is pre-checked in the
        // dialog.
        dialog.setSingleChoiceItems(buildChoices(dataItems), getSelectedChoicePosition(), onClickListenerChoice);
        dialog.show();
    }

    /**
     * Linear search for the index of the current value. For item values a, b, c and value b it
     * returns 1. It returns -1 when no item matches.
     */
    private int getSelectedChoicePosition() {
        int dataItem = 0;
        for (DataItem item : pickerField.getDataItems()) {
            if (item.getValue().equals(pickerField.getValue())) {
                return dataItem;
            }
            dataItem++;
        }
        return -1;
    }
}
