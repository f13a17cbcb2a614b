/*
 * Binds the row preference layout, a FrameLayout root holding a card, badge, icon, title and
 * subtitle, to typed fields. inflate builds the row from the layout, adds it to a parent only when
 * asked, and passes the root to bind. bind checks each child in turn and throws naming the first
 * missing one, so a returned binding has all five views non-null.
 */
package com.zalsafen.lantevex.preferences.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zalsafen.lantevex.preferences.R;
import com.zalsafen.lantevex.uikit.Bullet;
import com.zalsafen.lantevex.uikit.HighlightedIcon;

/**
 * ViewBinding for RowPreferenceBinding
 */
public final class RowPreferenceBinding implements ViewBinding {
  /**
   * Returned by getRoot(); it is the same view that was passed to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Bullet badge;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final HighlightedIcon icon;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private RowPreferenceBinding(@NonNull FrameLayout rootView, @NonNull Bullet badge,
      @NonNull MaterialCardView card, @NonNull HighlightedIcon icon, @NonNull TextView subTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.badge = badge;
    this.card = card;
    this.icon = icon;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and never attaches, so the row comes back detached, with no LayoutParams
    // built from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the row take LayoutParams suited to that
    // parent; when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.row_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPreferenceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order badge, card, icon, subTitle, title; a break leaves id on the first
    // one not found, and the code after this block turns that id into the exception message.
    missingId: {
      id = R.id.badge;
      Bullet badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.icon;
      HighlightedIcon icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all five checks pass; the cast throws ClassCastException if the root is
      // not a FrameLayout.
      return new RowPreferenceBinding((FrameLayout) rootView, badge, card, icon, subTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
