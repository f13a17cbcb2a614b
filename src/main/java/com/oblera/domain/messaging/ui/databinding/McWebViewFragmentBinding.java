/*
 * Binds the web-view screen layout to typed fields: a WebView, a close ImageView, a ProgressBar
 * and a display-name TextView under a LinearLayout root. inflate creates the view tree, attaches
 * it to a parent if asked, and passes the root to bind. bind resolves the four views in order and
 * either wraps them in a binding or throws, naming the first id it could not find.
 */
package com.oblera.domain.messaging.ui.databinding;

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

import com.oblera.domain.messaging.ui.R;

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
    // With a null parent, layout_ attributes on the root element are dropped and the root stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McWebViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params, since attach is false here. The attach happens in
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mc_web_view_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McWebViewFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // Lookup order is web view, close icon, progress bar, then display name. If the web view and
      // the progress bar were both missing, id would still hold the web view's id at the break, so
      // only the web view would be named.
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

      // The cast throws ClassCastException if bind receives a root that is not a LinearLayout.
      return new McWebViewFragmentBinding((LinearLayout) rootView, mcWebView,
          mcWebViewImageViewClose, mcWebViewProgress, mcWebViewTextViewDisplayName);
    }
    // Runs only after a break, so id names the view that was not found. The message carries its
    // full package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
