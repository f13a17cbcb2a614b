/*
 * Gives typed access to the views of the share-after-favorite layout. inflate builds the view tree
 * from R.layout.view_share_after_favorite and hands it to bind. bind looks up each required child
 * by id and either returns a binding holding all of them or throws, naming the first one it could
 * not find. Every field is final and set once in the private constructor, so a binding keeps the
 * views found at bind time.
 */
package com.zalsafen.lantevex.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.zalsafen.lantevex.share.R;

public final class ViewShareAfterFavoriteBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton shareAfterFavoriteButtonCancel;

    @NonNull
    public final ImageView shareAfterFavoriteButtonClose;

    @NonNull
    public final MaterialButton shareAfterFavoriteButtonOk;

    @NonNull
    public final MaterialCheckBox shareAfterFavoriteCheck;

    @NonNull
    public final TextView shareAfterFavoriteDescription;

    @NonNull
    public final ImageView shareAfterFavoriteImage;

    @NonNull
    public final TextView shareAfterFavoriteTitle;

    private ViewShareAfterFavoriteBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull MaterialButton shareAfterFavoriteButtonCancel,
                                          @NonNull ImageView shareAfterFavoriteButtonClose,
                                          @NonNull MaterialButton shareAfterFavoriteButtonOk,
                                          @NonNull MaterialCheckBox shareAfterFavoriteCheck,
                                          @NonNull TextView shareAfterFavoriteDescription,
                                          @NonNull ImageView shareAfterFavoriteImage,
                                          @NonNull TextView shareAfterFavoriteTitle) {
        this.rootView = rootView;
        this.shareAfterFavoriteButtonCancel = shareAfterFavoriteButtonCancel;
        this.shareAfterFavoriteButtonClose = shareAfterFavoriteButtonClose;
        this.shareAfterFavoriteButtonOk = shareAfterFavoriteButtonOk;
        this.shareAfterFavoriteCheck = shareAfterFavoriteCheck;
        this.shareAfterFavoriteDescription = shareAfterFavoriteDescription;
        this.shareAfterFavoriteImage = shareAfterFavoriteImage;
        this.shareAfterFavoriteTitle = shareAfterFavoriteTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * When parent is given, the layout params come from it, because it is passed to
     * LayoutInflater.inflate even though attaching is deferred.
     */
    @NonNull
    public static ViewShareAfterFavoriteBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // Passing false here and adding the view below keeps the returned view the layout root
        // itself, not the parent, which is what bind needs to search.
        View root = inflater.inflate(R.layout.view_share_after_favorite, parent, false);
        if (attachToParent) {
            // parent is dereferenced here, so attachToParent set to true requires a non-null
            // parent.
            parent.addView(root);
        }
        // bind searches the inflated root, not parent, so only views from this layout are matched.
        return bind(root);
    }

    /**
     * Seven lookups run in field order, and the first null result leaves the block with id still
     * naming that view. For example, if only the checkbox and the title are absent, the break at
     * the checkbox check fires first and the message names share_after_favorite_check.
     */
    @NonNull
    public static ViewShareAfterFavoriteBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.share_after_favorite_button_cancel;
            MaterialButton shareAfterFavoriteButtonCancel = ViewBindings.findChildViewById(rootView, id);
            if (shareAfterFavoriteButtonCancel == null) {
                break missingId;
            }

            id = R.id.share_after_favorite_button_close;
            ImageView shareAfterFavoriteButtonClose = ViewBindings.findChildViewById(rootView, id);
            if (shareAfterFavoriteButtonClose == null) {
                break missingId;
            }

            id = R.id.share_after_favorite_button_ok;
            MaterialButton shareAfterFavoriteButtonOk = ViewBindings.findChildViewById(rootView, id);
            if (shareAfterFavoriteButtonOk == null) {
                break missingId;
            }

            id = R.id.share_after_favorite_check;
            MaterialCheckBox shareAfterFavoriteCheck = ViewBindings.findChildViewById(rootView, id);
            if (shareAfterFavoriteCheck == null) {
                break missingId;
            }

            id = R.id.share_after_favorite_description;
            TextView shareAfterFavoriteDescription = ViewBindings.findChildViewById(rootView, id);
            if (shareAfterFavoriteDescription == null) {
                break missingId;
            }

            id = R.id.share_after_favorite_image;
            ImageView shareAfterFavoriteImage = ViewBindings.findChildViewById(rootView, id);
            if (shareAfterFavoriteImage == null) {
                break missingId;
            }

            id = R.id.share_after_favorite_title;
            TextView shareAfterFavoriteTitle = ViewBindings.findChildViewById(rootView, id);
            if (shareAfterFavoriteTitle == null) {
                break missingId;
            }

            // All seven children have been found at this point. The cast of rootView fails with
            // ClassCastException if the layout root is not a ConstraintLayout.
            return new ViewShareAfterFavoriteBinding((ConstraintLayout) rootView,
                    shareAfterFavoriteButtonCancel, shareAfterFavoriteButtonClose,
                    shareAfterFavoriteButtonOk, shareAfterFavoriteCheck,
                    shareAfterFavoriteDescription, shareAfterFavoriteImage, shareAfterFavoriteTitle);
        }
        // This is reached only through a break, and the resource name of the id from the failed
        // lookup builds the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
