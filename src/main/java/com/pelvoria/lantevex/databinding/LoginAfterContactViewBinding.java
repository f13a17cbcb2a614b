/*
 * Binds a form layout made of two MaterialButtons, a hint component, four MaterialTextViews, a
 * TextInputEditText and a TextInputLayout. bind checks all ten children by id in a fixed order.
 * Only when every one is present does it cast the root to LinearLayoutCompat and build the holder.
 * Otherwise a NullPointerException names the first view absent in lookup order, so the message
 * reports one missing id at a time. The inflate method follows the same pattern as the other
 * bindings: inflate without attaching, optionally add the view to the parent, then bind.
 */
package com.pelvoria.lantevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvoria.lantevex.lantevex.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.zalsafen.lantevex.viewcomponents.hint.HintViewComponent;

public final class LoginAfterContactViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final MaterialButton loginAfterContactButtonCancel;

    @NonNull
    public final MaterialButton loginAfterContactButtonOk;

    @NonNull
    public final HintViewComponent loginAfterContactHintOk;

    /**
     * Reading or writing the entered text goes through this edit text. Its TextInputLayout, kept
     * in the next field, is the wrapper that can show hint and error text, for example through
     * setError.
     */
    @NonNull
    public final TextInputEditText loginAfterContactPassword;

    @NonNull
    public final TextInputLayout loginAfterContactPasswordLayout;

    /**
     * Receives every looked-up view in the same order bind searches for them. Adding a view to the
     * layout means adding a lookup in bind and a matching parameter here, in the same position.
     */
    private LoginAfterContactViewBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull MaterialButton loginAfterContactButtonCancel,
            @NonNull MaterialButton loginAfterContactButtonOk,
            @NonNull HintViewComponent loginAfterContactHintOk,
            @NonNull MaterialTextView loginAfterContactInfo1,
            @NonNull MaterialTextView loginAfterContactInfo2,
            @NonNull MaterialTextView loginAfterContactInfo3,
            @NonNull MaterialTextView loginAfterContactInfoTitle,
            @NonNull TextInputEditText loginAfterContactPassword,
            @NonNull TextInputLayout loginAfterContactPasswordLayout,
            @NonNull MaterialTextView loginAfterContactPasswordTitle) {
        this.rootView = rootView;
        this.loginAfterContactButtonCancel = loginAfterContactButtonCancel;
        this.loginAfterContactButtonOk = loginAfterContactButtonOk;
        this.loginAfterContactHintOk = loginAfterContactHintOk;
        this.loginAfterContactPassword = loginAfterContactPassword;
        this.loginAfterContactPasswordLayout = loginAfterContactPasswordLayout;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginAfterContactViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that bind receives the inflated root rather than parent.
        // When attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.login_after_contact_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginAfterContactViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each of the ten checks overwrites id before searching, so after a break id holds exactly
        // the view that failed. For example, if login_after_contact_info_1,
        // login_after_contact_info_2 and login_after_contact_password_title are all missing, only
        // info_1 appears in the message; once it is restored, the next run reports info_2.
        missingId: {
            id = R.id.login_after_contact_button_cancel;
            MaterialButton loginAfterContactButtonCancel = ViewBindings.findChildViewById(rootView, id);
            if (loginAfterContactButtonCancel == null) {
                break missingId;
            }

            id = R.id.login_after_contact_button_ok;
            MaterialButton loginAfterContactButtonOk = ViewBindings.findChildViewById(rootView, id);
            if (loginAfterContactButtonOk == null) {
                break missingId;
            }

            id = R.id.login_after_contact_hint_ok;
            HintViewComponent loginAfterContactHintOk = ViewBindings.findChildViewById(rootView, id);
            if (loginAfterContactHintOk == null) {
                break missingId;
            }

            id = R.id.login_after_contact_info_1;
            MaterialTextView loginAfterContactInfo1 = ViewBindings.findChildViewById(rootView, id);
            if (loginAfterContactInfo1 == null) {
                break missingId;
            }

            id = R.id.login_after_contact_info_2;
            MaterialTextView loginAfterContactInfo2 = ViewBindings.findChildViewById(rootView, id);
            if (loginAfterContactInfo2 == null) {
                break missingId;
            }

            id = R.id.login_after_contact_info_3;
            MaterialTextView loginAfterContactInfo3 = ViewBindings.findChildViewById(rootView, id);
            if (loginAfterContactInfo3 == null) {
                break missingId;
            }

            id = R.id.login_after_contact_info_title;
            MaterialTextView loginAfterContactInfoTitle = ViewBindings.findChildViewById(rootView, id);
            if (loginAfterContactInfoTitle == null) {
                break missingId;
            }

            // The edit text is checked before its layout, so if both are absent the message names
            // login_after_contact_password.
            id = R.id.login_after_contact_password;
            TextInputEditText loginAfterContactPassword = ViewBindings.findChildViewById(rootView, id);
            if (loginAfterContactPassword == null) {
                break missingId;
            }

            id = R.id.login_after_contact_password_layout;
            TextInputLayout loginAfterContactPasswordLayout = ViewBindings.findChildViewById(rootView, id);
            if (loginAfterContactPasswordLayout == null) {
                break missingId;
            }

            id = R.id.login_after_contact_password_title;
            MaterialTextView loginAfterContactPasswordTitle = ViewBindings.findChildViewById(rootView, id);
            if (loginAfterContactPasswordTitle == null) {
                break missingId;
            }

            // The LinearLayoutCompat cast runs last, so a wrong root type only shows up once all
            // ten children are present.
            return new LoginAfterContactViewBinding((LinearLayoutCompat) rootView,
                    loginAfterContactButtonCancel, loginAfterContactButtonOk, loginAfterContactHintOk,
                    loginAfterContactInfo1, loginAfterContactInfo2, loginAfterContactInfo3,
                    loginAfterContactInfoTitle, loginAfterContactPassword, loginAfterContactPasswordLayout,
                    loginAfterContactPasswordTitle);
        }
        // Reached only through a break, so id always names a view that was searched and not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
