/*
 * Gives typed access to an alert item card. Its CardView root holds a badge, a title, a
 * description, a frequency section with its text and configure button, and delete and
 * show-properties buttons. inflate creates the card from its layout and hands the root to bind.
 * bind finds all eight children by ID and builds the binding only if none is missing; otherwise it
 * throws NullPointerException naming the first absent view.
 */
package com.zalsafen.lantevex.savedsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.zalsafen.lantevex.savedsearch.R;
import com.zalsafen.lantevex.uikit.Badge;

public final class ViewAlertItemBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final Badge badge;

    @NonNull
    public final Button buttonConfigureFrequency;

    @NonNull
    public final MaterialButton deleteButton;

    @NonNull
    public final TextView description;

    @NonNull
    public final LinearLayout sectionFrequency;

    @NonNull
    public final MaterialButton showPropertiesButton;

    @NonNull
    public final TextView textFrequency;

    @NonNull
    public final TextView title;

    /**
     * Private, so instances come only from bind, which has checked every argument for null.
     */
    private ViewAlertItemBinding(@NonNull CardView rootView, @NonNull Badge badge,
            @NonNull Button buttonConfigureFrequency, @NonNull MaterialButton deleteButton,
            @NonNull TextView description, @NonNull LinearLayout sectionFrequency,
            @NonNull MaterialButton showPropertiesButton, @NonNull TextView textFrequency,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.badge = badge;
        this.buttonConfigureFrequency = buttonConfigureFrequency;
        this.deleteButton = deleteButton;
        this.description = description;
        this.sectionFrequency = sectionFrequency;
        this.showPropertiesButton = showPropertiesButton;
        this.textFrequency = textFrequency;
        this.title = title;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewAlertItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching makes the returned view the card itself, not the parent,
        // which is what bind needs.
        View root = inflater.inflate(R.layout.view_alert_item, parent, false);
        // With attachToParent true the parent must be non-null; the root is added to it only after
        // inflation.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewAlertItemBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its ID so the error can name it.
        int id;
        // Children are checked in the order badge, button_configure_frequency, delete_button,
        // description, section_frequency, show_properties_button, text_frequency, title; once an
        // earlier view is missing, no later view is looked up.
        missingId: {
            id = R.id.badge;
            Badge badge = rootView.findViewById(id);
            if (badge == null) {
                break missingId;
            }

            id = R.id.button_configure_frequency;
            Button buttonConfigureFrequency = rootView.findViewById(id);
            if (buttonConfigureFrequency == null) {
                break missingId;
            }

            id = R.id.delete_button;
            MaterialButton deleteButton = rootView.findViewById(id);
            if (deleteButton == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = rootView.findViewById(id);
            if (description == null) {
                break missingId;
            }

            id = R.id.section_frequency;
            LinearLayout sectionFrequency = rootView.findViewById(id);
            if (sectionFrequency == null) {
                break missingId;
            }

            id = R.id.show_properties_button;
            MaterialButton showPropertiesButton = rootView.findViewById(id);
            if (showPropertiesButton == null) {
                break missingId;
            }

            id = R.id.text_frequency;
            TextView textFrequency = rootView.findViewById(id);
            if (textFrequency == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // The root is cast to CardView, so binding a view of another type fails here with
            // ClassCastException even when all children exist.
            return new ViewAlertItemBinding((CardView) rootView, badge, buttonConfigureFrequency,
                    deleteButton, description, sectionFrequency, showPropertiesButton,
                    textFrequency, title);
        }
        // getResourceName turns the numeric id left from the failed step into its full resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
