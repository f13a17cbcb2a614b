/*
 * Binds the guided-onboarding layout, a LinearLayout root with one required ComposeView child that
 * has the id compose_view_content. inflate builds the tree from fragment_guided_onboarding and
 * passes it to bind. bind either returns a binding with both views or throws a
 * NullPointerException that names the missing id.
 */
package com.zalsafen.lantevex.account.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.account.ui.R;

public final class FragmentGuidedOnboardingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field name is the camel-case form of the compose_view_content id that bind searches for.
   */
  @NonNull
  public final ComposeView composeViewContent;

  private FragmentGuidedOnboardingBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView composeViewContent) {
    this.rootView = rootView;
    this.composeViewContent = composeViewContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuidedOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent supply layout params. The view is attached below
    // only on request, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.fragment_guided_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuidedOnboardingBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup records the id and breaks out of the labeled block. The code after the block
    // resolves the id's name, such as package:id/compose_view_content, and throws with it.
    missingId: {
      ComposeView composeViewContent = ViewBindings.findChildViewById(rootView, R.id.compose_view_content);
      if (composeViewContent == null) {
        id = R.id.compose_view_content;
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentGuidedOnboardingBinding((LinearLayout) rootView, composeViewContent);
    }

    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
