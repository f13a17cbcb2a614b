/*
 * Holds typed references to the fullscreen gallery layout's close icon, ViewPager2 and page
 * indicator text, plus its ConstraintLayout root. The inflate overloads build the view tree and
 * pass it to bind, which looks up each child by ID and either returns a complete binding or
 * throws.
 */
package com.oblera.spain.prado.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.oblera.spain.prado.R;

public final class PradoActivityFullscreenGalleryBinding implements ViewBinding {

    public final ImageView galleryCloseIcon;

    public final ViewPager2 galleryViewPager;

    public final TextView pagerIndicatorNumber;

    private final ConstraintLayout rootView;

    private PradoActivityFullscreenGalleryBinding(ConstraintLayout constraintLayout, ImageView imageView, ViewPager2 viewPager2, TextView textView) {
        this.rootView = constraintLayout;
        this.galleryCloseIcon = imageView;
        this.galleryViewPager = viewPager2;
        this.pagerIndicatorNumber = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and never attaches; the caller places getRoot() itself.
     */
    public static PradoActivityFullscreenGalleryBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * bind gets the layout root because inflation never attaches. viewGroup must be non-null when
     * attachToParent is true.
     */
    public static PradoActivityFullscreenGalleryBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.prado_activity_fullscreen_gallery, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Looks up the three children in a fixed order, setting i before each lookup so the exception
     * names the first ID not found; view must be the ConstraintLayout root, or the cast fails.
     */
    public static PradoActivityFullscreenGalleryBinding bind(View view) {
        int i = R.id.galleryCloseIcon;
        ImageView imageView = (ImageView) view.findViewById(i);
        if (imageView != null) {
            i = R.id.galleryViewPager;
            ViewPager2 viewPager2 = (ViewPager2) view.findViewById(i);
            if (viewPager2 != null) {
                i = R.id.pagerIndicatorNumber;
                TextView textView = (TextView) view.findViewById(i);
                if (textView != null) {
                    return new PradoActivityFullscreenGalleryBinding((ConstraintLayout) view, imageView, viewPager2, textView);
                }
            }
        }
        // Reached only when a lookup returned null; for example, if the close icon is found but
        // the pager is absent, i still holds galleryViewPager and the indicator is never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
