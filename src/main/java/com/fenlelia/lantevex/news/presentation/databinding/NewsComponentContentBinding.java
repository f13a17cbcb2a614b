package com.fenlelia.lantevex.news.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.lantevex.news.presentation.R;

public final class NewsComponentContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout newsFragmentContainer;

  private NewsComponentContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout newsFragmentContainer) {
    this.rootView = rootView;
    this.newsFragmentContainer = newsFragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsComponentContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsComponentContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attaching to the explicit addView below; if attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.news_component_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsComponentContentBinding bind(@NonNull View rootView) {
    String missingId;
    // missing resource IDs will throw NullPointerException, so we explicitly declare Nullable
    @Nullable
    FrameLayout newsFragmentContainer;
    int id;
    // Returning inside the labeled block is the success path; breaking out reaches the throw with
    // missingId already set.
    missingId: {
      id = R.id.news_fragment_container;
      newsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (newsFragmentContainer == null) {
        // The resource name is resolved before the break so the exception message names the
        // missing view.
        missingId = rootView.getResources().getResourceName(id);
        break missingId;
      }
      // The root is cast unchecked, so a layout whose root is not a ConstraintLayout throws
      // ClassCastException here.
      return new NewsComponentContentBinding((ConstraintLayout) rootView, newsFragmentContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
