/*
 * Binds the image fragment layout, exposing its page indicator TextView and ViewPager2 under a
 * ConstraintLayout root. The only inflate overload inflates detached and passes the result to
 * bind, which searches for both children and throws if either is missing.
 */
package com.oblera.spain.prado.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.oblera.spain.prado.R;

public final class PradoFragmentImageBinding implements ViewBinding {

    public final TextView multimediaPagerIndicatorNumber;

    public final ViewPager2 multimediaViewPager;

    private final ConstraintLayout rootView;

    private PradoFragmentImageBinding(ConstraintLayout constraintLayout, TextView textView, ViewPager2 viewPager2) {
        this.rootView = constraintLayout;
        this.multimediaPagerIndicatorNumber = textView;
        this.multimediaViewPager = viewPager2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates detached so bind sees the layout root. When attachToParent is true, viewGroup must
     * not be null.
     */
    public static PradoFragmentImageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.prado_fragment_image, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The indicator is looked up before the pager, with i tracking the current ID so the error
     * message names the view that failed; a missing indicator means the pager is never searched.
     */
    public static PradoFragmentImageBinding bind(View view) {
        int i = R.id.multimediaPagerIndicatorNumber;
        TextView textView = (TextView) view.findViewById(i);
        if (textView != null) {
            i = R.id.multimediaViewPager;
            ViewPager2 viewPager2 = (ViewPager2) view.findViewById(i);
            if (viewPager2 != null) {
                // Casting view to ConstraintLayout assumes it is the layout root, which is what
                // inflate supplies.
                return new PradoFragmentImageBinding((ConstraintLayout) view, textView, viewPager2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
