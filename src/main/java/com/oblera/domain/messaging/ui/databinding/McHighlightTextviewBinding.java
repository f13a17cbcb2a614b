/*
 * Binds a layout whose only required child uses the platform's text1 id, held inside a FrameLayout
 * root. inflate always finishes through bind. bind makes one lookup and throws a
 * NullPointerException with the resource name if that lookup finds nothing.
 */
package com.oblera.domain.messaging.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblera.domain.messaging.ui.R;

public final class McHighlightTextviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView text1;

  private McHighlightTextviewBinding(@NonNull FrameLayout rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McHighlightTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McHighlightTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that the inflater returns it rather than parent, while
    // parent supplies its layout params. It is then attached by hand when asked.
    View root = inflater.inflate(R.layout.mc_highlight_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McHighlightTextviewBinding bind(@NonNull View rootView) {
    // The id comes from the platform's resource table and not the app's, so the lookup matches
    // only a view declared with the platform's text1 id.
    TextView text1 = ViewBindings.findChildViewById(rootView, android.R.id.text1);
    if (text1 == null) {
      // Because the id belongs to the platform, the reported name has the android package, as
      // android:id/text1.
      String missingId = rootView.getResources().getResourceName(android.R.id.text1);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a FrameLayout throws ClassCastException here, after text1 has been found.
    return new McHighlightTextviewBinding((FrameLayout) rootView, text1);
  }
}
