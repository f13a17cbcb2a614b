/*
 * Binds an inflated layout whose root is a ScrollView to typed references for its eight child
 * views, so callers resolve them once instead of calling findViewById repeatedly. bind is the only
 * way to build an instance. It looks up each ID in a fixed order, and the first lookup that
 * returns null jumps out of a labeled block to a throw that reports that ID's resource name.
 * getRoot then hands back the cast root.
 */
package com.zalsafen.lantevex.account.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.zalsafen.lantevex.account.R;
import com.zalsafen.lantevex.account.view.SocialLoginViewComponent;
import com.zalsafen.lantevex.viewcomponents.BulletList;

/**
 * Every field is final and is set only by the private constructor, which bind calls after all
 * lookups succeed.
 */
public final class FragmentBenefitsBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final BulletList benefitsBulletList;

    @NonNull
    public final LinearLayout benefitsContent;

    @NonNull
    public final AppCompatImageView benefitsImage;

    @NonNull
    public final TextView benefitsListItem1;

    @NonNull
    public final TextView benefitsListItem2;

    @NonNull
    public final TextView benefitsTitle;

    @NonNull
    public final FrameLayout buttonLoginEmail;

    @NonNull
    public final SocialLoginViewComponent socialLoginComponent;

    /**
     * Private, so an instance exists only once bind has found every view non-null.
     */
    private FragmentBenefitsBinding(@NonNull final ScrollView rootView, @NonNull final BulletList benefitsBulletList, @NonNull final LinearLayout benefitsContent, @NonNull final AppCompatImageView benefitsImage, @NonNull final TextView benefitsListItem1, @NonNull final TextView benefitsListItem2, @NonNull final TextView benefitsTitle, @NonNull final FrameLayout buttonLoginEmail, @NonNull final SocialLoginViewComponent socialLoginComponent) {
        this.rootView = rootView;
        this.benefitsBulletList = benefitsBulletList;
        this.benefitsContent = benefitsContent;
        this.benefitsImage = benefitsImage;
        this.benefitsListItem1 = benefitsListItem1;
        this.benefitsListItem2 = benefitsListItem2;
        this.benefitsTitle = benefitsTitle;
        this.buttonLoginEmail = buttonLoginEmail;
        this.socialLoginComponent = socialLoginComponent;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Requires rootView to be a ScrollView. The cast runs after all eight lookups have passed, so
     * a wrong root type raises ClassCastException only when every ID is present.
     */
    @NonNull
    public static FragmentBenefitsBinding bind(@NonNull final View rootView) {
        // Reassigned before each lookup, so after a break it still names the view that was not
        // found.
        int id;
        // Labeled block whose normal exit is the return. Any break skips that return and falls
        // through to the throw after the block.
        missingId: {
        id = R.id.benefits_bullet_list;
        // findViewById searches rootView and all its descendants, so the child may sit at any
        // depth below the root.
        final BulletList benefitsBulletList = rootView.findViewById(id);
        if (benefitsBulletList == null) {
            break missingId;
        }

        id = R.id.benefits_content;
        final LinearLayout benefitsContent = rootView.findViewById(id);
        if (benefitsContent == null) {
            break missingId;
        }

        id = R.id.benefits_image;
        final AppCompatImageView benefitsImage = rootView.findViewById(id);
        if (benefitsImage == null) {
            break missingId;
        }

        id = R.id.benefits_list_item_1;
        final TextView benefitsListItem1 = rootView.findViewById(id);
        if (benefitsListItem1 == null) {
            break missingId;
        }

        id = R.id.benefits_list_item_2;
        final TextView benefitsListItem2 = rootView.findViewById(id);
        if (benefitsListItem2 == null) {
            break missingId;
        }

        id = R.id.benefits_title;
        final TextView benefitsTitle = rootView.findViewById(id);
        if (benefitsTitle == null) {
            break missingId;
        }

        id = R.id.button_login_email;
        final FrameLayout buttonLoginEmail = rootView.findViewById(id);
        if (buttonLoginEmail == null) {
            break missingId;
        }

        id = R.id.social_login_component;
        final SocialLoginViewComponent socialLoginComponent = rootView.findViewById(id);
        if (socialLoginComponent == null) {
            break missingId;
        }

        // Reached only when all eight lookups returned non-null.
        return new FragmentBenefitsBinding((ScrollView) rootView, benefitsBulletList, benefitsContent, benefitsImage, benefitsListItem1, benefitsListItem2, benefitsTitle, buttonLoginEmail, socialLoginComponent);
        }
        // getResourceName expands the numeric ID into its full resource name. For example, a
        // missing benefits_title gives a message ending in id/benefits_title. An ID unknown to the
        // resources would make this call throw instead.
        final String missingId = rootView.getResources().getResourceName(id);
        // Signals at bind time that the layout lacks a required view, instead of leaving a null
        // field for later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
