/*
 * Binds a frequency item layout to typed fields: a configure button, value and title texts, a
 * vertical separator and the root section. bind checks the ids in button, text, title, separator
 * order and throws a NullPointerException naming the first one missing; an instance exists only
 * once all are found.
 */
package com.zalsafen.lantevex.savedsearchui.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.zalsafen.lantevex.savedsearchui.R;

public final class ViewFrequencyItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button buttonConfigureFrequency;

    /**
     * Always the same object as rootView; bind takes it from the root instead of searching for an
     * id.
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
        // Tracks the id being looked up so a missing view can be reported by name.
        int id;
        // Each failed check skips to the break with id left at the missing view, so if only the
        // title is missing the message names R.id.title_frequency.
        missingId: {
            id = R.id.button_configure_frequency;
            Button buttonConfigureFrequency = rootView.findViewById(id);
            if (buttonConfigureFrequency != null) {
                // Casting the root here means a root that is not a ConstraintLayout throws
                // ClassCastException before the remaining ids are checked.
                ConstraintLayout sectionFrequency = (ConstraintLayout) rootView;
                id = R.id.text_frequency;
                MaterialTextView textFrequency = rootView.findViewById(id);
                if (textFrequency != null) {
                    id = R.id.title_frequency;
                    MaterialTextView titleFrequency = rootView.findViewById(id);
                    if (titleFrequency != null) {
                        id = R.id.view_line_vertical_separator;
                        // Looked up as a plain View, so any view class under this id is accepted.
                        View viewLineVerticalSeparator = rootView.findViewById(id);
                        if (viewLineVerticalSeparator != null) {
                            return new ViewFrequencyItemBinding((ConstraintLayout) rootView, buttonConfigureFrequency, sectionFrequency, textFrequency, titleFrequency, viewLineVerticalSeparator);
                        }
                    }
                }
            }
            break missingId;
        }
        // Resolves the leftover id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
