/*
 * Binds a guest prompt layout that is inflated straight into a caller's ViewGroup and holds a
 * title, a description, an image and a register button. The layout is added to the parent rather
 * than returned as its own root, so inflate binds the parent itself, and getRoot returns that
 * parent as a plain View. bind fails with NullPointerException naming the first of the four views
 * it cannot find.
 */
package com.zalsafen.lantevex.savedsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.zalsafen.lantevex.savedsearch.R;

import java.util.Objects;

public final class ViewDemandsUserNoLoggedBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final MaterialButton demandsGuestGoToRegister;

    @NonNull
    public final ImageView imageDemandsNotLogged;

    @NonNull
    public final TextView txtDescriptionDemandsNotLogged;

    @NonNull
    public final TextView txtTitleDemandsNotLogged;

    private ViewDemandsUserNoLoggedBinding(@NonNull View rootView,
            @NonNull MaterialButton demandsGuestGoToRegister, @NonNull ImageView imageDemandsNotLogged,
            @NonNull TextView txtDescriptionDemandsNotLogged,
            @NonNull TextView txtTitleDemandsNotLogged) {
        this.rootView = rootView;
        this.demandsGuestGoToRegister = demandsGuestGoToRegister;
        this.imageDemandsNotLogged = imageDemandsNotLogged;
        this.txtDescriptionDemandsNotLogged = txtDescriptionDemandsNotLogged;
        this.txtTitleDemandsNotLogged = txtTitleDemandsNotLogged;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDemandsUserNoLoggedBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent fails here with the message parent, before any inflation.
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate attaches the inflated content to the non-null parent, so it
        // becomes part of the parent's subtree.
        inflater.inflate(R.layout.view_demands_user_no_logged, parent);
        // The parent is passed as the root, so every lookup searches the parent's whole subtree,
        // including children it held before this inflation.
        return bind(parent);
    }

    @NonNull
    public static ViewDemandsUserNoLoggedBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its ID so the error can name it.
        int id;
        missingId: {
            id = R.id.demandsGuestGoToRegister;
            MaterialButton demandsGuestGoToRegister = rootView.findViewById(id);
            if (demandsGuestGoToRegister == null) {
                break missingId;
            }

            id = R.id.imageDemandsNotLogged;
            ImageView imageDemandsNotLogged = rootView.findViewById(id);
            if (imageDemandsNotLogged == null) {
                break missingId;
            }

            id = R.id.txtDescriptionDemandsNotLogged;
            TextView txtDescriptionDemandsNotLogged = rootView.findViewById(id);
            if (txtDescriptionDemandsNotLogged == null) {
                break missingId;
            }

            id = R.id.txtTitleDemandsNotLogged;
            TextView txtTitleDemandsNotLogged = rootView.findViewById(id);
            if (txtTitleDemandsNotLogged == null) {
                break missingId;
            }

            // No cast is needed because the root field is typed View, so any view type holding
            // these four children can be bound.
            return new ViewDemandsUserNoLoggedBinding(rootView, demandsGuestGoToRegister,
                    imageDemandsNotLogged, txtDescriptionDemandsNotLogged, txtTitleDemandsNotLogged);
        }
        // id holds the ID of the failed lookup, e.g. R.id.imageDemandsNotLogged when the image is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
