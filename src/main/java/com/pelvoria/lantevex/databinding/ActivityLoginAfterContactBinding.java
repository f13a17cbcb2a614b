/*
 * Holds typed references to the views of the activity_login_after_contact layout, so callers can
 * reach them without repeated lookups. The inflate methods build the view tree and pass its root
 * to bind. bind looks up each required child by id in a fixed order and builds the holder only
 * when all four are found. When a child is absent, the lookup stops there and a
 * NullPointerException names the first missing view in that order.
 */
package com.pelvoria.lantevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvoria.lantevex.lantevex.R;
import com.zalsafen.lantevex.baseui.databinding.ProgressBarBinding;
import com.zalsafen.lantevex.contact.view.ui.LoginAfterContactViewComponent;
import com.zalsafen.lantevex.viewcomponents.banner.BannerViewComponent;

public final class ActivityLoginAfterContactBinding implements ViewBinding {
    /**
     * bind casts the passed view to ConstraintLayout, so a layout whose root has another type
     * fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is a nested binding object, not a bare view: bind passes the child found by id to
     * ProgressBarBinding.bind.
     */
    @NonNull
    public final ProgressBarBinding loginAfterActivityProgressBar;

    @NonNull
    public final BannerViewComponent loginAfterContactBannerFeedback;

    @NonNull
    public final ImageView loginAfterContactClose;

    @NonNull
    public final LoginAfterContactViewComponent loginAfterContactComponent;

    private ActivityLoginAfterContactBinding(@NonNull ConstraintLayout rootView,
            @NonNull ProgressBarBinding loginAfterActivityProgressBar,
            @NonNull BannerViewComponent loginAfterContactBannerFeedback,
            @NonNull ImageView loginAfterContactClose,
            @NonNull LoginAfterContactViewComponent loginAfterContactComponent) {
        this.rootView = rootView;
        this.loginAfterActivityProgressBar = loginAfterActivityProgressBar;
        this.loginAfterContactBannerFeedback = loginAfterContactBannerFeedback;
        this.loginAfterContactClose = loginAfterContactClose;
        this.loginAfterContactComponent = loginAfterContactComponent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginAfterContactBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so the inflater has no container from which
        // to build layout params for the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginAfterContactBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here because inflating with it set to true would return the
        // parent instead of the new root, and bind would then search the wrong view. Passing
        // parent still lets the inflater create layout params, and attaching is done by hand
        // below. parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_login_after_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginAfterContactBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each failed lookup breaks out with id still holding the view just searched. For example,
        // if the progress bar is found but the banner is not, ProgressBarBinding.bind has already
        // run and the message names login_after_contact_banner_feedback.
        missingId: {
            id = R.id.login_after_activity_progress_bar;
            View loginAfterActivityProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (loginAfterActivityProgressBar == null) {
                break missingId;
            }
            ProgressBarBinding binding_loginAfterActivityProgressBar = ProgressBarBinding.bind(loginAfterActivityProgressBar);

            id = R.id.login_after_contact_banner_feedback;
            BannerViewComponent loginAfterContactBannerFeedback = ViewBindings.findChildViewById(rootView, id);
            if (loginAfterContactBannerFeedback == null) {
                break missingId;
            }

            id = R.id.login_after_contact_close;
            ImageView loginAfterContactClose = ViewBindings.findChildViewById(rootView, id);
            if (loginAfterContactClose == null) {
                break missingId;
            }

            id = R.id.login_after_contact_component;
            LoginAfterContactViewComponent loginAfterContactComponent = ViewBindings.findChildViewById(rootView, id);
            if (loginAfterContactComponent == null) {
                break missingId;
            }

            return new ActivityLoginAfterContactBinding((ConstraintLayout) rootView, binding_loginAfterActivityProgressBar,
                    loginAfterContactBannerFeedback, loginAfterContactClose, loginAfterContactComponent);
        }
        // getResourceName turns the int id into a package:type/entry name, such as
        // package:id/login_after_contact_close.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
