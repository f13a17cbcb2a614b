/*
 * Binds the agency properties layout to typed view references. inflate builds the view tree from
 * the activity_agency_properties layout and passes it to bind. bind looks up each required child
 * by id and either returns a binding that holds all of them or throws when one is absent. The root
 * must be a ConstraintLayout and is stored twice, as rootView and as listLayoutAgencyProperties.
 */
package com.zalsafen.lantevex.microsite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.microsite.R;

public final class ActivityAgencyPropertiesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView agencyComposeView;

  @NonNull
  public final ComposeView agencyErrorComposeView;

  @NonNull
  public final ComposeView bannerFeedbackCompose;

  @NonNull
  public final ConstraintLayout listLayoutAgencyProperties;

  @NonNull
  public final ComposeView toolBar;

  private ActivityAgencyPropertiesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView agencyComposeView, @NonNull ComposeView agencyErrorComposeView,
      @NonNull ComposeView bannerFeedbackCompose,
      @NonNull ConstraintLayout listLayoutAgencyProperties, @NonNull ComposeView toolBar) {
    this.rootView = rootView;
    this.agencyComposeView = agencyComposeView;
    this.agencyErrorComposeView = agencyErrorComposeView;
    this.bannerFeedbackCompose = bannerFeedbackCompose;
    this.listLayoutAgencyProperties = listLayoutAgencyProperties;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgencyPropertiesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params apply and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgencyPropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below, so the returned root is the inflated layout
    // and not the parent; if attachToParent is true with a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_agency_properties, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgencyPropertiesBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the id it was looking
    // for, and the code after the block turns that id into a name for the exception message.
    missingId: {
      id = R.id.agencyComposeView;
      ComposeView agencyComposeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (agencyComposeView == null) {
        break missingId;
      }

      id = R.id.agencyErrorComposeView;
      ComposeView agencyErrorComposeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (agencyErrorComposeView == null) {
        break missingId;
      }

      id = R.id.bannerFeedbackCompose;
      ComposeView bannerFeedbackCompose = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (bannerFeedbackCompose == null) {
        break missingId;
      }

      // The root itself serves as listLayoutAgencyProperties; the cast throws ClassCastException
      // if the root is not a ConstraintLayout, and it runs before the toolbar lookup.
      ConstraintLayout listLayoutAgencyProperties = (ConstraintLayout) rootView;

      id = R.id.tool_bar;
      ComposeView toolBar = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new ActivityAgencyPropertiesBinding((ConstraintLayout) rootView, agencyComposeView,
          agencyErrorComposeView, bannerFeedbackCompose, listLayoutAgencyProperties, toolBar);
    }
    // Reached only when a lookup returns null; for example, if every view but the toolbar is
    // found, id is R.id.tool_bar and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
