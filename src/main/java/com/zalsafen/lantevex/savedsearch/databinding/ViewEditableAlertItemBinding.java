/*
 * Gives typed access to an editable alert card. Its CardView root holds a badge, a title, a
 * description, edit, delete and show-properties buttons, a separator line and an included
 * frequency section. inflate creates the card and passes it to bind, which finds each child by ID
 * and binds the frequency section through ViewFrequencyItemBinding. The binding is constructed
 * only when all of these succeed; a missing view, whether here or inside the section, ends in
 * NullPointerException naming it.
 */
package com.zalsafen.lantevex.savedsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.zalsafen.lantevex.savedsearch.R;
import com.zalsafen.lantevex.uikit.Badge;

public final class ViewEditableAlertItemBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final Badge badge;

    @NonNull
    public final MaterialButton deleteButton;

    @NonNull
    public final MaterialTextView description;

    @NonNull
    public final MaterialButton editButton;

    @NonNull
    public final ViewFrequencyItemBinding sectionFrequencyLayout;

    @NonNull
    public final MaterialButton showPropertiesButton;

    @NonNull
    public final MaterialTextView title;

    @NonNull
    public final View viewLineSeparator;

    /**
     * Takes the frequency section as its nested binding rather than as a raw view, so callers
     * reach its button and texts through sectionFrequencyLayout.
     */
    private ViewEditableAlertItemBinding(@NonNull CardView rootView, @NonNull Badge badge,
            @NonNull MaterialButton deleteButton, @NonNull MaterialTextView description,
            @NonNull MaterialButton editButton,
            @NonNull ViewFrequencyItemBinding sectionFrequencyLayout,
            @NonNull MaterialButton showPropertiesButton, @NonNull MaterialTextView title,
            @NonNull View viewLineSeparator) {
        this.rootView = rootView;
        this.badge = badge;
        this.deleteButton = deleteButton;
        this.description = description;
        this.editButton = editButton;
        this.sectionFrequencyLayout = sectionFrequencyLayout;
        this.showPropertiesButton = showPropertiesButton;
        this.title = title;
        this.viewLineSeparator = viewLineSeparator;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewEditableAlertItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the call returns the card itself; the optional attach is done
        // explicitly below.
        View root = inflater.inflate(R.layout.view_editable_alert_item, parent, false);
        // attachToParent true requires a non-null parent for addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewEditableAlertItemBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its ID so the error can name it.
        int id;
        // Order of checks: badge, delete_button, description, edit_button,
        // section_frequency_layout, show_properties_button, title, view_line_separator; the first
        // absent one ends the block.
        missingId: {
            id = R.id.badge;
            Badge badge = rootView.findViewById(id);
            if (badge == null) {
                break missingId;
            }

            id = R.id.delete_button;
            MaterialButton deleteButton = rootView.findViewById(id);
            if (deleteButton == null) {
                break missingId;
            }

            id = R.id.description;
            MaterialTextView description = rootView.findViewById(id);
            if (description == null) {
                break missingId;
            }

            id = R.id.edit_button;
            MaterialButton editButton = rootView.findViewById(id);
            if (editButton == null) {
                break missingId;
            }

            id = R.id.section_frequency_layout;
            View sectionFrequencyLayout = rootView.findViewById(id);
            if (sectionFrequencyLayout == null) {
                break missingId;
            }
            // ViewFrequencyItemBinding.bind casts this view to ConstraintLayout and checks its own
            // children. A wrong view type, or a missing button_configure_frequency,
            // text_frequency, title_frequency or view_line_vertical_separator, makes it throw
            // before the remaining lookups below run.
            ViewFrequencyItemBinding binding_sectionFrequencyLayout = ViewFrequencyItemBinding.bind(sectionFrequencyLayout);

            id = R.id.show_properties_button;
            MaterialButton showPropertiesButton = rootView.findViewById(id);
            if (showPropertiesButton == null) {
                break missingId;
            }

            id = R.id.title;
            MaterialTextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.view_line_separator;
            View viewLineSeparator = rootView.findViewById(id);
            if (viewLineSeparator == null) {
                break missingId;
            }

            // The root must be a CardView or this cast throws ClassCastException.
            return new ViewEditableAlertItemBinding((CardView) rootView, badge, deleteButton,
                    description, editButton, binding_sectionFrequencyLayout, showPropertiesButton,
                    title, viewLineSeparator);
        }
        // Reached only by a break, with id naming the missing view, e.g. R.id.edit_button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
