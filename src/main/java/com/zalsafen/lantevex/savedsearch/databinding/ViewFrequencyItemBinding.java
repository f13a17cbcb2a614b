/*
 * Gives typed access to a frequency section laid out in a ConstraintLayout, holding a title, a
 * frequency text, a configure button and a vertical separator. It offers only bind, with no
 * inflate, so it binds a view already in a tree; ViewEditableAlertItemBinding calls it on its
 * section_frequency_layout view. bind throws NullPointerException naming the first child it cannot
 * find.
 */
package com.zalsafen.lantevex.savedsearch.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.zalsafen.lantevex.savedsearch.R;

public final class ViewFrequencyItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button buttonConfigureFrequency;

    /**
     * Always the same object as the root, since bind assigns the root itself rather than looking
     * it up.
     */
    @NonNull
    public final ConstraintLayout sectionFrequency;

    @NonNull
    public final MaterialTextView textFrequency;

    @NonNull
    public final MaterialTextView titleFrequency;

    @NonNull
    public final View viewLineVerticalSeparator;

    private ViewFrequencyItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button buttonConfigureFrequency, @NonNull ConstraintLayout sectionFrequency,
            @NonNull MaterialTextView textFrequency, @NonNull MaterialTextView titleFrequency,
            @NonNull View viewLineVerticalSeparator) {
        this.rootView = rootView;
        this.buttonConfigureFrequency = buttonConfigureFrequency;
        this.sectionFrequency = sectionFrequency;
        this.textFrequency = textFrequency;
        this.titleFrequency = titleFrequency;
        this.viewLineVerticalSeparator = viewLineVerticalSeparator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewFrequencyItemBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its ID so the error can name it.
        int id;
        missingId: {
            id = R.id.button_configure_frequency;
            Button buttonConfigureFrequency = rootView.findViewById(id);
            if (buttonConfigureFrequency == null) {
                break missingId;
            }

            // The section is the root view, so no lookup or null check applies. The cast throws
            // ClassCastException if the root is not a ConstraintLayout, and it does so before the
            // later lookups run.
            ConstraintLayout sectionFrequency = (ConstraintLayout) rootView;

            id = R.id.text_frequency;
            MaterialTextView textFrequency = rootView.findViewById(id);
            if (textFrequency == null) {
                break missingId;
            }

            id = R.id.title_frequency;
            MaterialTextView titleFrequency = rootView.findViewById(id);
            if (titleFrequency == null) {
                break missingId;
            }

            id = R.id.view_line_vertical_separator;
            View viewLineVerticalSeparator = rootView.findViewById(id);
            if (viewLineVerticalSeparator == null) {
                break missingId;
            }

            // The root is cast a second time here; it already passed the cast above.
            return new ViewFrequencyItemBinding((ConstraintLayout) rootView,
                    buttonConfigureFrequency, sectionFrequency, textFrequency, titleFrequency,
                    viewLineVerticalSeparator);
        }
        // id is never the section's own ID, since only the four looked-up children can break out.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
