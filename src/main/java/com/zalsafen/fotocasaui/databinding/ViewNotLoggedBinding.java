/*
 * Binds the not-logged empty view. The layout is inflated into a caller's parent, and eight child
 * views are looked up by id and kept in public final fields for callers to use. inflate adds the
 * layout's views to the given parent and then calls bind on that same parent, so the parent
 * becomes the binding's root. bind checks the ids one after another and throws unless all eight
 * views are found, naming the first id that is missing. The constructor is private, so only bind
 * creates instances.
 */
package com.zalsafen.fotocasaui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.zalsafen.lantevex.viewcomponents.BulletList;
import com.zalsafen.fotocasaui.R;

public final class ViewNotLoggedBinding implements ViewBinding {
    /**
     * Root that bind was called on; when created through inflate this is the caller's parent, not
     * a view built from the layout.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final BulletList notLoggedEmptyViewBulletList;
    @NonNull
    public final LinearLayout notLoggedEmptyViewContainer;
    @NonNull
    public final AppCompatImageView notLoggedEmptyViewImage;
    @NonNull
    public final MaterialTextView notLoggedEmptyViewListItem1;
    @NonNull
    public final MaterialTextView notLoggedEmptyViewListItem2;
    @NonNull
    public final MaterialButton notLoggedEmptyViewLoginButton;
    @NonNull
    public final MaterialButton notLoggedEmptyViewSignupButton;
    @NonNull
    public final MaterialTextView notLoggedEmptyViewTitle;

    /**
     * Private so that instances come only from bind, after every view has been found non-null.
     */
    private ViewNotLoggedBinding(@NonNull View rootView, @NonNull BulletList notLoggedEmptyViewBulletList,
                                 @NonNull LinearLayout notLoggedEmptyViewContainer,
                                 @NonNull AppCompatImageView notLoggedEmptyViewImage,
                                 @NonNull MaterialTextView notLoggedEmptyViewListItem1,
                                 @NonNull MaterialTextView notLoggedEmptyViewListItem2,
                                 @NonNull MaterialButton notLoggedEmptyViewLoginButton,
                                 @NonNull MaterialButton notLoggedEmptyViewSignupButton,
                                 @NonNull MaterialTextView notLoggedEmptyViewTitle) {
        this.rootView = rootView;
        this.notLoggedEmptyViewBulletList = notLoggedEmptyViewBulletList;
        this.notLoggedEmptyViewContainer = notLoggedEmptyViewContainer;
        this.notLoggedEmptyViewImage = notLoggedEmptyViewImage;
        this.notLoggedEmptyViewListItem1 = notLoggedEmptyViewListItem1;
        this.notLoggedEmptyViewListItem2 = notLoggedEmptyViewListItem2;
        this.notLoggedEmptyViewLoginButton = notLoggedEmptyViewLoginButton;
        this.notLoggedEmptyViewSignupButton = notLoggedEmptyViewSignupButton;
        this.notLoggedEmptyViewTitle = notLoggedEmptyViewTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewNotLoggedBinding inflate(@NonNull LayoutInflater inflater,
                                                 @NonNull ViewGroup parent) {
        // The parent is required because the inflate call below attaches the layout's views to it
        // and bind then looks them up under it; a null parent fails here with the message "parent"
        // instead of deeper in inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The return value is ignored: with a non-null parent, this two-argument inflate attaches
        // the new views to parent, so bind can search parent for them.
        inflater.inflate(R.layout.view_not_logged, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewNotLoggedBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing
        int id = R.id.not_logged_empty_view_bullet_list;
        // Each lookup runs only if the previous one succeeded, so the nesting order decides which
        // id is reported when several views are missing: the bullet list is checked first and the
        // title last.
        BulletList notLoggedEmptyViewBulletList = ViewBindings.findChildViewById(rootView, id);
        if (notLoggedEmptyViewBulletList != null) {
            id = R.id.not_logged_empty_view_container;
            LinearLayout notLoggedEmptyViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (notLoggedEmptyViewContainer != null) {
                id = R.id.not_logged_empty_view_image;
                AppCompatImageView notLoggedEmptyViewImage = ViewBindings.findChildViewById(rootView, id);
                if (notLoggedEmptyViewImage != null) {
                    id = R.id.not_logged_empty_view_list_item_1;
                    MaterialTextView notLoggedEmptyViewListItem1 = ViewBindings.findChildViewById(rootView, id);
                    if (notLoggedEmptyViewListItem1 != null) {
                        id = R.id.not_logged_empty_view_list_item_2;
                        MaterialTextView notLoggedEmptyViewListItem2 = ViewBindings.findChildViewById(rootView, id);
                        if (notLoggedEmptyViewListItem2 != null) {
                            id = R.id.not_logged_empty_view_login_button;
                            MaterialButton notLoggedEmptyViewLoginButton = ViewBindings.findChildViewById(rootView, id);
                            if (notLoggedEmptyViewLoginButton != null) {
                                id = R.id.not_logged_empty_view_signup_button;
                                MaterialButton notLoggedEmptyViewSignupButton = ViewBindings.findChildViewById(rootView, id);
                                if (notLoggedEmptyViewSignupButton != null) {
                                    id = R.id.not_logged_empty_view_title;
                                    MaterialTextView notLoggedEmptyViewTitle = ViewBindings.findChildViewById(rootView, id);
                                    if (notLoggedEmptyViewTitle != null) {
                                        // Reached only when all eight lookups returned non-null
                                        // views, which keeps the @NonNull fields true.
                                        return new ViewNotLoggedBinding(rootView, notLoggedEmptyViewBulletList,
                                                notLoggedEmptyViewContainer, notLoggedEmptyViewImage,
                                                notLoggedEmptyViewListItem1, notLoggedEmptyViewListItem2,
                                                notLoggedEmptyViewLoginButton, notLoggedEmptyViewSignupButton,
                                                notLoggedEmptyViewTitle);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null, with id still holding that lookup's id. For
        // example, if the bullet list and container were found but the image is missing, id is
        // not_logged_empty_view_image, and its resource name goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
