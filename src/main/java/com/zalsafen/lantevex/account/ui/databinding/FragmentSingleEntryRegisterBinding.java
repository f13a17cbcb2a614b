/*
 * Binds the single-entry register layout to typed view references. inflate loads the layout,
 * attaches it to the parent if asked, and passes the root to bind. bind finds the one required
 * ComposeView child and wraps it with the root in an immutable holder. If that child is missing,
 * binding fails with an exception that names the resource.
 */
package com.zalsafen.lantevex.account.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.account.ui.R;

public final class FragmentSingleEntryRegisterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ComposeView registerComposeView;

    private FragmentSingleEntryRegisterBinding(@NonNull LinearLayout rootView,
            @NonNull ComposeView registerComposeView) {
        this.rootView = rootView;
        this.registerComposeView = registerComposeView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSingleEntryRegisterBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so parent only supplies layout params, and attaching is
        // done by hand below; if attachToParent is true and parent is null, addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_single_entry_register, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSingleEntryRegisterBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets a failed lookup jump to the shared error path with id still
        // holding the resource that was searched for.
        missingId: {
            id = R.id.registerComposeView;
            ComposeView registerComposeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
            if (registerComposeView == null) {
                break missingId;
            }

            // Casting the root to LinearLayout requires the layout's top element to be one,
            // otherwise this throws ClassCastException.
            return new FragmentSingleEntryRegisterBinding((LinearLayout) rootView,
                    registerComposeView);
        }
        // Turns the numeric id into its resource name so the exception message points at the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
