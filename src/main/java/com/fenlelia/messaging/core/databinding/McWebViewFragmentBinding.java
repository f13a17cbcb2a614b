/*
 * Binds the mc_web_view_fragment layout, giving typed access to its WebView, close ImageView,
 * ProgressBar and display-name TextView under a LinearLayout root. Both inflate overloads end in
 * bind, so every instance comes from one path that checks all four children exist before
 * constructing.
 */
package com.fenlelia.messaging.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.messaging.core.R;

public final class McWebViewFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView mcWebView;

  @NonNull
  public final ImageView mcWebViewImageViewClose;

  @NonNull
  public final ProgressBar mcWebViewProgress;

  @NonNull
  public final TextView mcWebViewTextViewDisplayName;

  private McWebViewFragmentBinding(@NonNull LinearLayout rootView, @NonNull WebView mcWebView,
      @NonNull ImageView mcWebViewImageViewClose, @NonNull ProgressBar mcWebViewProgress,
      @NonNull TextView mcWebViewTextViewDisplayName) {
    this.rootView = rootView;
    this.mcWebView = mcWebView;
    this.mcWebViewImageViewClose = mcWebViewImageViewClose;
    this.mcWebViewProgress = mcWebViewProgress;
    this.mcWebViewTextViewDisplayName = mcWebViewTextViewDisplayName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McWebViewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McWebViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. When attachToParent is true the view is added below, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.mc_web_view_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McWebViewFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on a miss, the block is left with its id.
    int id;
    missingId: {
      // Checks run in this order: WebView, close icon, progress bar, display name. The first one
      // absent decides the id in the exception.
      id = R.id.mc_web_view;
      WebView mcWebView = ViewBindings.findChildViewById(rootView, id);
      if (mcWebView == null) {
        break missingId;
      }

      id = R.id.mc_web_view_image_view_close;
      ImageView mcWebViewImageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (mcWebViewImageViewClose == null) {
        break missingId;
      }

      id = R.id.mc_web_view_progress;
      ProgressBar mcWebViewProgress = ViewBindings.findChildViewById(rootView, id);
      if (mcWebViewProgress == null) {
        break missingId;
      }

      id = R.id.mc_web_view_text_view_display_name;
      TextView mcWebViewTextViewDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (mcWebViewTextViewDisplayName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four lookups succeed, so a root of another
      // type fails here with ClassCastException.
      return new McWebViewFragmentBinding((LinearLayout) rootView, mcWebView,
          mcWebViewImageViewClose, mcWebViewProgress, mcWebViewTextViewDisplayName);
    }
    // id holds the first missing child's id. For example, it is the progress bar's id when both
    // the progress bar and the display name are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
