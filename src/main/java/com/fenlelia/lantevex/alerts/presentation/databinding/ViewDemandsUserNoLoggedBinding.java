/*
 * Inflates the view_demands_user_no_logged layout straight into a caller-supplied parent and binds
 * its button, image and two text views. Unlike the other bindings, its root is the parent itself
 * rather than a view created by inflation. This is why inflate requires a parent and offers no
 * overload without one. bind finds the four children by id and reports the first missing one in a
 * NullPointerException.
 */
package com.fenlelia.lantevex.alerts.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.lantevex.alerts.presentation.R;
import com.google.android.material.button.MaterialButton;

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
      @NonNull TextView txtDescriptionDemandsNotLogged, @NonNull TextView txtTitleDemandsNotLogged) {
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
    // The parent is checked explicitly because it is dereferenced below and becomes the binding's
    // root; a null parent fails here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent immediately, so no separate
    // addView step exists.
    inflater.inflate(R.layout.view_demands_user_no_logged, parent);
    // The parent, not the inflated view, is bound. Lookups therefore search all of parent's
    // children, and getRoot later returns that same parent.
    return bind(parent);
  }

  @NonNull
  public static ViewDemandsUserNoLoggedBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so on a break it names the first absent view, checked in
    // order: button, image, description, title.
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

      // The root is stored as a plain View with no cast, so any view type passed to bind is
      // accepted as root.
      return new ViewDemandsUserNoLoggedBinding(rootView, demandsGuestGoToRegister,
          imageDemandsNotLogged, txtDescriptionDemandsNotLogged, txtTitleDemandsNotLogged);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
