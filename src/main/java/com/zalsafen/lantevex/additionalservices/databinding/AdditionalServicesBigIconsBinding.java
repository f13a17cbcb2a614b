/*
 * Binds the additional_services_big_icons layout, whose root is a MaterialCardView, to typed
 * fields for its title, body, icon and button. inflate builds the view tree and passes the root to
 * bind. bind looks up each child id in turn and creates the binding only when all four are
 * present. The root card is exposed twice, through getRoot and as additionalServiceCardLayout.
 */
package com.zalsafen.lantevex.additionalservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.zalsafen.lantevex.additionalservices.R;

public final class AdditionalServicesBigIconsBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView additionalServiceCardLayout;

  @NonNull
  public final MaterialTextView serviceBody;

  @NonNull
  public final MaterialButton serviceButton;

  @NonNull
  public final AppCompatImageView serviceIcon;

  @NonNull
  public final MaterialTextView serviceTitle;

  @NonNull
  private final MaterialCardView rootView;

  /**
   * Private, so bind is the only way to create an instance, and it has already checked every
   * child.
   */
  private AdditionalServicesBigIconsBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView additionalServiceCardLayout,
      @NonNull MaterialTextView serviceBody, @NonNull MaterialButton serviceButton,
      @NonNull AppCompatImageView serviceIcon, @NonNull MaterialTextView serviceTitle) {
    this.rootView = rootView;
    this.additionalServiceCardLayout = additionalServiceCardLayout;
    this.serviceBody = serviceBody;
    this.serviceButton = serviceButton;
    this.serviceIcon = serviceIcon;
    this.serviceTitle = serviceTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdditionalServicesBigIconsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation, and attaching is done separately so
    // the returned view stays the card root.
    View root = inflater.inflate(R.layout.additional_services_big_icons, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdditionalServicesBigIconsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is the card, so no lookup is needed, but a root that is not a
      // MaterialCardView throws ClassCastException here before any id is checked.
      MaterialCardView additionalServiceCardLayout = (MaterialCardView) rootView;

      // Lookups run in the order body, button, icon, title, and the first one that fails decides
      // which id the error reports, even if later ones are missing too.
      id = R.id.serviceBody;
      // findChildViewById searches the descendants of rootView and casts to the variable's type,
      // so a view of another class under this id fails with ClassCastException instead of reaching
      // the missing-id error.
      MaterialTextView serviceBody = ViewBindings.findChildViewById(rootView, id);
      if (serviceBody == null) {
        break missingId;
      }

      id = R.id.serviceButton;
      MaterialButton serviceButton = ViewBindings.findChildViewById(rootView, id);
      if (serviceButton == null) {
        break missingId;
      }

      id = R.id.serviceIcon;
      AppCompatImageView serviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (serviceIcon == null) {
        break missingId;
      }

      id = R.id.serviceTitle;
      MaterialTextView serviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitle == null) {
        break missingId;
      }

      return new AdditionalServicesBigIconsBinding((MaterialCardView) rootView,
          additionalServiceCardLayout, serviceBody, serviceButton, serviceIcon, serviceTitle);
    }
    // getResourceName returns the full name, package and type included, so the message points at
    // the exact missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
