/*
 * Exposes the error view's root layout, action button, image, and title and description texts as
 * typed fields. inflate inflates the layout without attaching it, optionally adds it to the
 * parent, and hands it to bind. bind checks four children in a fixed order and builds the binding
 * only when all of them are found. The root LinearLayout is reachable both through getRoot() and
 * through LayoutError.
 */
package com.zalsafen.lantevex.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zalsafen.lantevex.baseui.R;

public final class ViewErrorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout LayoutError;

    @NonNull
    public final MaterialButton bottomErrorAction;

    @NonNull
    public final ImageView imageError;

    @NonNull
    public final TextView textErrorDescription;

    @NonNull
    public final TextView textErrorTitle;

    private ViewErrorBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout LayoutError,
            @NonNull MaterialButton bottomErrorAction, @NonNull ImageView imageError,
            @NonNull TextView textErrorDescription, @NonNull TextView textErrorTitle) {
        this.rootView = rootView;
        this.LayoutError = LayoutError;
        this.bottomErrorAction = bottomErrorAction;
        this.imageError = imageError;
        this.textErrorDescription = textErrorDescription;
        this.textErrorTitle = textErrorTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * There is no one-argument overload here, so callers always pass a parent and an attach flag;
     * parent must be non-null when attachToParent is true, since addView is called on it.
     */
    @NonNull
    public static ViewErrorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewErrorBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        LinearLayout LayoutError = (LinearLayout) rootView;

        int id;
        // Lookups run in the order button, image, description, title, and id is reassigned before
        // each one, so after a break it holds the first missing id; for example, if both
        // image_error and text_error_title are absent, the message names image_error and the title
        // is never checked.
        missingId: {
            id = R.id.bottomErrorAction;
            MaterialButton bottomErrorAction = ViewBindings.findChildViewById(rootView, id);
            if (bottomErrorAction == null) {
                break missingId;
            }

            id = R.id.image_error;
            ImageView imageError = ViewBindings.findChildViewById(rootView, id);
            if (imageError == null) {
                break missingId;
            }

            id = R.id.text_error_description;
            TextView textErrorDescription = ViewBindings.findChildViewById(rootView, id);
            if (textErrorDescription == null) {
                break missingId;
            }

            id = R.id.text_error_title;
            TextView textErrorTitle = ViewBindings.findChildViewById(rootView, id);
            if (textErrorTitle == null) {
                break missingId;
            }

            return new ViewErrorBinding((LinearLayout) rootView, LayoutError, bottomErrorAction, imageError, textErrorDescription, textErrorTitle);
        }
        // getResourceName turns the integer id into its package:type/name text so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
