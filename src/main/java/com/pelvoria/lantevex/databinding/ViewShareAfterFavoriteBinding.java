/*
 * Binds the share-after-favorite layout, whose root is a ConstraintLayout. bind requires seven
 * child views to be present (cancel, close, ok, checkbox, description, image and title), but the
 * binding keeps only the two buttons, the close icon and the checkbox as fields, plus the root.
 * The inflate method inflates detached and hands the tree to bind, which either returns a full
 * binding or throws naming the first missing ID.
 */
package com.pelvoria.lantevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvoria.lantevex.lantevex.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class ViewShareAfterFavoriteBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final MaterialButton shareAfterFavoriteButtonCancel;

    public final ImageView shareAfterFavoriteButtonClose;

    public final MaterialButton shareAfterFavoriteButtonOk;

    public final MaterialCheckBox shareAfterFavoriteCheck;

    /**
     * Takes all seven children in the order bind finds them, yet stores only four; the two
     * TextViews and the second ImageView are dropped after the presence check.
     */
    private ViewShareAfterFavoriteBinding(ConstraintLayout constraintLayout, MaterialButton materialButton, ImageView imageView, MaterialButton materialButton2, MaterialCheckBox materialCheckBox, TextView textView, ImageView imageView2, TextView textView2) {
        this.rootView = constraintLayout;
        this.shareAfterFavoriteButtonCancel = materialButton;
        this.shareAfterFavoriteButtonClose = imageView;
        this.shareAfterFavoriteButtonOk = materialButton2;
        this.shareAfterFavoriteCheck = materialCheckBox;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without attaching, so bind receives the layout root rather than the parent.
     * viewGroup must be non-null when attachToParent is true, or addView throws.
     */
    public static ViewShareAfterFavoriteBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.view_share_after_favorite, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Uses ViewBindings.findChildViewById, which searches the children of view rather than view
     * itself, so view must be the layout root. Each step assigns i before the lookup and only
     * nests deeper on success.
     */
    public static ViewShareAfterFavoriteBinding bind(View view) {
        int i = R.id.share_after_favorite_button_cancel;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, i);
        if (materialButton != null) {
            i = R.id.share_after_favorite_button_close;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = R.id.share_after_favorite_button_ok;
                MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(view, i);
                if (materialButton2 != null) {
                    i = R.id.share_after_favorite_check;
                    MaterialCheckBox materialCheckBox = (MaterialCheckBox) ViewBindings.findChildViewById(view, i);
                    if (materialCheckBox != null) {
                        i = R.id.share_after_favorite_description;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView != null) {
                            i = R.id.share_after_favorite_image;
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                            if (imageView2 != null) {
                                i = R.id.share_after_favorite_title;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView2 != null) {
                                    // Arguments follow the lookup order; cancel and ok are both
                                    // MaterialButton, so swapping them would compile but bind the
                                    // wrong buttons.
                                    return new ViewShareAfterFavoriteBinding((ConstraintLayout) view, materialButton, imageView, materialButton2, materialCheckBox, textView, imageView2, textView2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Names the first missing view; for example, if cancel, close and ok are found but the
        // checkbox is not, i holds share_after_favorite_check and nothing after it is searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
