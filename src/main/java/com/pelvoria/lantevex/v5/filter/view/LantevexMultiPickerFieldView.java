/*
 * Replaces the parent picker's multi-choice dialog with a custom one: a header holding the title
 * and a close cross, and a body holding a checkbox list and two buttons. Ticking a row changes
 * only the adapter's check state. Nothing reaches the tags or the presenter until the positive
 * button copies every row into tagsView and pushes the value. The close cross and the negative
 * button both restore the selection captured when the dialog opened. The dialog and adapter fields
 * are set while the dialog is built and every listener reads them, so no listener may fire before
 * createMultiChoiceDialog has run.
 */
package com.pelvoria.lantevex.v5.filter.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v5.filter.view.adapter.FilterDialogArrayAdapter;
import com.oblera.formbuilder.entities.DataItem;
import com.oblera.formui.adapter.viewholders.MultiPickerFieldView;
import com.oblera.formui.tagview.Tag;

public class LantevexMultiPickerFieldView extends MultiPickerFieldView {

    private AlertDialog alertDialog;
    private FilterDialogArrayAdapter filterDialogAdapter;
    /**
     * The selection as it stood when the dialog opened; cancelling writes it back.
     */
    private boolean[] originalSelectedChoices;


    public LantevexMultiPickerFieldView(View parentView) {
        super(parentView);
    }

    @Override
    protected void createMultiChoiceDialog(Context context, String title, String[] newChoices, boolean[] newSelectedChoices, DialogInterface.OnMultiChoiceClickListener onMultiChoiceClickListener) {

        // Cloned rather than kept as a reference, so the snapshot stays as it was even if the
        // passed array is altered while the dialog is open.
        originalSelectedChoices = newSelectedChoices.clone();

        AlertDialog.Builder dialog = new AlertDialog.Builder(context,
                R.style.lantevexDialog);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The header cross and the negative button lead to the same cancel path, so closing by
        // either route discards unsaved ticks.
        dialog.setCustomTitle(getHeaderView(inflater, title, provideOnClickListener()));
        dialog.setView(getView(context, inflater, newChoices, newSelectedChoices,
                context.getString(R.string.DialogManagementBtn1),
                providePositiveButtonOnClickListener(),
                context.getString(R.string.DialogManagementBtn2),
                provideNegativeButtonOnClickListener()));
        // show() both creates and displays the dialog; keeping its result lets the button
        // listeners dismiss it later.
        alertDialog = dialog.show();
    }

    private AdapterView.OnItemClickListener provideOnItemClickListener() {

        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {

                // The toggle touches only the adapter's state, which the tags and presenter see
                // only after the positive button is pressed. notifyDataSetChanged then redraws the
                // rows so each checkbox matches.
                if (filterDialogAdapter.isPositionChecked(position)) {
                    filterDialogAdapter.uncheckPosition(position);
                } else {
                    filterDialogAdapter.checkPosition(position);
                }

                filterDialogAdapter.notifyDataSetChanged();
            }
        };
    }

    @NonNull
    private View getHeaderView(LayoutInflater inflater, String title, View.OnClickListener onClickListener) {
        View dialogHeader = inflater.inflate(R.layout.dialog_header, null);
        TextView dialogTitle = (TextView) dialogHeader.findViewById(R.id.dialog_title);
        dialogTitle.setText(title);

        View dialogCross = dialogHeader.findViewById(R.id.dialog_cross);
        dialogCross.setOnClickListener(onClickListener);
        return dialogHeader;
    }

    @NonNull
    private View getView(Context context, LayoutInflater inflater,
                         String[] newChoices, boolean[] newSelectedChoices,
                         String positiveButtonText, View.OnClickListener positiveOnClickListener,
                         String negativeButtonText, View.OnClickListener negativeOnClickListener
    ) {
        View dialogFooter = inflater.inflate(R.layout.filter_dialog, null);

        ListView filterDialogListView = (ListView) dialogFooter.findViewById(R.id.filter_options_list);

        // Kept in a field because the item, positive and cancel listeners all read this same
        // adapter instance after this method returns.
        filterDialogAdapter = provideAdapter(context, newChoices, newSelectedChoices);

        filterDialogListView.setAdapter(filterDialogAdapter);
        filterDialogListView.setOnItemClickListener(provideOnItemClickListener());

        configureButton((Button) dialogFooter.findViewById(R.id.dialog_positive_button), positiveButtonText, positiveOnClickListener);

        configureButton((Button) dialogFooter.findViewById(R.id.dialog_negative_button), negativeButtonText, negativeOnClickListener);

        return dialogFooter;
    }

    private FilterDialogArrayAdapter provideAdapter(Context context, String[] newChoices, boolean[] newSelectedChoices) {
        return new FilterDialogArrayAdapter(context,
                R.layout.filter_dialog_item, R.id.filter_checkbox,
                newChoices, newSelectedChoices);
    }

    private void configureButton(Button button, String text, View.OnClickListener onClickListener) {
        button.setText(text);
        button.setOnClickListener(onClickListener);
    }

    private View.OnClickListener providePositiveButtonOnClickListener() {

        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Assumes adapter positions line up with the field's data items, so row i of the
                // adapter describes getDataItems().get(i). A fresh Tag is built for every row and
                // then added or removed according to that row's checked state, so every row is
                // written on each press, not just the changed ones.
                for (int position = 0; position < filterDialogAdapter.getItems().length; position++) {

                    DataItem dataItem = multiPickerField.getDataItems().get(position);

                    Drawable deleteIconDrawable = ContextCompat.getDrawable(tagsView.getContext(), R.drawable.ic_field_tag_delete);
                    Tag tag = new Tag(dataItem.getText(), deleteIconDrawable);
                    tag.isSelected = true;

                    if (filterDialogAdapter.isPositionChecked(position)) {
                        tagsView.addTag(tag);
                    } else {
                        tagsView.removeTag(tag);
                    }

                    // These three calls sit inside the loop, so they run once per row; the value
                    // sent is whatever the parent's getValueFromChoices returns at that point.
                    hideException();
                    showValuesLayout();
                    presenter.setValueField(multiPickerField, getValueFromChoices());

                }
                // originalSelectedChoices is left as it is; the next opening of the dialog takes a
                // fresh snapshot.
                alertDialog.dismiss();
            }
        };
    }

    private View.OnClickListener provideNegativeButtonOnClickListener() {

        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doCancelChanges();
            }
        };
    }

    private View.OnClickListener provideOnClickListener() {

        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doCancelChanges();
            }
        };
    }

    private void doCancelChanges() {
        revertSelectedChoicesStatus();
        alertDialog.dismiss();
    }

    /**
     * selectedChoices and the adapter both receive the snapshot array itself, not a copy. The next
     * createMultiChoiceDialog clones again, so this shared array is never reused as a snapshot.
     */
    private void revertSelectedChoicesStatus() {
        selectedChoices = originalSelectedChoices;
        filterDialogAdapter.updateSelectedChoices(originalSelectedChoices);
        filterDialogAdapter.notifyDataSetChanged();
    }
}
