/*
 * Renders a field set as a read-only block: a label, a hint, error text and a help button, each
 * hidden when its data is empty or absent. The widgets are inflated once in init. bindField casts
 * the field to FieldSet and fills them. A tap on the help button opens a dialog with the set's
 * tooltip message. The view keeps no FieldActions and sends nothing back.
 */
package com.oblera.formui.view.set;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenlelia.android.common.lib.frombuilder.formui.R;
import com.oblera.formbuilder.entities.Field;
import com.oblera.formbuilder.entities.FieldSet;
import com.oblera.formbuilder.presenters.FieldActions;
import com.oblera.formui.base.view.BaseFieldHook;
import com.oblera.formui.base.view.FieldView;

import java.util.List;

public class FieldSetInlineView extends ConstraintLayout implements FieldView {

    private TextView label;
    private TextView hint;
    private TextView errors;
    private ImageButton helpButton;

    private FieldSet fieldSet;

    public FieldSetInlineView(Context context) {
        super(context);
        init(context);
    }

    public FieldSetInlineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FieldSetInlineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // With attachToRoot true, inflate returns this layout itself, so the lookups below search
        // its new children.
        View view = LayoutInflater.from(context).inflate(R.layout.formbuilder_field_set_inline, this, true);

        label = view.findViewById(R.id.label_text);
        hint = view.findViewById(R.id.hint_text);
        errors = view.findViewById(R.id.errors_text);

        helpButton = view.findViewById(R.id.help_button);
        helpButton.setOnClickListener(provideHelpOnClickListener());
    }

    @Override
    public void bindField(Field field, FieldActions fieldActions) {
        // The cast fails with ClassCastException for any other field type; fieldSet is kept
        // because the help dialog reads it on a later click.
        fieldSet = (FieldSet) field;
        initFieldView();
        BaseFieldHook.onBind(field, this);
    }

    private void initFieldView() {
        label.setText(fieldSet.getLabel());
        label.setVisibility(fieldSet.getLabel().isEmpty() ? GONE : VISIBLE);

        hint.setText(fieldSet.getHint());
        hint.setVisibility(fieldSet.getHint().isEmpty() ? GONE : VISIBLE);
        // The button is GONE when there is no tooltip object, so openDialog, reached only from
        // that button, can call getTooltip() without a null check.
        helpButton.setVisibility(fieldSet.getTooltip() == null ? GONE : VISIBLE);
        showExceptions(fieldSet.getErrorMessages());
    }

    private void showExceptions(List<String> exceptions) {
        // getErrorText is only reached with at least one message; on an empty list the trim would
        // ask for substring(0, -1).
        if (!exceptions.isEmpty()) {
            errors.setText(getErrorText(exceptions));
            errors.setVisibility(VISIBLE);
        } else {
            errors.setVisibility(GONE);
        }
    }

    /**
     * Joins messages one per line: ["Required", "Too short"] builds "Required\nToo short\n" before
     * the final newline is dropped.
     */
    private String getErrorText(List<String> exceptions) {
        StringBuilder sb = new StringBuilder();
        for (String item : exceptions) {
            sb.append(item);
            sb.append("\n");
        }

        // remove last carriage
        return sb.substring(0, sb.length() - 1);
    }

    private View.OnClickListener provideHelpOnClickListener() {
        return view -> openDialog();
    }

    private void openDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(getTooltipMessage());
        builder.setPositiveButton(getContext().getString(R.string.formbuilder_field_tooltip_positive_button),
                providePositiveButtonListener());
        builder.show();
    }

    private String getTooltipMessage() {
        // A tooltip whose message is null gives an empty dialog body.
        return fieldSet.getTooltip().getMessage() != null ? fieldSet.getTooltip().getMessage() : "";
    }

    private DialogInterface.OnClickListener providePositiveButtonListener() {
        return (dialog, which) -> dialog.dismiss();
    }
}
