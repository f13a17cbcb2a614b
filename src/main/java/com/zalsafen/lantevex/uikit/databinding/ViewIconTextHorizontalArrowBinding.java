/*
 * Binds the icon, image, title and subtitle views of a horizontal icon-text row whose layout is
 * inflated directly into an existing parent. inflate adds the layout's views into parent and then
 * binds parent itself, so the binding's root is that parent rather than a view of its own. bind
 * finds each required child by id or throws, naming the first missing one.
 */
package com.zalsafen.lantevex.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.zalsafen.lantevex.uikit.R;

public final class ViewIconTextHorizontalArrowBinding implements ViewBinding {
    /**
     * This is typed as a plain View because the root is whatever view was passed to bind, such as
     * the parent given to inflate.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatImageView iconTextHorizontalArrowIcon;

    @NonNull
    public final ShapeableImageView iconTextHorizontalArrowImage;

    @NonNull
    public final MaterialTextView iconTextHorizontalArrowSubTitle;

    @NonNull
    public final MaterialTextView iconTextHorizontalArrowTitle;

    private ViewIconTextHorizontalArrowBinding(@NonNull View rootView,
                                               @NonNull AppCompatImageView iconTextHorizontalArrowIcon,
                                               @NonNull ShapeableImageView iconTextHorizontalArrowImage,
                                               @NonNull MaterialTextView iconTextHorizontalArrowSubTitle,
                                               @NonNull MaterialTextView iconTextHorizontalArrowTitle) {
        this.rootView = rootView;
        this.iconTextHorizontalArrowIcon = iconTextHorizontalArrowIcon;
        this.iconTextHorizontalArrowImage = iconTextHorizontalArrowImage;
        this.iconTextHorizontalArrowSubTitle = iconTextHorizontalArrowSubTitle;
        this.iconTextHorizontalArrowTitle = iconTextHorizontalArrowTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewIconTextHorizontalArrowBinding inflate(@NonNull LayoutInflater inflater,
                                                             @NonNull ViewGroup parent) {
        // This check raises a NullPointerException naming parent before any inflation, since
        // inflation here always targets parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }

        // The two-argument LayoutInflater.inflate attaches to parent, so the layout's views become
        // its children.
        inflater.inflate(R.layout.view_icon_text_horizontal_arrow, parent);
        // Binding parent means the lookups search all of parent's descendants, including views
        // that were there before this call.
        return bind(parent);
    }

    /**
     * The four ids are checked in field order. If both the sub_title and title views are missing,
     * id stops at R.id.icon_text_horizontal_arrow_sub_title, and that name is reported.
     */
    @NonNull
    public static ViewIconTextHorizontalArrowBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.icon_text_horizontal_arrow_icon;
            AppCompatImageView iconTextHorizontalArrowIcon = ViewBindings.findChildViewById(rootView, id);
            if (iconTextHorizontalArrowIcon == null) {
                break missingId;
            }

            id = R.id.icon_text_horizontal_arrow_image;
            ShapeableImageView iconTextHorizontalArrowImage = ViewBindings.findChildViewById(rootView, id);
            if (iconTextHorizontalArrowImage == null) {
                break missingId;
            }

            id = R.id.icon_text_horizontal_arrow_sub_title;
            MaterialTextView iconTextHorizontalArrowSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (iconTextHorizontalArrowSubTitle == null) {
                break missingId;
            }

            id = R.id.icon_text_horizontal_arrow_title;
            MaterialTextView iconTextHorizontalArrowTitle = ViewBindings.findChildViewById(rootView, id);
            if (iconTextHorizontalArrowTitle == null) {
                break missingId;
            }

            // rootView is stored as given, with no cast, so any View type is accepted.
            return new ViewIconTextHorizontalArrowBinding(rootView, iconTextHorizontalArrowIcon, iconTextHorizontalArrowImage, iconTextHorizontalArrowSubTitle, iconTextHorizontalArrowTitle);
        }
        // This is reached only by a break, with id holding the first id whose lookup returned
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
