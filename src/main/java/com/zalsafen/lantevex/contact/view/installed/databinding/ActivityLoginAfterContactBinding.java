/*
 * Holds typed references to the views of the screen shown for logging in after a contact: two
 * Compose hosts, a close icon, a feedback banner and an included progress bar. Both inflate
 * methods inflate the layout and end in bind. Bind finds each required child by ID in a fixed
 * order and throws naming the first one absent. The included progress bar is stored as its own
 * binding rather than as a view.
 */
package com.zalsafen.lantevex.contact.view.installed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.baseui.databinding.ProgressBarBinding;
import com.zalsafen.lantevex.contact.view.installed.R;
import com.zalsafen.lantevex.viewcomponents.banner.BannerViewComponent;

public final class ActivityLoginAfterContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding for the included progress bar layout; the bar's views are reached through its
   * fields.
   */
  @NonNull
  public final ProgressBarBinding loginAfterActivityProgressBar;

  @NonNull
  public final BannerViewComponent loginAfterContactBannerFeedback;

  @NonNull
  public final ImageView loginAfterContactClose;

  @NonNull
  public final ComposeView loginAfterContactComposeComponent;

  @NonNull
  public final ComposeView loginAfterContactComposeView;

  private ActivityLoginAfterContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBarBinding loginAfterActivityProgressBar,
      @NonNull BannerViewComponent loginAfterContactBannerFeedback,
      @NonNull ImageView loginAfterContactClose,
      @NonNull ComposeView loginAfterContactComposeComponent,
      @NonNull ComposeView loginAfterContactComposeView) {
    this.rootView = rootView;
    this.loginAfterActivityProgressBar = loginAfterActivityProgressBar;
    this.loginAfterContactBannerFeedback = loginAfterContactBannerFeedback;
    this.loginAfterContactClose = loginAfterContactClose;
    this.loginAfterContactComposeComponent = loginAfterContactComposeComponent;
    this.loginAfterContactComposeView = loginAfterContactComposeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginAfterContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginAfterContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the return value is the layout root; when attachToParent is true,
    // parent must be non-null because it is added by hand next.
    View root = inflater.inflate(R.layout.activity_login_after_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The progress bar binding is created as soon as its view is found, before the later lookups, so
   * a later missing view still throws after that binding was made. Order decides the report: with
   * both login_after_contact_close and loginAfterContactComposeView absent, the message names
   * login_after_contact_close.
   */
  @NonNull
  public static ActivityLoginAfterContactBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its ID so it can be reported.
    int id;
    missingId: {
      id = R.id.login_after_activity_progress_bar;
      View loginAfterActivityProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loginAfterActivityProgressBar == null) {
        break missingId;
      }
      ProgressBarBinding binding_loginAfterActivityProgressBar = ProgressBarBinding.bind(loginAfterActivityProgressBar);

      id = R.id.login_after_contact_banner_feedback;
      BannerViewComponent loginAfterContactBannerFeedback = ViewBindings.findChildViewById(rootView, id);
      if (loginAfterContactBannerFeedback == null) {
        break missingId;
      }

      id = R.id.login_after_contact_close;
      ImageView loginAfterContactClose = ViewBindings.findChildViewById(rootView, id);
      if (loginAfterContactClose == null) {
        break missingId;
      }

      id = R.id.login_after_contact_compose_component;
      ComposeView loginAfterContactComposeComponent = ViewBindings.findChildViewById(rootView, id);
      if (loginAfterContactComposeComponent == null) {
        break missingId;
      }

      id = R.id.loginAfterContactComposeView;
      ComposeView loginAfterContactComposeView = ViewBindings.findChildViewById(rootView, id);
      if (loginAfterContactComposeView == null) {
        break missingId;
      }

      // Reached only when all five lookups returned a view; the cast requires the root to be a
      // ConstraintLayout.
      return new ActivityLoginAfterContactBinding((ConstraintLayout) rootView,
          binding_loginAfterActivityProgressBar, loginAfterContactBannerFeedback,
          loginAfterContactClose, loginAfterContactComposeComponent, loginAfterContactComposeView);
    }
    // id still holds the ID whose lookup failed, which getResourceName turns into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
