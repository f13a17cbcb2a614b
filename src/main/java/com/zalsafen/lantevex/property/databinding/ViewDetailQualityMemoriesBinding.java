/*
 * Binds a section whose LinearLayout root holds one ComposeView, exposed as qualityMemoriesView.
 * The three-argument inflate creates the root detached, optionally adds it to parent, and passes
 * it to bind. bind finds the ComposeView by id and fails, naming that id, when it is absent.
 */
package com.zalsafen.lantevex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.property.R;

public final class ViewDetailQualityMemoriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView qualityMemoriesView;

  private ViewDetailQualityMemoriesBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView qualityMemoriesView) {
    this.rootView = rootView;
    this.qualityMemoriesView = qualityMemoriesView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailQualityMemoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The detached inflate keeps root as this layout's LinearLayout for the cast in bind;
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_detail_quality_memories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailQualityMemoriesBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // With only one lookup, a missing view always reports qualityMemoriesView in the message.
      id = R.id.qualityMemoriesView;
      ComposeView qualityMemoriesView = ViewBindings.findChildViewById(rootView, id);
      if (qualityMemoriesView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new ViewDetailQualityMemoriesBinding((LinearLayout) rootView, qualityMemoriesView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
