/*
 * Binds a not-logged demands view whose layout is inflated straight into a given parent, exposing
 * a register button, an image and title and description texts. inflate adds the layout's children
 * to the parent and then binds the parent itself, so the binding's root is that parent, not a view
 * of the layout.
 */
package com.zalsafen.lantevex.savedsearchui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zalsafen.lantevex.savedsearchui.R;

public final class ViewDemandsUserNoLoggedBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent the layout was inflated into.
   */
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
      @NonNull MaterialButton demandsGuestGoToRegister,
      @NonNull ImageView imageDemandsNotLogged, @NonNull TextView txtDescriptionDemandsNotLogged,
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
    // The parent is mandatory here because the layout cannot be inflated on its own; the check
    // fails fast with a named message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This form of inflate attaches the inflated content to parent directly, with no separate root
    // view to keep.
    inflater.inflate(R.layout.view_demands_user_no_logged, parent);
    // Binding the parent means the lookups below search the parent's whole subtree, so the parent
    // must not already hold other views with the same IDs.
    return bind(parent);
  }

  @NonNull
  public static ViewDemandsUserNoLoggedBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, with id holding the ID being tried, so the error names the first
    // absent view; the register button is checked first.
    missingId: {
      id = R.id.demandsGuestGoToRegister;
      MaterialButton demandsGuestGoToRegister = ViewBindings.findChildViewById(rootView, id);
      if (demandsGuestGoToRegister == null) {
        break missingId;
      }

      id = R.id.imageDemandsNotLogged;
      ImageView imageDemandsNotLogged = ViewBindings.findChildViewById(rootView, id);
      if (imageDemandsNotLogged == null) {
        break missingId;
      }

      id = R.id.txtDescriptionDemandsNotLogged;
      TextView txtDescriptionDemandsNotLogged = ViewBindings.findChildViewById(rootView, id);
      if (txtDescriptionDemandsNotLogged == null) {
        break missingId;
      }

      id = R.id.txtTitleDemandsNotLogged;
      TextView txtTitleDemandsNotLogged = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleDemandsNotLogged == null) {
        break missingId;
      }

      // Reached only when all four views were found, and rootView is stored as given, with no
      // cast.
      return new ViewDemandsUserNoLoggedBinding(rootView, demandsGuestGoToRegister,
          imageDemandsNotLogged, txtDescriptionDemandsNotLogged, txtTitleDemandsNotLogged);
    }
    // Reports the readable resource name of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
