/*
 * Wraps the fullscreen multimedia layout: a ConstraintLayout root holding a FrameLayout container
 * and a close icon. Both inflate overloads inflate detached and delegate to bind, which returns a
 * binding only when both children exist.
 */
package com.oblera.spain.prado.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.oblera.spain.prado.R;

public final class PradoActivityFullscreenMultimediaBinding implements ViewBinding {

    public final FrameLayout fragmentImageGallery;

    public final ImageView galleryCloseIcon;

    private final ConstraintLayout rootView;

    private PradoActivityFullscreenMultimediaBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout, ImageView imageView) {
        this.rootView = constraintLayout;
        this.fragmentImageGallery = frameLayout;
        this.galleryCloseIcon = imageView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and never attaches; the caller adds getRoot() where needed.
     */
    public static PradoActivityFullscreenMultimediaBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup must be non-null when attachToParent is true. addView runs only after inflating
     * without attaching.
     */
    public static PradoActivityFullscreenMultimediaBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.prado_activity_fullscreen_multimedia, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Checks the container first, then the close icon; i is reassigned before each lookup so a
     * failure reports the ID of the view that was missing. The root must be a ConstraintLayout or
     * the cast throws ClassCastException.
     */
    public static PradoActivityFullscreenMultimediaBinding bind(View view) {
        int i = R.id.fragment_image_gallery;
        FrameLayout frameLayout = (FrameLayout) view.findViewById(i);
        if (frameLayout != null) {
            i = R.id.galleryCloseIcon;
            ImageView imageView = (ImageView) view.findViewById(i);
            if (imageView != null) {
                return new PradoActivityFullscreenMultimediaBinding((ConstraintLayout) view, frameLayout, imageView);
            }
        }
        // If fragment_image_gallery is absent, the message names it and the close icon is never
        // searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
