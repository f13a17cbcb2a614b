/*
 * Binds the parts of an advice card: a MaterialCardView container, a button, an icon, subtitle and
 * title texts, and a Badge. inflate adds the card layout's views directly into the given parent
 * and then binds the parent itself, so the binding's root is the caller's ViewGroup rather than a
 * new view. bind looks up the six children in order and stops at the first missing one.
 */
package com.zalsafen.lantevex.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.zalsafen.lantevex.uikit.Badge;
import com.zalsafen.lantevex.uikit.R;

public final class AdviceCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialCardView adviceCardContainer;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final Badge tagNew;

  @NonNull
  public final TextView title;

  private AdviceCardBinding(@NonNull View rootView, @NonNull MaterialCardView adviceCardContainer,
      @NonNull MaterialButton button, @NonNull ImageView icon, @NonNull TextView subtitle,
      @NonNull Badge tagNew, @NonNull TextView title) {
    this.rootView = rootView;
    this.adviceCardContainer = adviceCardContainer;
    this.button = button;
    this.icon = icon;
    this.subtitle = subtitle;
    this.tagNew = tagNew;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdviceCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked by hand despite @NonNull, because the annotation is not enforced at runtime; a null
    // parent fails here with the message "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, inflate adds the inflated views to parent and
    // returns parent, so bind below searches parent for the six IDs.
    inflater.inflate(R.layout.advice_card, parent);
    // The parent, not a fresh view, becomes the root, so getRoot later returns the caller's own
    // ViewGroup.
    return bind(parent);
  }

  @NonNull
  public static AdviceCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adviceCardContainer;
      MaterialCardView adviceCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (adviceCardContainer == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tag_new;
      Badge tagNew = ViewBindings.findChildViewById(rootView, id);
      if (tagNew == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new AdviceCardBinding(rootView, adviceCardContainer, button, icon, subtitle, tagNew,
          title);
    }
    // For a missing Badge, id is R.id.tag_new, so the message ends in :id/tag_new.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
