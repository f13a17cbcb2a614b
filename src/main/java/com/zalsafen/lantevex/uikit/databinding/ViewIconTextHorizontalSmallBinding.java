/*
 * Gives typed access to an icon, a title and a subtitle laid out as one small horizontal item.
 * inflate adds the layout's views into the given parent and then binds that parent, so the parent
 * becomes the binding's root. bind can also be called alone on a root that already holds the
 * views. Both paths end in the same lookup of all three children, and the private constructor
 * receives only views that were found.
 */
package com.zalsafen.lantevex.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.zalsafen.lantevex.uikit.R;

public final class ViewIconTextHorizontalSmallBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView iconTextHorizontalSmallIcon;

  @NonNull
  public final MaterialTextView iconTextHorizontalSmallSubTitle;

  @NonNull
  public final MaterialTextView iconTextHorizontalSmallTitle;

  private ViewIconTextHorizontalSmallBinding(@NonNull View rootView,
      @NonNull ImageView iconTextHorizontalSmallIcon,
      @NonNull MaterialTextView iconTextHorizontalSmallSubTitle,
      @NonNull MaterialTextView iconTextHorizontalSmallTitle) {
    this.rootView = rootView;
    this.iconTextHorizontalSmallIcon = iconTextHorizontalSmallIcon;
    this.iconTextHorizontalSmallSubTitle = iconTextHorizontalSmallSubTitle;
    this.iconTextHorizontalSmallTitle = iconTextHorizontalSmallTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIconTextHorizontalSmallBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is rejected here
    // before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the inflated views are attached to it. The returned view is ignored,
    // and the parent is bound instead.
    inflater.inflate(R.layout.view_icon_text_horizontal_small, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewIconTextHorizontalSmallBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // For example, if the icon and subtitle are found but the title is not, id was last set to the
    // title id, so the exception message names the title.
    missingId: {
      id = R.id.icon_text_horizontal_small_icon;
      ImageView iconTextHorizontalSmallIcon = ViewBindings.findChildViewById(rootView, id);
      if (iconTextHorizontalSmallIcon == null) {
        break missingId;
      }

      id = R.id.icon_text_horizontal_small_sub_title;
      MaterialTextView iconTextHorizontalSmallSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (iconTextHorizontalSmallSubTitle == null) {
        break missingId;
      }

      id = R.id.icon_text_horizontal_small_title;
      MaterialTextView iconTextHorizontalSmallTitle = ViewBindings.findChildViewById(rootView, id);
      if (iconTextHorizontalSmallTitle == null) {
        break missingId;
      }

      return new ViewIconTextHorizontalSmallBinding(rootView, iconTextHorizontalSmallIcon,
          iconTextHorizontalSmallSubTitle, iconTextHorizontalSmallTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
